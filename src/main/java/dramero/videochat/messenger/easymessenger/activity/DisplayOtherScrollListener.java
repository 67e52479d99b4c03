/*
 * Enables pull-to-refresh only while the WebView is scrolled to the top (scrollY 0), so swiping
 * down mid-page scrolls instead of refreshing.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.view.ViewTreeObserver;

class DisplayOtherScrollListener implements ViewTreeObserver.OnScrollChangedListener {

  final DisplayOtherActivity activity;

  DisplayOtherScrollListener(DisplayOtherActivity activity) {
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
