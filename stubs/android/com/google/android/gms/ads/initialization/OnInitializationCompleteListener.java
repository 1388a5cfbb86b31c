/* Stand-in for Google Mobile Ads, a service that is not rebuilt here: it shows no ad. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
