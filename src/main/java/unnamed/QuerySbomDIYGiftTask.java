package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询购物车商品的DIY赠品: asks with the cart's main sbom codes and posts a QuerySbomDIYGift on
 * the EventBus. An empty answer has no gift lists, and the page then marks no item as having its
 * gift chosen. QueryDiyPackageTask asks the same way under its own path and answer type.
 */
public class QuerySbomDIYGiftTask extends BaseRunnable {
    private static final String TAG = "QuerySbomDIYGiftTask";

    public CartInfo cartInfo;

    private final Object emptyAnswer;

    public QuerySbomDIYGiftTask(Context context, CartInfo cartInfo) {
        this(context, cartInfo, "mcp/querySbomDIYGift", new QuerySbomDIYGift());
    }

    protected QuerySbomDIYGiftTask(Context context, CartInfo cartInfo, String path, Object emptyAnswer) {
        super(context, URLConstants.BASE_URL + path);
        this.cartInfo = cartInfo;
        this.emptyAnswer = emptyAnswer;
    }

    @Override
    public void getData() {
        String queryUrl = buildQueryUrl();
        buildHttpRequest(queryUrl);
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        HttpResponse response = HttpManager.execute(mHttpRequest);
        generateSpan(queryUrl);
        Object result = null;
        String text = response != null ? response.getText() : "";
        if (!TextUtils.isEmpty(text)) {
            try {
                result = gson.fromJson(text, emptyAnswer.getClass());
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error(TAG, "JsonSyntaxException");
            }
        }
        EventBus.getDefault().post(result != null ? result : emptyAnswer);
    }

    public final String buildQueryUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("sbomCodes", gson.toJson(cartInfo.getMainSbomCodeList()));
        return Utils.buildUrlWithParams(url, params);
    }
}
