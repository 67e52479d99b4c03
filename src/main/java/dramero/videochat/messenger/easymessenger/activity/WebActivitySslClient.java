/*
 * Passes SSL errors from the WebView to WebActivity.handleSslError, but only while the activity's
 * isActive() returns true at the time the error arrives.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivitySslClient extends WebViewClient {

  final WebActivity activity;

  WebActivitySslClient(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    if (activity.isActive()) {
      WebActivity.handleSslError(activity, handler, error);
    }
  }

}
