// Stand-in for AdMob's AdSize (the ad service is not rebuilt here): the one size that the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
