/*
 * Exercises three web screens under Robolectric through the ShadowWebView of their webview view:
 * DisplayFbActivity, DisplayOtherActivity and WebActivity. launch builds a screen with one
 * optional int or string extra. Two shared checks cover what all three must do. Pull to refresh
 * reloads the screen's own url and is enabled only at the top, the spinner follows load progress,
 * and back walks the web history before leaving. The tests add each screen's own rules: which url
 * each tab or type loads, which links stay in the webview, and how WebActivity handles SSL errors
 * and its toolbar navigation button.
 */
package dramero.videochat.messenger.easymessenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppTestSupport;

import messenger.messengerlite.social.chatmessenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The default Facebook page, expected both when no position is given and when the position is
     * out of range.
     */
    private static final String FEED = "https://touch.facebook.com";

    private static <T extends Activity> T launch(Class<T> screen, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Any value that is not an Integer is cast to String, so only Integer, String or null may
        // be passed. A null adds no extra.
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value != null) {
            intent.putExtra(key, (String) value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    /** Pull to refresh reloads the screen's url and is on only at the top; the spinner follows the load progress. */
    private static void checkRefreshAndSpinner(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.webview);
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        // Loads another url first, so the reload can be told apart from the page now showing:
        // after onRefresh, the last url must be the screen's own url again. The refresh listener
        // is read by reflection from SwipeRefreshLayout's private mListener field, which ties the
        // test to that library's field name.
        webView.loadUrl("https://example.com/elsewhere");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipeRefresh, "mListener")).onRefresh();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        webView.scrollTo(0, 40);
        // ViewTreeObserver.dispatchOnScrollChanged is not public, so it is called by reflection to
        // deliver each scroll to the screen's listener. At y 40 refresh must turn off, and back at
        // 0 it must turn on again.
        ReflectionHelpers.callInstanceMethod(webView.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertFalse(swipeRefresh.isEnabled());
        webView.scrollTo(0, 0);
        ReflectionHelpers.callInstanceMethod(webView.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertTrue(swipeRefresh.isEnabled());

        // Progress 40 must count as loading and show the spinner, and progress 100 must hide it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertTrue(swipeRefresh.isRefreshing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(swipeRefresh.isRefreshing());
    }

    /** Back walks the web history first, then leaves. */
    private static void checkBack(Activity activity) {
        // With history, back must call goBack exactly once and keep the screen open. Without
        // history, back must finish the screen once the test has idled.
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        AppTestSupport.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void displayFbOpensTheRequestedTabAndLoadsEachTab() {
        // Both a missing position and position 9 must give the feed url, while position 5 must
        // open the bookmarks page.
        assertEquals(FEED, web(launch(DisplayFbActivity.class, "position", null)).getLastLoadedUrl());
        assertEquals(FEED, web(launch(DisplayFbActivity.class, "position", 9)).getLastLoadedUrl());
        assertEquals("https://m.facebook.com/?soft=bookmarks", web(launch(DisplayFbActivity.class, "position", 5)).getLastLoadedUrl());

        DisplayFbActivity activity = launch(DisplayFbActivity.class, "position", 2);
        // Position 2 must select the messages page out of six tabs. Selecting tab 3 must then load
        // notifications. The tabLayout and webView fields are read directly from the activity.
        assertEquals(6, activity.tabLayout.getTabCount());
        assertEquals("https://touch.facebook.com/messages/?refid=8", web(activity).getLastLoadedUrl());
        activity.tabLayout.getTabAt(3).select();
        assertEquals("https://touch.facebook.com/notifications.php?refid=8", web(activity).getLastLoadedUrl());

        WebView webView = activity.webView;
        // An intent: link must be consumed: shouldOverrideUrlLoading returns true and nothing new
        // loads, so the last url stays notifications. An https link on touch.facebook.com must
        // load in the same webview.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(webView, "intent://open#Intent;end"));
        assertEquals("https://touch.facebook.com/notifications.php?refid=8", web(activity).getLastLoadedUrl());
        web(activity).getWebViewClient().shouldOverrideUrlLoading(webView, "https://touch.facebook.com/story");
        assertEquals("https://touch.facebook.com/story", web(activity).getLastLoadedUrl());
        // After the story link, the refresh must still reload the selected tab's url and not the
        // story.
        checkRefreshAndSpinner(activity, "https://touch.facebook.com/notifications.php?refid=8");
        checkBack(activity);
    }

    @Test
    public void displayOtherLoadsTheSiteOfItsType() {
        // Indexed by type minus one, so types 1 to 4 map to these sites in order.
        String[] sites = {"https://www.instagram.com", "https://mobile.twitter.com", "https://www.pinterest.com", "https://www.linkedin.com"};
        for (int type = 1; type <= 4; type++) {
            assertEquals(sites[type - 1], web(launch(DisplayOtherActivity.class, "type", type)).getLastLoadedUrl());
        }
        DisplayOtherActivity activity = launch(DisplayOtherActivity.class, "type", 3);
        checkRefreshAndSpinner(activity, "https://www.pinterest.com");
        checkBack(activity);
    }

    @Test
    public void webActivityLoadsTheUrlAndStopsOnSslErrors() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "example.com/page").putExtra("title", "Offer");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://example.com/page", web(activity).getLastLoadedUrl());
        assertEquals("Offer", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        checkRefreshAndSpinner(activity, "http://example.com/page");

        // Index 0 counts calls to proceed on the fake handler and index 1 counts calls to cancel.
        int[] answers = new int[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers[0]++;
            }

            @Override
            public void cancel() {
                answers[1]++;
            }
        };
        WebView webView = activity.findViewById(R.id.webview);
        // Both buttons are tried, and either one must cancel the load. So proceed must never be
        // called and cancel must be called twice.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int button : buttons) {
            // An SSL_EXPIRED error must produce the expired-certificate message, which is read
            // from the dialog's android.R.id.message view.
            web(activity).getWebViewClient().onReceivedSslError(webView, handler, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "https://example.com"));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("The certificate has expired. The page is not opened.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            AppTestSupport.idle();
        }
        assertEquals(0, answers[0]);
        assertEquals(2, answers[1]);

        // The toolbar's navigation button is reached through Toolbar's private mNavButtonView
        // field. With history, a tap must go back once. Without history, a tap must start
        // SplashActivity and finish the screen.
        View navigation = ReflectionHelpers.getField(activity.findViewById(R.id.toolbar), "mNavButtonView");
        web(activity).setCanGoBack(true);
        navigation.performClick();
        assertEquals(1, web(activity).getGoBackInvocations());
        web(activity).setCanGoBack(false);
        navigation.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
