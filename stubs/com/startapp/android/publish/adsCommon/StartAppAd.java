// Stand-in for StartApp's StartAppAd (the ad service is not rebuilt here): no ad network is
// reachable, so there is no ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
