/*
 * Builds a share-QR-code query URL from fields set through the chained setters, downloads the
 * response as a streamed file to a cache path derived from that URL, and decodes it into a bitmap
 * with its white background removed. The outcome goes to the caller's callback as a QRcodeInfo
 * carrying the request type and a success flag. Download failures are also reported through
 * callback.onSuccess, with the flag false. The setters must run before the request starts, because
 * buildUrl reads the fields at that point.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.QRcodeInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;

import java.io.File;
import java.util.LinkedHashMap;

public class QrCodeShareRequest extends BaseRequest2 {

    /**
     * Read only by buildUrl; type "1" selects the team code, and any other type selects the
     * product and SKU fields.
     */
    public String channelId, teamCode, skuCode, wiCode, prdId, type;

    public final String buildUrl() {

        // Common parameters form the outer query, and the request-specific values are nested as
        // JSON in the single "scene" parameter.
        LinkedHashMap<String, String> paramMap = AppUtils2.getCommonParamMap();
        paramMap.put("type", type);
        LinkedHashMap<String, String> innerMap = new LinkedHashMap<>();
        // Example: type "1" with teamCode "T1" puts only teamCode into scene; type "2", or a null
        // type, puts prdId and skuCode instead.
        if ("1".equals(type)) {
            innerMap.put("teamCode", teamCode);
        } else {
            innerMap.put("prdId", prdId);
            innerMap.put("skuCode", skuCode);
        }
        // Channel values are sent only as a pair, so if either is empty neither is added.
        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(wiCode)) {
            innerMap.put("cid", channelId);
            innerMap.put("wi", wiCode);
        }
        paramMap.put("scene", gson.toJson(innerMap));
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/share/queryShareQRCode", paramMap);
    }


    @Override
    public boolean beforeRequest(final HttpRequest request, final RequestCallback callback) {

        // The URL is computed once and reused for the cache-path tag and for the bitmap decode in
        // onSuccess, so both refer to the same cache entry.
        final String url = buildUrl();
        request.setUrl(url)
                .setStreaming(true)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setTag(ImageFileCache2.buildCachePath(JallevioFrameworkApplication.getInstance(), url));

        HttpManager.download(request, new HttpProgressCallback() {
            @Override
            public void progressing(long downloadId, long downloadedNum) {

            }

            @Override
            public String[] getFileExtWhiteList() {
                return ContentFlags.getLabels(this);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // The success flag is set only when a bitmap survives both decoding and
                // white-background removal.
                QRcodeInfo qRcodeInfo = new QRcodeInfo();
                qRcodeInfo.setType(getType(QrCodeShareRequest.this));
                // If the response data is not a File, the callback is never invoked for this
                // download.
                if (response.getData() instanceof File) {
                    File resultRes = (File) response.getData();
                    if (resultRes != null) {
                        Bitmap bitmap = ImageFileCache2.decodeCachedBitmap(JallevioFrameworkApplication.getInstance(), resultRes, url);
                        bitmap = ImageUtils.removeWhiteBackground(bitmap);
                        // A null bitmap is still reported to the callback, just without the
                        // success flag set.
                        if (bitmap != null) {
                            qRcodeInfo.setQrDrawable(bitmap);
                            qRcodeInfo.setSucess(true);
                        }
                        callback.onSuccess(qRcodeInfo);
                    }
                }
            }

            @Override
            public void onFail(int code, Object message) {
                QRcodeInfo qRcodeInfo = new QRcodeInfo();
                qRcodeInfo.setType(getType(QrCodeShareRequest.this));
                qRcodeInfo.setSucess(false);
                // Failure also goes through onSuccess, so callers tell the outcomes apart by the
                // success flag, not by which callback method fires.
                callback.onSuccess(qRcodeInfo);
            }

        });

        return false;
    }

    /**
     * Each setter returns this so the request can be configured in one chained expression.
     */
    public QrCodeShareRequest setType(String type) {
        this.type = type;
        return this;
    }


    public QrCodeShareRequest setChannel(String channelId, String wiCode) {
        this.channelId = channelId;
        this.wiCode = wiCode;
        return this;
    }


    public QrCodeShareRequest setTeamCode(String teamCode) {
        this.teamCode = teamCode;
        return this;
    }

    public QrCodeShareRequest setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }


    public QrCodeShareRequest setSkuCode(String skuCode) {
        this.skuCode = skuCode;
        return this;
    }

    /**
     * Static accessor the anonymous download callback uses to read the enclosing request's type.
     */
    public static String getType(QrCodeShareRequest qrCodeShareRequest) {
        return qrCodeShareRequest.type;
    }
}
