/*
 * Ad callbacks for the splash interstitial: a finished load triggers the activity's onPostLoad,
 * and closing the ad triggers its onContentReady.
 */
package dramero.videochat.messenger.easymessenger.activity;

import com.google.android.gms.ads.AdListener;

class SplashAdListener
  extends AdListener
{
  final BaseAdActivity activity;
  
  SplashAdListener(BaseAdActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAdClosed()
  {
    this.activity.onContentReady();
  }
  
  @Override
  public void onAdLoaded()
  {
    this.activity.onPostLoad();
  }
}
