package com.news.shorts.views.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.callbacks.ActionListener;
import app.core.list.CardListAdapter;

import com.news.shorts.views.holders.NewsFeedViewHolder;
import com.news.shorts.views.holders.VideoFeedViewHolder;

/**
 Card adapter that adds the news and video feed cards to the cards of {@link CardListAdapter}.
 */
public class ShortsAdapter extends CardListAdapter {

  // listener handed to the news feed cards
  protected ActionListener callback;


  /**
   * The callback reaches only the news feed cards. Video cards are created without it.
   */
  public ShortsAdapter(ActionListener callback) {
    this.callback = callback;
  }

  /**
   Creates the news feed card (type 10) and the video feed card (type 14)
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
    switch (viewType) {
    case 10:
      // Type 10 must match the view type reported for news feed items.
      return NewsFeedViewHolder.create(group, callback);

    case 14:
      // Type 14 holders are built with the group only.
      return VideoFeedViewHolder.create(group);

    default:
      return super.onCreateViewHolder(group, viewType);

    }
  }
}
