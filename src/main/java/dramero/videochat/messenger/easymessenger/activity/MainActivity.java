/*
 * Main screen: a ViewPager of fragments kept in step with a bottom navigation bar, plus a toolbar
 * with a share action, a banner ad and an optional interstitial on back. Bottom-nav taps move the
 * pager, and the pager's onPageSelected then marks the matching nav item, so the pager alone
 * decides the checked state. Back shows the interstitial when one is loaded. Otherwise it asks the
 * user to confirm the exit through a dialog, which onPause always dismisses.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.core.util.AppUtils;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapter.MainPagerAdapter;

import messenger.messengerlite.social.chatmessenger.R;

public class MainActivity
  extends BaseAdActivity
  implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener
{
  /**
   * The nav item checked by onPageSelected; it stays null until the first page change.
   */
  private MenuItem selectedItem;
  private BottomNavigationView bottomNav;
  private boolean firstLoad = true;
  private ViewPager viewPager;
  private Toolbar toolbar;
  private InterstitialAd backInterstitialAd;
  private AlertDialog exitDialog;
  
  /**
   * Tapping the tab that is already current leaves the pager untouched.
   */
  private void selectTab(final int index)
  {
    if (this.viewPager.getCurrentItem() == index) {
      return;
    }
    this.viewPager.setCurrentItem(index, true);
  }
  
  /**
   * Builds the back interstitial once, and only when AppUtils allows ads; later calls leave the
   * existing instance alone.
   */
  private void loadInterstitial()
  {
    if (!AppUtils.canShowAds()) {
      return;
    }
    if (this.backInterstitialAd == null)
    {
      this.backInterstitialAd = new InterstitialAd(this);
      this.backInterstitialAd.setAdUnitId(getString(R.string.back_interstitial_id));
      this.backInterstitialAd.loadAd(AppUtils.createAdRequest(this));
      this.backInterstitialAd.setAdListener(new MainAdListener(this));
    }
  }
  
  private void setupBottomNav()
  {
    this.bottomNav.setOnNavigationItemSelectedListener(item -> 
    {
      switch (item.getItemId())
      {
      case R.id.featured: 
        selectTab(0);
        break;
      case R.id.news: 
        selectTab(1);
      }
      // Returning false leaves the item's checked state to onPageSelected rather than to the
      // navigation view.
      return false;
    });
  }
  
  final void showExitDialog()
  {
    // A dialog on a finishing or destroyed activity has no window to attach to, so the prompt is
    // skipped in that case.
    if ((!isFinishing()) && (!isDestroyed()))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.exit_app_title);
      builder.setPositiveButton(R.string.yes, (dialog, which) -> 
      {
        // Yes clears the field and runs the superclass back handling rather than this class's
        // override, which would only show the dialog again.
        dialog.dismiss(); this.exitDialog = null; MainActivity.super.onBackPressed();
      });
      builder.setNegativeButton(R.string.no, (dialog, which) -> 
      {
        dialog.dismiss(); this.exitDialog = null;
      });
      this.exitDialog = builder.create();
      this.exitDialog.show();
    }
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(final int position)
  {
    // On the first page change no item is remembered yet, so item 0, which starts checked, is
    // cleared instead. Swiping to page 1 then checks item 1 and logs the event "tab_change_1".
    if (this.selectedItem != null) {
      this.selectedItem.setChecked(false);
    } else {
      this.bottomNav.getMenu().getItem(0).setChecked(false);
    }
    this.selectedItem = this.bottomNav.getMenu().getItem(position);
    this.selectedItem.setChecked(true);
    FirebaseAnalytics.getInstance(this).logEvent("tab_change_" + position, new Bundle());
  }
  
  @Override
  protected boolean handlesBack()
  {
    return true;
  }
  
  @Override
  public void onBackPressed()
  {
    // The ad is shown only once it has finished loading; before that, or with ads off, back falls
    // through to the exit prompt.
    if ((this.backInterstitialAd != null) && (this.backInterstitialAd.isLoaded())) {
      this.backInterstitialAd.show();
    } else {
      showExitDialog();
    }
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_main;
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    this.toolbar = findViewById(R.id.toolbar);
    this.toolbar.inflateMenu(R.menu.main_menu);
    this.toolbar.setOnMenuItemClickListener(this);
    this.viewPager = findViewById(R.id.viewpager);
    this.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    this.viewPager.addOnPageChangeListener(this);
    // setupBottomNav uses bottomNav, so this lookup must come before that call.
    this.bottomNav = findViewById(R.id.landing_tabs);
    setupBottomNav();
    loadBannerAd();
    loadInterstitial();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    if (item.getItemId() == R.id.share)
    {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, "Manage all social accounts in a go. Download the Smart Messenger at https://play.google.com/store/apps/details?id=messenger.messengerlite.social.chatmessenger");
      // Sends a plain-text invite through the system share chooser.
      startActivity(Intent.createChooser(intent, "Invite via.."));
    }
    return false;
  }
  
  @Override
  protected void onPause()
  {
    // Dismissing the dialog here keeps it from outliving the visible activity; the next back press
    // builds a new one.
    if (this.exitDialog != null)
    {
      this.exitDialog.dismiss();
      this.exitDialog = null;
    }
    super.onPause();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
