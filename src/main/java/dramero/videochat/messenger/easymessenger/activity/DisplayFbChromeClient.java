/*
 * Shows the swipe-refresh spinner of DisplayFbActivity while its WebView loads, turning it on for
 * any progress below 100 and off at 100.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DisplayFbChromeClient extends WebChromeClient {

  final DisplayFbActivity activity;

  DisplayFbChromeClient(DisplayFbActivity activity) {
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
