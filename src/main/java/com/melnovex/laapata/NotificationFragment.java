/*
 * Fragment that lists items in a vertical RecyclerView, served from a JSON cache in AppPreference
 * when one exists and otherwise fetched from getDharmGyaan. A successful fetch stores the returned
 * list as JSON before showing it. Later views therefore read the cache and skip the API while the
 * cached string is non-empty. fromJson is the Gson helper that turns the cached string back into a
 * list of NotificationModel.UserDatum.
 */
package com.melnovex.laapata;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {
    RecyclerView recList;
    AppPreference preference;
    ArrayList<NotificationModel> notification_list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notification_layout, container, false);

        notification_list = new ArrayList<>();

        recList = v.findViewById(R.id.notification_list_recycler);
        recList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        // Constructing AppPreference assigns the static SharedPreferences that the static
        // getDharamGyanList on the next line reads; without it that call has no preferences to
        // read from.
        preference = new AppPreference(getActivity());
        // Only "" means nothing is cached; a fetched empty list is stored as "[]" and still counts
        // as cached.
        if (AppPreference.getDharamGyanList().equals("")) {
            if (NetworkCheck.IsConnected(getActivity())) {
                ApiGetDharmGyaan();
            } else {
                Toast.makeText(getActivity(), getString(R.string.connection), Toast.LENGTH_SHORT).show();
            }

        } else {
            // Use the cached list instead of calling the API
            Type type = new TypeToken<ArrayList<NotificationModel.UserDatum>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds UserDatum objects
            // rather than generic maps.
            ArrayList<NotificationModel.UserDatum> userData = (ArrayList<NotificationModel.UserDatum>) fromJson(AppPreference.getDharamGyanList(), type);
            recList.setAdapter(new NotificationsListAdapter(userData,
                    getActivity()));

        }
        return v;
    }

    public static Object fromJson(String jsonString, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }

    void ApiGetDharmGyaan() {
        // Both values are sent as fixed strings, so only page "1" is ever requested.
        String appId = "17071992120";
        String currentPage = "1";

        Sync_ApiCall apiCall = ApiClient.getClient().create(Sync_ApiCall.class);
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.show();
        // The dialog cannot be dismissed by the user; only the callbacks below close it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.setContentView(R.layout.progress_dialog);
        Call<NotificationModel> callForApi = apiCall.getDharmGyaan(appId, currentPage);

        callForApi.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                NotificationModel model = response.body();
                // A null body, such as from a non-2xx response, only dismisses the dialog and
                // leaves nothing cached, so the next view retries.
                if (model == null) {
                    pDialog.dismiss();
                    return;
                }

                if (model.getData().getResultCode().equalsIgnoreCase("1")) {
                    List<NotificationModel.UserDatum> userData = model.getData().getUserData();
                    // A null list is replaced by an empty one, so the cache stores "[]" and the
                    // adapter gets a non-null list.
                    if (userData == null) {
                        userData = new ArrayList<>();
                    }
                    // The list is saved before the adapter is set; the cache is written through
                    // commit, synchronously.
                    preference.saveDharamGyanList(new Gson().toJson(userData));

                    recList.setAdapter(new NotificationsListAdapter(userData,
                            getActivity()));

                } else {
                    // Concatenating with "" turns a null server message into the text "null".
                    Toast.makeText(getActivity(), ""+model.getData().getMessage(), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                // A failed call caches nothing, so opening the fragment again triggers another
                // fetch.
                Log.e("", t.toString());
                pDialog.dismiss();
            }
        });
    }
}
