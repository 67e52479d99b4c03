// Stand-in for the AdMob SDK (Google Play services): a banner's height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Full width, at a phone's banner height. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        // Ignores the width and gives 50, whereas the SDK computes an adaptive height from the
        // width.
        return new AdSize(50);
    }
}
