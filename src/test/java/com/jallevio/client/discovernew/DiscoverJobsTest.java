package com.jallevio.client.discovernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.backend.ShopBackend;
import com.jallevio.client.discover.activity.PhotoStudioListActivity;
import com.huawei.jallevio.data.bean.FollowResponse;
import com.huawei.jallevio.data.bean.discover.CommentResp;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.jallevio.client.discovernew.activity.ContentDetailWebActivity;
import com.jallevio.client.discovernew.activity.DiscoverAccountDetailActivity;
import com.jallevio.client.discovernew.activity.DiscoverTopicActivity;
import com.jallevio.client.discovernew.activity.DiscoverVideoActivity;
import com.jallevio.client.discovernew.activity.ShortContentActivity;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.activity.NoticeDetailActivity;
import com.jallevio.client.discovernew.activity.NoticeListActivity;
import com.jallevio.client.discovernew.activity.ShareCamearActivity;
import com.jallevio.client.discovernew.activity.UGCCreateActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.PageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.AndroidVersion;
import unnamed.FollowRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * The discover jobs through the app's own screens and managers, answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    private final ShopBackend backend = new ShopBackend(0);

    @Before
    public void startBackend() throws Exception {
        String host = "http://127.0.0.1:" + backend.start() + "/";
        URLConstants.BASE_URL = host;
        URLConstants.rootUrl = host;
        NetworkKitHttpClient.init(new HttpClient.Builder().build(), RuntimeEnvironment.getApplication());
        // the privacy statement was agreed to, as on a second start
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).setNotRemind(Boolean.TRUE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void thePhotographyWorksListByDeviceModelWithTheirVotes() throws Exception {
        com.huawei.jallevio.data.constant.URLConstants.MCP_URL = URLConstants.BASE_URL;
        VMRouter.navigation(RuntimeEnvironment.getApplication(), new VMPostcard("/discover/photolist"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoStudioListActivity.class.getName(), started.getComponent().getClassName());
        PhotoStudioListActivity works = Robolectric.buildActivity(PhotoStudioListActivity.class, started).setup().get();
        RecyclerView list = works.findViewById(R.id.photo_list);
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // the works' votes come after the works
        await(() -> " 30 ".contentEquals(((TextView) list.findViewHolderForAdapterPosition(2).itemView
            .findViewById(R.id.tv_like_count)).getText()));

        // the device models: all, then the two of the backend; picking one lists its works
        works.findViewById(R.id.ll_select_device).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup devices = popup.getContentView().findViewById(R.id.list_devices);
        assertEquals(3, devices.getChildCount());
        devices.getChildAt(1).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Aurora Phone X", ((TextView) works.findViewById(R.id.tv_device_mode)).getText().toString());
    }

    @Test
    public void theTopicPageListsThePostsOfItsTopic() throws Exception {
        DiscoverTopicActivity topic = open(DiscoverTopicActivity.class, new Intent().putExtra("topicId", "T10"));
        RecyclerView list = topic.findViewById(R.id.topic_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void theNoticeListShowsTheNoticesAndASearchNarrowsThem() throws Exception {
        NoticeListActivity notices = open(NoticeListActivity.class, new Intent());
        ListView list = notices.findViewById(R.id.notice_list_view);
        // the list's footer counts as a row
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 + 1);
        ((EditText) notices.findViewById(R.id.search_input_Et)).setText("delivery");
        notices.findViewById(R.id.search_logo).performClick();
        await(() -> list.getAdapter().getCount() == 1 + 1);
        // a tap on the row (below the list's header) opens the notice
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        NoticeDetailActivity page = open(NoticeDetailActivity.class, detail);
        assertEquals("New delivery partner", ((TextView) page.findViewById(R.id.notice_title)).getText().toString());
    }

    @Test
    public void theNoticeRouteOpensTheNoticeFromTheBackend() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VMRouter.navigation(from, new VMPostcard("/discover/noticedetail").withString("id", "N3"));
        Intent detail = shadowOf(from).getNextStartedActivity();
        if (detail == null) {
            detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        NoticeDetailActivity page = open(NoticeDetailActivity.class, detail);
        TextView title = page.findViewById(R.id.notice_title);
        await(() -> "Community rules updated".equals(title.getText().toString()));
    }

    @Test
    public void aShortPostOpensWithItsTextFromTheBackend() throws Exception {
        ShortContentActivity post = open(ShortContentActivity.class, new Intent().putExtra("contentId", "C1002"));
        TextView text = post.findViewById(R.id.content_desc);
        await(() -> text != null && text.getText().toString().contains("Three frames"));
    }

    @Test
    public void theVideoFeedOpensOnTheVideoAndLoopsThroughTheOtherVideos() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IComponentDiscoverNew discover = VMRouter.navigation("/component_discoverNew/discoverNew");
        Map<String, String> params = new HashMap<>();
        params.put("contentId", "C1003");
        discover.toVideoPage(from, params);
        Intent video = shadowOf(from).getNextStartedActivity();
        assertEquals(DiscoverVideoActivity.class.getName(), video.getComponent().getClassName());
        DiscoverVideoActivity feed = open(DiscoverVideoActivity.class, video);
        RecyclerView list = feed.findViewById(R.id.video_recycler);
        // the opened video and the other video of the feed (C1006), with a copy of the last one
        // ahead and of the first one behind for the endless swipe
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aLongArticleOpensThroughTheComponentWithItsTitle() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IComponentDiscoverNew discover = VMRouter.navigation("/component_discoverNew/discoverNew");
        Map<String, String> params = new HashMap<>();
        params.put("contentId", "C1001");
        discover.toContentDetailWebActivityPage(from, params);
        Intent article = shadowOf(from).getNextStartedActivity();
        assertEquals(ContentDetailWebActivity.class.getName(), article.getComponent().getClassName());
        ContentDetailWebActivity page = open(ContentDetailWebActivity.class, article);
        await(() -> {
            TextView title = page.findViewById(R.id.activity_content_detail_web_titleTV);
            return title != null && "Shooting the city at night".equals(title.getText().toString());
        });
    }

    @Test
    public void aContentLinkOpensThePageOfItsPostType() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageUtils.startActivityByPrdUrl(from, "https://127.0.0.1/content?discoverNewId=C1002&pageType=shortContent",
                false, 0);
        Intent post = shadowOf(from).getNextStartedActivity();
        assertNotNull(post);
        assertEquals(ShortContentActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("C1002", post.getStringExtra("contentId"));
    }

    /** The first text of the toast's own view (the app's toasts carry their own text view). */
    private static String toastText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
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
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VMRouter.navigation(from, new VMPostcard("/discover/share").withSerializable("share", work).withString("cid", "W1"));
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(ShareCamearActivity.class.getName(), open.getComponent().getClassName());
        ShareCamearActivity card = open(ShareCamearActivity.class, open);
        assertEquals("Evening harbour", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lena", ((TextView) card.findViewById(R.id.tv_author)).getText().toString());
        // the QR code of the work's link
        assertNotNull(((ImageView) card.findViewById(R.id.poster_img_dimension)).getDrawable());

        AndroidVersion.setShareImage(null);
        card.findViewById(R.id.view_share_sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the captured card is handed on as image bytes", AndroidVersion.getShareImage());
        // no Weibo client on this device: the share page says so instead of opening
        assertEquals(card.getString(R.string.share_fail_uninstall_client),
                toastText(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void thePublishPageAsksForAPictureBeforeItPublishes() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IComponentDiscoverNew discover = VMRouter.navigation("/component_discoverNew/discoverNew");
        discover.toUGCCreatePage(from, new HashMap<>());
        Intent create = shadowOf(from).getNextStartedActivity();
        assertEquals(UGCCreateActivity.class.getName(), create.getComponent().getClassName());
        UGCCreateActivity page = open(UGCCreateActivity.class, create);
        ((EditText) page.findViewById(R.id.ugc_desc)).setText("Three frames from the harbour");
        page.findViewById(R.id.ugc_publish_btn).performClick();
        assertEquals(page.getString(R.string.ugc_min_choose), toastText(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void anAuthorsPageListsTheAuthorsPosts() throws Exception {
        DiscoverAccountDetailActivity account = open(DiscoverAccountDetailActivity.class,
                new Intent().putExtra("uid", "U100").putExtra("nickName", "Lena"));
        RecyclerView list = account.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }

    /** Sends a like or a like taken back through the manager and waits for the new count. */
    private int like(boolean like) throws InterruptedException {
        AtomicReference<LikeResponse> answer = new AtomicReference<>();
        RequestCallback<LikeResponse> callback = new RequestCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse response) {
                answer.set(response);
            }

            @Override
            public void onFail(int code, String message) {
                answer.set(new LikeResponse());
            }
        };
        if (like) {
            DiscoverNewManager.like(RuntimeEnvironment.getApplication(), "C1002", "1", callback);
        } else {
            DiscoverNewManager.dislike(RuntimeEnvironment.getApplication(), "C1002", "1", callback);
        }
        await(() -> answer.get() != null);
        return answer.get().getCount();
    }

    @Test
    public void aLikeCountsOnceAndCanBeTakenBack() throws Exception {
        assertEquals(31, like(true));
        assertEquals(31, like(true));
        assertEquals(30, like(false));
    }

    private static DiscoverAccountDetailActivity openAuthor() {
        return open(DiscoverAccountDetailActivity.class,
                new Intent().putExtra("uid", "U100").putExtra("nickName", "Lena").putExtra("source", "1"));
    }

    private static String followText(Activity author) throws InterruptedException {
        TextView text = author.findViewById(R.id.account_detail_follow).findViewById(R.id.follow_text);
        await(() -> text != null && text.getText().length() > 0);
        return text.getText().toString();
    }

    /** Follows (1) or unfollows (2) the author as the follow button does once signed in. */
    private static void follow(int action) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        RequestSender.attachCallbackAndCancel(new FollowRequest("U100", action, 1), new RequestCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse response) {
                answer.set(response);
            }

            @Override
            public void onFail(int code, String message) {
                answer.set(message);
            }
        });
        await(() -> answer.get() != null);
        assertTrue(String.valueOf(answer.get()), ((FollowResponse) answer.get()).isSuccess());
    }

    @Test
    public void aFollowedAuthorsPageShowsFollowingUntilTheFollowIsTakenBack() throws Exception {
        follow(1);
        assertEquals(string(R.string.has_follow), followText(openAuthor()));
        follow(2);
        assertEquals(string(R.string.follow), followText(openAuthor()));
    }

    @Test
    public void theFollowButtonFollowsNobodyWhileSignedOut() throws Exception {
        DiscoverAccountDetailActivity author = openAuthor();
        assertEquals(string(R.string.follow), followText(author));
        author.findViewById(R.id.account_detail_follow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(string(R.string.follow), followText(openAuthor()));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aPostedCommentShowsInThePostsCommentWindow() throws Exception {
        AtomicReference<CommentResp> sent = new AtomicReference<>();
        DiscoverNewManager.getcomment("", "Ada", "Lovely colours", "C1002", 1, false, new RequestCallback<CommentResp>() {
            @Override
            public void onSuccess(CommentResp response) {
                sent.set(response);
            }

            @Override
            public void onFail(int code, String message) {
                sent.set(new CommentResp());
            }
        });
        await(() -> sent.get() != null);
        assertTrue(sent.get().isSuccess());

        ShortContentActivity post = open(ShortContentActivity.class, new Intent().putExtra("contentId", "C1002"));
        TextView count = post.findViewById(R.id.discover_massage_number);
        await(() -> "1".equals(count.getText().toString().trim()));
        post.findViewById(R.id.discover_massage).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        ListView comments = window.getContentView().findViewById(R.id.reply_list);
        await(() -> comments.getAdapter().getCount() == 1 + 1);
        TextView text = comments.getAdapter().getView(0, null, comments).findViewById(R.id.discover_mag_content);
        assertEquals("Lovely colours", text.getText().toString());
    }
}
