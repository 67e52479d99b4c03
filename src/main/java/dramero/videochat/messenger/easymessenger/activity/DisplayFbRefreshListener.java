/*
 * Reloads the activity's current url into its WebView on pull-to-refresh, so the page the tab
 * listener last stored is the one refreshed.
 */
package dramero.videochat.messenger.easymessenger.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DisplayFbRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final DisplayFbActivity activity;

  DisplayFbRefreshListener(DisplayFbActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.webView.loadUrl(activity.url);
  }
}
