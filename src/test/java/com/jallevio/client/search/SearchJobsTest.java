package com.jallevio.client.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.data.QuerySelfServiceBean;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.search.activity.AiSearchResultActivity;
import com.jallevio.client.search.activity.SearchActivity;
import com.jallevio.client.search.activity.SelfHelpSearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The search jobs as the app reaches them, through the search component's routes
 * (jallevio://…/search/METHOD): the product search, the AI answer page and the self-help search,
 * answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void wakeTheEventBusUp() throws Exception {
        wakeTheEventBus();
    }

    @After
    public void closePages() {
        // the pages close as the app leaves them: the search page's timers would otherwise go on
        // reading the preferences with this test's keys while the next test runs
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        return page.get();
    }

    /**
     * The default EventBus outlives a test: a delivery that an earlier test's page left queued keeps its
     * main-thread poster marked busy, and the poster then never hands this test's results to the page.
     */
    private static void wakeTheEventBus() throws ReflectiveOperationException {
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        Object queue = field(poster.getClass(), "queue").get(poster);
        Method poll = queue.getClass().getDeclaredMethod("poll");
        poll.setAccessible(true);
        while (poll.invoke(queue) != null) {
            // stale deliveries for the previous test's pages
        }
        field(poster.getClass(), "handlerActive").setBoolean(poster, false);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field found = c.getDeclaredField(name);
                found.setAccessible(true);
                return found;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Routes the URL as a link in a page would and returns the screen that it starts. */
    private Intent route(String url, Class<?> expected) {
        assertTrue(url, VMRouter.navigationByUrl(app, url));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Whether a view under the root that is on screen shows the text. */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aKeywordSearchListsTheBackendsMatchingProducts() throws Exception {
        Intent next = route("jallevio://com.jallevio.client/search/index?keyWord=Aurora", SearchActivity.class);
        assertEquals("Aurora", next.getStringExtra("keyWord"));
        SearchActivity search = open(SearchActivity.class, next);
        // the list or the grid, as the page's style shows the results
        ListView list = search.findViewById(com.jallevio.client.R.id.search_result_list);
        ListView grid = search.findViewById(com.jallevio.client.R.id.search_result_grid);
        await(() -> rows(list) + rows(grid) > 0);
        ListView results = rows(list) > 0 ? list : grid;
        assertEquals(View.VISIBLE, results.getVisibility());
        Object first = results.getAdapter().getItem(results.getHeaderViewsCount());
        assertTrue(String.valueOf(first), new com.google.gson.Gson().toJson(first).contains("Aurora"));
    }

    @Test
    public void aKeywordTheBackendMatchesNothingForShowsTheNoResultState() throws Exception {
        Intent next = route("jallevio://com.jallevio.client/search/index?keyWord=Zyxquv", SearchActivity.class);
        SearchActivity search = open(SearchActivity.class, next);
        // the backend answers resultType 2 with no products: the results area shows the no-result view
        View results = search.findViewById(com.jallevio.client.R.id.search_result_layout);
        await(() -> shows(results, search.getString(R.string.search_no_prd)));
        ListView list = search.findViewById(com.jallevio.client.R.id.search_result_list);
        ListView grid = search.findViewById(com.jallevio.client.R.id.search_result_grid);
        assertEquals(0, rows(list) + rows(grid));
        assertEquals(View.GONE, search.findViewById(com.jallevio.client.R.id.coordinatorLayout).getVisibility());
        assertTrue(!search.isFinishing());
    }

    @Test
    public void theAiAnswerPageLoadsTheUrlItIsGiven() {
        String page = "https://localhost/portal/ai-answer.html";
        Intent next = route("jallevio://com.jallevio.client/search/aiSearchResult?url=" + page,
            AiSearchResultActivity.class);
        assertEquals(page, next.getStringExtra("url"));
        AiSearchResultActivity answer = open(AiSearchResultActivity.class, next);
        assertEquals(page, shadowOf(answer.wbView).getLastLoadedUrl());
    }

    @Test
    public void theSelfHelpSearchListsTheMatchingHelpTopicsAndKeepsTheWordInItsHistory() throws Exception {
        Intent next = route("jallevio://com.jallevio.client/search/selfHelpSearch?searchWord=refund",
            SelfHelpSearchActivity.class);
        SelfHelpSearchActivity help = open(SelfHelpSearchActivity.class, next);
        // the field takes the focus and the keyboard 300 ms after the page opens, before the user searches
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the hot words of the self-help search come from the backend
        await(() -> help.hotWordsLayout.getChildCount() > 0);
        EditText input = help.findViewById(R.id.search_input_Et);
        // an empty field searches the hint it was opened with
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> help.adapter.getCount() == 1);
        QuerySelfServiceBean.SelfServiceContentListDTO topic = help.adapter.getItem(0);
        assertEquals("How long does a refund take", topic.getTitle());
        assertEquals(View.VISIBLE, help.rootView.getVisibility());
        assertEquals("refund", help.historyWords.get(0).getKeyWord());

        input.setText("order");
        AppPages.tap(help.findViewById(R.id.right_layout));
        // "track my order", "cancel an unpaid order", "coupon on my order"
        await(() -> help.adapter.getCount() == 3);
        assertEquals("order", help.historyWords.get(0).getKeyWord());
        assertEquals("refund", help.historyWords.get(1).getKeyWord());
    }

    @Test
    public void aWordWiderThanTheRowStillLeavesTheWordLayoutItsSecondRow() {
        Intent next = route("jallevio://com.jallevio.client/search/selfHelpSearch", SelfHelpSearchActivity.class);
        SelfHelpSearchActivity help = open(SelfHelpSearchActivity.class, next);
        AutoWrapLinearLayout words = new AutoWrapLinearLayout(help, null);
        help.configureWordLayout(words);
        int row = words.getmWidth();
        for (int width : new int[] {row, row / 2 + 1, row / 2 + 1}) {
            View word = new View(help);
            word.setMinimumWidth(width);
            words.addView(word);
        }
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        words.measure(any, any);
        // two rows at most: the wide word fills the first, the next word opens the second
        assertEquals(2, words.getChildCount());
    }

    @Test
    public void aSelfHelpSearchForNothingSendsNoRequestAndAddsNoHistory() {
        Intent next = route("jallevio://com.jallevio.client/search/selfHelpSearch", SelfHelpSearchActivity.class);
        SelfHelpSearchActivity help = open(SelfHelpSearchActivity.class, next);
        int history = help.historyWords.size();
        AppPages.tap(help.findViewById(R.id.right_layout));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, help.adapter.getCount());
        assertEquals(View.GONE, help.rootView.getVisibility());
        assertEquals(history, help.historyWords.size());
    }

    @Test
    public void aVolumeKeyLeavesTheTypedSelfHelpWordInItsField() {
        Intent next = route("jallevio://com.jallevio.client/search/selfHelpSearch", SelfHelpSearchActivity.class);
        SelfHelpSearchActivity help = open(SelfHelpSearchActivity.class, next);
        EditText input = help.findViewById(R.id.search_input_Et);
        input.setText("refund");
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("refund", input.getText().toString());
    }
}
