package com.news.shorts.views.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.list.CardListAdapter;
import app.news.callback.LanguageListener;

import com.news.shorts.views.holders.LanguageViewHolder;

/**
 Card adapter that adds the language card to the cards of {@link CardListAdapter}.
 */
public class ContentAdapter extends CardListAdapter {

  // listener handed to the language card
  private LanguageListener listener;

  /**
   * Must be set before language cards are created. Holders receive the listener value at creation
   * time.
   */
  public void setListener(LanguageListener listener) {
    this.listener = listener;
  }


  /**
   Creates the language card for view type 13, other types are left to the base adapter
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
    switch (viewType) {
    // Only this view type gets the listener. Every other type is built by the base adapter without
    // it.
    case 13:
      return LanguageViewHolder.create(group, listener);

    default:
      return super.onCreateViewHolder(group, viewType);

    }
  }
}
