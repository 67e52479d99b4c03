/*
 * Launch smoke test. It starts the content server, then follows the launch intent and every
 * activity each one starts, until a FragmentActivity stays in front without finishing. It then
 * prints each page of the main screen's bottom navigation and waits for every card list to finish
 * loading. Output goes to standard out, showing which activities came to the front and how many
 * cards each list holds.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.list.CardListAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import contentapi.ContentServer;

import messenger.messengerlite.social.chatmessenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would: the manifest's Application, then its launcher activity, then
 * each activity that comes to the front, until the main screen shows its pages. The content
 * server of stubs/ stands in for the content API; -Dcontent.data=FILE names another data file.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A relative path, resolved against the directory the tests run from.
        ContentServer server = AppTestSupport.startContentServer(System.getProperty("content.data", "stubs/contentapi/content.json"));
        Application application = RuntimeEnvironment.getApplication();
        // Reports WebView support so that code checking for it behaves as it would on a device.
        shadowOf(application.getPackageManager()).setSystemFeature("android.software.webview", true);

        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = null;
        long deadline = System.currentTimeMillis() + 20000;
        // Keeps going while an activity was just started, none is yet a FragmentActivity, or the
        // one in front is finishing.
        while (intent != null || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            if (intent != null) {
                // Builds the started activity from the intent's class name and takes it through
                // create, start and resume.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                System.out.println("In front: " + activity.getClass().getSimpleName());
            }
            // A twenty-second wall-clock limit, so a launch chain that never settles fails the
            // test instead of looping.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("The main screen did not come up");
            }
            Thread.sleep(50);
            AppTestSupport.idle();
            // Null when the front activity started nothing during this pass, which ends the loop
            // once the other conditions hold.
            intent = shadowOf(activity).getNextStartedActivity();
        }

        FragmentActivity main = (FragmentActivity) activity;
        Menu pages = ((BottomNavigationView) main.findViewById(R.id.landing_tabs)).getMenu();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Fragment pager tags end in a colon and the page position, so the number after the
            // last colon indexes the bottom navigation menu.
            int position = Integer.parseInt(page.getTag().substring(page.getTag().lastIndexOf(':') + 1));
            System.out.println("Page " + position + ": " + pages.getItem(position).getTitle() + " (" + page.getClass().getSimpleName() + ")");
            // Only pages whose root view is a RecyclerView hold cards; the others are just listed.
            if (page.getView() instanceof RecyclerView) {
                CardListAdapter cards = (CardListAdapter) ((RecyclerView) page.getView()).getAdapter();
                // A list counts as loaded once it has rows and its footer is gone.
                AppTestSupport.await(() -> cards.getItemCount() > 0 && !cards.isFooterShown());
                System.out.println("  news cards: " + cards.getItemCount());
            }
        }
        server.stop();
    }
}
