package com.melnovex.laapata;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sync_API_Common {

    // Starts the request asynchronously and returns the list right away;
    // the response's PostModel is added to it when it arrives.
    public static List<PostModel> getpost() {
        ArrayList<PostModel> list = new ArrayList<>();
        // Retrofit's create builds a new service proxy on every call.
        Call<PostModel> call = ApiClient.getClient().create(Sync_ApiCall.class).getPosts();

        // enqueue runs the request off the calling thread. On Android the callbacks arrive on the
        // main thread.
        call.enqueue(new Callback<PostModel>() {
            @Override
            public void onResponse(Call<PostModel> call, Response<PostModel> response) {
                if (response.isSuccessful()) {
                    list.add(response.body());
                }
            }

            @Override
            public void onFailure(Call<PostModel> call, Throwable t) {
                // Failures are only logged under the tag "error".
                Log.e("error", t.toString());
            }
        });


        return list;
    }
}
