/*
 * Shows the Facebook touch site in a WebView under a row of six icon tabs, with pull-to-refresh.
 * Separate classes supply the tab, refresh and scroll listeners and the web clients. Each gets
 * this activity and shares its webView, url, selectedTab and swipeRefresh fields. The starting tab
 * comes from the "position" intent extra, and onCreate applies it only after every listener is
 * attached.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import messenger.messengerlite.social.chatmessenger.R;

public class DisplayFbActivity
  extends AppCompatActivity
{
  WebView webView;
  TabLayout tabLayout;
  String url;
  /**
   * Holds -1 until a tab has been chosen; onCreate sets it to 0 when it loads the feed directly.
   */
  int selectedTab;
  SwipeRefreshLayout swipeRefresh;
  
  public DisplayFbActivity()
  {
    this.selectedTab = -1;
  }
  
  @Override
  public void onBackPressed()
  {
    // Back first walks the WebView's own history and leaves the activity only when there is no
    // earlier page.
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
    setContentView(R.layout.activity_display);
    this.tabLayout = findViewById(R.id.tablayout);
    this.webView = findViewById(R.id.webview);
    this.swipeRefresh = findViewById(R.id.swipeRefresh);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setAllowFileAccess(true);
    this.webView.setWebViewClient(new DisplayFbWebViewClient(this));
    this.webView.setWebChromeClient(new DisplayFbChromeClient(this));
    this.webView.getViewTreeObserver().addOnScrollChangedListener(new DisplayFbScrollListener(this));
    // Tabs are added in a fixed order, so a "position" extra of 2 means the message tab.
    TabLayout.Tab feedTab = this.tabLayout.newTab();
    feedTab.setIcon(R.drawable.ic_feed);
    this.tabLayout.addTab(feedTab);
    TabLayout.Tab peopleTab = this.tabLayout.newTab();
    peopleTab.setIcon(R.drawable.ic_people);
    this.tabLayout.addTab(peopleTab);
    TabLayout.Tab messageTab = this.tabLayout.newTab();
    messageTab.setIcon(R.drawable.ic_message);
    this.tabLayout.addTab(messageTab);
    TabLayout.Tab notificationsTab = this.tabLayout.newTab();
    notificationsTab.setIcon(R.drawable.ic_notifications);
    this.tabLayout.addTab(notificationsTab);
    TabLayout.Tab searchTab = this.tabLayout.newTab();
    searchTab.setIcon(R.drawable.ic_search);
    this.tabLayout.addTab(searchTab);
    TabLayout.Tab personTab = this.tabLayout.newTab();
    personTab.setIcon(R.drawable.ic_person);
    this.tabLayout.addTab(personTab);
    // The listener is attached before the start tab is picked, so that select() below reaches it.
    this.tabLayout.addOnTabSelectedListener(new DisplayFbTabListener(this));
    this.swipeRefresh.setOnRefreshListener(new DisplayFbRefreshListener(this));
    int position = getIntent().getIntExtra("position", 0);
    // TabLayout already selects the first tab added, so selecting tab 0 again would not fire the
    // listener. Position 0, and out-of-range positions such as 9 with six tabs, therefore load the
    // feed here instead.
    if ((this.tabLayout.getTabAt(position) == null) || (position == 0))
    {
      this.url = "https://touch.facebook.com";
      this.selectedTab = 0;
      this.webView.loadUrl(this.url);
    }
    else
    {
      this.tabLayout.getTabAt(position).select();
    }
  }
}
