/*
 * Fragment that shows posts in a two-column grid, loaded from the backend only when the device
 * reports connectivity. Its button starts UploadFragment as an activity, but only when the GPS
 * provider is enabled. API_GET_POST shows a non-cancelable progress dialog and enqueues the
 * Retrofit getPosts call. A 200 response with result code "1" fills the grid with a PostAdapter;
 * every other path dismisses the dialog, and a non-"1" result code also toasts the server message.
 */
package com.melnovex.laapata;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    RecyclerView recList;
    FloatingActionButton upload;
    /**
     * Kept as a field so the asynchronous Retrofit callbacks can dismiss the same dialog.
     */
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        upload = v.findViewById(R.id.Upload_detail);

        recList = v.findViewById(R.id.list_Data);
        recList.setHasFixedSize(true);
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 2);

        recList.setLayoutManager(llm);
        if (Utill.isConnectingToInternet(getActivity())) {
            API_GET_POST();
        } else {
            Utill.showCenteredToast(getActivity(), "No Internet Connection");
        }

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider counts; with network location alone enabled, the user sees
                // the toast instead.
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Intent upload_Intent = new Intent(getActivity(), UploadFragment.class);
                    startActivity(upload_Intent);
                } else {
                    Utill.showCenteredToast(getActivity(), "Please Enable GPS");
                }
            }
        });
        return v;

    }

    private void API_GET_POST() {
        Sync_ApiCall apiCall = ApiClient.getClient()
                .create(Sync_ApiCall.class);
        pDialog = new ProgressDialog(getActivity());
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView, which Dialog requires; the custom
        // progress_dialog layout then replaces the standard progress UI.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCancelable(false);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.show();

        Call<PostModel> callForApi = apiCall.getPosts();

        callForApi.enqueue(new Callback<PostModel>() {
            @Override
            public void onResponse(Call<PostModel> call, Response<PostModel> response) {
                // Only status 200 is accepted, so any other code, including other 2xx values, just
                // dismisses the dialog.
                if (response.code() == 200) {

                    PostModel model = response.body();
                    // The result code is compared to "1" ignoring case; a body with any other code
                    // takes the message-toast branch.
                    if (model.getData().getResultCode().equalsIgnoreCase("1")) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // getActivity() is read when the response arrives, not when the call was
                        // made.
                        PostAdapter ca = new PostAdapter(model.getData().getUserData(), getActivity());
                        recList.setAdapter(ca);


                    } else {
                        Utill.showCenteredToast(getActivity(), model.getData().getMessage());
                        pDialog.dismiss();
                    }
                } else {
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<PostModel> call, Throwable t) {
                // The error is logged under an empty tag; the grid keeps whatever adapter it had.
                Log.e("", t.toString());
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }
        });


    }

}
