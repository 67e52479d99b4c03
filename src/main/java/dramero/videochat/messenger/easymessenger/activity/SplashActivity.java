/*
 * Launch screen with three paths: it forwards a typed launch intent, or goes straight to
 * MainActivity when ads are off, or waits for a splash interstitial. With ads on, it starts
 * loading the interstitial and schedules a SplashTimerTask for 3 seconds. If the ad loads,
 * onPostLoad cancels the timer and shows it. Closing the ad then calls onContentReady, which opens
 * MainActivity.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.content.Intent;
import android.os.Bundle;

import app.core.util.AppUtils;

import com.google.android.gms.ads.MobileAds;

import java.util.Timer;

import messenger.messengerlite.social.chatmessenger.R;

public class SplashActivity
  extends BaseAdActivity
{
  private Timer splashTimer;
  /**
   * Set once the ad has loaded and the timer has been cancelled.
   */
  boolean splashDone = false;
  
  /**
   * finish() takes the splash off the back stack, so back from MainActivity does not return here.
   */
  final void openMainActivity()
  {
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }
  
  @Override
  protected void onContentReady()
  {
    openMainActivity();
  }
  
  @Override
  protected void onPostLoad()
  {
    // The ad can finish loading after the user has left the splash; in that case neither the timer
    // nor the ad is touched.
    if ((isDestroyed()) || (isFinishing())) {
      return;
    }
    this.splashTimer.cancel();
    this.splashDone = true;
    showInterstitialAd();
  }
  
  @Override
  protected boolean handlesBack()
  {
    return true;
  }
  
  @Override
  protected int getLayoutId()
  {
    return 0;
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    MobileAds.initialize(this, getString(R.string.APP_ID));
    // A handled launch intent has already started another activity, so the splash ends without
    // loading ads.
    if (handleLaunchIntent(getIntent().getExtras()))
    {
      finish();
      return;
    }
    if (!AppUtils.canShowAds())
    {
      openMainActivity();
      return;
    }
    loadInterstitialAd();
    this.splashTimer = new Timer();
    this.splashTimer.schedule(new SplashTimerTask(this), 3000L);
  }
  
  /**
   * Returns true only after it has started an activity. A missing bundle, type or url, or an
   * unknown type, returns false and lets normal startup run.
   */
  private boolean handleLaunchIntent(Bundle extras)
  {
    if (extras == null) {
      return false;
    }
    String type = extras.getString("type");
    if (type == null) {
      return false;
    }
    String url = null;
    Intent intent = null;
    int action = -1;
    switch (type.hashCode())
    {
    // Each case also checks equals, so only the exact type strings set an action.
    case -794092533: 
      if (type.equals("appOpen")) {
        action = 1;
      }
      break;
    case 1552990794: 
      if (type.equals("appUpdate")) {
        action = 2;
      }
      break;
    case 1223269310: 
      if (type.equals("webOpen")) {
        action = 0;
      }
      break;
    }
    switch (action)
    {
    case 0: 
      url = extras.getString("url");
      if (url == null) {
        return false;
      }
      intent = new Intent(this, WebActivity.class);
      intent.putExtra("url", url);
      // These flags open WebActivity as the only activity in a new task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      break;
    case 1: 
      url = extras.getString("url");
      if (url == null) {
        return false;
      }
      intent = AppUtils.getLaunchIntent(this, url);
      break;
    // appUpdate takes the same path as appOpen: AppUtils builds the intent from the url.
    case 2: 
      url = extras.getString("url");
      if (url == null) {
        return false;
      }
      intent = AppUtils.getLaunchIntent(this, url);
      break;
    }
    if (intent == null) {
      return false;
    }
    startActivity(intent);
    finish();
    
    return true;
  }
}
