package com.jallevio.client.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Collections;

/**
 * The benefits of the payment result page, opened by a shop page's bridge call for an order of the backend
 * stand-in: its share row offers the order's products, as the stand-in's share profit of the order lists them,
 * and the buoy of the order's share activity shares it once the stand-in confirms a gift for the product.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBenefitsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    @Test
    public void theShareRowOffersTheOrdersProductsFromItsShareProfit() throws Exception {
        PaySuccessfulActivity result = paid("");
        View shareRow = result.findViewById(R.id.rl_share);
        AppPages.await(() -> shareRow.getVisibility() == View.VISIBLE);
        assertEquals(result.getString(R.string.share_to_friend),
            ((TextView) result.findViewById(R.id.share_profit_text)).getText().toString());
    }

    @Test
    public void theShareActivitysBuoySharesOnceTheGiftIsConfirmed() throws Exception {
        URL shop = new URL(URLConstants.getAllOrdersUrl());
        String icon = new URL(shop, "/pimages/product/SKU10001/428_428_SKU10001.png").toString();
        PaySuccessfulActivity result = paid(",\"buoyIcon\":\"" + icon + "\",\"shareTitle\":\"Share and get a gift\","
            + "\"shareActivityCodeUrl\":\"" + new URL(shop, "/portal/activity/index.html?pn=xinrenpindao") + "\"");
        View buoy = result.findViewById(R.id.pay_share_buoy_icon_iv);
        View shareRow = result.findViewById(R.id.rl_share);
        AppPages.await(() -> buoy.isShown() && shareRow.isShown());
        AppPages.tap(buoy);
        AppPages.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.findViewById(R.id.view_share_weixin).isShown());
    }

    /** The result page that a shop page's bridge call opens for a new order of the stand-in, with more JSON fields. */
    private PaySuccessfulActivity paid(String more) throws Exception {
        long orderCode = backend.getStore().createOrder(Collections.singletonList(backend.getCatalogue().product("10001")),
            Collections.singletonList(1), "").orderCode;
        PageUtils.openH5Page(RuntimeEnvironment.getApplication(), URLConstants.getAllOrdersUrl());
        SinglePageActivity shopPage = pages.started(RuntimeEnvironment.getApplication(), SinglePageActivity.class);
        WebView web = shopPage.findViewById(R.id.singleWbView);
        ((WebviewCallBack) shadowOf(web).getJavascriptInterface("jallevioAndroid")).jumpToPaySuccessfulActivity(
            "{\"orderCode\":\"" + orderCode + "\",\"totalFee\":\"2999.00\",\"isSuccess\":true" + more + "}");
        AppPages.await(() -> shadowOf(shopPage).peekNextStartedActivity() != null);
        return pages.started(shopPage, PaySuccessfulActivity.class);
    }
}
