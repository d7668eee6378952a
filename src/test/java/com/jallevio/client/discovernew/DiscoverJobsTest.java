/*
 * Covers the discover features under Robolectric: photography works and their device filter,
 * remark length, topics, notices, short posts, the looping video feed and what it posts back on
 * close, long articles, content links, the share card, the publish and editor pages, author pages
 * and follow state, and two helpers of the upload path. Pages are opened through VMRouter routes
 * with AppPages.route, or through the discover component's to... methods called from the plain
 * activity from and picked up with pages.started. Data comes from ShopBackendRule and loads
 * asynchronously, so most checks are awaits. EventBus subscribers, registered inside try/finally,
 * capture what the video feed hands back.
 */
package com.jallevio.client.discovernew;

import static com.jallevio.client.AppPages.await;
import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.NoticeDetailInfo;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.VideoDetailResultData;
import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.discover.activities.PhotoClubDetailActivity;
import com.jallevio.client.discover.activity.PhotoStudioListActivity;
import com.jallevio.client.discovernew.activity.ContentDetailWebActivity;
import com.jallevio.client.discovernew.activity.DiscoverAccountDetailActivity;
import com.jallevio.client.discovernew.activity.DiscoverTopicActivity;
import com.jallevio.client.discovernew.activity.DiscoverVideoActivity;
import com.jallevio.client.discovernew.activity.ShortContentActivity;
import com.jallevio.client.discovernew.activity.NoticeDetailActivity;
import com.jallevio.client.discovernew.activity.NoticeListActivity;
import com.jallevio.client.discovernew.activity.ShareCamearActivity;
import com.jallevio.client.discovernew.activity.UGCCreateActivity;
import com.jallevio.client.discovernew.activity.UGCEditorActivity;
import com.jallevio.client.discovernew.manager.DiscoverSharedDataManager;
import com.jallevio.client.discovernew.view.ugc.EditData;
import com.jallevio.client.framework.data.FileInfoBean;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils2.PageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AndroidVersion;
import unnamed.FileChunkManager;
import unnamed.UgcUtils;

/**
 * The discover jobs through the app's own routes, links and discover component (which the discover pages
 * call), answered by the backend stand-in. Sign-in is a stand-in that answers "not signed in".
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    /** The page that calls the discover component or opens a link (a discover page of the app). */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * For this path the router returns the discover component's interface; its to... methods start
     * pages from from.
     */
    private final IComponentDiscoverNew discover = VMRouter.navigation("/component_discoverNew/discoverNew");

    /**
     * Takes keys and values in alternating pairs, so the argument count must be even: params("a",
     * "b", "c", "d") gives {a=b, c=d}.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void thePhotographyWorksListByDeviceModelWithTheirVotes() throws Exception {
        PhotoStudioListActivity works = pages.route(new VMPostcard("/discover/photolist"), PhotoStudioListActivity.class);
        RecyclerView list = works.findViewById(R.id.photo_list);
        // Waits until three works are in the adapter and all three rows are laid out.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // the works' votes come after the works
        await(() -> " 30 ".contentEquals(((TextView) list.findViewHolderForAdapterPosition(2).itemView
            .findViewById(R.id.tv_like_count)).getText()));

        // the device models: all, then the two of the backend; picking one lists its works
        tap(works.findViewById(R.id.ll_select_device));
        // The device list is a PopupWindow, so it is read from the application's shadow as the
        // latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup devices = popup.getContentView().findViewById(R.id.list_devices);
        // Three entries: the all option and the two device models.
        assertEquals(3, devices.getChildCount());
        // Index 1 is the first model after the all entry.
        tap(devices.getChildAt(1));
        // Picking that model narrows the list to two works, and the header then shows the model's
        // name.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Aurora Phone X", ((TextView) works.findViewById(R.id.tv_device_mode)).getText().toString());
    }

    @Test
    public void aRemarkOnAPhotographyWorkHoldsAtMost150Characters() throws Exception {
        PhotoStudioListActivity works = pages.route(new VMPostcard("/discover/photolist"), PhotoStudioListActivity.class);
        RecyclerView list = works.findViewById(R.id.photo_list);
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        tap(list.getChildAt(0).findViewById(R.id.img_photo));
        EditText remark = pages.started(works, PhotoClubDetailActivity.class).findViewById(R.id.input_remark_et);
        // a remark of 151 characters is not taken into the empty box, one of 150 is
        remark.setText("a".repeat(151));
        // The limit rejects the whole 151-character text rather than cutting it, so the box stays
        // empty.
        assertEquals(0, remark.length());
        remark.setText("a".repeat(150));
        assertEquals(150, remark.length());
        // in the full box, five characters replaced by two leave 147
        remark.getText().replace(0, 5, "bb");
        // Replacing five characters with two in the full box gives 150 - 5 + 2 = 147, within the
        // limit, so the edit is accepted.
        assertEquals(147, remark.length());
    }

    @Test
    public void theTopicPageListsThePostsOfItsTopic() throws Exception {
        discover.toTopicPage(from, params("topicId", "T10"));
        DiscoverTopicActivity topic = pages.started(from, DiscoverTopicActivity.class);
        RecyclerView list = topic.findViewById(R.id.topic_recyclerview);
        // Waits for at least three posts of topic T10 to arrive.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void theNoticeListShowsTheNoticesAndASearchNarrowsThem() throws Exception {
        NoticeListActivity notices = pages.route(new VMPostcard("/discover/noticelist"), NoticeListActivity.class);
        ListView list = notices.findViewById(R.id.notice_list_view);
        // the list's footer counts as a row
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 + 1);
        ((EditText) notices.findViewById(R.id.search_input_Et)).setText("delivery");
        // Tapping the search icon runs the search for the typed word.
        tap(notices.findViewById(R.id.search_logo));
        // One matching notice plus the footer row.
        await(() -> list.getAdapter().getCount() == 1 + 1);
        // a tap on the notice's row opens the notice
        tap(list.getChildAt(0));
        // The detail page is started from the list activity, so it is picked up there.
        NoticeDetailActivity page = pages.started(notices, NoticeDetailActivity.class);
        assertEquals("New delivery partner", ((TextView) page.findViewById(R.id.notice_title)).getText().toString());
    }

    @Test
    public void theNoticeRouteOpensTheNoticeFromTheBackend() throws Exception {
        NoticeDetailActivity page =
            pages.route(new VMPostcard("/discover/noticedetail").withString("id", "N3"), NoticeDetailActivity.class);
        TextView title = page.findViewById(R.id.notice_title);
        // The title is filled once the notice with id N3 has been fetched.
        await(() -> "Community rules updated".equals(title.getText().toString()));
    }

    @Test
    public void aNoticeDatedWithoutATimeShowsItsDate() {
        NoticeDetailInfo notice = new NoticeDetailInfo();
        notice.setTitle("Store moved");
        notice.setUpdateDate("2024-12-20");
        notice.setContent("<p>We moved.</p>");
        // The notice is handed over ready-made in the notice_detail extra; its update date has no
        // time part and must appear unchanged.
        from.startActivity(new Intent(from, NoticeDetailActivity.class).putExtra("notice_detail", notice));
        NoticeDetailActivity page = pages.started(from, NoticeDetailActivity.class);
        assertEquals("2024-12-20", ((TextView) page.findViewById(R.id.notice_up_time)).getText().toString());
    }

    @Test
    public void aNoticeThatTheBackendDoesNotKnowShowsTheErrorPage() throws Exception {
        NoticeDetailActivity page =
            pages.route(new VMPostcard("/discover/noticedetail").withString("id", "N404"), NoticeDetailActivity.class);
        // Waits until the exception layout exists in the hierarchy, since it is only added after
        // the load fails.
        await(() -> page.findViewById(R.id.exception_layout) != null);
        assertTrue(page.findViewById(R.id.exception_layout).isShown());
        assertTrue(page.findViewById(R.id.honor_channel_server_error).isShown());
        // The notice content stays hidden behind the error page.
        assertEquals(View.GONE, page.findViewById(R.id.notice_scroll).getVisibility());
    }

    @Test
    public void aShortPostOpensWithItsTextFromTheBackend() throws Exception {
        discover.toShortContentPage(from, params("contentId", "C1002"));
        ShortContentActivity post = pages.started(from, ShortContentActivity.class);
        TextView text = post.findViewById(R.id.content_desc);
        // Waits for the post's description to contain text from the backend's C1002 post.
        await(() -> text != null && text.getText().toString().contains("Three frames"));
    }

    @Test
    public void aShortPostWhoseTextIsNotUrlEncodedOpensWithItsText() throws Exception {
        // "100%" is no valid URL encoding: the page shows the text as it came
        discover.toShortContentPage(from, params("contentId", "C1004"));
        ShortContentActivity post = pages.started(from, ShortContentActivity.class);
        TextView text = post.findViewById(R.id.content_desc);
        await(() -> text != null && text.getText().toString().contains("100% tidy"));
    }

    @Test
    public void theVideoFeedOpensOnTheVideoAndLoopsThroughTheOtherVideos() throws Exception {
        discover.toVideoPage(from, params("contentId", "C1003"));
        DiscoverVideoActivity feed = pages.started(from, DiscoverVideoActivity.class);
        RecyclerView list = feed.findViewById(R.id.video_recycler);
        // the opened video and the other video of the feed (C1006), with a copy of the last one
        // ahead and of the first one behind for the endless swipe
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Two videos plus a loop copy at each end: for C1003 and C1006 that is [C1006, C1003,
        // C1006, C1003], four items.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** What the video feed hands back to the list page that opened it. */
    public static class FeedResults {
        /**
         * Filled by onResult; read only after the subscriber has been unregistered.
         */
        public final List<VideoDetailResultData> results = new ArrayList<>();

        /**
         * With EventBus's default thread mode, the result is delivered on the thread that posts
         * it.
         */
        @Subscribe
        public void onResult(VideoDetailResultData result) {
            results.add(result);
        }
    }

    @Test
    public void theVideoTabsFeedClosedOnTheVideoItOpenedOnHandsNothingBack() throws Exception {
        FeedResults back = new FeedResults();
        // Registered before the feed opens, so any result posted on close is caught; the finally
        // block unregisters it even when an assertion fails.
        EventBus.getDefault().register(back);
        try {
            // the video tab (302) opens the feed, which fetches the video and keeps the tab's other
            // video (C1006) for the next time; the user closes it at once
            discover.toVideoPage(from, params("contentId", "C1003", "positionType", "302", "pageId", "31"));
            DiscoverVideoActivity feed = pages.started(from, DiscoverVideoActivity.class);
            RecyclerView list = feed.findViewById(R.id.video_recycler);
            // Exactly four items: the two tab videos plus the two loop copies.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
            tap(feed.findViewById(R.id.img_close));
            // the tab opens the feed on that video, from its list, and the user closes it at once
            discover.toVideoPage(from, params("contentId", "C1006", "positionType", "302", "pageId", "31"));
            feed = pages.started(from, DiscoverVideoActivity.class);
            // The second opening, on the video kept from the first, holds three items rather than
            // four.
            assertEquals(3, ((RecyclerView) feed.findViewById(R.id.video_recycler)).getAdapter().getItemCount());
            tap(feed.findViewById(R.id.img_close));
        } finally {
            EventBus.getDefault().unregister(back);
        }
        // Neither close posted a result, since each feed was closed on the video it opened with.
        assertEquals(0, back.results.size());
    }

    /**
     * Builds a minimal content entry with only its id and content type set, enough for the shared
     * video list.
     */
    private static DiscoverContentDetail video(String contentId) {
        DiscoverContentDetail video = new DiscoverContentDetail();
        video.setContentId(contentId);
        video.setContentType(2);
        return video;
    }

    @Test
    public void theVideoTabsFeedClosedOnAnotherVideoHandsBackItsPlaceInTheListItSends() throws Exception {
        // the video tab hands the feed its two videos
        DiscoverSharedDataManager.getInstance().addVideoList("32", 302, new ArrayList<>(List.of(video("V1"), video("V2"))), 1);
        FeedResults back = new FeedResults();
        EventBus.getDefault().register(back);
        try {
            // [V2, V1, V2, V1] with the loop copies; the user swipes from V1 to V2, and the feed
            // adds the next page before the user closes it
            discover.toVideoPage(from, params("contentId", "V1", "positionType", "302", "pageId", "32"));
            DiscoverVideoActivity feed = pages.started(from, DiscoverVideoActivity.class);
            RecyclerView list = feed.findViewById(R.id.video_recycler);
            // Four items: the two videos sent by the tab plus the loop copies.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
            // Moves to position 2, the V2 entry right after V1 at position 1.
            list.scrollToPosition(2);
            shadowOf(Looper.getMainLooper()).idle();
            // scrollToPosition jumps without a scroll-state change, so the idle state is sent to
            // the layout manager directly to make the feed react to the new position.
            list.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // More than four items shows the feed appended the next page.
            await(() -> list.getAdapter().getItemCount() > 4);
            tap(feed.findViewById(R.id.img_close));
        } finally {
            EventBus.getDefault().unregister(back);
        }
        assertEquals(1, back.results.size());
        VideoDetailResultData result = back.results.get(0);
        assertEquals("V2", result.getShowContentId());
        // One result naming V2 at position 1, which is V2's index in the two-video list the tab
        // sent.
        assertEquals(1, result.getPosition());
    }

    @Test
    public void aLongArticleOpensThroughTheComponentWithItsTitle() throws Exception {
        discover.toContentDetailWebActivityPage(from, params("contentId", "C1001"));
        ContentDetailWebActivity page = pages.started(from, ContentDetailWebActivity.class);
        // The title view is looked up inside the wait because it may not exist until the page's
        // layout is ready.
        await(() -> {
            TextView title = page.findViewById(R.id.activity_content_detail_web_titleTV);
            return title != null && "Shooting the city at night".equals(title.getText().toString());
        });
    }

    @Test
    public void aContentLinkOpensThePageOfItsPostType() {
        // The link's pageType selects the short-post page, and its discoverNewId becomes the
        // contentId extra.
        PageUtils.startActivityByPrdUrl(from, "https://127.0.0.1/content?discoverNewId=C1002&pageType=shortContent",
                false, 0);
        Intent post = shadowOf(from).getNextStartedActivity();
        assertNotNull(post);
        assertEquals(ShortContentActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("C1002", post.getStringExtra("contentId"));
    }

    /** The first text of the toast's own view (the app's toasts carry their own text view). */
    private static String toastText(View view) {
        // Searches depth-first: a TextView gives its text, a ViewGroup gives its first child's
        // non-null result in child order, and anything else, including null, gives null.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The loop condition ends at once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = toastText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void thePhotoWorkShareCardShowsTheWorkAndWeiboTakesTheCapturedCard() {
        ShareEntity work = new ShareEntity();
        work.setCamearTitle("Evening harbour");
        work.setCamearAuthor("Lena");
        work.setCamearDeviceInfo("Aurora X9");
        work.setProductUrl("http://127.0.0.1/discover/works/W1");
        // The share entity goes in as a Serializable extra, with the work's id under cid.
        ShareCamearActivity card = pages.route(
            new VMPostcard("/discover/share").withSerializable("share", work).withString("cid", "W1"), ShareCamearActivity.class);
        assertEquals("Evening harbour", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lena", ((TextView) card.findViewById(R.id.tv_author)).getText().toString());
        // the QR code of the work's link
        assertNotNull(((ImageView) card.findViewById(R.id.poster_img_dimension)).getDrawable());

        // Clears the stored share image, so the check below proves the tap set it.
        AndroidVersion.setShareImage(null);
        tap(card.findViewById(R.id.view_share_sina));
        // Drains the looper so the capture and the share attempt run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the captured card is handed on as image bytes", AndroidVersion.getShareImage());
        // no Weibo client on this device: the share page says so instead of opening
        assertEquals(card.getString(R.string.share_fail_uninstall_client),
                toastText(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void thePublishPageAsksForAPictureBeforeItPublishes() {
        discover.toUGCCreatePage(from, new HashMap<>());
        UGCCreateActivity page = pages.started(from, UGCCreateActivity.class);
        ((EditText) page.findViewById(R.id.ugc_desc)).setText("Three frames from the harbour");
        // Publishing with text but no picture shows the ugc_min_choose toast.
        tap(page.findViewById(R.id.ugc_publish_btn));
        assertEquals(page.getString(R.string.ugc_min_choose), toastText(ShadowToast.getLatestToast().getView()));
    }

    private static EditData media(String path, int type) {
        EditData media = new EditData();
        // Builds an editor entry for a path under the app's files directory; the file itself is
        // never created, and the type is passed through unchanged.
        media.setPath(new File(RuntimeEnvironment.getApplication().getFilesDir(), path).getPath(), type);
        return media;
    }

    @Test
    public void aBackspaceAfterAPictureThatCameBeforeAVideoAsksToDeleteThePicture() {
        discover.toUGCEditorPage(from, new HashMap<>());
        UGCEditorActivity page = pages.started(from, UGCEditorActivity.class);
        // as the picker hands the editor a picture (23), then a video (24)
        page.contentChangeObservable(Collections.singletonList(media("harbour.jpg", 23)));
        page.contentChangeObservable(Collections.singletonList(media("harbour.mp4", 24)));
        // the text box between them: a backspace at its start asks to delete the picture
        EditText between = (EditText) ((ViewGroup) page.findViewById(R.id.et_rich_text_editor)).getChildAt(2);
        // Focuses the box and drains the looper, so the key event reaches it.
        between.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // Dispatching through the decor view sends the delete key to the focused box.
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> title = new ArrayList<>();
        // Looks for the dialog text by the ugc_delete_pictures string; exactly one view must
        // match.
        dialog.getWindow().getDecorView().findViewsWithText(title, string(R.string.ugc_delete_pictures),
            View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }

    @Test
    public void anAuthorsPageListsTheAuthorsPosts() throws Exception {
        discover.toDiscoverAccountActivityPage(from, params("uid", "U100", "nickName", "Lena"));
        DiscoverAccountDetailActivity account = pages.started(from, DiscoverAccountDetailActivity.class);
        RecyclerView list = account.findViewById(R.id.recyclerview);
        // Waits for at least three posts by the author.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }

    private DiscoverAccountDetailActivity openAuthor() {
        // The same author as the other test, with source set to 1 in addition.
        discover.toDiscoverAccountActivityPage(from, params("uid", "U100", "nickName", "Lena", "source", "1"));
        return pages.started(from, DiscoverAccountDetailActivity.class);
    }

    /** The follow button's text, which the button shows once the author's page has the follow state. */
    private static String followText(Activity author) throws InterruptedException {
        View button = author.findViewById(R.id.account_detail_follow);
        // The follow text view may appear late and start empty, so the wait requires both its
        // presence and some text.
        await(() -> button.findViewById(R.id.follow_text) != null
            && ((TextView) button.findViewById(R.id.follow_text)).getText().length() > 0);
        return ((TextView) button.findViewById(R.id.follow_text)).getText().toString();
    }

    @Test
    public void theFollowButtonFollowsNobodyWhileSignedOut() throws Exception {
        DiscoverAccountDetailActivity author = openAuthor();
        assertEquals(string(R.string.follow), followText(author));
        tap(author.findViewById(R.id.account_detail_follow));
        // Gives the follow request two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Reopening the author's page still shows the follow text, so the tap while signed out
        // changed nothing.
        assertEquals(string(R.string.follow), followText(openAuthor()));
    }

    @Test
    public void aVideoIsCutIntoChunksOfItsOwnBytesOverAChunkLeftByAnEarlierUpload() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "harbour.mp4");
        // A ten-byte file.
        Files.write(video.toPath(), "new frames".getBytes(StandardCharsets.UTF_8));
        // A leftover chunk from an earlier upload, named as chunk 0 of the same file in the chunk
        // manager's temp directory, and longer than the new file.
        File left = new File(FileChunkManager.getTempDir(), "harbour_0.tmp");
        left.getParentFile().mkdirs();
        Files.write(left.toPath(), "frames of a longer, cancelled upload".getBytes(StandardCharsets.UTF_8));
        // as UGCManager.requestFileLoadMore cuts a video before it uploads the chunks
        List<FileInfoBean> chunks = new ArrayList<>();
        // splitFile hands each chunk to the callback; a file this small gives a single chunk.
        FileChunkManager.getInstance().splitFile(video, chunks::add);
        assertEquals(1, chunks.size());
        // The chunk holds only the new file's bytes, so none of the leftover's longer contents
        // remain in it.
        assertEquals("new frames", new String(Files.readAllBytes(new File(chunks.get(0).getFilePath()).toPath()),
            StandardCharsets.UTF_8));
    }

    @Test
    public void aVideoThatCannotBeReadAsMediaIsZeroSecondsLong() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "torn.mp4");
        Files.write(video.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        // the platform's retriever turns down a file that it cannot read as media
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video.getCanonicalPath()),
            new RuntimeException("setDataSource failed: status = 0x80000000"));
        // as the publish page and the picker check a picked video's length
        assertEquals(0, UgcUtils.getLocalVideoDuration(video));
    }

    private static String string(int id) {
        // Resolves a string resource through the application context.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
