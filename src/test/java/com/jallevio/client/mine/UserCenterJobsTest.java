package com.jallevio.client.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.backend.ShopBackend;
import com.jallevio.client.R;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.interest.InterestLabelActivity;
import com.jallevio.client.mine.fragment.MessageNotifyActivity;
import com.jallevio.client.mine.fragment.UserCenterFragment;
import com.jallevio.client.mine.voucher.activity.VoucherListActivity;
import com.jallevio.client.product.fragment.CouponListActivty;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.TagStorage;

/**
 * The user centre (/mine/index) and my vouchers (/mine/voucher), reached through their routes and
 * answered by the backend stand-in. Sign-in is a stand-in that answers "not signed in".
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final ShopBackend backend = new ShopBackend(0);

    @Before
    public void startBackend() throws Exception {
        String host = "http://127.0.0.1:" + backend.start() + "/";
        URLConstants.BASE_URL = host;
        URLConstants.rootUrl = host;
        NetworkKitHttpClient.init(new HttpClient.Builder().build(), app);
        SharedPerformanceManager.getInstance(app).setNotRemind(Boolean.TRUE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    @Test
    public void theUserCentreShowsASignedOutUserItsEntries() throws Exception {
        Fragment page = VMRouter.navigation("/mine/index");
        assertTrue(String.valueOf(page), page instanceof UserCenterFragment);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        View root = page.getView();

        // signed out: the header offers to sign in, with no numbers
        assertEquals(host.getString(R.string.btn_login_register),
            ((TextView) root.findViewById(R.id.top_btn_action)).getText().toString());
        assertEquals("-", ((TextView) root.findViewById(R.id.tv_point_num)).getText().toString());

        // the backend's menus, member coupons and new-user gift fill in
        RecyclerView coupons = root.findViewById(R.id.coupon_list);
        waitFor(() -> root.findViewById(R.id.grid_menus) != null && coupons.getAdapter() != null
            && root.findViewById(R.id.new_user_gift_content).getVisibility() == View.VISIBLE);
        GridView shopMenus = root.findViewById(R.id.grid_menus);
        assertNotNull(shopMenus);
        assertEquals(4, shopMenus.getAdapter().getCount());
        assertEquals(3, coupons.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_member).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.new_user_gift_content).getVisibility());

        // an entry that needs an account asks for a sign-in and opens nothing
        root.findViewById(R.id.part_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The coupons that a coupon tab of the page lists (its list wraps them with a footer). */
    private static int couponsOf(CouponListActivty page, String tab) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tab);
        if (fragment == null || fragment.getView() == null) {
            return -1;
        }
        ListView list = fragment.getView().findViewById(R.id.notused_list);
        return list.getVisibility() != View.VISIBLE ? 0
            : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void myCouponsListEachStateAndACodeRedeemsOnce() throws Exception {
        VMRouter.navigation(app, new VMPostcard("/product/couponlist"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponListActivty.class.getName(), started.getComponent().getClassName());
        CouponListActivty page = Robolectric.buildActivity(CouponListActivty.class, started).setup().get();
        waitFor(() -> couponsOf(page, "0") == 2);
        assertEquals(2, couponsOf(page, "0"));

        // a code redeems once: its coupon joins the unused ones
        View notUsed = page.getSupportFragmentManager().findFragmentByTag("0").getView();
        ((EditText) notUsed.findViewById(R.id.edt_exchange)).setText("JALLEVIOGIFT20240001");
        notUsed.findViewById(R.id.txt_exchange).performClick();
        waitFor(() -> couponsOf(page, "0") == 3);
        assertEquals(3, couponsOf(page, "0"));
        Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(received.isShowing());
        received.findViewById(R.id.button_positive).performClick();
        notUsed.findViewById(R.id.txt_exchange).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != received);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, couponsOf(page, "0"));

        page.findViewById(R.id.couponlist_used).performClick();
        waitFor(() -> couponsOf(page, "1") == 1);
        assertEquals(1, couponsOf(page, "1"));
        page.findViewById(R.id.couponlist_overdue).performClick();
        waitFor(() -> couponsOf(page, "2") == 1);
        assertEquals(1, couponsOf(page, "2"));
    }

    @Test
    public void interestLabelsFromTheSettingsArePickedAndKeptOnTheDeviceWhenSignedOut() throws Exception {
        VMPostcard postcard = new VMPostcard("/interest/label");
        postcard.withString("from", "setting");
        VMRouter.navigation(app, postcard);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InterestLabelActivity.class.getName(), started.getComponent().getClassName());
        InterestLabelActivity page = Robolectric.buildActivity(InterestLabelActivity.class, started).setup().get();
        RecyclerView hobbies = page.findViewById(R.id.rv_interest);
        waitFor(() -> hobbies.getChildCount() == 8);
        assertEquals(8, hobbies.getChildCount());

        // two hobbies and an age group
        hobbies.getChildAt(0).findViewById(R.id.rl_container).performClick();
        hobbies.getChildAt(3).findViewById(R.id.rl_container).performClick();
        ((ViewGroup) page.findViewById(R.id.flow_belongs)).getChildAt(1).findViewById(R.id.tv_tag).performClick();
        page.findViewById(R.id.tv_bottom_btn).performClick();
        assertTrue(page.isFinishing());
        String kept = SharedPerformanceManager.getDefaultInstance().getEncryptString(TagStorage.KEY, "");
        assertTrue(kept, kept.contains("\"h1\"") && kept.contains("\"h4\"") && kept.contains("\"a2\""));
        assertFalse(kept, kept.contains("\"h2\""));
    }

    @Test
    public void myVouchersWaitForSignInThenListTheBalanceHistory() throws Exception {
        VMRouter.navigation(app, new VMPostcard("/mine/voucher"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VoucherListActivity.class.getName(), started.getComponent().getClassName());
        VoucherListActivity page = Robolectric.buildActivity(VoucherListActivity.class, started).setup().get();
        ListView list = page.findViewById(R.id.voucher_list);
        // signed out: the page waits for a sign-in instead of asking the backend
        assertFalse(page.isFinishing());
        assertNull(list.getAdapter());

        // the sign-in that the page asked for (request code 0) succeeds
        EventBus.getDefault().post(new LoginSuccessEntity(0));
        TextView balance = page.findViewById(R.id.voucher_num_tv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4
            && "65.00".contentEquals(balance.getText()));
        assertEquals("65.00", balance.getText().toString());
        // header, the four changes, footer
        assertEquals(6, list.getAdapter().getCount());
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("-20.00", ((TextView) first.findViewById(R.id.voucher_item_amount)).getText().toString());
    }

    @Test
    public void theSubscriptionsPageShowsTheServerSettingsAndChangesThem() throws Exception {
        // the settings hub's notification row opens /mine/message
        VMRouter.navigation(app, new VMPostcard("/mine/message"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MessageNotifyActivity.class.getName(), started.getComponent().getClassName());
        MessageNotifyActivity page = Robolectric.buildActivity(MessageNotifyActivity.class, started).setup().get();
        CompoundButton promotions = page.findViewById(R.id.switch_receive_aty_info);
        waitFor(() -> page.findViewById(R.id.ll_notify_container).getVisibility() == View.VISIBLE);
        assertTrue(promotions.isChecked());
        assertTrue(((CompoundButton) page.findViewById(R.id.switch_receive_trade)).isChecked());

        // turning promotions off reaches the backend: a new page shows it off (the tap comes later than
        // the page's 300 ms repeat guard, which the switches' filling in also starts)
        Thread.sleep(400);
        promotions.setChecked(false);
        waitFor(() -> page.findViewById(R.id.progress_layout).getVisibility() == View.GONE && promotions.isClickable());
        MessageNotifyActivity again = Robolectric.buildActivity(MessageNotifyActivity.class, started).setup().get();
        CompoundButton promotionsAgain = again.findViewById(R.id.switch_receive_aty_info);
        waitFor(() -> again.findViewById(R.id.ll_notify_container).getVisibility() == View.VISIBLE);
        assertFalse(promotionsAgain.isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_receive_trade)).isChecked());
    }
}
