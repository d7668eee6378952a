package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.OrderItemReqArg;
import com.huawei.jallevio.data.runnable.AddPrdRunnable;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductClickBuyUtil;
import com.jallevio.client.product.manager.ProductClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Add to cart and buy now for a product page's selected SKU. Bought from the match-style page, the
 * SKU goes together with the matching items picked there (the logic's collocation codes, each
 * "groupId,sbomCode"); with none picked there is nothing to buy together.
 */
public class ProductBuyHelper {
    private ProductBuyHelper() {
    }

    /**
     * Adds the selected SKU (and, from the match-style page, each picked matching item) to the cart; the
     * answer comes back as an AddResultToast. From the match-style page with nothing picked, nothing is
     * added and the callback fails.
     */
    public static void addToCart(Context context, ProductBasicInfoLogic logic, boolean isQuickBuy,
        RequestCallback callback, boolean fromMatchStyle) {
        ArrayList<OrderItemReqArg> items = new ArrayList<>();
        OrderItemReqArg main = new OrderItemReqArg();
        ProductClickUtil.setCartWithBundleId(context, main, null, logic);
        ProductClickUtil.setGiifts(main, logic);
        items.add(main);
        if (fromMatchStyle && logic.isFromMatchStyle()) {
            List<String> picked = pickedSbomCodes(logic);
            if (picked.isEmpty()) {
                callback.onFail(-1, context.getString(R.string.add_cart_fail));
                return;
            }
            for (String sbomCode : picked) {
                items.add(new OrderItemReqArg(sbomCode, "S0", logic.obtainBuyNum(), 1));
            }
        }
        BaseHttpManager.startThread(new AddPrdRunnable(context, isQuickBuy, items, callback));
    }

    /**
     * Opens the order page for the selected SKU (the engraving page for an engraved one, the combination
     * page for a SKU sold as a combination), with the matching items picked on the match-style page.
     */
    public static void buyNow(Context context, ProductBasicInfoLogic logic, boolean hasEngrave, boolean isPresale,
        boolean resultAtWap) {
        HashMap<String, String> params = new HashMap<>();
        params.put("skuId", logic.obtainSelectedSkuId());
        params.put("quantity", String.valueOf(logic.obtainBuyNum()));
        if (logic.isFromMatchStyle()) {
            params.put("packageCode", logic.getMatchPagCode());
            params.put("collocationCodes", TextUtils.join("|", pickedSbomCodes(logic)));
        }
        if (hasEngrave) {
            ProductClickBuyUtil.packageEngraveConfirm(context, params, false);
            return;
        }
        boolean isComb = logic.obtainSelectedSkuInfo().productButton().getHasComb() != 0;
        ProductClickBuyUtil.setBuyUrl(context, params, null, new StringBuilder(), null, logic.obtainExtendInfoSelected(0),
            logic.obtainExtendInfoSelected(1), logic.obtainExtendInfoSelected(2), logic, isComb, isPresale, resultAtWap, false);
    }

    /**
     * A tap on the rush-buy button: a signed-out user (the button asks to sign in) signs in first, with
     * request code 1; a signed-in one goes on to the order page.
     */
    public static void handleRushBuy(String buttonText, Activity activity, ProductBasicInfoLogic logic, String prdId,
        boolean isPresale) {
        if (activity.getString(R.string.rush_login_now).equals(buttonText) || !LoginUtils.isUserLoggedIn(activity)) {
            LoginComponentUtils.nativeLoginForResult(activity, 1);
            return;
        }
        Logger2.INSTANCE.info("ProductBuyHelper", "rush buy " + prdId);
        buyNow(activity, logic, false, isPresale, true);
    }

    /** The SKU codes of the collocation codes ("groupId,sbomCode"). */
    private static List<String> pickedSbomCodes(ProductBasicInfoLogic logic) {
        List<String> codes = new ArrayList<>();
        for (String code : logic.getCollocationCode()) {
            String sbomCode = code.substring(code.indexOf(',') + 1);
            if (!TextUtils.isEmpty(sbomCode)) {
                codes.add(sbomCode);
            }
        }
        return codes;
    }
}
