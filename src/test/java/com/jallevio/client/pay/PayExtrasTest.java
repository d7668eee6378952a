package com.jallevio.client.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallevio.backend.ShopStore.Order;
import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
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
 * The payment result page's warning banner: the backend's template (pay_successful_warn) shows as plain text with
 * its emphasis in red, and the banner closes at a touch on its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExtrasTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    @Test
    public void theWarningBannerShowsTheBackendsTemplateAndCloses() throws Exception {
        Order order = backend.getStore().createOrder(Collections.singletonList(backend.getCatalogue().product("10003")),
            Collections.singletonList(2), "");
        PageUtils.openH5Page(RuntimeEnvironment.getApplication(), URLConstants.getAllOrdersUrl());
        SinglePageActivity shop = pages.started(RuntimeEnvironment.getApplication(), SinglePageActivity.class);
        ((WebviewCallBack) shadowOf((WebView) shop.findViewById(R.id.singleWbView)).getJavascriptInterface(
            "jallevioAndroid")).jumpToPaySuccessfulActivity("{\"orderCode\":\"" + order.orderCode + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        PaySuccessfulActivity page = pages.started(shop, PaySuccessfulActivity.class);
        View banner = page.findViewById(R.id.ll_warning);
        AppPages.await(() -> banner.getVisibility() == View.VISIBLE);
        CharSequence text = ((TextView) page.findViewById(R.id.tv_warning_title)).getText();
        assertEquals("The shop never calls you to ask for a refund, a transfer or a verification code. "
            + "Beware of scams.", text.toString());
        Spanned spanned = (Spanned) text;
        ForegroundColorSpan red = spanned.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("Beware of scams.", text.subSequence(spanned.getSpanStart(red), spanned.getSpanEnd(red)).toString());
        assertEquals(0xFFCA141D, red.getForegroundColor());
        AppPages.tap(page.findViewById(R.id.iv_close_warning));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
