/*
 * Keeps every navigation inside the same WebView by loading the URL itself and returning true.
 * URLs starting with "intent" are neither loaded here nor handed to the WebView.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DisplayFbWebViewClient extends WebViewClient {

  final DisplayFbActivity activity;

  DisplayFbWebViewClient(DisplayFbActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (!url.startsWith("intent")) {
      view.loadUrl(url);
    }
    return true;
  }

  /**
   * Request-based overload used on newer platform versions; it applies the same rule to the
   * request's URL.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    String url = request.getUrl().toString();
    if (!url.startsWith("intent")) {
      view.loadUrl(url);
    }
    return true;
  }

}
