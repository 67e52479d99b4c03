/*
 * Builds the news feed page in code: a RecyclerView whose ShortsAdapter is driven by a
 * NewsViewModel. The language config view model, fetched by name from NewsViewModelCache, reports
 * the language data; its default language becomes a NewsPayload at offset 0, handed to the feed
 * view model. The feed's item list then replaces the adapter's cards, and its page state shows or
 * hides the footer. Tapping a card opens NewsDetailActivity with the current payload and the
 * tapped model.
 */
package com.news.shorts.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.models.Action;
import app.common.models.local.AppListUpdate;
import app.core.callbacks.ActionListener;
import app.core.state.LoadState;
import app.news.ads.NewsViewModel;
import app.news.repo.LanguageConfigViewModel;
import app.news.repo.NewsViewModelCache;

import com.news.shorts.model.NewsModel;
import com.news.shorts.model.NewsPayload;
import com.news.shorts.views.NewsDetailActivity;
import com.news.shorts.views.adapters.ShortsAdapter;

/**
 * The news page: the feed of the default language, loading the next page as it scrolls.
 */
public class ShortsFragmentFactory extends Fragment implements ActionListener {

  LinearLayoutManager layoutManager;
  NewsViewModel feedViewModel;
  /**
   * Null until the language config first reports, so a tap before then passes a null payload to
   * NewsDetailActivity.start.
   */
  private NewsPayload payload;

  public static ShortsFragmentFactory newInstance() {
    return new ShortsFragmentFactory();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView feed = new RecyclerView(inflater.getContext());
    layoutManager = new LinearLayoutManager(inflater.getContext());
    // ShortsAdapter gets this fragment as its ActionListener, so card taps land in onAction.
    ShortsAdapter adapter = new ShortsAdapter(this);
    feed.setLayoutManager(layoutManager);
    feed.setAdapter(adapter);
    feed.addOnScrollListener(new FeedScrollListener(this));

    // Scoped to this fragment, so the view model and its loaded feed survive configuration
    // changes.
    feedViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
    feedViewModel.getNewsList().observe(getViewLifecycleOwner(),
        items -> adapter.updateCards(new AppListUpdate(items)));
    feedViewModel.getPageState().observe(getViewLifecycleOwner(),
        pageState -> adapter.setFooterShown(pageState.state == LoadState.LOADING));

    // The cast is needed because the cache hands back a general view model for a name key.
    LanguageConfigViewModel languageConfig =
        (LanguageConfigViewModel) NewsViewModelCache.getInstance().getViewModel("language-config");
    languageConfig.getLanguageData().observe(getViewLifecycleOwner(), languageData -> {
      // Every language emission replaces payload and restarts the feed at offset 0.
      payload = new NewsPayload(languageData.defaultLanguage.code, 0);
      feedViewModel.setPayload(payload);
    });
    languageConfig.loadData(0);
    return feed;
  }

  @Override
  public void onAction(Action action) {
    // Passes this fragment's payload so the detail screen works on the same feed; the cast assumes
    // every card that reports an action holds a NewsModel.
    NewsDetailActivity.start(getContext(), payload, (NewsModel) action.model);
  }
}
