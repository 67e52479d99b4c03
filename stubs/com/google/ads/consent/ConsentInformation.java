// Stand-in for the consent SDK, which asks Google's servers where the user is: with no server the
// location is unknown, which counts as the EEA, so the app's stored consent flag decides.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        // Always true in this stub, whereas the SDK answers from its last consent info update.
        return true;
    }
}
