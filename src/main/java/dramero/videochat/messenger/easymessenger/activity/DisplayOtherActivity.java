/*
 * Opens one of four social sites in a WebView with pull-to-refresh, picking the site from the
 * "type" intent extra. A plain WebViewClient keeps link clicks inside the WebView. Separate
 * classes supply the chrome, scroll and refresh listeners, and each is handed this activity and
 * its fields.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import messenger.messengerlite.social.chatmessenger.R;

public class DisplayOtherActivity
  extends AppCompatActivity
{
  String url;
  WebView webView;
  SwipeRefreshLayout swipeRefresh;
  
  @Override
  public void onBackPressed()
  {
    // Back steps through the WebView history before it leaves the activity.
    if (this.webView.canGoBack()) {
      this.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_display_other);
    this.webView = findViewById(R.id.webview);
    this.swipeRefresh = findViewById(R.id.swipeRefresh);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setAllowFileAccess(true);
    this.webView.setWebViewClient(new WebViewClient());
    this.webView.setWebChromeClient(new DisplayOtherChromeClient(this));
    this.webView.getViewTreeObserver().addOnScrollChangedListener(new DisplayOtherScrollListener(this));
    // A missing extra gives 1, so the activity opens Instagram by default.
    int type = getIntent().getIntExtra("type", 1);
    switch (type)
    {
    case 1: 
      this.url = "https://www.instagram.com";
      break;
    case 2: 
      this.url = "https://mobile.twitter.com";
      break;
    case 3: 
      this.url = "https://www.pinterest.com";
      break;
    case 4: 
      this.url = "https://www.linkedin.com";
    }
    this.webView.loadUrl(this.url);
    this.swipeRefresh.setOnRefreshListener(new DisplayOtherRefreshListener(this));
  }
}
