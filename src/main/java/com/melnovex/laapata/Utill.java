/*
 * Static helpers used by several screens. One checks connectivity by delegating to NetworkCheck,
 * one shows a toast centred on the screen, and one adds a banner ad to a given layout, with
 * App.type choosing the ad provider.
 */
package com.melnovex.laapata;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Utill {

    public static boolean isConnectingToInternet(Context context) {
        return NetworkCheck.IsConnected(context);
    }

    public static void showCenteredToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // A Google banner when App.type is "google", else an Audience Network banner.
    public static void showBannerAds(RelativeLayout container, Context context) {
        // The match is exact and case-sensitive, so any other value, even "Google", takes the
        // Audience Network branch.
        if (App.type.equals("google")) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(App.BANNER_ADUNIT_AD);
            // The view is attached before its ad loads. The two branches read different unit
            // fields: BANNER_ADUNIT_AD for Google and BANNER_ADUNIT for Audience Network.
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, App.BANNER_ADUNIT,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            container.addView(adView);
            adView.loadAd();
        }
    }
}
