/*
 * Singleton that builds and sends the team-buy QR code request. The instance is held by the nested
 * Holder class, so it is created when Holder is first used.
 */
package com.jallevio.client.share.utils;

import android.text.TextUtils;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.product.QueryTeamBuyQRcodeRequest;
import com.jallevio.client.share.bean.PosterParam;

public class ShareNetManager {

    public static class Holder {
        public static ShareNetManager instance = new ShareNetManager();

        public static ShareNetManager getInstance() {
            return instance;
        }
    }

    private ShareNetManager() {

    }

    public static ShareNetManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * mpScene must be non-null. Empty cid and wi fall back to "150902" and "1". Product id plus
     * SKU code are sent when both are present, otherwise the team code if it is non-empty,
     * otherwise neither.
     */
    public void requestTeamBuyQRcode(PosterParam.MpScene mpScene, String referrerId, Callback callback) {
        String cid = mpScene.getCid();
        cid = TextUtils.isEmpty(cid) ? "150902" : cid;
        String wi = mpScene.getWi();
        wi = TextUtils.isEmpty(wi) ? "1" : wi;
        String prdId = mpScene.getPrdId();
        String skuCode = mpScene.getSkuCode();
        QueryTeamBuyQRcodeRequest request = new QueryTeamBuyQRcodeRequest();
        if (!TextUtils.isEmpty(prdId) && !TextUtils.isEmpty(skuCode)) {
            request.setPrdId(prdId).setSkuCode(skuCode);
        } else {
            String teamCode = mpScene.getTeamCode();
            if (!TextUtils.isEmpty(teamCode)) {
                request.setTeamCode(teamCode);
            }
        }
        // referrerId is set as the request type, and the callback receives the outcome.
        request.setType(referrerId).setScene(cid, wi);
        JallevioDataManager.cancelRequestWithCallback(request, callback);

    }


}
