/*
 * Reloads the activity's current url into its WebView on pull-to-refresh, so whatever page url
 * holds at that moment is refreshed.
 */
package dramero.videochat.messenger.easymessenger.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DisplayOtherRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final DisplayOtherActivity activity;

  DisplayOtherRefreshListener(DisplayOtherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.webView.loadUrl(activity.url);
  }
}
