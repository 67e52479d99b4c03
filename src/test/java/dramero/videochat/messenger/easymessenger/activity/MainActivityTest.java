/*
 * Drives MainActivity under Robolectric against a content server that is started from a fixture
 * before every test and stopped after it. Each test works the built activity through its public
 * callbacks or its views. It then reads Robolectric's shadows: started intents, the latest dialog
 * or toast, and logged analytics entries. The stub AdView and InterstitialAd report their loads
 * through tasks posted to the main looper, so tests that depend on an ad idle before checking.
 */
package dramero.videochat.messenger.easymessenger.activity;

import static app.AppTestSupport.idle;
import static app.AppTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.AppTestSupport;

import contentapi.ContentServer;

import messenger.messengerlite.social.chatmessenger.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ContentServer server;
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // Started first so the server is already running while setup() takes the activity through
        // create, start and resume.
        server = AppTestSupport.startContentServer("stubs/contentapi/content.json");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so no server is left running into the next test.
        server.stop();
    }

    @Test
    public void shareMenuOffersTheInviteText() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Calls the toolbar's item listener directly with the share item instead of tapping a menu
        // view.
        main.onMenuItemClick(toolbar.getMenu().findItem(R.id.share));

        // The send intent is wrapped in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT. The check only needs the Play store details link for the app's package to
        // appear somewhere in the text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=messenger.messengerlite.social.chatmessenger"));
    }

    @Test
    public void bottomNavigationAndPagerMoveTogether() {
        ViewPager pager = main.findViewById(R.id.viewpager);
        BottomNavigationView navigation = main.findViewById(R.id.landing_tabs);
        // Selecting the news item must move the pager to page 1 and check item 1. Paging back to 0
        // must check item 0. Each move must log tab_change with the page index.
        assertEquals(2, pager.getAdapter().getCount());

        navigation.setSelectedItemId(R.id.news);
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(navigation.getMenu().getItem(1).isChecked());
        assertTrue(logged("FirebaseAnalytics", "tab_change_1"));

        pager.setCurrentItem(0);
        assertTrue(navigation.getMenu().getItem(0).isChecked());
        assertTrue(logged("FirebaseAnalytics", "tab_change_0"));
    }

    @Test
    public void bannerFillsTheAdContainer() {
        // The stub banner reports its load from a posted task, so the test idles before counting
        // the container's children. Exactly one child, an AdView, must be there.
        idle();
        ViewGroup adContainer = main.findViewById(R.id.adContainer);
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backShowsTheAdFirstThenAsksBeforeLeaving() {
        // Idles before the press so the stub interstitial's posted load has run. It idles again
        // after the press so posted callbacks, such as the stub's open and close, finish before
        // the dialog is looked up.
        idle();
        main.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button must dismiss the dialog and leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second press must show a dialog at once, without idling, and its positive button must
        // finish the activity.
        main.onBackPressed();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        // Comparing references proves that a fresh dialog was built rather than the dismissed one
        // being shown again.
        assertTrue(second != dialog && second.isShowing());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void featuredTilesOpenTheirScreens() {
        // Robolectric reports no webview system feature by default. So the first tap must show the
        // missing-feature toast and start nothing.
        main.findViewById(R.id.feed).performClick();
        assertEquals("Looks like your device is missing something essential to proceed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the feature is reported, each tile must start its own screen.
        shadowOf(main.getPackageManager()).setSystemFeature("android.software.webview", true);
        // Each row holds the view id, the analytics prefix, the expected activity, the int extra's
        // name and its expected value. Profile maps to position 5, not 3. The other sites share
        // DisplayOtherActivity and are told apart by type 1 to 4.
        Object[][] tiles = {
            {R.id.feed, "feed", DisplayFbActivity.class, "position", 0},
            {R.id.add_friend, "add_friend", DisplayFbActivity.class, "position", 1},
            {R.id.messages, "messages", DisplayFbActivity.class, "position", 2},
            {R.id.profile, "profile", DisplayFbActivity.class, "position", 5},
            {R.id.instagram, "instagram", DisplayOtherActivity.class, "type", 1},
            {R.id.twitter, "twitter", DisplayOtherActivity.class, "type", 2},
            {R.id.pinterest, "pinterest", DisplayOtherActivity.class, "type", 3},
            {R.id.linkedin, "linkedin", DisplayOtherActivity.class, "type", 4},
        };
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[2]).getName(), intent.getComponent().getClassName());
            // -1 is returned when the extra is missing, so a tile that omits the extra fails here.
            // The boxed int is compared with tile[4] by equals.
            assertEquals(tile[4], intent.getIntExtra((String) tile[3], -1));
            assertTrue(logged("FirebaseAnalytics", tile[1] + "_click"));
        }
    }
}
