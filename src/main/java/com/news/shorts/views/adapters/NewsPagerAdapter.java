/*
 * Maps pager payloads to fragments by page type: detail pages and interstitial ad pages are built
 * here, and every other type goes to PayloadPagerAdapter.
 */
package com.news.shorts.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.list.FragmentPayload;
import app.core.list.PayloadPagerAdapter;

import com.news.shorts.views.fragments.InterstitialFragment;
import com.news.shorts.views.fragments.NewsDetailFragment;

public class NewsPagerAdapter extends PayloadPagerAdapter {

  public NewsPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public Fragment createFragment(FragmentPayload item) {
    String pageType = item.getPageType();

    // Switching on a null page type throws a NullPointerException. The comparison is exact and
    // case-sensitive.
    switch (pageType) {

    case "news_detail":
      return NewsDetailFragment.newInstance(item);

    case "interstitial_ad":
      return InterstitialFragment.newInstance(item);

    default:
      return super.createFragment(item);
    }
  }
}
