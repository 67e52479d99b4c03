/*
 * News row inflated from item_news. bind keeps the NewsModel in a field that the constructor's
 * click listener wraps in an Action at tap time. show and inflate are static so NewsDetailFragment
 * and VideoFeedViewHolder can fill and build the same layout without being this holder.
 */
package com.news.shorts.views.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.models.Action;
import app.common.models.TypeAwareModel;
import app.common.views.BaseViewHolder;
import app.core.callbacks.ActionListener;
import app.core.util.AppUtils;
import app.shorts.R;

import com.news.shorts.model.NewsModel;

/**
 * The news card: title, text and publish time. A tap hands the card's model to the listener.
 */
public class NewsFeedViewHolder extends BaseViewHolder {

  private NewsModel model;

  private NewsFeedViewHolder(View itemView, ActionListener listener) {
    super(itemView);
    // Reads model when tapped, not when the listener is set, so it follows rebinding; a tap before
    // any bind sends an Action with a null model.
    itemView.setOnClickListener(v -> listener.onAction(new Action(model)));
  }

  public static NewsFeedViewHolder create(ViewGroup group, ActionListener listener) {
    return new NewsFeedViewHolder(inflate(group), listener);
  }

  /**
   * Passes the parent with attachToRoot false, so the row gets the parent's layout params while
   * RecyclerView does the attaching.
   */
  static View inflate(ViewGroup group) {
    return LayoutInflater.from(group.getContext()).inflate(R.layout.item_news, group, false);
  }

  /**
   * Shows a news item in an item_news view.
   */
  public static void show(View view, NewsModel model) {
    ((TextView) view.findViewById(R.id.news_title)).setText(model.title);
    ((TextView) view.findViewById(R.id.news_text)).setText(model.text);
    ((TextView) view.findViewById(R.id.news_time)).setText(AppUtils.getTimeAgo(model.publishTime));
  }

  @Override
  public void bind(TypeAwareModel model) {
    this.model = (NewsModel) model;
    show(itemView, this.model);
  }
}
