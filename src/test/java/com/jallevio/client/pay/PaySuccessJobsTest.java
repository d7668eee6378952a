package com.jallevio.client.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallevio.backend.ShopStore.Order;
import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.pay.fragment.PaySuccessfulActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Job 40: a shop page reports a paid order through its bridge, the payment result page opens with the paid
 * status, the order's amount and the points that the backend gives for it, and its buttons lead on.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    private Order order;

    /** The result page that the shop page's bridge call opens for a new order, once its points have come. */
    private PaySuccessfulActivity resultPage() throws Exception {
        order = backend.getStore().createOrder(Collections.singletonList(backend.getCatalogue().product("10001")),
            Collections.singletonList(1), "");
        PageUtils.openH5Page(RuntimeEnvironment.getApplication(), URLConstants.getAllOrdersUrl());
        SinglePageActivity shop = pages.started(RuntimeEnvironment.getApplication(), SinglePageActivity.class);
        WebView web = shop.findViewById(R.id.singleWbView);
        WebviewCallBack bridge = (WebviewCallBack) shadowOf(web).getJavascriptInterface("jallevioAndroid");
        bridge.jumpToPaySuccessfulActivity("{\"orderCode\":\"" + order.orderCode + "\",\"orderPrice\":\""
            + order.total().toPlainString() + "\",\"isSuccess\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        PaySuccessfulActivity page = pages.started(shop, PaySuccessfulActivity.class);
        TextView points = page.findViewById(R.id.tv_point);
        AppPages.await(() -> points.getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void theResultPageShowsThePaidOrderAndCheckOrderOpensTheOrderList() throws Exception {
        PaySuccessfulActivity page = resultPage();
        assertEquals("Payment successful", ((TextView) page.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals("Paid: ¥" + order.total().toPlainString(),
            ((TextView) page.findViewById(R.id.tv_order_pay)).getText().toString());
        assertEquals("Points earned: " + order.total().intValue(),
            ((TextView) page.findViewById(R.id.tv_point)).getText().toString());
        AppPages.tap(page.findViewById(R.id.tv_check_order));
        SinglePageActivity orders = pages.started(page, SinglePageActivity.class);
        assertEquals(URLConstants.getAllOrdersUrl(),
            shadowOf((WebView) orders.findViewById(R.id.singleWbView)).getLastLoadedUrl());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backHomeOpensTheMainScreen() throws Exception {
        PaySuccessfulActivity page = resultPage();
        AppPages.tap(page.findViewById(R.id.tv_back_home));
        pages.started(page, JallevioWapActivity.class);
        assertTrue(page.isFinishing());
    }
}
