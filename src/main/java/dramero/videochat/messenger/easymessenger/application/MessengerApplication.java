/*
 * Application start-up that first initialises the shared AppContext with this application, then
 * starts Crashlytics crash reporting through Fabric.
 */
package dramero.videochat.messenger.easymessenger.application;

import androidx.multidex.MultiDexApplication;

import app.core.util.AppContext;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MessengerApplication extends MultiDexApplication {

  @Override public void onCreate() {
    super.onCreate();
    AppContext.getInstance().init(this);
    Fabric.with(this, new Crashlytics());
  }
}
