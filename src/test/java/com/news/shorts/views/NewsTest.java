/*
 * Robolectric tests of the news screens against a local ContentServer: the feed page inside
 * MainActivity, the detail pager and its ads, the interstitial page, language cards, NewsFeed
 * paging and its error state, the detail pages built by InterstitialViewModel, and the
 * every-fifth-page interstitial rule. Each test gets a fresh server and a cleared feed cache, so
 * every load starts from the first page.
 */
package com.news.shorts.views;

import static app.AppTestSupport.await;
import static app.AppTestSupport.idle;
import static app.AppTestSupport.interstitialsShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.AppTestSupport;
import app.common.models.TypeAwareModel;
import app.common.models.local.AppListUpdate;
import app.core.list.CardListAdapter;
import app.core.list.FragmentPayload;
import app.core.state.LoadState;
import app.core.util.Prefs;
import app.news.ads.InterstitialViewModel;
import app.news.repo.NewsFeed;
import app.news.repo.NewsViewModelCache;
import app.shorts.R;

import com.google.android.gms.ads.AdView;
import com.news.shorts.model.Language;
import com.news.shorts.model.NewsModel;
import com.news.shorts.model.NewsPayload;
import com.news.shorts.views.adapters.ContentAdapter;
import com.news.shorts.views.adapters.NewsPagerAdapter;
import com.news.shorts.views.fragments.ShortsFragmentFactory;

import contentapi.ContentServer;

import dramero.videochat.messenger.easymessenger.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startContentServer("stubs/contentapi/content.json");
        // The app keeps one feed cache for the whole run: each test starts without the feeds that
        // earlier tests loaded.
        Field cache = NewsViewModelCache.class.getDeclaredField("instance");
        // setAccessible lets the test write the static field whatever its visibility; the null
        // target works because the field is static.
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @After
    public void stopServer() {
        // Runs even when a test fails, so no server outlives its test.
        server.stop();
    }

    /**
     * Only contentId is set, and the detail code finds models by it, since NewsModel does not
     * override equals; title and text can stay null.
     */
    private static NewsModel news(String contentId) {
        NewsModel model = new NewsModel();
        model.contentId = contentId;
        return model;
    }

    /**
     * getItemCount includes the footer row, so 20 with the footer shown would mean 19 cards;
     * requiring the footer hidden makes the count mean cards.
     */
    private static boolean loaded(CardListAdapter adapter, int cards) {
        return adapter.getItemCount() == cards && !adapter.isFooterShown();
    }

    @Test
    public void newsPageShowsPagesOfTheDefaultLanguageAndOpensTheTappedCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(messenger.messengerlite.social.chatmessenger.R.id.viewpager)).setCurrentItem(1);
        Fragment page = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ShortsFragmentFactory).findFirst().get();
        RecyclerView feed = (RecyclerView) page.getView();
        CardListAdapter adapter = (CardListAdapter) feed.getAdapter();
        // The first layout reports a scroll to the listener, so a second page follows the first.
        await(() -> loaded(adapter, 20));
        // In the server's data, position 0 is a text story and position 3 a video story, giving
        // types 10 and 14.
        assertEquals(10, adapter.getItemViewType(0));
        assertEquals(14, adapter.getItemViewType(3));

        // findViewHolderForAdapterPosition finds only laid-out rows, so this holder exists because
        // layout ran during await.
        RecyclerView.ViewHolder card = feed.findViewHolderForAdapterPosition(0);
        assertEquals("Story 1 of the day", ((TextView) card.itemView.findViewById(R.id.news_title)).getText().toString());

        // Scrolling near the end of 20 cards makes the feed ask for the third page, bringing 30.
        feed.scrollToPosition(12);
        await(() -> loaded(adapter, 30));
        // Row 12 is the thirteenth story, and it must be laid out after the scroll for its holder
        // to exist.
        feed.findViewHolderForAdapterPosition(12).itemView.performClick();
        // A device hands the started activity its extras as a copy made through a Parcel.
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back gives the detail screen new copies of
        // the NewsPayload and NewsModel, so it must find its feed by payload equality and its item
        // by contentId.
        parcel.writeParcelable(shadowOf(main).getNextStartedActivity(), 0);
        parcel.setDataPosition(0);
        Intent detail = parcel.readParcelable(Intent.class.getClassLoader());
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        ViewPager pager = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get().findViewById(R.id.news_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 10);
        // Asks the adapter for the fragment at the current item, which should be the tapped
        // thirteenth story.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("Story 13 of the day", ((TextView) shown.getView().findViewById(R.id.news_title)).getText().toString());
    }

    @Test
    public void newsDetailPagesFromTheChosenItem() throws Exception {
        // The extras a card tap would send: the feed's payload and a chosen item that has only its
        // contentId set.
        Intent intent = new Intent(application, NewsDetailActivity.class)
                .putExtra("NEWS_PAYLOAD", new NewsPayload("en", 0)).putExtra("selectedItem", news("en-3"));
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.news_pager);
        // Exactly 10 pages: the first feed page only, before any page change asks for more.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        // en-3 is the third story, so the pager opens at index 2.
        assertEquals(2, pager.getCurrentItem());
        LinearLayout banner = activity.findViewById(R.id.ad_view_news_details);
        // The banner container holds the AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A banner that refreshes reports another load.
        ((AdView) banner.getChildAt(0)).loadAd(null);
        idle();
        // Still one child after the reload, so a repeated load must not add a second banner.
        assertEquals(1, banner.getChildCount());

        View tip = activity.findViewById(R.id.tool_tip_view);
        // The scroll tip shows on open; the first drag hides it and records scroll_tip_shown in
        // Prefs.
        assertEquals(View.VISIBLE, tip.getVisibility());
        activity.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(Prefs.getBoolean(activity, "scroll_tip_shown", false));

        // Baseline taken here, so the checks below count only ads shown from this point on.
        long shown = interstitialsShown();
        // Moving to page 4 shows one interstitial, matching the fifth-page positions 4, 9 and 14
        // checked at the end of this class.
        pager.setCurrentItem(4);
        assertEquals(shown + 1, interstitialsShown());
        pager.setCurrentItem(9);
        // Reaching page 9, the last of ten, brings in the next feed page, so the count doubles to
        // 20.
        await(() -> pager.getAdapter().getCount() == 20);

        activity.onAdRequested();
        idle();
        controller.pause().resume();
        // After the page moves, the direct request and a pause and resume, exactly two ads have
        // shown since the baseline.
        assertEquals(shown + 2, interstitialsShown());
    }

    @Test
    public void interstitialPageShowsItsAdOnlyWhileAdsAreAllowed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        NewsPagerAdapter adapter = new NewsPagerAdapter(fragments);
        // An interstitial_ad page needs no title or params.
        FragmentPayload payload = new FragmentPayload("interstitial_ad", null, null);

        // commitNow attaches the fragment at once; the following idle lets its ad show.
        fragments.beginTransaction().add(android.R.id.content, adapter.createFragment(payload)).commitNow();
        idle();
        // ShadowLog starts empty for each test, so this is the first interstitial counted here.
        assertEquals(1, interstitialsShown());

        // A second page is attached and can_show_ads turns false before the looper runs, so its ad
        // must check the flag when it would show, not when the fragment was created.
        fragments.beginTransaction().add(android.R.id.content, adapter.createFragment(payload)).commitNow();
        Prefs.putBoolean(application, "can_show_ads", false);
        idle();
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void languageCardHandsItsLanguageToTheListener() {
        Language english = new Language();
        english.code = "en";
        english.name = "English";
        List<Language> chosen = new ArrayList<>();
        ContentAdapter adapter = new ContentAdapter();
        // chosen::add records every language the listener receives.
        adapter.setListener(chosen::add);
        adapter.updateCards(new AppListUpdate(Arrays.asList(english)));

        // The view type comes from the model, so the adapter builds the row for a language card.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(application), adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        assertEquals("English", ((TextView) card.itemView).getText().toString());
        card.itemView.performClick();
        // The list equality compares by identity, since Language does not override equals, so the
        // tap hands over the very Language that was bound.
        assertEquals(Arrays.asList(english), chosen);
    }

    @Test
    public void feedLoadsOnlyNearItsEndAndReportsItsState() throws Exception {
        // startServer cleared the cache, so the first lookup creates the feed.
        NewsViewModelCache cache = NewsViewModelCache.getInstance();
        NewsPayload payload = new NewsPayload("en", 0);
        NewsFeed feed = (NewsFeed) cache.getViewModel(payload);
        assertSame(feed, cache.getViewModel(payload));
        // Offset 10 still finds the en feed because payload equality looks only at the language.
        assertSame(feed, cache.getViewModel(new NewsPayload("en", 10)));
        assertNotSame(feed, cache.getViewModel(new NewsPayload("hi", 0)));
        // A plain string key that names no known view model throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> cache.getViewModel("other"));
        List<LoadState> states = new ArrayList<>();
        // observeForever needs no lifecycle owner; the states list records each transition in
        // order.
        feed.getState().observeForever(state -> states.add(state.state));
        feed.getItems().observeForever(items -> { });

        feed.loadMore(0);
        await(() -> feed.getItemCount() == 10 && !feed.isLoading());
        assertEquals(Arrays.asList(LoadState.LOADING, LoadState.LOADED), states);
        List<TypeAwareModel> firstPage = feed.getItems().getValue();
        // With 10 items, position 6 starts no load while position 7 does, so a load begins only
        // within three items of the end.
        feed.loadMore(6);
        idle();
        // Still only LOADING and LOADED, which shows position 6 started nothing.
        assertEquals(2, states.size());
        feed.loadMore(7);
        await(() -> feed.getItemCount() == 20 && !feed.isLoading());
        // The first page's list still holds 10 entries, so each page arrives as a new list rather
        // than growing the old one.
        assertEquals(10, firstPage.size());
        feed.loadMore(30);
        await(() -> feed.getItemCount() == 30 && !feed.isLoading());
        feed.loadMore(30);
        // The server holds 32 items, so the fourth page brings only two, ending with en-32.
        await(() -> feed.getItemCount() == 32 && !feed.isLoading());
        assertEquals("en-32", ((NewsModel) feed.getItems().getValue().get(31)).contentId);

        server.stop();
        // Built directly rather than from the cache, so it holds none of the items loaded above,
        // and the stopped server makes its first load end in ERROR.
        NewsFeed offline = new NewsFeed(new NewsPayload("en", 0));
        offline.getItems().observeForever(items -> { });
        offline.loadMore(0);
        await(() -> offline.getState().getValue() != null && offline.getState().getValue().state == LoadState.ERROR);
        assertEquals(0, offline.getItemCount());
    }

    @Test
    public void detailItemsKeepTheNewsAndFindTheChosenOne() throws Exception {
        // Built directly on the application, outside any activity.
        InterstitialViewModel viewModel = new InterstitialViewModel(application);
        // A separate instance with contentId b, found by that id rather than by equals.
        viewModel.setCurrentModel(news("b"));
        List<TypeAwareModel> items = Arrays.asList(news("a"), new Language(), news("b"), news("b"));
        // The Language is dropped, leaving three detail pages; both b items stay, and the first b
        // gives scroll index 1.
        viewModel.prepareItems(items);
        // The pages arrive through LiveData after prepareItems returns, so the test waits for a
        // value.
        await(() -> viewModel.getItemsData().getValue() != null);

        List<FragmentPayload> pages = viewModel.getItemsData().getValue();
        assertEquals(3, pages.size());
        assertEquals("news_detail", pages.get(1).getPageType());
        // The page carries the original model object under MODEL, the first of the two b items.
        assertEquals(items.get(2), pages.get(1).getParams().get("MODEL"));
        assertEquals(Integer.valueOf(1), viewModel.getScrollIndex().getValue());
    }

    @Test
    public void interstitialComesEveryFifthPage() {
        InterstitialViewModel viewModel = new InterstitialViewModel(application);
        // Runs whatever the constructor posted first, so none of it is counted against the first
        // position.
        idle();
        // The expected hits 4, 9 and 14 are the fifth, tenth and fifteenth pages counting from 0;
        // -1, 0 and the others show nothing.
        int[] positions = {-1, 0, 3, 4, 5, 8, 9, 14};
        List<Integer> shownAt = new ArrayList<>();
        for (int position : positions) {
            // Counts are compared around each call, so an ad is credited only to the position that
            // caused it.
            long before = interstitialsShown();
            viewModel.maybeShowAd(position);
            idle();
            if (interstitialsShown() > before) {
                shownAt.add(position);
            }
        }
        assertEquals(Arrays.asList(4, 9, 14), shownAt);
    }
}
