package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.bean.SetArriveEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.ProductBuyBar;

/**
 * Buy bar updates from the answers that a product page gets: the arrival notice and the timed sale.
 */
public class BuyBarHelper {
    private BuyBarHelper() {
    }

    /**
     * An arrival notice set now or before (1, 3) is kept for this SKU and user, the key that the buy bar
     * reads, and the bars show it as set; a refused one (2) tells the user.
     */
    public static void handleArriveResult(ProductBuyBar popupBuyBar, ProductBuyBar buyBar, Context context,
        SetArriveEntity event) {
        if (event.getType() == 1 || event.getType() == 3) {
            SharedPerformanceManager prefs = SharedPerformanceManager.getInstance(context);
            String uid = StringUtils.encodeUrlParam(prefs.getEncryptString("uid", ""));
            prefs.putBoolean(event.getSkuCode() + uid, true);
            ToastUtils.getInstance().showToast(context, R.string.isseted_arrive_new);
            for (ProductBuyBar bar : new ProductBuyBar[] {popupBuyBar, buyBar}) {
                if (bar != null) {
                    bar.showButtonWithText(false, R.string.isseted_arrive_new, 2, ProductBuyBar.ClickView.ARRIVE_REMIND);
                }
            }
        } else if (event.getType() == 2) {
            ToastUtils.getInstance().showToast(context, R.string.arrive_remind_fail);
        }
    }

    /**
     * A timed sale of the SKU started (in progress, 1) or ended (3).
     */
    public static void refreshTimeState(boolean isStart, int productType, SkuInfo skuInfo) {
        if (skuInfo == null || skuInfo.productButton() == null) {
            return;
        }
        skuInfo.productButton().setButtonModeExtendNew(isStart ? 1 : 3);
    }
}
