package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.IndexRegionInfo;
import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The channel page helpers that HuaweiChannelActivity reaches under this name: the click event
 * value, product rows of a region and the ad click report. Written from its callers.
 */
public final class AppUtils {

    /**
     * The value of a "click events" report: the clicked name, the item (for item details and
     * comments), the user id, the channel id and the wi, each followed by '#'. An empty name gives "".
     */
    public static String getEventName(Context context, String clickName, String itemId) {
        if (TextUtils.isEmpty(clickName)) {
            return "";
        }
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        String userId = sp.getEncryptString("uid", "");
        String channel = sp.getCid();
        String wi = sp.getWi();
        if (clickName.startsWith("itemdetail_") || clickName.equals("commentNew")) {
            return String.format("%s#%s#%s#%s#%s#", clickName, itemId, userId, channel, wi);
        }
        return String.format("%s#%s#%s#%s#", clickName, userId, channel, wi);
    }

    /**
     * Appends the products as rows of rowSize each (the last row may be shorter); every row is an
     * IndexRegionInfo of the given row type.
     */
    public static void addProductRow(List<IndexRegionInfo> rows, List<ProductInfo> products, int rowSize, int rowType) {
        if (products == null || rowSize <= 0) {
            return;
        }
        for (int start = 0; start < products.size(); start += rowSize) {
            IndexRegionInfo row = new IndexRegionInfo();
            row.setType(rowType);
            row.setProductList(new ArrayList<ProductInfo>(products.subList(start, Math.min(start + rowSize, products.size()))));
            rows.add(row);
        }
    }

    /**
     * Reports an ad click to BI: each entry of the ad's report map is sent as one event.
     */
    public static void reportClick(Context context, Map<String, String> reportClickToBI) {
        if (reportClickToBI == null) {
            return;
        }
        for (Map.Entry<String, String> entry : reportClickToBI.entrySet()) {
            HiAnalyticsControl.onEvent(context, entry.getKey(), entry.getValue());
        }
    }
}
