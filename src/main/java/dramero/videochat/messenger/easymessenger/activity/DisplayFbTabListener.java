/*
 * Maps each tab position to a fixed mobile web page. It stores that page in the activity's url and
 * the position in selectedTab, then loads the page in the WebView. The stored url is what the
 * refresh listener reloads later.
 */
package dramero.videochat.messenger.easymessenger.activity;

import com.google.android.material.tabs.TabLayout;

class DisplayFbTabListener implements TabLayout.OnTabSelectedListener {

  final DisplayFbActivity activity;

  DisplayFbTabListener(DisplayFbActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Skips reloading when the selected position equals the one already recorded in selectedTab.
    if (activity.selectedTab == activity.tabLayout.getSelectedTabPosition()) {
      return;
    }
    switch (activity.tabLayout.getSelectedTabPosition()) {
      case 0:
        activity.url = "https://touch.facebook.com";
        activity.selectedTab = 0;
        break;
      case 1:
        activity.url = "https://touch.facebook.com/findfriends/browser/?fb_ref=jwl&refid=8";
        activity.selectedTab = 1;
        break;
      case 2:
        activity.url = "https://touch.facebook.com/messages/?refid=8";
        activity.selectedTab = 2;
        break;
      case 3:
        activity.url = "https://touch.facebook.com/notifications.php?refid=8";
        activity.selectedTab = 3;
        break;
      case 4:
        activity.url = "https://touch.facebook.com/search.php";
        activity.selectedTab = 4;
        break;
      case 5:
        activity.url = "https://m.facebook.com/?soft=bookmarks";
        activity.selectedTab = 5;
        break;
    }
    // A position outside 0 to 5 leaves url and selectedTab unchanged, so the previously stored
    // page is loaded again.
    activity.webView.loadUrl(activity.url);
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  /**
   * Reselecting the current tab does not reload the page.
   */
  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

}
