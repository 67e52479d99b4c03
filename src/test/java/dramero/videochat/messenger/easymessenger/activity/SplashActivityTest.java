/*
 * Checks how SplashActivity routes under Robolectric. Without push extras it must open
 * MainActivity, showing one interstitial or none depending on the can_show_ads preference. With
 * push type and url extras it must open the target they name. launch builds the activity from an
 * intent carrying only the extras given. started idles before reading the next started intent,
 * because the stub interstitial loads and closes through posted tasks. A nested BaseAdActivity
 * subclass checks the base class's two-press exit.
 */
package dramero.videochat.messenger.easymessenger.activity;

import static app.AppTestSupport.idle;
import static app.AppTestSupport.interstitialsShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.core.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * A null argument leaves the extra out altogether, which is how the tests send a push without
     * a url or without a type.
     */
    private SplashActivity launch(String type, String url) {
        Intent intent = new Intent(application, SplashActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        if (url != null) {
            intent.putExtra("url", url);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static Intent started(SplashActivity splash) {
        idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withAdsShowsTheInterstitialThenOpensMain() {
        SplashActivity splash = launch(null, null);

        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        // Exactly one interstitial must have been shown on the way to MainActivity.
        assertEquals(1, interstitialsShown());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAdsOffOpensMainAtOnce() {
        // Stored before the activity is built; the count of shown interstitials must then stay 0.
        Prefs.putBoolean(application, "can_show_ads", false);
        SplashActivity splash = launch(null, null);

        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void pushExtrasOpenTheirTarget() {
        Intent web = started(launch("webOpen", "https://example.com/a"));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/a", web.getStringExtra("url"));
        // The flags must be exactly NEW_TASK | CLEAR_TASK, so the web page starts a cleared task
        // instead of stacking over the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, web.getFlags());

        // An installed package, here this app itself, must be started directly, and for this app
        // that lands on SplashActivity.
        Intent installed = started(launch("appOpen", application.getPackageName()));
        assertEquals(SplashActivity.class.getName(), installed.getComponent().getClassName());

        // A package that is not installed must lead to a Play store details view for that package.
        Intent store = started(launch("appUpdate", "com.example.missing"));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing", store.getDataString());
        // None of the three push routes may show an interstitial.
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void pushWithoutUrlOrOfUnknownTypeStartsAsUsual() {
        // A webOpen push with no url and a push of unknown type both fall back to the normal
        // start, each with its interstitial, hence the count of 2.
        assertEquals(MainActivity.class.getName(), started(launch("webOpen", null)).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), started(launch("other", "x")).getComponent().getClassName());
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void backPressLeavesOnlyOnASecondPressWithinTwoSeconds() {
        // The subclass below returns 0 for the layout and false for handlesBack, so the base
        // class's own back rule runs without a real screen.
        TwoPressActivity activity = Robolectric.buildActivity(TwoPressActivity.class).setup().get();

        activity.onBackPressed();
        // The first press only shows the toast. The second press, made right after it, finishes
        // the activity.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A screen that leaves the back press to BaseAdActivity's rule. */
    public static class TwoPressActivity extends BaseAdActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected boolean handlesBack() {
            return false;
        }
    }
}
