/*
 * Fetches the share SKU codes of one order and posts them on the default EventBus. getData calls
 * querySkuCodes, which runs a synchronous JSON request built by buildHttpRequest and parses the
 * reply with gson.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.bean.ShareSkucodesEntity;

import org.greenrobot.eventbus.EventBus;

public class ShareSkuRunnable extends BaseHttpRunnable {
    public String orderCode;

    public ShareSkuRunnable(Context context, String str) {
        super(context, URLConstants.BASE_URL + "mcp/share/getShareOrderSkuCode");
        this.context = context;
        this.orderCode = str;
    }

    @Override
    public void getData() {
        ShareSkucodesEntity nullSkuEntity = querySkuCodes();
        if (nullSkuEntity != null) {
            EventBus.getDefault().post(nullSkuEntity);
        } else {
            // An empty entity is posted when the request or parsing fails, so subscribers get
            // exactly one event per run.
            EventBus.getDefault().post(new ShareSkucodesEntity());
        }
    }

    @Override
    public HttpRequest buildHttpRequest(String str) {
        setTypedCallback(new JsonTypedCallback(true));
        super.buildHttpRequest(str);
        // The typed callback is set before the base buildHttpRequest call and the parameters are
        // added after it, on the mHttpRequest these lines build on.
        mHttpRequest.setMediaType(MINEType.MIME_TYPE_JSON).addParams(RequestHeaders.getCommonHeaders()).addParam("orderCode", this.orderCode);
        return mHttpRequest;
    }

    public final ShareSkucodesEntity querySkuCodes() {
        HttpResponse httpResponse2 = HttpManager.executeSync(buildHttpRequest(this.url));
        // A null response becomes an empty body, which skips parsing and returns null, as does a
        // JsonSyntaxException.
        String responseBody = httpResponse2 != null ? httpResponse2.getText() : "";
        ShareSkucodesEntity shareSkucodesEntity = null;
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                shareSkucodesEntity = this.gson.fromJson(responseBody, ShareSkucodesEntity.class);
            } catch (JsonSyntaxException e) {
                LogManager.Logger.e("ShareOrderRunnable", "JsonSyntaxException");
            }
        }
        return shareSkucodesEntity;
    }
}
