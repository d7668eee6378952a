/*
 * Each test creates an order in the backend's store, opens the all-orders shop page and calls its
 * "jallevioAndroid" bridge with a JSON payment result. It then takes the PaySuccessfulActivity the
 * call started. The points, the share row, the buoy and the warning banner fill from later backend
 * answers, so tests await their visibility before asserting. Extra JSON fields come in through
 * resultPage's argument, which must be empty or start with a comma.
 */
package com.jallevio.client.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.jallevio.data.runnable2.QueryTemplateRunnable;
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
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Collections;

/**
 * Job 40: a shop page reports a paid order through its bridge, the payment result page opens with the paid
 * status, the order's amount and the points that the backend gives for it, and its buttons lead on. Its benefits
 * come from the backend stand-in too: the share row offers the order's products (the order's share profit), the
 * buoy of the order's share activity shares it once a gift is confirmed for the product, and the warning banner
 * shows the backend's template with its emphasis in red and closes at a touch.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    /**
     * The order from the latest resultPage call; the tests compare the page against its code and
     * total.
     */
    private Order order;

    /** The result page that a shop page's bridge call opens for a new order, with more JSON fields. */
    private PaySuccessfulActivity resultPage(String more) throws Exception {
        // One product 10001 at quantity 1; the empty third argument leaves the remaining field
        // blank.
        order = backend.getStore().createOrder(Collections.singletonList(backend.getCatalogue().product("10001")),
            Collections.singletonList(1), "");
        PageUtils.openH5Page(RuntimeEnvironment.getApplication(), URLConstants.getAllOrdersUrl());
        // openH5Page starts the shop page from the application context, and started() picks up
        // that activity.
        SinglePageActivity shop = pages.started(RuntimeEnvironment.getApplication(), SinglePageActivity.class);
        WebView web = shop.findViewById(R.id.singleWbView);
        // The object registered in the web view under "jallevioAndroid"; calling it directly does
        // what the page's script call would do.
        WebviewCallBack bridge = (WebviewCallBack) shadowOf(web).getJavascriptInterface("jallevioAndroid");
        // The JSON is built by concatenation. toPlainString keeps the price free of exponent
        // notation (1E+2 would be written 100). `more` is appended just before the closing brace,
        // so it must start with a comma.
        bridge.jumpToPaySuccessfulActivity("{\"orderCode\":\"" + order.orderCode + "\",\"orderPrice\":\""
            + order.total().toPlainString() + "\",\"isSuccess\":true" + more + "}");
        // Lets the bridge's start of the result page run before started() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return pages.started(shop, PaySuccessfulActivity.class);
    }

    @Test
    public void theResultPageShowsThePaidOrderAndCheckOrderOpensTheOrderList() throws Exception {
        PaySuccessfulActivity page = resultPage("");
        TextView points = page.findViewById(R.id.tv_point);
        // Points show only after the backend has answered for the order.
        AppPages.await(() -> points.getVisibility() == View.VISIBLE);
        assertEquals("Payment successful", ((TextView) page.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals("Paid: ¥" + order.total().toPlainString(),
            ((TextView) page.findViewById(R.id.tv_order_pay)).getText().toString());
        // The points equal the total's integer part: intValue truncates, so a total of 99.50 would
        // show "Points earned: 99".
        assertEquals("Points earned: " + order.total().intValue(), points.getText().toString());
        AppPages.tap(page.findViewById(R.id.tv_check_order));
        SinglePageActivity orders = pages.started(page, SinglePageActivity.class);
        assertEquals(URLConstants.getAllOrdersUrl(),
            shadowOf((WebView) orders.findViewById(R.id.singleWbView)).getLastLoadedUrl());
        // Opening the order list also finishes the result page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void backHomeOpensTheMainScreen() throws Exception {
        PaySuccessfulActivity page = resultPage("");
        AppPages.tap(page.findViewById(R.id.tv_back_home));
        // started() fails unless the main screen was started; the result page then finishes.
        pages.started(page, JallevioWapActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theShareRowOffersTheOrdersProductsFromItsShareProfit() throws Exception {
        PaySuccessfulActivity page = resultPage("");
        View shareRow = page.findViewById(R.id.rl_share);
        AppPages.await(() -> shareRow.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.share_to_friend),
            ((TextView) page.findViewById(R.id.share_profit_text)).getText().toString());
    }

    @Test
    public void theShareActivitysBuoySharesOnceTheGiftIsConfirmed() throws Exception {
        // The base URL that the icon and the activity link are resolved against.
        URL shop = new URL(URLConstants.getAllOrdersUrl());
        // A path starting with "/" replaces the base's path and keeps its scheme and host, so the
        // icon comes from the same host as the shop pages.
        String icon = new URL(shop, "/pimages/product/SKU10001/428_428_SKU10001.png").toString();
        PaySuccessfulActivity page = resultPage(",\"buoyIcon\":\"" + icon + "\",\"shareTitle\":\"Share and get a gift\","
            + "\"shareActivityCodeUrl\":\"" + new URL(shop, "/portal/activity/index.html?pn=xinrenpindao") + "\"");
        View buoy = page.findViewById(R.id.pay_share_buoy_icon_iv);
        View shareRow = page.findViewById(R.id.rl_share);
        // isShown also needs every ancestor visible, so both views must really be on screen.
        AppPages.await(() -> buoy.isShown() && shareRow.isShown());
        AppPages.tap(buoy);
        // The tap first confirms the gift with the backend, and the share panel dialog opens only
        // after that.
        AppPages.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.findViewById(R.id.view_share_weixin).isShown());
    }

    @Test
    public void theWarningBannerShowsTheBackendsTemplateAndCloses() throws Exception {
        PaySuccessfulActivity page = resultPage("");
        View banner = page.findViewById(R.id.ll_warning);
        AppPages.await(() -> banner.getVisibility() == View.VISIBLE);
        CharSequence text = ((TextView) page.findViewById(R.id.tv_warning_title)).getText();
        assertEquals("The shop never calls you to ask for a refund, a transfer or a verification code. "
            + "Beware of scams.", text.toString());
        Spanned spanned = (Spanned) text;
        // The first foreground colour span marks the emphasis; its start and end must cover
        // exactly the final sentence.
        ForegroundColorSpan red = spanned.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("Beware of scams.", text.subSequence(spanned.getSpanStart(red), spanned.getSpanEnd(red)).toString());
        assertEquals(0xFFCA141D, red.getForegroundColor());
        AppPages.tap(page.findViewById(R.id.iv_close_warning));
        // Closing hides the banner right away, with no idle needed.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theWarningBannerShowsAlsoWhenTheCachedTemplatesAreOthers() throws Exception {
        // Adds and fetches a different template before the page opens, so the cached templates
        // hold another one; the banner must still become visible.
        backend.getCatalogue().templates.put("apk_prdDetail_disclaimer", "<p>Prices may change.</p>");
        new QueryTemplateRunnable(RuntimeEnvironment.getApplication(),
            Collections.singletonList("apk_prdDetail_disclaimer"), null).getData();
        PaySuccessfulActivity page = resultPage("");
        View banner = page.findViewById(R.id.ll_warning);
        AppPages.await(() -> banner.getVisibility() == View.VISIBLE);
    }
}
