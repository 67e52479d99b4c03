/*
 * Shows a single URL from the "url" extra in a WebView with file and content access turned off.
 * The toolbar's back arrow acts like the back key, and pull-to-refresh reloads the starting URL.
 * Certificate errors reach showSslErrorDialog through the static handleSslError bridge, and the
 * load is always cancelled. Leaving the last page goes to SplashActivity, since this activity may
 * be the only one in its task.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import messenger.messengerlite.social.chatmessenger.R;

public class WebActivity
  extends AppCompatActivity
{
  private WebView webView;
  private String url;
  /**
   * True while a certificate dialog is open, so errors from further requests don't stack more
   * dialogs.
   */
  private boolean sslErrorShown;
  SwipeRefreshLayout swipeRefresh;
  
  final boolean isActive()
  {
    // isDestroyed exists only from API 17, so on older devices the check relies on isFinishing
    // alone.
    return (!isFinishing()) && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) || (!isDestroyed()));
  }
  
  @Override
  public void onBackPressed()
  {
    if (this.webView.canGoBack()) {
      this.webView.goBack();
    } else {
      // WebActivity can be started with CLEAR_TASK, which leaves nothing behind it, so back
      // restarts the splash instead of just closing.
      startActivity(new Intent(this, SplashActivity.class));
      finish();
    }
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_web);
    this.webView = findViewById(R.id.webview);
    this.swipeRefresh = findViewById(R.id.swipeRefresh);
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(v -> onBackPressed());
    String title = getIntent().getStringExtra("title");
    if (title != null) {
      toolbar.setTitle(title);
    }
    this.url = getIntent().getStringExtra("url");
    // Without a url the WebView is left unconfigured and empty.
    if (this.url == null) {
      return;
    }
    if ((!this.url.startsWith("http://")) && (!this.url.startsWith("https://"))) {
      this.url = ("http://" + this.url);
    }
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setAllowFileAccess(false);
    this.webView.getSettings().setAllowContentAccess(false);
    this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
    this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    // The cache is cleared before the first load so the page is fetched fresh.
    this.webView.clearCache(true);
    this.webView.setWebViewClient(new WebActivitySslClient(this));
    this.webView.setWebChromeClient(new WebActivityChromeClient(this));
    this.webView.getViewTreeObserver().addOnScrollChangedListener(() -> 
    {
      // Pull-to-refresh is allowed only at the very top, so a downward drag inside a scrolled page
      // scrolls it instead of reloading.
      if (this.webView.getScrollY() == 0) {
        this.swipeRefresh.setEnabled(true);
      } else {
        this.swipeRefresh.setEnabled(false);
      }
    });
    this.webView.loadUrl(this.url);
    this.swipeRefresh.setOnRefreshListener(() -> 
    {
      // Reloads the starting url, not whatever page the user has since navigated to.
      this.webView.loadUrl(this.url);
    });
  }
  
  // Gives the web view client access to the private SSL error prompt.
  static void handleSslError(WebActivity activity, SslErrorHandler handler, SslError error)
  {
    activity.showSslErrorDialog(handler, error);
  }
  
  /**
   * Builds the intent this activity is started with, carrying the url and a showAd flag as extras.
   */
  public static Intent createIntent(Context context, String url, boolean showAd)
  {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("showAd", showAd);
    return intent;
  }
  
  private void showSslErrorDialog(SslErrorHandler handler, SslError error)
  {
    if (this.sslErrorShown) {
      return;
    }
    this.sslErrorShown = true;
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    int primaryError = error.getPrimaryError();
    // Maps the primary error to a message; any code not listed, such as SSL_DATE_INVALID, gets the
    // generic text.
    String reason = primaryError == SslError.SSL_NOTYETVALID ? "The certificate is not yet valid." : primaryError == SslError.SSL_EXPIRED ? "The certificate has expired." : primaryError == SslError.SSL_IDMISMATCH ? "The certificate Hostname mismatch." : primaryError == SslError.SSL_UNTRUSTED ? "The certificate authority is not trusted." : "SSL Certificate error.";
    String message = reason + " The page is not opened.";
    builder.setTitle("SSL Certificate Error");
    builder.setMessage(message);
    builder.setPositiveButton("ok", (dialog, which) -> 
    {
      // Both buttons cancel the load, so a page with a certificate error is never shown. They also
      // clear the flag so the next error can prompt again.
      handler.cancel();this.sslErrorShown = false;
    });
    builder.setNegativeButton("cancel", (dialog, which) -> 
    {
      handler.cancel();this.sslErrorShown = false;
    });
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }
}
