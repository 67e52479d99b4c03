/*
 * When an ad using this listener is closed, opens the exit dialog of MainActivity.
 */
package dramero.videochat.messenger.easymessenger.activity;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

  final MainActivity activity;

  MainAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    activity.showExitDialog();
  }
}
