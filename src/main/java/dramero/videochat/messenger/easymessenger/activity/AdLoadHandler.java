/*
 * Ad listener that, once the banner ad has finished loading, hands the activity's bannerAd to its
 * addBannerView so the banner gets shown.
 */
package dramero.videochat.messenger.easymessenger.activity;

import com.google.android.gms.ads.AdListener;

class AdLoadHandler
  extends AdListener
{
  final BaseAdActivity activity;
  
  AdLoadHandler(BaseAdActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAdLoaded()
  {
    activity.addBannerView(activity.bannerAd);
  }
}
