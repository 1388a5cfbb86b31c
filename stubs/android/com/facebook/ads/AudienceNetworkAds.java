/* Stand-in for the Audience Network, an ad service that is not rebuilt here: it shows no ad. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
