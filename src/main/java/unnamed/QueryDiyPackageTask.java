package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询购物车商品的自选套餐: asks with the cart's main sbom codes and posts a
 * QuerySbomDIYPackageResp on the EventBus. An empty answer has no package infos.
 */
public class QueryDiyPackageTask extends BaseRunnable {
    private static final String TAG = "QueryDiyPackageTask";

    public CartInfo cartInfo;

    public QueryDiyPackageTask(Context context, CartInfo cartInfo) {
        super(context, URLConstants.BASE_URL + "mcp/querySbomDIYPackage");
        this.cartInfo = cartInfo;
    }

    @Override
    public void getData() {
        String queryUrl = buildQueryUrl();
        buildHttpRequest(queryUrl);
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        HttpResponse response = HttpManager.execute(mHttpRequest);
        generateSpan(queryUrl);
        QuerySbomDIYPackageResp result = null;
        String text = response != null ? response.getText() : "";
        if (!TextUtils.isEmpty(text)) {
            try {
                result = gson.fromJson(text, QuerySbomDIYPackageResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error(TAG, "JsonSyntaxException");
            }
        }
        EventBus.getDefault().post(result != null ? result : new QuerySbomDIYPackageResp());
    }

    public final String buildQueryUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("sbomCodes", gson.toJson(cartInfo.getMainSbomCodeList()));
        return Utils.buildUrlWithParams(url, params);
    }
}
