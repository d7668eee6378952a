package unnamed;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.CartPrdInstallmentFlagEntitiy;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.List;

/**
 * 购物车商品分期免息标记: asks which of the cart's sbom codes can be paid in interest-free
 * installments. The callback gets a CartPrdInstallmentFlagEntitiy whose installmentInfos follow
 * the order of the codes sent.
 */
public class InterestFreeInstallmentRequest extends BaseRequest {
    public List<String> sbomCodes;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/product/queryInterestFreeInstallmentFlag")
                .setResponseClass(CartPrdInstallmentFlagEntitiy.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("sbomCodes", gson.toJson(sbomCodes))
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A missing answer is delivered as an entity with no flags, so no item is marked.
        CartPrdInstallmentFlagEntitiy entity;
        if (httpResponse == null || httpResponse.getData() == null) {
            entity = new CartPrdInstallmentFlagEntitiy();
        } else {
            entity = httpResponse.getData();
        }
        if (requestCallback != null) {
            requestCallback.onSuccess(entity);
        }
    }

    public void setSbomCodes(List<String> sbomCodes) {
        this.sbomCodes = sbomCodes;
    }
}
