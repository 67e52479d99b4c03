/*
 * Scroll listener for a feed list that reads the owner's layout manager and sends its visible
 * range and item count to the owner's view model on every scroll event.
 */
package com.news.shorts.views.fragments;

import androidx.recyclerview.widget.RecyclerView;

// Reports the visible range of the feed list to the view model while it scrolls.
class FeedScrollListener extends RecyclerView.OnScrollListener {
  /**
   * The owner's layoutManager and feedViewModel must be set before the list can scroll, or the
   * reads below fail.
   */
  final ShortsFragmentFactory owner;

  FeedScrollListener(ShortsFragmentFactory owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }


  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    int firstVisible = owner.layoutManager.findFirstVisibleItemPosition();
    int lastVisible = owner.layoutManager.findLastVisibleItemPosition();
    int itemCount = owner.layoutManager.getItemCount();
    // Example: first 3, last 7, 20 items gives onScrolled(3, 7, 20) and setPageOffset(20), so the
    // offset tracks the loaded count, not the position.
    owner.feedViewModel.onScrolled(firstVisible, lastVisible, itemCount);
    owner.feedViewModel.setPageOffset(itemCount);
  }
}
