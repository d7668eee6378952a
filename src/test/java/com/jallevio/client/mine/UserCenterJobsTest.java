/*
 * Opens my coupons, interest labels, vouchers, reservations and subscriptions through their
 * routes, with ShopBackendRule answering their requests. Most data arrives asynchronously, so
 * tests await a visible result before asserting. Coupon tabs are fragments tagged "0" (unused),
 * "1" (used) and "2" (overdue), and couponsOf counts the coupons of one tab. Tests that tap views
 * with a repeat guard sleep past the guard's interval first. The life-ad test builds the user
 * centre's content inside a plain activity, posts an advertisement result on the default EventBus
 * and releases its binder in finally.
 */
package com.jallevio.client.mine;

import static com.jallevio.client.AppPages.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.ReservationRecordBean;
import com.huawei.jallevio.data.bean.ScrollAds;
import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.interest.InterestLabelActivity;
import com.jallevio.client.mine.fragment.HuaWeiLifeEvent;
import com.jallevio.client.mine.fragment.MessageNotifyActivity;
import com.jallevio.client.mine.fragment.MyReservationActivity;
import com.jallevio.client.mine.fragment.MyReservationAdapter;
import com.jallevio.client.mine.voucher.activity.VoucherListActivity;
import com.jallevio.client.product.fragment.CouponListActivty;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import unnamed.TagStorage;

/**
 * My coupons (/product/couponlist), interest labels (/interest/label), my vouchers (/mine/voucher) and the
 * subscriptions (/mine/message), reached through their routes and answered by the backend stand-in.
 * Sign-in is a stand-in that answers "not signed in".
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    /** The coupons that a coupon tab of the page lists (its list wraps them with a footer). */
    private static int couponsOf(CouponListActivty page, String tab) {
        // The tag is the tab's index as a string; a tab that was never opened has no fragment yet.
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tab);
        if (fragment == null || fragment.getView() == null) {
            // Returns -1, not 0, while the tab or its view does not exist yet, so an await for a
            // count keeps waiting instead of matching early.
            return -1;
        }
        ListView list = fragment.getView().findViewById(R.id.notused_list);
        // A hidden list counts as no coupons. A visible list's adapter is wrapped because of its
        // footer, so the cast to HeaderViewListAdapter must hold, and the wrapped count excludes
        // the footer.
        return list.getVisibility() != View.VISIBLE ? 0
            : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void myCouponsListEachStateAndACodeRedeemsOnce() throws Exception {
        CouponListActivty page = pages.route(new VMPostcard("/product/couponlist"), CouponListActivty.class);
        // The backend starts this account with two unused coupons.
        await(() -> couponsOf(page, "0") == 2);

        // a code redeems once: its coupon joins the unused ones
        View notUsed = page.getSupportFragmentManager().findFragmentByTag("0").getView();
        ((EditText) notUsed.findViewById(R.id.edt_exchange)).setText("JALLEVIOGIFT20240001");
        // The redemption reaches the backend, which adds one coupon: the unused count goes from 2
        // to 3 and a result dialog opens.
        AppPages.tap(notUsed.findViewById(R.id.txt_exchange));
        await(() -> couponsOf(page, "0") == 3);
        Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(received.isShowing());
        // Closes the first result dialog and then submits the same code again.
        AppPages.tap(received.findViewById(R.id.button_positive));
        AppPages.tap(notUsed.findViewById(R.id.txt_exchange));
        // Waits for a dialog other than the first one, by reference. The unchanged count of 3 then
        // shows the repeated code added nothing.
        await(() -> ShadowDialog.getLatestDialog() != received);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, couponsOf(page, "0"));

        // Each tab button creates its fragment, which loads its own list; the used and overdue
        // tabs hold one coupon each.
        AppPages.tap(page.findViewById(R.id.couponlist_used));
        await(() -> couponsOf(page, "1") == 1);
        AppPages.tap(page.findViewById(R.id.couponlist_overdue));
        await(() -> couponsOf(page, "2") == 1);
    }

    @Test
    public void interestLabelsFromTheSettingsArePickedAndKeptOnTheDeviceWhenSignedOut() throws Exception {
        VMPostcard postcard = new VMPostcard("/interest/label");
        // The "from" extra "setting" opens the labels as the settings open them.
        postcard.withString("from", "setting");
        InterestLabelActivity page = pages.route(postcard, InterestLabelActivity.class);
        RecyclerView hobbies = page.findViewById(R.id.rv_interest);
        // Waits until the eight hobby items are laid out, so getChildAt can reach them.
        await(() -> hobbies.getChildCount() == 8);

        // two hobbies and an age group
        AppPages.tap(hobbies.getChildAt(0).findViewById(R.id.rl_container));
        AppPages.tap(hobbies.getChildAt(3).findViewById(R.id.rl_container));
        // The third pick is the second entry of flow_belongs, the age groups.
        AppPages.tap(((ViewGroup) page.findViewById(R.id.flow_belongs)).getChildAt(1).findViewById(R.id.tv_tag));
        AppPages.tap(page.findViewById(R.id.tv_bottom_btn));
        // Confirming with the bottom button finishes the page.
        assertTrue(page.isFinishing());
        // Signed out, the picks are kept on the device, stored encrypted under TagStorage.KEY; ""
        // is read if nothing was stored.
        String kept = SharedPerformanceManager.getDefaultInstance().getEncryptString(TagStorage.KEY, "");
        // The quotes match whole JSON string values, so "h1" is not matched inside a longer id
        // such as "h10". The kept JSON holds h1, h4 and a2 and not h2.
        assertTrue(kept, kept.contains("\"h1\"") && kept.contains("\"h4\"") && kept.contains("\"a2\""));
        assertFalse(kept, kept.contains("\"h2\""));
    }

    @Test
    public void aVolumeKeyLeavesTheInterestLabelsOpen() throws Exception {
        VMPostcard postcard = new VMPostcard("/interest/label");
        postcard.withString("from", "setting");
        InterestLabelActivity page = pages.route(postcard, InterestLabelActivity.class);
        RecyclerView hobbies = page.findViewById(R.id.rv_interest);
        await(() -> hobbies.getChildCount() == 8);

        // only a back press skips the page
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The down and up events make one full key press, the same shape as a back press, yet the
        // page stays open.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
    }

    @Test
    public void myVouchersWaitForSignInWhileSignedOut() {
        VoucherListActivity page = pages.route(new VMPostcard("/mine/voucher"), VoucherListActivity.class);
        // signed out: the page waits for a sign-in, which the stand-in never completes, instead of asking the backend
        assertFalse(page.isFinishing());
        // No adapter was ever set, which shows the list was never filled from the backend.
        assertNull(((ListView) page.findViewById(R.id.voucher_list)).getAdapter());
    }

    @Test
    public void aReservationWhoseSaleStartIsADateOnlyShowsThatDate() {
        // The page only supplies a context; the row is built directly from an adapter holding one
        // record.
        MyReservationActivity page = pages.route(new VMPostcard("/mine/reservation"), MyReservationActivity.class);
        ReservationRecordBean reservation = new ReservationRecordBean();
        reservation.setDisPrdName("Aurora Watch 3");
        reservation.setBuyStartTime("2030-06-18");
        View row = new MyReservationAdapter(page, Collections.singletonList(reservation), null)
            .getView(0, null, new FrameLayout(page));
        // A sale start without a time part is shown exactly as given.
        assertEquals("2030-06-18", ((TextView) row.findViewById(R.id.buy_time_tv)).getText().toString());
    }

    @Test
    public void theSubscriptionsPageShowsTheServerSettingsAndChangesThem() throws Exception {
        // the settings hub's notification row opens /mine/message
        MessageNotifyActivity page = pages.route(new VMPostcard("/mine/message"), MessageNotifyActivity.class);
        CompoundButton promotions = page.findViewById(R.id.switch_receive_aty_info);
        // The container becomes visible once the server's settings have been applied to the
        // switches; both start checked.
        await(() -> page.findViewById(R.id.ll_notify_container).getVisibility() == View.VISIBLE);
        assertTrue(promotions.isChecked());
        assertTrue(((CompoundButton) page.findViewById(R.id.switch_receive_trade)).isChecked());

        // turning promotions off reaches the backend: a new page shows it off (the tap comes later than
        // the page's 300 ms repeat guard, which the switches' filling in also starts)
        Thread.sleep(400);
        // Changing the switch fires its listener, which sends the change to the backend; the 400
        // ms sleep before it clears the 300 ms guard.
        promotions.setChecked(false);
        // A hidden progress layout and a clickable switch together mark the end of the request.
        await(() -> page.findViewById(R.id.progress_layout).getVisibility() == View.GONE && promotions.isClickable());
        // A second page instance loads again from the backend, so its state proves the change was
        // stored: promotions off, trades still on.
        MessageNotifyActivity again = pages.route(new VMPostcard("/mine/message"), MessageNotifyActivity.class);
        CompoundButton promotionsAgain = again.findViewById(R.id.switch_receive_aty_info);
        await(() -> again.findViewById(R.id.ll_notify_container).getVisibility() == View.VISIBLE);
        assertFalse(promotionsAgain.isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_receive_trade)).isChecked());
    }

    @Test
    public void aLifeAdOfAnotherSiteOpensNoPageInTheAppAndOneOfTheShopDoes() throws Exception {
        // the user centre's life ads, as its page binds them to its content
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollView scroll = new ScrollView(page);
        View content = page.getLayoutInflater().inflate(R.layout.fragment_usercenter_content_layout, scroll, false);
        scroll.addView(content);
        page.setContentView(scroll);
        HuaWeiLifeEvent life = new HuaWeiLifeEvent(page, content);
        try {
            ScrollAds other = new ScrollAds();
            other.setAdPrdUrl("https://www.example.org/content?discoverNewId=7&pageType=longContent");
            ScrollAds shop = new ScrollAds();
            shop.setAdPrdUrl(URLConstants.getMallUrl() + "product/10001.html");
            AdvertisementInfo slider = new AdvertisementInfo();
            slider.setHwLifeAds(Arrays.asList(other, shop));
            QueryAdvertisementEntity ads = new QueryAdvertisementEntity();
            ads.setSuccess(true);
            // The slider is keyed "app_my_bottom_slider" and holds two ads: the other site's first
            // and the shop's second.
            ads.setAdvertisementInfos(Collections.singletonMap("app_my_bottom_slider", slider));
            EventBus.getDefault().post(ads);
            // Runs the main-thread work that followed the post, so the ad list has its two
            // children before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = content.findViewById(R.id.recycle_hw_life);
            // the app's 800 ms fast-tap guard is kept for the process (an earlier test's tap may be recent)
            Thread.sleep(850);
            AppPages.tap(list.getChildAt(0).findViewById(R.id.image_hw_life));
            // The other site's ad starts no activity, while the shop's ad starts one.
            assertNull(shadowOf(page).getNextStartedActivity());
            AppPages.tap(list.getChildAt(1).findViewById(R.id.image_hw_life));
            assertNotNull(shadowOf(page).getNextStartedActivity());
        } finally {
            // Runs even if an assertion fails, since the default EventBus is shared by every test
            // in the process.
            life.release();
        }
    }
}
