/*
 * Fetches a share QR code image and posts the outcome on the EventBus. The query names either a
 * team code (type "1") or a product and SKU pair. getData builds the URL in getHttpsUrl, then
 * getBitmapNeedCookie downloads the image to a cache file with only the euid cookie attached and
 * decodes it. A QRcodeInfo carrying the request type is posted on every call, with success set
 * only when a Bitmap was decoded.
 */
package com.huawei.jallevio.data.runnable;

import com.jallevio.client.framework.utils.BaseUtils;
import android.content.Context;
import android.graphics.Bitmap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.QRcodeInfo;
import com.huawei.jallevio.data.constant.URLConstants;
import com.huawei.jallevio.data.utils.ImageFileCache;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.io.File;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 查询拼团二维码
 *<br>类构造器：获得上下文参数
 */
public class QueryTeamBuyQRcodeRunnable extends BaseRunnable {
    private static final String TAG = "QueryTeamBuyQRcode";

    /**
     * Set only by the team-code constructor, and sent only when type is "1".
     */
    private String teamCode;

    /**
     * prdId and skuCode are set only by the product constructor and stay null after the team-code
     * constructor.
     */
    private String prdId;

    private String skuCode;

    /**
     * Chooses which scene fields are sent; it must not be null, since getHttpsUrl calls
     * type.equals on it.
     */
    private String type;

    /**
     * 拼团
     * 
     * @param mContext
     *            上下文
     * @param mTeamCode
     *            团码
     * @param mType
     *            类型，1时按团码查询
     */
    public QueryTeamBuyQRcodeRunnable(Context mContext, String mTeamCode, String mType) {
        super(mContext, URLConstants.MCP_URL + "mcp/share/queryShareQRCode");
        teamCode = mTeamCode;
        type = mType;

    }

    /**
     * 按商品和SKU查询
     * 
     * @param mContext
     *            上下文
     */
    public QueryTeamBuyQRcodeRunnable(Context mContext, String mPrdId, String mSkuCode, String mType) {
        super(mContext, URLConstants.MCP_URL + "mcp/share/queryShareQRCode");
        prdId = mPrdId;
        skuCode = mSkuCode;
        type = mType;
    }

    @Override
    public void getData() {
        getBitmapNeedCookie(getHttpsUrl(), context);
    }

    private String getHttpsUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        urlMap.put("type", type);
        LinkedHashMap<String, String> sceneMap = new LinkedHashMap<>();
        // With type "1" and team code T1, the scene becomes {"teamCode":"T1"}; any other type
        // sends prdId and skuCode instead.
        if (type.equals("1")) {
            sceneMap.put("teamCode", teamCode);
        } else {
            sceneMap.put("prdId", prdId);
            sceneMap.put("skuCode", skuCode);
        }
        // The scene map travels as one JSON string inside a single query parameter.
        urlMap.put("scene", gson.toJson(sceneMap));
        Logger.i(TAG, "拼团获取二维url：" + Utils.buildUrlWithParams(url, urlMap));
        return Utils.buildUrlWithParams(url, urlMap);
    }

    /**
     * 获取图片，通过文件，能够创建图片，而且传入Cooke
     * 
     * @param url
     *            url
     * @param context
     *            上下文
     */
    public void getBitmapNeedCookie(String url, Context context) {
        // ImageFileCache 创建本地图片缓存
        final String filePath = ImageFileCache.getCacheFilePath(context, url);
        RequestParams params = new RequestParams(url);
        StringBuffer stringBuffer = new StringBuffer();
        CSRFConextHolder.setNeedCsrfToken(true);
        BaseUtils.appendCookieItem(context, stringBuffer, "euid");
        // Library cookie handling is turned off, so the request carries only the hand-built Cookie
        // header holding euid.
        params.setUseCookie(false);
        params.setHeader("Cookie", stringBuffer.toString());
        params.setSaveFilePath(filePath);
        String callerClazzName = Utils.getCallerClazzName(TAG);
        File file = null;
        try {
            // Any Throwable, including a failed download, is logged and leaves file null, which is
            // reported as failure.
            file = BaseHttpManager.getRequest(params, File.class, callerClazzName);
        } catch (Throwable e) {
            Logger.e(TAG, "onError" + e.toString());
        }
        QRcodeInfo qRcodeInfo = new QRcodeInfo();
        qRcodeInfo.setType(type);
        if (file == null) {
            Logger.i(TAG, "fail");
            qRcodeInfo.setSucess(false);
        } else {
            Logger.i(TAG, "succ");
            if (file != null) {
                // If decoding yields null, neither the drawable nor the success flag is set.
                Bitmap bitmap = ImageFileCache.decodeBitmap(context, file, url);
                if (bitmap != null) {
                    qRcodeInfo.setQrDrawable(bitmap);
                    qRcodeInfo.setSucess(true);
                }
            }
        }
        // Posted in every outcome, so subscribers always get an answer and can tell requests apart
        // by type.
        EventBus.getDefault().post(qRcodeInfo);

    }
}
