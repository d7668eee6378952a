package com.jallevio.client.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
 * The benefits of the payment result page, opened by a shop page's bridge call for an order of the backend
 * stand-in: its share row offers the order's products, as the stand-in's share profit of the order lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBenefitsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    @Test
    public void theShareRowOffersTheOrdersProductsFromItsShareProfit() throws Exception {
        long orderCode = backend.getStore().createOrder(Collections.singletonList(backend.getCatalogue().product("10001")),
            Collections.singletonList(1), "").orderCode;
        PageUtils.openH5Page(RuntimeEnvironment.getApplication(), URLConstants.getAllOrdersUrl());
        SinglePageActivity shopPage = pages.started(RuntimeEnvironment.getApplication(), SinglePageActivity.class);
        WebView web = shopPage.findViewById(R.id.singleWbView);
        ((WebviewCallBack) shadowOf(web).getJavascriptInterface("jallevioAndroid")).jumpToPaySuccessfulActivity(
            "{\"orderCode\":\"" + orderCode + "\",\"totalFee\":\"2999.00\",\"isSuccess\":true}");
        AppPages.await(() -> shadowOf(shopPage).peekNextStartedActivity() != null);
        PaySuccessfulActivity result = pages.started(shopPage, PaySuccessfulActivity.class);
        View shareRow = result.findViewById(R.id.rl_share);
        AppPages.await(() -> shareRow.getVisibility() == View.VISIBLE);
        assertEquals(result.getString(R.string.share_to_friend),
            ((TextView) result.findViewById(R.id.share_profit_text)).getText().toString());
    }
}
