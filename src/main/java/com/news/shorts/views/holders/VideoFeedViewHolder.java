/*
 * Video row reusing item_news: the constructor hides news_text once, and bind fills the row
 * through NewsFeedViewHolder.show, which still sets the hidden text.
 */
package com.news.shorts.views.holders;

import android.view.View;
import android.view.ViewGroup;

import app.common.models.TypeAwareModel;
import app.common.views.BaseViewHolder;
import app.shorts.R;

import com.news.shorts.model.NewsModel;

/**
 * The video card: title and publish time.
 */
public class VideoFeedViewHolder extends BaseViewHolder {

  private VideoFeedViewHolder(View itemView) {
    super(itemView);
    itemView.findViewById(R.id.news_text).setVisibility(View.GONE);
  }

  public static VideoFeedViewHolder create(ViewGroup group) {
    return new VideoFeedViewHolder(NewsFeedViewHolder.inflate(group));
  }

  @Override
  public void bind(TypeAwareModel model) {
    // No click listener is ever set, so tapping a video card sends no Action.
    NewsFeedViewHolder.show(itemView, (NewsModel) model);
  }
}
