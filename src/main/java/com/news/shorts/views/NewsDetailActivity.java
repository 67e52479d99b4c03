/*
 * Pages through feed items. The intent payload goes to the feed view model, whose list passes
 * through submitItems into the detail view model, which emits pager items back to updateItems. A
 * scroll index taken from the selected item is applied once, when the pager first has enough
 * pages. A banner loads in onCreate. An interstitial requested through onAdRequested loads at once
 * and is shown on the next onResume.
 */
package com.news.shorts.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.common.models.TypeAwareModel;
import app.common.views.activity.BaseActivity;
import app.core.callbacks.AdRequestListener;
import app.core.list.FragmentPayload;
import app.core.util.AppUtils;
import app.core.util.Prefs;
import app.news.ads.InterstitialViewModel;
import app.news.ads.NewsViewModel;
import app.shorts.R;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.news.shorts.model.NewsModel;
import com.news.shorts.model.NewsPayload;
import com.news.shorts.views.adapters.NewsPagerAdapter;

import java.util.List;

import app.core.util.Logger;

/**
 * Pages through the news items of a feed, starting at the selected item.
 */
public class NewsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdRequestListener {

  /**
   * Holds the selected item, turns feed items into pager payloads, and provides the start index
   * and the per-page ad check.
   */
  private InterstitialViewModel detailViewModel;

  /**
   * Package-visible so that InterstitialCloseListener can reload it after it closes. It stays null
   * while ads are not allowed.
   */
  InterstitialAd interstitialAd;

  private NewsViewModel feedViewModel;
  private AdView bannerAd;

  /**
   * Page to jump to once the pager has enough items; -1 means none. It keeps the int default 0
   * when no selected item is passed, so the first non-empty update selects page 0.
   */
  private int currentPosition;
  /**
   * Set by onAdRequested and consumed by onResume, so the interstitial shows only once the screen
   * is back in front.
   */
  private boolean adPending;
  private View toolTipView;

  private NewsPagerAdapter pagerAdapter;

  private ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initialize();
    Logger.debug("NewsDetailActivityValues: " + getIntent().getExtras());
    setContentView(R.layout.activity_news);

    viewPager = findViewById(R.id.news_pager);
    toolTipView = findViewById(R.id.tool_tip_view);

    pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());

    detailViewModel = ViewModelProviders.of(this).get(InterstitialViewModel.class);

    // These keys must match the ones written by start().
    NewsPayload payload = (NewsPayload) getIntent().getSerializableExtra("NEWS_PAYLOAD");
    NewsModel newsModel = (NewsModel) getIntent().getSerializableExtra("selectedItem");

    feedViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
    feedViewModel.setPayload(payload);

    if (newsModel != null) {
      detailViewModel.setCurrentModel(newsModel);

      // Only a selected item yields a scroll index; a null index becomes -1 so no jump is made.
      detailViewModel.getScrollIndex().observe(this,
          integer -> currentPosition = integer != null ? integer : -1
      );
    }

    // Observers chain the two view models: the feed list goes to submitItems, then prepareItems,
    // then itemsData, then updateItems.
    detailViewModel.getItemsData().observe(this, this::updateItems);

    feedViewModel.getNewsList().observe(this, this::submitItems);

    viewPager.addOnPageChangeListener(this);
    // The listener is registered before the adapter is set, so selections caused by the first page
    // jump reach onPageSelected.
    viewPager.setAdapter(pagerAdapter);

    loadBannerAd();

    // The tip shows until the first drag stores scroll_tip_shown, which lasts across launches.
    if (!Prefs.getBoolean(this, "scroll_tip_shown", false)) {
      toolTipView.setVisibility(View.VISIBLE);
    } else {
      toolTipView.setVisibility(View.GONE);
    }
  }


  @Override
  protected void onDestroy() {
    // bannerAd stays null when ads are not allowed, so this check is needed.
    if (bannerAd != null) {
      bannerAd.destroy();
    }
    super.onDestroy();
  }


  /**
   * Shows an interstitial that was requested before the screen resumed.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (adPending) {
      // The flag is cleared before showing, so an ad that is not loaded yet is skipped, not
      // retried.
      adPending = false;
      showInterstitialAd();
    }
  }


  public static void start(Context context, NewsPayload payload, NewsModel currentModel) {
    Intent starter = new Intent(context, NewsDetailActivity.class);
    starter.putExtra("NEWS_PAYLOAD", payload);
    starter.putExtra("selectedItem", currentModel);
    context.startActivity(starter);
  }


  private void loadInterstitialAd() {
    // When ads are disallowed, interstitialAd keeps its earlier value, which may be null.
    if (!AppUtils.canShowAds()) {
      return;
    }
    // Each request builds a new ad object and replaces the previous one.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
    interstitialAd.setAdListener(new InterstitialCloseListener(this));
    interstitialAd.loadAd(AppUtils.createAdRequest(this));
  }


  /**
   * Banner Ad Load request sent from here
   */
  private void loadBannerAd() {
    if (!AppUtils.canShowAds()) {
      return;
    }
    bannerAd = new AdView(this);
    bannerAd.setAdSize(AdSize.SMART_BANNER);
    bannerAd.setAdUnitId(getString(R.string.banner_id));
    bannerAd.loadAd(AppUtils.createAdRequest(this));
    // BannerAdListener adds the view to ad_view_news_details when a load completes.
    bannerAd.setAdListener(new BannerAdListener(this, bannerAd));
  }


  /**
   * Shows the {@link InterstitialAd} if it has loaded.
   */
  private void showInterstitialAd() {
    // isLoaded() guards against showing while the request issued in onAdRequested is still in
    // flight.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }


  /**
   * Hands the feed items to the detail view model.
   */
  private void submitItems(List<TypeAwareModel> itemsList) {
    // A null list from the feed view model shows a generic error and leaves the pager as it is.
    if (null != itemsList) {
      detailViewModel.prepareItems(itemsList);
    } else {
      AppUtils.showGenericError();
    }
  }


  private void updateItems(List<FragmentPayload> items) {
    if (items != null) {
      pagerAdapter.setItems(items);
    }

    // Example: with currentPosition 5 and 3 pages, nothing happens and 5 waits for a later update;
    // with 8 pages the pager moves to page 5 and the position resets to -1.
    if (currentPosition > -1 && currentPosition < pagerAdapter.getCount()) {
      viewPager.setCurrentItem(currentPosition);
      currentPosition = -1;
    }
  }


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }


  /** Called when a page is selected: updates the ad state and the feed paging. */
  @Override
  public void onPageSelected(int position) {
    // maybeShowAd may lead to onAdRequested; the feed view model then receives 1, the page count
    // and the position, and the position becomes the page offset.
    detailViewModel.maybeShowAd(position);
    feedViewModel.onScrolled(1, pagerAdapter.getCount(), position);
    feedViewModel.setPageOffset(position);
  }


  /**
   * Hides the scroll tip once the user starts dragging the pager.
   */
  @Override
  public void onPageScrollStateChanged(int state) {
    // The flag is saved so the tip stays hidden on later launches too.
    if (ViewPager.SCROLL_STATE_DRAGGING == state && toolTipView.getVisibility() == View.VISIBLE) {
      Prefs.putBoolean(this, "scroll_tip_shown", true);
      toolTipView.setVisibility(View.GONE);
    }
  }


  @Override
  public void onAdRequested() {
    // The pending flag is set before loading, so the next onResume tries to show the ad.
    adPending = true;
    loadInterstitialAd();
  }
}
