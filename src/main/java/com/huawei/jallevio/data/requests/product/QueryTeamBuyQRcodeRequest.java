/*
 * Downloads a share QR code image from within beforeRequest and reports it as a QRcodeInfo,
 * returning false once the download has started. The URL carries the type and a JSON scene object.
 * For type "1" the scene holds the team code; otherwise it holds product and SKU codes. cid and wi
 * are added when both are set. The downloaded file is decoded, stripped of its white background
 * and passed on. Success and failure both go through callback.onSuccess, and the success flag
 * tells them apart.
 */
package com.huawei.jallevio.data.requests.product;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QRcodeInfo;
import com.huawei.jallevio.data.utils.ImageFileCache;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils2.ImageUtils;

import java.io.File;
import java.util.LinkedHashMap;

import unnamed.DefaultFileExtWhitelist;

public class QueryTeamBuyQRcodeRequest extends BaseRequest {

    public String type;

    public String teamCode;

    public String prdId;

    public String skuCode;

    public String cid;

    public String wiCode;

    @Override
    public boolean beforeRequest(HttpRequest request, final Callback callback) {
        final String url = buildUrl();
        // The tag is the cache file path computed from the same URL that decodeBitmap receives
        // below.
        request.setUrl(url).setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setTag(ImageFileCache.getCacheFilePath(
                        JallevioFrameworkApplication.getInstance(), url));
        HttpManager.download(request, new HttpProgressCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                QRcodeInfo qRcodeInfo = new QRcodeInfo();
                qRcodeInfo.setType(type);
                // The result is used only when the data is a File.
                if (response.getData() instanceof File) {
                    File file = (File) response.getData();
                    if (file != null) {
                        Bitmap decodeFileBitmap = ImageFileCache.decodeBitmap(
                                JallevioFrameworkApplication.getInstance(), file, url);
                        Bitmap remove = ImageUtils.removeWhiteBackground(decodeFileBitmap);
                        // If decoding or background removal yields null, the callback still fires
                        // with the type set and the success flag left unset.
                        if (remove != null) {
                            qRcodeInfo.setQrDrawable(remove);
                            qRcodeInfo.setSucess(true);
                        }
                        callback.onSuccess(qRcodeInfo);
                    }
                }
            }

            @Override
            public void progressing(long curLen, long totalLen) {

            }

            @Override
            public String[] getFileExtWhiteList() {
                // Allowed file extensions for the download come from the shared default whitelist.
                return DefaultFileExtWhitelist.getFileExtWhiteList(this);
            }

            @Override
            public void onFail(int errorCode, Object error) {
                // Failures are reported through onSuccess with the success flag false, so both
                // outcomes reach the caller in the same way.
                QRcodeInfo qRcodeInfo = new QRcodeInfo();
                qRcodeInfo.setType(type);
                qRcodeInfo.setSucess(false);
                callback.onSuccess(qRcodeInfo);
            }
        });
        return false;
    }

    public final String buildUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("type", type);
        LinkedHashMap<String, String> scence = new LinkedHashMap<String, String>();
        // Only type "1" uses the team code; every other type, null included, sends the product id
        // and SKU code. For example, type "2" with prdId P and skuCode S gives a scene with prdId
        // P and skuCode S.
        if ("1".equals(type)) {
            scence.put("teamCode", teamCode);
        } else {
            scence.put("prdId", prdId);
            scence.put("skuCode", skuCode);
        }

        // cid and wi are added only as a pair; if either one is empty, neither is sent.
        if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(wiCode)) {
            scence.put("cid", cid);
            scence.put("wi", wiCode);
        }
        // The scene map is serialised into a single JSON string parameter, keeping insertion
        // order.
        params.put("scene",gson.toJson(scence));
        return Utils.buildUrlWithParams(URLConstants.rootUrl
                + "mcp/share/queryShareQRCode", params);
    }

    public QueryTeamBuyQRcodeRequest setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }

    public QueryTeamBuyQRcodeRequest setSkuCode(String skuCode) {
        this.skuCode = skuCode;
        return this;
    }

    public QueryTeamBuyQRcodeRequest setTeamCode(String teamCode) {
        this.teamCode = teamCode;
        return this;
    }

    public QueryTeamBuyQRcodeRequest setType(String type) {
        this.type = type;
        return this;
    }

    public QueryTeamBuyQRcodeRequest setScene(String cid,String wi) {
        this.cid = cid;
        this.wiCode = wi;
        return this;
    }
}
