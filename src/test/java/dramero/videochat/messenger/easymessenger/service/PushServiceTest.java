/*
 * Feeds FCM data messages straight into MyFirebaseMessagingService.onMessageReceived. It then
 * reads back, through Robolectric's ShadowNotificationManager, whatever was posted under
 * notification id 199. receive builds each message from a type and url data pair plus a title and
 * body. It returns null when nothing was posted under that id. The service's handled field is read
 * directly. It must be false after a message that lacks its type or url, and true after any other
 * message, even one that posts nothing.
 */
package dramero.videochat.messenger.easymessenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import dramero.videochat.messenger.easymessenger.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own service and
     * notification shadow.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    private Notification receive(String type, String url, String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        // Null values are stored as given, which is how the tests send a message that lacks its
        // type or its url.
        data.put("url", url);
        service.onMessageReceived(new RemoteMessage(data, title, body));
        // The tests rely on the service posting under id 199. A message that posts nothing leaves
        // null here.
        return notifications.getNotification(199);
    }

    @Test
    public void webOpenMessageBecomesANotificationThatOpensTheUrl() {
        Notification notification = receive("webOpen", "https://example.com/deal", null, "A new deal");

        assertTrue(service.handled);
        // The notification must sit on a channel with id Push Notifications that the service
        // created. A message without a title must fall back to Social Hub as the title.
        assertEquals("Push Notifications", notification.getChannelId());
        assertEquals("Push Notifications", notifications.getNotificationChannels().get(0).getId());
        assertEquals("Social Hub", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new deal", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("https://example.com/deal", target.getStringExtra("url"));

        // The second message posts under the same id, so it replaces the first notification and
        // carries its own url.
        Notification second = receive("webOpen", "https://scores.example.org/match/12", "Scores", "Match 12");
        assertEquals("https://scores.example.org/match/12", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void messageChecks() {
        // Without a url, or without a type, the message must be dropped and handled must stay
        // false.
        assertNull(receive("webOpen", null, "Title", "Body"));
        assertFalse(service.handled);
        assertNull(receive(null, "https://example.com", "Title", "Body"));
        assertFalse(service.handled);

        // A message with both title and body null, and a message of unknown type, must be accepted
        // but must post nothing.
        assertNull(receive("webOpen", "https://example.com", null, null));
        assertTrue(service.handled);
        assertNull(receive("other", "https://example.com", "Title", "Body"));
        assertTrue(service.handled);

        // appOpen with a package that is not installed must post a notification that opens that
        // package's Play store page.
        Notification store = receive("appOpen", "com.example.missing", "Title", "Try this");
        assertEquals("Title", store.extras.getString(Notification.EXTRA_TITLE));
        Intent target = shadowOf(store.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing", target.getDataString());
    }
}
