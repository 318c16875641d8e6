// Stand-in for StartApp's Banner (the ad service is not rebuilt here): an empty view in the ad slot.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
