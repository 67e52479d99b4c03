/*
 * Robolectric tests of helpers, each standing alone: ad request extras and consent, launch intents
 * with a store fallback, asset reading and JSON parsing, elapsed-time wording, pager titles,
 * parcelling of saved state, the card list's footer row, and three more classes driven directly
 * through their methods.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.RecyclerView;

import app.common.models.local.AppListUpdate;
import app.common.views.footer.FooterViewHolder;
import app.core.list.CardListAdapter;
import app.core.list.FragmentPayload;
import app.core.util.AppUtils;
import app.core.util.JsonParser;
import app.core.util.Prefs;
import app.core.util.TimeSpans;
import app.ui.state.ExtendableSavedState;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.gson.b.a_2;
import com.news.shorts.model.LanguageData;
import com.news.shorts.model.NewsModel;
import com.news.shorts.views.adapters.NewsPagerAdapter;

import io.fabric.sdk.android.a.c.i_2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import kotlin.a.a.b_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Gives the storage test a fresh directory that JUnit deletes afterward.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The manifest's Application, shared by every test in this class.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void adRequestsAreNonPersonalizedWithoutConsent() {
        // Before consent the AdMob extras bundle holds npa set to "1"; once consent is stored
        // there is no extras bundle at all.
        assertEquals("1", AppUtils.createAdRequest(application).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Consent lives in Prefs, so each createAdRequest call has to read it afresh for the
        // second assertion to pass.
        Prefs.putBoolean(application, "is_consent_given", true);
        assertNull(AppUtils.createAdRequest(application).getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void launchIntentFallsBackToTheStorePage() {
        // This package is installed, so its launch intent names the launcher activity and carries
        // FLAG_ACTIVITY_NEW_TASK, which starting from a non-activity context requires.
        Intent installed = AppUtils.getLaunchIntent(application, application.getPackageName());
        assertEquals("dramero.videochat.messenger.easymessenger.activity.SplashActivity", installed.getComponent().getClassName());
        assertTrue((installed.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A package that is not installed falls back to an ACTION_VIEW intent on its store page
        // for that id, also with NEW_TASK.
        Intent store = AppUtils.getLaunchIntent(application, "com.example.missing");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void assetsAreReadAsOneLineAndParsed() throws Exception {
        // readAsset joins the file's lines, so no newline is left in the text handed to the
        // parser.
        String config = AppUtils.readAsset("language-config.json");
        assertFalse(config.contains("\n"));
        LanguageData data = JsonParser.fromJson(config, LanguageData.class);
        // The packaged config names en as default, among two languages.
        assertEquals("en", data.defaultLanguage.code);
        assertEquals(2, data.languages.size());
    }

    @Test
    public void relativeTimeUsesTheLargestWholeUnit() {
        // Spans are in seconds, so a day is 86400.
        long day = 86400;
        // Each pair is an elapsed span in seconds and its expected wording. A unit applies only
        // above its size: 60 s stays "60 seconds" while 61 s becomes "1 minute", 3600 s is "60
        // minutes", 7 days is "7 days" while one second more is "1 week", and 364 days reads "12
        // months" while 366 days reads "1 year".
        Object[][] spans = {
            {0L, "0 seconds"}, {1L, "1 second"}, {60L, "60 seconds"}, {61L, "1 minute"}, {3600L, "60 minutes"}, {7201L, "2 hours"},
            {90000L, "1 day"}, {7 * day, "7 days"}, {7 * day + 1, "1 week"}, {364 * day, "12 months"},
            {366 * day, "1 year"}, {800 * day, "2 years"},
        };
        for (Object[] span : spans) {
            // Both argument orders must give the same wording, so formatElapsed measures the
            // absolute gap between the two times.
            assertEquals(span[1], TimeSpans.Companion.formatElapsed(1000000000L, 1000000000L - (Long) span[0]));
            assertEquals(span[1], TimeSpans.Companion.formatElapsed(1000000000L - (Long) span[0], 1000000000L));
        }
        // The extra five seconds keep the span above exactly three days, which by the rule above
        // would read "72 hours"; getTimeAgo takes seconds since the epoch, as
        // NewsModel.publishTime does.
        int threeDaysAgo = (int) (System.currentTimeMillis() / 1000 - 3 * day - 5);
        assertEquals("3 days", AppUtils.getTimeAgo(threeDaysAgo));
    }

    @Test
    public void pagerTitlesAndUnknownPageTypes() {
        // A running activity supplies the FragmentManager the pager adapter needs.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsPagerAdapter adapter = new NewsPagerAdapter(activity.getSupportFragmentManager());
        assertEquals(0, adapter.getCount());
        adapter.setItems(Arrays.asList(new FragmentPayload("news_detail", "Top", null), new FragmentPayload("other", null, null)));

        assertEquals(2, adapter.getCount());
        assertEquals("Top", adapter.getPageTitle(0));
        // A null title reads as an empty string rather than null.
        assertEquals("", adapter.getPageTitle(1));
        // The unknown page type "other" is accepted by setItems but throws
        // IllegalArgumentException once its fragment is requested.
        assertThrows(IllegalArgumentException.class, () -> adapter.getItem(1));
    }

    @Test
    public void savedStateSurvivesAParcel() {
        // EMPTY_STATE serves as the superstate, since no view has state of its own here.
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putInt("value", 1);
        Bundle second = new Bundle();
        second.putString("value", "two");
        state.states.put("first", first);
        state.states.put("second", second);

        // Rewinds to position 0 after writing, as reading the same parcel back requires.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ExtendableSavedState restored = ExtendableSavedState.CREATOR.createFromParcel(parcel);

        // Both bundles come back under their keys, each with its own value type.
        assertEquals(2, restored.states.size());
        assertEquals(1, restored.states.get("first").getInt("value"));
        assertEquals("two", restored.states.get("second").getString("value"));
    }

    @Test
    public void cardListShowsAFooterRowAfterTheCards() {
        CardListAdapter adapter = new CardListAdapter();
        FrameLayout parent = new FrameLayout(application);
        NewsModel news = new NewsModel();
        // A null entry still counts as a card and reports view type 3; the NewsModel reports 10
        // because its videoUrl is null.
        adapter.updateCards(new AppListUpdate(Arrays.asList(news, null)));
        assertEquals(2, adapter.getItemCount());
        assertEquals(10, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(1));

        // The footer adds one row after the two cards, at position 2, with view type 1001.
        adapter.setFooterShown(true);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1001, adapter.getItemViewType(2));
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(parent, 1001);
        assertTrue(footer instanceof FooterViewHolder);
        // Binding the footer must not throw, though it has no model.
        adapter.onBindViewHolder(footer, 2);

        // A holder that is neither the footer nor a card row is rejected when bound at a card
        // position.
        RecyclerView.ViewHolder plain = new RecyclerView.ViewHolder(new FrameLayout(application)) { };
        assertThrows(IllegalArgumentException.class, () -> adapter.onBindViewHolder(plain, 0));
    }

    @Test
    public void typeTokensCompareByType() {
        a_2<List<String>> token = new a_2<List<String>>() { };
        assertSame(List.class, token.a());
        assertEquals("java.util.List<java.lang.String>", token.toString());
        a_2<?> same = a_2.a(token.b());
        assertEquals(token, same);
        assertEquals(token.hashCode(), same.hashCode());
        assertNotEquals(token, a_2.a(String.class));

        assertThrows(RuntimeException.class, () -> new a_2() { });
        assertThrows(NullPointerException.class, () -> a_2.a((Type) null));
    }

    @Test
    public void nullChecksNameTheCallerAndParameter() {
        b_2.a("value", "name");
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> b_2.a(null, "name"));
        assertTrue(error.getMessage().endsWith(", parameter name"));
        assertFalse(error.getStackTrace()[0].getClassName().equals(b_2.class.getName()));

        assertTrue(b_2.a((Object) null, (Object) null));
        assertFalse(b_2.a((Object) null, (Object) "x"));
        assertTrue(b_2.a((Object) "x", (Object) "x"));
    }

    @Test
    public void eventStorageRollsItsFileOver() throws Exception {
        File root = folder.getRoot();
        i_2 storage = new i_2(application, root, "events.tap", "sent");
        assertTrue(storage.b());
        storage.a("one".getBytes());
        assertFalse(storage.b());
        assertEquals(7, storage.a());
        assertTrue(storage.a(10, 21));
        assertFalse(storage.a(11, 21));

        storage.a("batch-1");
        assertTrue(storage.b());
        assertEquals(7, new File(root, "sent/batch-1").length());
        storage.a("two".getBytes());
        storage.a("batch-2");
        assertEquals(2, storage.c().size());
        assertEquals(1, storage.a(1).size());

        storage.a(storage.c());
        assertEquals(0, storage.c().size());
        storage.d();
        assertFalse(new File(root, "events.tap").exists());
    }
}
