/*
 * Gson maps the get_dharam_gyan response onto these classes: the top-level object holds a data
 * object, which carries a message, a resultCode and a user_data array whose entries become
 * UserDatum items. Every value, ids and timestamps included, is kept as a String, so any number or
 * date parsing falls to the reader. NotificationsListAdapter binds a list of UserDatum to rows,
 * reading the title, text and two image URLs. It then hands the whole list on through a Bundle,
 * which is why UserDatum implements Serializable.
 */
package com.melnovex.laapata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationModel {

    /**
     * Stays null when the JSON has no data key, because Gson leaves a field at its initial value
     * when the key is absent, so callers of getData() must check before reading message or
     * user_data.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Holds the status strings and the result list; resultCode is a String, so comparing it with a
     * code needs equals rather than ==.
     */
    public class Data {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("resultCode")
        @Expose
        private String resultCode;
        /**
         * Starts as null and is replaced by Gson only when user_data is present; an empty JSON
         * array yields an empty list, not null.
         */
        @SerializedName("user_data")
        @Expose
        private List<UserDatum> userData = null;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<UserDatum> getUserData() {
            return userData;
        }

        public void setUserData(List<UserDatum> userData) {
            this.userData = userData;
        }

    }

    /**
     * One entry of user_data; it is Serializable so the adapter can put the whole list into
     * fragment arguments with putSerializable.
     */
    public class UserDatum implements Serializable {

        @SerializedName("application_id")
        @Expose
        private String applicationId;
        @SerializedName("application_name")
        @Expose
        private String applicationName;
        @SerializedName("dharam_gyan_id")
        @Expose
        private String dharamGyanId;
        @SerializedName("dharam_gyan_title")
        @Expose
        private String dharamGyanTitle;
        /**
         * May hold HTML markup, since the adapter renders it through Html.fromHtml and cuts
         * anything longer than 100 characters.
         */
        @SerializedName("dharam_gyan_text")
        @Expose
        private String dharamGyanText;
        @SerializedName("dharam_gyan_video_url")
        @Expose
        private String dharamGyanVideoUrl;
        @SerializedName("dharam_gyan_visiting_url")
        @Expose
        private String dharamGyanVisitingUrl;
        /**
         * The adapter treats an empty string here as absent and falls back to dharamGyanImageUrl;
         * it calls equals on this value directly, so it must not be null.
         */
        @SerializedName("dharam_gyan_text_image_url")
        @Expose
        private String dharamGyanTextImageUrl;
        @SerializedName("dharam_gyan_image_url")
        @Expose
        private String dharamGyanImageUrl;
        @SerializedName("application_changes")
        @Expose
        private String applicationChanges;
        /**
         * Timestamps are kept as raw strings; nothing in this class parses them.
         */
        @SerializedName("app_created_on")
        @Expose
        private String appCreatedOn;
        @SerializedName("dharam_gyan_created_on ")
        @Expose
        private String dharamGyanCreatedOn;

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getDharamGyanId() {
            return dharamGyanId;
        }

        public void setDharamGyanId(String dharamGyanId) {
            this.dharamGyanId = dharamGyanId;
        }

        public String getDharamGyanTitle() {
            return dharamGyanTitle;
        }

        public void setDharamGyanTitle(String dharamGyanTitle) {
            this.dharamGyanTitle = dharamGyanTitle;
        }

        public String getDharamGyanText() {
            return dharamGyanText;
        }

        public void setDharamGyanText(String dharamGyanText) {
            this.dharamGyanText = dharamGyanText;
        }

        public String getDharamGyanVideoUrl() {
            return dharamGyanVideoUrl;
        }

        public void setDharamGyanVideoUrl(String dharamGyanVideoUrl) {
            this.dharamGyanVideoUrl = dharamGyanVideoUrl;
        }

        public String getDharamGyanVisitingUrl() {
            return dharamGyanVisitingUrl;
        }

        public void setDharamGyanVisitingUrl(String dharamGyanVisitingUrl) {
            this.dharamGyanVisitingUrl = dharamGyanVisitingUrl;
        }

        public String getDharamGyanTextImageUrl() {
            return dharamGyanTextImageUrl;
        }

        public void setDharamGyanTextImageUrl(String dharamGyanTextImageUrl) {
            this.dharamGyanTextImageUrl = dharamGyanTextImageUrl;
        }

        public String getDharamGyanImageUrl() {
            return dharamGyanImageUrl;
        }

        public void setDharamGyanImageUrl(String dharamGyanImageUrl) {
            this.dharamGyanImageUrl = dharamGyanImageUrl;
        }

        public String getApplicationChanges() {
            return applicationChanges;
        }

        public void setApplicationChanges(String applicationChanges) {
            this.applicationChanges = applicationChanges;
        }

        public String getAppCreatedOn() {
            return appCreatedOn;
        }

        public void setAppCreatedOn(String appCreatedOn) {
            this.appCreatedOn = appCreatedOn;
        }

        public String getDharamGyanCreatedOn() {
            return dharamGyanCreatedOn;
        }

        public void setDharamGyanCreatedOn(String dharamGyanCreatedOn) {
            this.dharamGyanCreatedOn = dharamGyanCreatedOn;
        }

    }
}
