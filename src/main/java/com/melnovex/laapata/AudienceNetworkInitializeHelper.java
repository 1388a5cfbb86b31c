/*
 * Passes the given context to the Audience Network SDK's initialize call and adds nothing else.
 */
package com.melnovex.laapata;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
