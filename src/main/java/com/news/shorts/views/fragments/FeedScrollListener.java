package com.news.shorts.views.fragments;

import androidx.recyclerview.widget.RecyclerView;

// Reports the visible range of the feed list to the view model while it scrolls.
class FeedScrollListener extends RecyclerView.n {
  final ShortsFragmentFactory owner;

  FeedScrollListener(ShortsFragmentFactory owner) {
    this.owner = owner;
  }

  @Override
  public void a(RecyclerView recyclerView, int newState) {
    super.a(recyclerView, newState);
  }


  /**
   * Runs on every scroll step and reports the three layout manager values each time.
   */
  @Override
  public void a(RecyclerView recyclerView, int dx, int dy) {
    super.a(recyclerView, dx, dy);
    int firstVisible = owner.layoutManager.e();
    int lastVisible = owner.layoutManager.j();
    int itemCount = owner.layoutManager.G();
    owner.feedViewModel.onScrolled(firstVisible, lastVisible, itemCount);
    // The page offset is set to the third value here, whereas the pager passes the selected
    // position.
    owner.feedViewModel.setPageOffset(itemCount);
  }
}
