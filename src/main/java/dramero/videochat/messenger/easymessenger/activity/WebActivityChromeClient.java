/*
 * Shows the swipe-refresh spinner of WebActivity while its WebView loads, on for progress below
 * 100 and off at 100.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebActivityChromeClient extends WebChromeClient {

  final WebActivity activity;

  WebActivityChromeClient(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    if (newProgress < 100) {
      activity.swipeRefresh.setRefreshing(true);
    } else {
      activity.swipeRefresh.setRefreshing(false);
    }
  }

}
