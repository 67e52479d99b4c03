/*
 * Reloads the owner's interstitial each time one is closed, so an ad can be ready for the next
 * show.
 */
package app.news.ads;

import com.google.android.gms.ads.AdListener;

import app.core.util.AppUtils;
import app.res.R;

/**
 * Interstitial Load again when ad closed
 */


class InterstitialListener extends AdListener {

    final InterstitialViewModel owner;

    InterstitialListener(InterstitialViewModel owner) {
        this.owner = owner;

    }

    @Override
    public void onAdClosed() {
        // loadAd replaces the owner's ad object, and does nothing when ads cannot be shown.
        owner.loadAd(AppUtils.createAdRequest(owner.getApplication().getApplicationContext()), AppUtils.getString(R.string.interstitial_id));
    }

    @Override
    public void onAdLoaded() {

    }
}
