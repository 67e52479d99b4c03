/*
 * Enables pull-to-refresh only while the WebView sits at the very top (scrollY 0), so swiping down
 * inside a scrolled page scrolls instead of refreshing.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.view.ViewTreeObserver;

class DisplayFbScrollListener implements ViewTreeObserver.OnScrollChangedListener {

  final DisplayFbActivity activity;

  DisplayFbScrollListener(DisplayFbActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChanged() {
    if (activity.webView.getScrollY() == 0) {
      activity.swipeRefresh.setEnabled(true);
    } else {
      activity.swipeRefresh.setEnabled(false);
    }
  }
}
