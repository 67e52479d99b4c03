/*
 * Turns incoming push messages into a tappable system notification. onMessageReceived requires
 * both "url" and "type" in the data payload, records the outcome in handled, and passes the
 * message to showPushNotification, which also needs a notification body. The type picks the tap
 * target: "webOpen" opens WebActivity on the url, while "appOpen" treats the url as a package name
 * and opens that app or its store page. On Android O and later the channel is created just before
 * posting.
 */
package dramero.videochat.messenger.easymessenger.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import messenger.messengerlite.social.chatmessenger.R;

import dramero.videochat.messenger.easymessenger.activity.WebActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * True when the last received message carried both url and type; it is rewritten on every
   * message.
   */
  protected boolean handled;

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    if (!TextUtils.isEmpty(remoteMessage.getData().get("url"))
        && !TextUtils.isEmpty(remoteMessage.getData().get("type"))) {
      showPushNotification(remoteMessage);
      handled = true;
    } else {
      handled = false;
    }
  }

  public void showPushNotification(RemoteMessage remoteMessage) {
    // Without the remoteMessage.getNotification() payload nothing is shown, so data-only messages are silent.
    if (remoteMessage.getNotification() == null) {
      return;
    }
    String title = remoteMessage.getNotification().getTitle();
    String message = remoteMessage.getNotification().getBody();
    String url = remoteMessage.getData().get("url");

    // Body and url are required; only the title has a fallback.
    if (TextUtils.isEmpty(message) || TextUtils.isEmpty(url)) {
      return;
    }
    if (TextUtils.isEmpty(title)) {
      title = getString(R.string.app_name);
    }
    String type = remoteMessage.getData().get("type");
    // Direct callers that leave type empty get "webOpen".
    if (TextUtils.isEmpty(type)) {
      type = "webOpen";
    }
    // Any type other than the two handled values leaves intent null, and no notification is shown.
    Intent intent = null;
    switch (type) {
      case "webOpen":
        intent = WebActivity.createIntent(this, url, true);
        // Clearing the task makes the web page the only screen in its task when the notification
        // is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        break;
      case "appOpen":
        intent = getAppLaunchIntent(url);
        break;
    }
    if (intent == null) {
      return;
    }
    // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier pending intent is updated
    // with this intent's extras, and FLAG_ONE_SHOT lets it fire only once.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    // This channel id must match the name passed to buildChannel below, or the notification would
    // target a channel that was never created.
    NotificationCompat.Builder noti = new NotificationCompat.Builder(this, "Push Notifications");
    noti.setContentTitle(title);
    noti.setContentText(message);
    noti.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    noti.setStyle(new NotificationCompat.BigTextStyle());
    noti.setPriority(NotificationCompat.PRIORITY_HIGH);
    noti.setContentIntent(pendingIntent);
    noti.setAutoCancel(true);
    noti.setSmallIcon(R.mipmap.ic_launcher);
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(buildChannel("Push Notifications", true));
    }
    // The fixed id 199 makes each new push replace the one still showing instead of stacking.
    notificationManager.notify(199, noti.build());
  }

  /**
   * Treats its argument as a package name, returning the installed app's launch intent or
   * otherwise a view intent for that package's store page.
   */
  public Intent getAppLaunchIntent(String packageName) {
    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      intent = new Intent(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    }
    // Applied in both branches because the intent is started from outside any activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  /**
   * Builds a high-importance channel whose id and visible name are both channelName, with lights
   * and public lock-screen visibility.
   */
  public NotificationChannel buildChannel(String channelName, boolean isVibrate) {
    NotificationChannel channel =
        new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH);
    channel.enableLights(true);
    // Vibration is turned on only when asked; otherwise the channel keeps the platform default.
    if (isVibrate) channel.enableVibration(true);
    channel.setLightColor(Color.RED);
    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    return channel;
  }
}
