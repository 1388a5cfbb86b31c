package com.melnovex.laapata;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Sync_ApiCall {

    /**
     * The page number is sent as text, as in current_page=2.
     */
    @GET("get_dharam_gyan")
    Call<NotificationModel> getDharmGyaan(
            @Query("app_id") String appId,
            @Query("current_page") String currentPage);

    @GET("get_posts_laapata")
    Call<PostModel> getCleanCityPost();

}
