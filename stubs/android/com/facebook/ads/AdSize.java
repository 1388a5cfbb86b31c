/* Stand-in for the Audience Network, an ad service that is not rebuilt here: it shows no ad. */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
