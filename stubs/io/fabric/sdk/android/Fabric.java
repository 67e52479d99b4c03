// Stand-in for Fabric, which is not served: starting its kits needs no server here.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Empty, so no kit is ever started.
     */
    public static void with(Context context, Object... kits) {
    }
}
