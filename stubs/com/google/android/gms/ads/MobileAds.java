// Stand-in for the AdMob SDK (Google Play services): initialising needs no service here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here, unlike the SDK, which initialises ads.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
