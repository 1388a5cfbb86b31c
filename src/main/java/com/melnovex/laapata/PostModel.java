/*
 * Gson maps the get_posts_laapata response onto these classes, and the add_post_laapata call
 * returns the same shape. The data object carries a message, a resultCode and user_data, which
 * here is an array of arrays: each inner array becomes one PostAdapter item, and the adapter reads
 * only its first UserDatum. A UserDatum holds one post's name, email, mobile, description, photo
 * name, location, device identifiers and timestamps, all as Strings. Coordinates, ids and dates
 * are therefore parsed, if at all, by whoever reads them.
 */
package com.melnovex.laapata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostModel {

    /**
     * Null when the response lacks a data key, since Gson then leaves the field untouched.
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

    public class Data {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("resultCode")
        @Expose
        private String resultCode;
        /**
         * The nested lists mirror a JSON array of arrays; a flat array of objects under this key
         * would not parse into this type. It stays null when the key is absent.
         */
        @SerializedName("user_data")
        @Expose
        private List<List<UserDatum>> userData = null;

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

        public List<List<UserDatum>> getUserData() {
            return userData;
        }

        public void setUserData(List<List<UserDatum>> userData) {
            this.userData = userData;
        }

    }

    /**
     * Not Serializable, so it cannot go into a Bundle with putSerializable; PostAdapter sends
     * MapActivity strings built from its fields.
     */
    public class UserDatum {

        @SerializedName("post_id")
        @Expose
        private String postId;
        /**
         * Getters here follow a get-plus-capital-P pattern, such as getPName for pName, which
         * matters when searching for uses of a field.
         */
        @SerializedName("p_name")
        @Expose
        private String pName;
        @SerializedName("p_email")
        @Expose
        private String pEmail;
        @SerializedName("p_mobile")
        @Expose
        private String pMobile;
        @SerializedName("p_description")
        @Expose
        private String pDescription;
        @SerializedName("p_address")
        @Expose
        private String pAddress;
        /**
         * PostAdapter uses this as a path after App.UPLOADS_URL plus "/posts/", and also sends it
         * alone to MapActivity as the url extra.
         */
        @SerializedName("p_image")
        @Expose
        private String pImage;
        /**
         * Coordinates arrive as Strings; a reader that needs numbers must parse them and handle
         * null or malformed values itself.
         */
        @SerializedName("p_latitude")
        @Expose
        private String pLatitude;
        @SerializedName("p_longitude")
        @Expose
        private String pLongitude;
        /**
         * Each place has both an id and a name field, such as p_city_id beside p_city; they are
         * stored independently and nothing here keeps them consistent.
         */
        @SerializedName("p_city_id")
        @Expose
        private String pCityId;
        @SerializedName("p_city")
        @Expose
        private String pCity;
        @SerializedName("p_state_id")
        @Expose
        private String pStateId;
        @SerializedName("p_state")
        @Expose
        private String pState;
        @SerializedName("p_country_id")
        @Expose
        private String pCountryId;
        @SerializedName("p_country")
        @Expose
        private String pCountry;
        @SerializedName("p_pincode")
        @Expose
        private String pPincode;
        @SerializedName("p_landmark")
        @Expose
        private String pLandmark;
        /**
         * Device identifiers are stored exactly as received; this class only holds them.
         */
        @SerializedName("p_gcm_id")
        @Expose
        private String pGcmId;
        @SerializedName("p_device_id")
        @Expose
        private String pDeviceId;
        /**
         * PostAdapter parses this with the pattern yyyy-MM-dd HH:mm:ss; a value in any other form
         * leaves that card's date text empty.
         */
        @SerializedName("created_on")
        @Expose
        private String createdOn;
        /**
         * Stored unparsed, unlike created_on, which PostAdapter reformats for display.
         */
        @SerializedName("last_updated_on")
        @Expose
        private String lastUpdatedOn;
        @SerializedName("p_approved_on")
        @Expose
        private String pApprovedOn;

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public String getPEmail() {
            return pEmail;
        }

        public void setPEmail(String pEmail) {
            this.pEmail = pEmail;
        }

        public String getPMobile() {
            return pMobile;
        }

        public void setPMobile(String pMobile) {
            this.pMobile = pMobile;
        }

        public String getPDescription() {
            return pDescription;
        }

        public void setPDescription(String pDescription) {
            this.pDescription = pDescription;
        }

        public String getPAddress() {
            return pAddress;
        }

        public void setPAddress(String pAddress) {
            this.pAddress = pAddress;
        }

        public String getPImage() {
            return pImage;
        }

        public void setPImage(String pImage) {
            this.pImage = pImage;
        }

        public String getPLatitude() {
            return pLatitude;
        }

        public void setPLatitude(String pLatitude) {
            this.pLatitude = pLatitude;
        }

        public String getPLongitude() {
            return pLongitude;
        }

        public void setPLongitude(String pLongitude) {
            this.pLongitude = pLongitude;
        }

        public String getPCityId() {
            return pCityId;
        }

        public void setPCityId(String pCityId) {
            this.pCityId = pCityId;
        }

        public String getPCity() {
            return pCity;
        }

        public void setPCity(String pCity) {
            this.pCity = pCity;
        }

        public String getPStateId() {
            return pStateId;
        }

        public void setPStateId(String pStateId) {
            this.pStateId = pStateId;
        }

        public String getPState() {
            return pState;
        }

        public void setPState(String pState) {
            this.pState = pState;
        }

        public String getPCountryId() {
            return pCountryId;
        }

        public void setPCountryId(String pCountryId) {
            this.pCountryId = pCountryId;
        }

        public String getPCountry() {
            return pCountry;
        }

        public void setPCountry(String pCountry) {
            this.pCountry = pCountry;
        }

        public String getPPincode() {
            return pPincode;
        }

        public void setPPincode(String pPincode) {
            this.pPincode = pPincode;
        }

        public String getPLandmark() {
            return pLandmark;
        }

        public void setPLandmark(String pLandmark) {
            this.pLandmark = pLandmark;
        }

        public String getPGcmId() {
            return pGcmId;
        }

        public void setPGcmId(String pGcmId) {
            this.pGcmId = pGcmId;
        }

        public String getPDeviceId() {
            return pDeviceId;
        }

        public void setPDeviceId(String pDeviceId) {
            this.pDeviceId = pDeviceId;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getLastUpdatedOn() {
            return lastUpdatedOn;
        }

        public void setLastUpdatedOn(String lastUpdatedOn) {
            this.lastUpdatedOn = lastUpdatedOn;
        }

        public String getPApprovedOn() {
            return pApprovedOn;
        }

        public void setPApprovedOn(String pApprovedOn) {
            this.pApprovedOn = pApprovedOn;
        }

    }

}
