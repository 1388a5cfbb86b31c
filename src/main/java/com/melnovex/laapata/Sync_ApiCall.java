/*
 * Retrofit interface declaring three endpoints: two GETs that return the notification and post
 * models, and a multipart POST that adds a post. Relative paths resolve against the base URL of
 * the client that creates it.
 */
package com.melnovex.laapata;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface Sync_ApiCall {

    /**
     * Both query values are Strings; Retrofit omits a query parameter whose argument is null.
     */
    @GET("get_dharam_gyan")
    Call<NotificationModel> getDharmGyaan(
            @Query("app_id") String appId,
            @Query("current_page") String currentPage);

    @GET("get_posts_laapata")
    Call<PostModel> getPosts();

    /**
     * The report's fields under PostModel's keys, and its photo as p_image.
     */
    @Multipart
    @POST("add_post_laapata")
    Call<PostModel> addPost(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part image);

}
