package com.news.shorts.views;

import app.core.util.AppUtils;

import com.google.android.gms.ads.AdListener;

// Loads the next interstitial once the shown one is closed.
class InterstitialCloseListener extends AdListener {
  final NewsDetailActivity activity;

  InterstitialCloseListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    // interstitialAd is not null here, because this listener is attached only after
    // loadInterstitialAd creates it.
    activity.interstitialAd.loadAd(AppUtils.createAdRequest(activity));
  }
}
