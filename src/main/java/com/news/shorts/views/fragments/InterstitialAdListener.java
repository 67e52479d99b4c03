package com.news.shorts.views.fragments;

import app.core.util.AppUtils;

import com.google.android.gms.ads.AdListener;

// Shows the interstitial as soon as it has loaded, if ads are allowed.
class InterstitialAdListener extends AdListener {
  final InterstitialFragment fragment;

  InterstitialAdListener(InterstitialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded() {
    if (AppUtils.canShowAds()) {
      fragment.interstitialAd.show();
    } else {
      // When ads are no longer allowed, a failure with code 1 is reported instead of showing the
      // ad.
      onAdFailedToLoad(1);
    }
  }
}
