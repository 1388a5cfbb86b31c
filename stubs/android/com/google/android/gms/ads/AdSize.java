/* Stand-in for Google Mobile Ads, a service that is not rebuilt here: it shows no ad. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
