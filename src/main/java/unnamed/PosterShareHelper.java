/*
 * Singleton that builds a poster QR code request from a scene and sends it. Missing channel values
 * are replaced with defaults, and the product is identified by product and SKU codes when both are
 * present, or else by team code.
 */
package unnamed;

import android.text.TextUtils;

import com.jallevio.client.share.bean.PosterParam;

/**
 * 海报数据接口
 */
public class PosterShareHelper {
    private PosterShareHelper() {

    }

    /**
     * The holder class is loaded only when getInstance first runs, which gives a lazy, thread-safe
     * single instance.
     */
    private static class SingletonHolder {
        private static PosterShareHelper instance = new PosterShareHelper();
    }

    /**
     * 获取单例
     *
     * @return PosterShareHelper
     */
    public static PosterShareHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 请求海报数据
     */
    public void submitPosterRequest(PosterParam.MpScene mpScene, String type, RequestCallback callback) {
        // A null or empty cid or wi is replaced with a fixed default before setChannel.
        String cid = mpScene.getCid();
        if (TextUtils.isEmpty(cid)) {
            cid = "150902";
        }
        String wi = mpScene.getWi();
        if (TextUtils.isEmpty(wi)) {
            wi = "1";
        }
        String prdId = mpScene.getPrdId();
        String skuCode = mpScene.getSkuCode();
        QrCodeShareRequest request = new QrCodeShareRequest();
        // Product and SKU codes win when both are set; if either is empty, the team code is used
        // instead, and if that is also empty the request carries neither.
        if (TextUtils.isEmpty(prdId) || TextUtils.isEmpty(skuCode)) {
            String teamCode = mpScene.getTeamCode();
            if (!TextUtils.isEmpty(teamCode)) {
                request.setTeamCode(teamCode);
            }
        } else {
            request.setPrdId(prdId).setSkuCode(skuCode);
        }
        request.setType(type).setChannel(cid, wi);
        // Sends the request with the caller's callback; the reply arrives there asynchronously.
        RequestSender.attachCallbackAndCancel(request, callback);
    }
}
