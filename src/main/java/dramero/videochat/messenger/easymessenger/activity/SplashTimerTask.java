/*
 * On the Timer's background thread, opens the main activity unless the splash activity's
 * splashDone flag is already set.
 */
package dramero.videochat.messenger.easymessenger.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

  final SplashActivity activity;

  SplashTimerTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (!activity.splashDone) {
      activity.openMainActivity();
    }
  }

}
