/*
 * Application subclass that sets up Firebase Remote Config at process start and copies fetched
 * values into public static fields. Other classes read these fields for the backend address, the
 * uploads address, the API key, the ad unit IDs and the ad network choice. Each field keeps its
 * in-code value until the fetch task completes, so code that reads a field earlier sees the
 * initial value. After copying, it initializes the Google Mobile Ads SDK or the Audience Network
 * helper, depending on the fetched type.
 */
package com.melnovex.laapata;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class App extends MultiDexApplication {
    public static String SERVER_URL = "http://backend.example/index.php/api/";
    public static String UPLOADS_URL = "http://backend.example/assets/uploads";

    public static String API_KEY = "";

    public static String BANNER_ADUNIT = "YOUR_AUDIENCE_NETWORK_BANNER_PLACEMENT_ID";
    public static String BANNER_ADUNIT_AD = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    public static String INTERESTIAL_ADUNIT = "YOUR_AUDIENCE_NETWORK_INTERSTITIAL_PLACEMENT_ID";
    public static String INTERESTIAL_ADUNIT_AD = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Picks the ad network in onComplete: exactly "google" selects Google Mobile Ads, and any
     * other string selects Audience Network.
     */
    public static String type = "google";


    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L)
                .build();
        // A minimum fetch interval of 60 seconds means a fetchAndActivate within a minute of a
        // previous fetch is served from cached values.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // In-app defaults, used until fetched values are activated
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        SERVER_URL = mFirebaseRemoteConfig.getString("SERVER_URL");
                        UPLOADS_URL=mFirebaseRemoteConfig.getString("UPLOADS_URL");
                        API_KEY=mFirebaseRemoteConfig.getString("API_KEY");


                        BANNER_ADUNIT = mFirebaseRemoteConfig.getString("laapata_banner");
                        BANNER_ADUNIT_AD = mFirebaseRemoteConfig.getString("laapata_banner_ad");

                        INTERESTIAL_ADUNIT = mFirebaseRemoteConfig.getString("laapata_full_screen");
                        INTERESTIAL_ADUNIT_AD = mFirebaseRemoteConfig.getString("laapata_full_screen_ad");

                        type = mFirebaseRemoteConfig.getString("type");

                        // The comparison is case-sensitive, so a remote value of "Google" falls to
                        // the Audience Network branch.
                        if(type.equals("google")) {
                            // Initialize the Google Mobile Ads SDK.
                            MobileAds.initialize(getApplicationContext(), initializationStatus -> {
                            });
                        }else{
                             AudienceNetworkInitializeHelper.initialize(getApplicationContext());
                        }
                    }
                });


    }

}
