/*
 * Base activity for screens that show ads and guard the back key. onCreate inflates the subclass
 * layout, marking the window secure first when asked, and subclasses then call loadBannerAd or
 * loadInterstitialAd, both of which return early when AppUtils.canShowAds() is false. The banner
 * is kept in bannerAd so onDestroy can release it. The interstitial is kept so showInterstitialAd
 * shows it only once it has finished loading. Unless the subclass handles back itself,
 * lastBackPressTime makes leaving take two presses.
 */
package dramero.videochat.messenger.easymessenger.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.util.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import messenger.messengerlite.social.chatmessenger.R;

public abstract class BaseAdActivity extends AppCompatActivity {

  /**
   * Time in milliseconds of the last back press that showed the warning toast; starting at 0 means
   * the first press always just warns.
   */
  protected Long lastBackPressTime = 0L;

  protected InterstitialAd interstitialAd;

  AdView bannerAd;

  protected abstract int getLayoutId();

  /**
   * When this returns true, every back press goes straight to the default behaviour without the
   * two-press check.
   */
  protected abstract boolean handlesBack();


  @Override
  public void onBackPressed() {
    // Leaving needs a second back press within two seconds
    if (!handlesBack() && System.currentTimeMillis() - lastBackPressTime >= 2000) {
      Toast.makeText(this, getString(R.string.press_back), Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      // Reached when the subclass handles back or the last warning was under 2000 ms ago, e.g.
      // presses at 5000 and 6500 ms exit on the second.
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int layoutId = getLayoutId();
    // A layout id of 0 skips both the secure flag and setContentView.
    if (layoutId != 0) {
      if (shouldSecureWindow()) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
      }
      setContentView(layoutId);
    }
  }

  protected void onContentReady() {
  }

  protected boolean shouldSecureWindow() {
    return false;
  }


  @Override
  protected void onDestroy() {
    if (bannerAd != null)
      bannerAd.destroy();
    super.onDestroy();
  }

  protected void loadInterstitialAd() {
    if (!AppUtils.canShowAds()) {
      return;
    }

    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

    final AdRequest adRequest = AppUtils.createAdRequest(this);
    interstitialAd.loadAd(adRequest);

    interstitialAd.setAdListener(new SplashAdListener(this));
  }

  protected void loadBannerAd() {
    if (!AppUtils.canShowAds()) {
      return;
    }

    bannerAd = new AdView(this);
    bannerAd.setAdSize(getAdSize());
    bannerAd.setAdUnitId(getString(R.string.banner_id));

    final AdRequest adRequest = AppUtils.createAdRequest(this);
    bannerAd.loadAd(adRequest);

    bannerAd.setAdListener(new AdLoadHandler(this));
  }

  protected void showInterstitialAd() {
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  protected void addBannerView(AdView bannerAd) {
    ViewGroup adContainer = findViewById(R.id.adContainer);
    // Clearing first means repeated calls replace the banner instead of stacking several in the
    // container.
    adContainer.removeAllViews();
    adContainer.addView(bannerAd);
  }

  protected void onPostLoad() {
  }

  private AdSize getAdSize() {
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    // Converts pixels to dp for the adaptive banner width, e.g. 1080 px at density 2.75 gives 392
    // dp after truncation.
    int adWidth = (int) (widthPixels / density);
    return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
  }

}
