/*
 * Drives the live room and its neighbours through the app's routes and views under Robolectric,
 * with ShopBackendRule answering their requests. Replies are not ready at once, so await
 * alternates idling the main looper with short real sleeps until a condition holds, and most
 * checks go through it. openRoom routes to /live/room for LIVE001, and showRoom waits for the
 * room's title, so each room test starts with the live loaded. send drives the comment box,
 * lastToast reads toast text, and the main-coupon tests build their popups on a bare activity
 * instead.
 */
package com.jallevio.client.live;

import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.activity.LivePlaybackListActivity;
import com.jallevio.client.live.activity.LiveReplayActivity;
import com.jallevio.client.live.view.ChangeLineAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The live jobs from the app's own routes, answered by the backend stand-in's live room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * Polls at most 100 times. Each round advances the main looper's clock by 200 ms, running
     * posted and delayed tasks, then sleeps 30 ms of real time so work on other threads can post
     * back. That caps a wait at 20 s of looper time and about 3 s of real sleep, after which the
     * last check fails with "condition not reached".
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Opens the room through its route (/live/room), as the app's live links do, and waits for its live to load. */
    private static LiveActivity openRoom() throws InterruptedException {
        VMPostcard postcard = new VMPostcard("/live/room");
        postcard.withString("liveId", "LIVE001");
        VMRouter.navigation(RuntimeEnvironment.getApplication(), postcard);
        // The route is started from the application, so the started intent is read from the
        // application's shadow, not from an activity's.
        return showRoom(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static LiveActivity showRoom(Intent intent) throws InterruptedException {
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, and the room counts as loaded once its title reads
        // "Jallevio Live".
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TextView title = room.findViewById(R.id.txt_title);
        await(() -> "Jallevio Live".contentEquals(title.getText()));
        return room;
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private static String lastToast() {
        // Gives null when no toast was shown. Otherwise it searches the toast's view, because the
        // text sits inside a layout of the app's own.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView());
    }

    /**
     * Searches depth-first and returns the first TextView in child order. A view that is neither a
     * TextView nor a ViewGroup, or a group with no text inside, gives null.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void theRoomPlaysItsLineSwitchesLinesRotatesLikesAndShares() throws Exception {
        // a page's live link reaches the live component, which opens the room
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's path picks the live component and its room, and its query carries liveId, so
        // this follows the way a page's link would go rather than openRoom.
        assertTrue(VMRouter.navigationByUrl(page, "jallevio://com.jallevio.client/live/room?liveId=LIVE001"));
        LiveActivity room = showRoom(shadowOf(page).getNextStartedActivity());
        assertTrue(room.playerView.isWebLoaded());
        assertTrue(room.lineBeans.get(0).isSelect());
        TextView likes = room.findViewById(R.id.txt_praise_count_ten);
        // The likes total is awaited because it loads after the title.
        await(() -> "1200".contentEquals(likes.getText()));

        // the more menu offers the second line; choosing it plays it
        tap(room.findViewById(R.id.img_more));
        // The popup must have its views prepared before its change-line entry can be tapped.
        assertTrue(room.linePopup.isPrepared());
        tap(room.linePopup.changeLineLayout);
        RecyclerView lines = room.linePopup.changeLineDialog.changeLineView.lineRecycler;
        // Idling lets the line list lay out. Until then findViewHolderForAdapterPosition(1) gives
        // null and the tap below could not reach the second line.
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ChangeLineAdapter.ChangeLineViewHolder) lines.findViewHolderForAdapterPosition(1)).itemLayout);
        tap(room.linePopup.changeLineDialog.changeLineView.okButton);
        // selectedLineIndex is zero-based, so 1 is the second line chosen above, confirmed with
        // the OK button.
        assertEquals(1, room.selectedLineIndex);

        tap(room.findViewById(R.id.iv_rotate_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());

        // a like is uploaded within a second and the room shows the new total
        tap(room.findViewById(R.id.img_star));
        // The shown total moves from 1200 to 1201 only once the like has been sent and answered,
        // so it is awaited rather than asserted.
        await(() -> "1201".contentEquals(likes.getText()));

        tap(room.findViewById(R.id.img_share));
        // The null check keeps the condition from throwing while shareDialog has not yet been
        // made.
        await(() -> room.shareDialog != null && room.shareDialog.isShowing());
    }

    /**
     * Taps "Say something", lets the keyboard open (its top edge reported as the keyboard height observer does,
     * which a JVM host has no keyboard for), types the comment and sends it; returns the comment list.
     */
    private static RecyclerView send(LiveActivity room, String comment) {
        tap(room.findViewById(R.id.rl_input));
        // Three fifths of the screen height is passed as the keyboard height, e.g. 1152 on a
        // 1920-pixel screen. Multiplying before dividing keeps integer division from losing the
        // fraction.
        room.onKeyboardHeightChanged(com.jallevio.client.framework.utils.BaseUtils.getScreenHeight() * 3 / 5,
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) room.findViewById(R.id.edt_input)).setText(comment);
        tap(room.findViewById(R.id.rl_send));
        // Returned without waiting. Callers await the list's adapter, which can still be null
        // right after the tap.
        return room.findViewById(R.id.rl_live_comment);
    }

    @Test
    public void aSentCommentIsShownInTheCommentList() throws Exception {
        LiveActivity room = openRoom();
        RecyclerView comments = send(room, "Great phone");
        // The count must reach exactly 1, the one comment sent. The emptied input then shows that
        // the send completed.
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("", ((EditText) room.findViewById(R.id.edt_input)).getText().toString());
    }

    @Test
    public void aCommentThatRiskControlRefusesIsNotShown() throws Exception {
        LiveActivity room = openRoom();
        RecyclerView comments = send(room, "cheap spam here");
        // A refusal is recognised by the sslerror_toast_new text. commentSending must be cleared,
        // and the list must have no adapter or no rows.
        await(() -> room.getString(R.string.sslerror_toast_new).equals(lastToast()));
        assertFalse(room.commentSending);
        assertTrue(comments.getAdapter() == null || comments.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theScreenRotatesAgainAfterTheWebPagesFullScreenView() throws Exception {
        LiveActivity room = openRoom();
        // the page's player enters and leaves its full-screen view, as its WebChromeClient reports
        room.showCustom(new View(room), null);
        room.hideCustom();
        // the next video size hands the orientation back to the sensor
        room.onVideoSizeChanged(1280, 720);
        // 1280 by 720 is a landscape size. The check only requires the orientation to be no longer
        // portrait.
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
    }

    @Test
    public void theProductListShowsTheLivesProducts() throws Exception {
        LiveActivity room = openRoom();
        tap(room.findViewById(R.id.img_product));
        // The list belongs to the product popup's own view, so it is found there and not in the
        // room. 2 + 1 is two products plus the footer row.
        ListView products = room.productPopup.prdView.findViewById(R.id.gift_list);
        // the list's footer counts as a row
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2 + 1);
    }

    @Test
    public void aCouponIsClaimedOnceAndTheLuckyDrawIsJoined() throws Exception {
        LiveActivity room = openRoom();
        View couponEntry = room.findViewById(R.id.img_coupon);
        await(() -> couponEntry.getVisibility() == View.VISIBLE);
        tap(couponEntry);
        assertTrue(room.couponPopup.isShowing());
        // claiming asks the member to sign in first; the claim follows the sign-in
        ListView coupons = room.couponPopup.couponView.giftList;
        // The count must be 2 both in the adapter and in laid-out children, one coupon plus the
        // footer. Otherwise getChildAt(0) could be null after the adapter fills.
        await(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 1 + 1 && coupons.isShown()
            && coupons.getChildCount() == 1 + 1);
        tap(coupons.getChildAt(0).findViewById(R.id.coupon_content_info_receiveTV));
        // Posting LoginSuccessEntity on the default EventBus is the sign-in that the claim waits
        // for.
        EventBus.getDefault().post(new LoginSuccessEntity(84));
        await(() -> room.getString(R.string.coupon_success).equals(lastToast()));

        View luckDrawEntry = room.findViewById(R.id.img_luckdraw);
        await(() -> luckDrawEntry.getVisibility() == View.VISIBLE);
        tap(luckDrawEntry);
        // Tapping the draw entry creates interactionPopup. It is checked to show only after the
        // second sign-in event and an idle looper.
        assertNotNull(room.interactionPopup);
        // the draw starts once the member has signed in
        EventBus.getDefault().post(new LoginSuccessEntity(94));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.interactionPopup.isShowing());
        tap(room.interactionPopup.receiveButton);
        TextView result = room.interactionPopup.topText;
        // The top text turning to lottery_success is the sign that the draw's answer arrived.
        await(() -> result.getText().toString().equals(room.getString(R.string.lottery_success)));
    }

    @Test
    public void aCouponAlreadyClaimedIsNotClaimedTwice() throws Exception {
        LiveActivity room = openRoom();
        // A size of 1 means the room's single coupon has loaded.
        await(() -> room.couponList.size() == 1);
        tap(room.findViewById(R.id.img_coupon));
        room.couponPopup.couponView.receiveCoupon(room.couponList.get(0));
        await(() -> room.getString(R.string.coupon_success).equals(lastToast()));
        // a repeated claim is refused
        room.couponPopup.couponView.receiveCoupon(room.couponList.get(0));
        // The same coupon is claimed a second time by a direct call, and the refusal must come
        // back as this exact toast text.
        await(() -> "You have already claimed this coupon".equals(lastToast()));
    }

    @Test
    public void aCouponClaimedOutsideTheRoomIsToBeUsedInIt() throws Exception {
        // the claim that the cart and product pages send, for the room's coupon
        java.util.List<com.huawei.jallevio.data.bean.CouponCodeEntity> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The claim goes through UserCenterManager with "CA01" and "CB01" before any room exists.
        // onFail is empty, so a failure shows only as await timing out with no answer.
        com.jallevio.client.mine.manager.UserCenterManager.getInstance(RuntimeEnvironment.getApplication())
            .getCouponCode("CA01", "CB01", false, new unnamed.RequestCallback<com.huawei.jallevio.data.bean.CouponCodeEntity>() {
                @Override
                public void onSuccess(com.huawei.jallevio.data.bean.CouponCodeEntity entity) {
                    answers.add(entity);
                }

                @Override
                public void onFail(int code, String message) {
                }
            });
        await(() -> answers.size() == 1);
        LiveActivity room = openRoom();
        await(() -> room.couponList.size() == 1);
        tap(room.findViewById(R.id.img_coupon));
        // the coupon list asks for the states as it shows: the coupon reads claimed, its button "to use"
        await(() -> room.couponList.get(0).getReceiveStates() == 2);
        ListView coupons = room.couponPopup.couponView.giftList;
        // getView with a null convertView builds a fresh row, so the button text is read from the
        // adapter's binding whether or not row 0 is laid out.
        TextView button = coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.coupon_content_info_receiveTV);
        assertEquals(room.getString(R.string.to_use), button.getText().toString());
    }

    /**
     * Only tag and name are set, and the popup tests read the name back from coupon_content.
     */
    private static com.jallevio.client.live.bean.LiveActivityCouponInfo coupon(String name) {
        com.jallevio.client.live.bean.LiveActivityCouponInfo coupon = new com.jallevio.client.live.bean.LiveActivityCouponInfo();
        coupon.setCouponTag("Room coupon");
        coupon.setCouponName(name);
        return coupon;
    }

    @Test
    public void aNewMainCouponShowsAfterTheLastOneWasClosedByItsCloseIcon() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        com.jallevio.client.live.fragment.MainCouponEvent popup = new com.jallevio.client.live.fragment.MainCouponEvent(
            room, "LA01", coupon("10 off 100"), null, null, null, null);
        popup.showDialog();
        // The looper is advanced 11 s before the check, which leaves room for any delay the popup
        // posts before it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(popup.isDialogShowing());
        // Closing by the close icon must leave the popup able to show again. The second showDialog
        // has to show and carry the new coupon's name.
        AppPages.tap(popup.dialog.findViewById(R.id.close_poster));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isDialogShowing());
        // the room's next coupon
        popup.setCouponInfo(coupon("20 off 200"));
        popup.showDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(popup.isDialogShowing());
        assertEquals("20 off 200", ((TextView) popup.dialog.findViewById(R.id.coupon_content)).getText().toString());
    }

    @Test
    public void aNewMainCouponShowsAfterTheLastOneOfTheRoomsCouponDialogWasClosedByItsCloseIcon() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // Repeats the previous test's steps for MainCouponDialog, whose showing state is read with
        // isShowing.
        unnamed.MainCouponDialog popup = new unnamed.MainCouponDialog(room, "LA01", coupon("10 off 100"), null, null, null, null);
        popup.showDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(popup.isShowing());
        AppPages.tap(popup.dialog.findViewById(R.id.close_poster));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        popup.setCouponInfo(coupon("20 off 200"));
        popup.showDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(popup.isShowing());
        assertEquals("20 off 200", ((TextView) popup.dialog.findViewById(R.id.coupon_content)).getText().toString());
    }

    @Test
    public void theReplayListShowsPastLivesAndPlaysOne() throws Exception {
        // The list is opened from the application, so its intent is read from the application's
        // shadow.
        PageUtils.openLivePlaybackList(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlaybackListActivity.class.getName(), intent.getComponent().getClassName());
        LivePlaybackListActivity replays = Robolectric.buildActivity(LivePlaybackListActivity.class, intent).setup().get();
        // 2 + 2 is two past lives plus the header and footer rows.
        ListView list = replays.findViewById(R.id.live_list_view);
        // the list's header and footer count as rows
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + 2);
        // Idling lays the list out, so getChildAt(1), the first live after the header, exists to
        // be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(1));
        Intent replay = shadowOf(replays).getNextStartedActivity();
        assertEquals(LiveReplayActivity.class.getName(), replay.getComponent().getClassName());
        // Only the end of video_url is checked, because its start depends on the host serving the
        // replay.
        assertTrue(replay.getStringExtra("video_url").endsWith("/live/replay/R1.mp4"));
        Activity player = Robolectric.buildActivity(LiveReplayActivity.class, replay).setup().get();
        assertFalse(player.isFinishing());
    }
}
