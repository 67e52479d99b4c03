// Stand-in for the AdMob SDK (Google Play services): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Full width, height chosen by the screen: -1 and -2 mark them. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize(width, 50);
    }
}
