package com.news.shorts.views;

import android.widget.LinearLayout;

import app.shorts.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/*
    Attaches the banner to the layout once it has loaded.
 */
class BannerAdListener extends AdListener {
  final NewsDetailActivity activity;
  final AdView adView;

  BannerAdListener(NewsDetailActivity activity, AdView adView) {
    this.activity = activity;
    this.adView = adView;
  }

  /**
   * The container is looked up on each load, so the activity layout must contain
   * ad_view_news_details. A refreshed banner that is already attached is left where it is.
   */
  @Override
  public void onAdLoaded() {
    if (adView.getParent() == null)
      ((LinearLayout) activity.findViewById(R.id.ad_view_news_details)).addView(adView);
  }
}
