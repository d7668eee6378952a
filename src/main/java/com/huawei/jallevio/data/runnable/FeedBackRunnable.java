/*
 * Retries error reports that failed to upload earlier. getData loads the pending FeedBackInfo
 * list, stored as a JSON array under feedback_key in spManager. It posts each entry as a multipart
 * form through getHttpData and getPostParams and keeps those whose reply is missing or
 * unsuccessful. The failed entries then overwrite the whole stored list under the same key, so
 * sent reports are removed and failures are tried again on the next run. Images are attached from
 * local paths only when the storage permission flag given to the constructor is set.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.FeedBackEntity;
import com.huawei.jallevio.data.bean.FeedBackInfo;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;

/**
 * 错误上报线程
 */
public class FeedBackRunnable extends BaseRunnable {
    /**
     * 日志标识
     */
    private static final String TAG = "FeedBackRunnable";

    /**
     * 当读取本地文件是否有权限
     */
    private boolean hasPermission = false;

    /**
     * 错误上报构造
     *
     * @param hasStoragePermission 当读取本地文件是否有权限
     */
    public FeedBackRunnable(Context context, boolean hasStoragePermission) {
        super(context, "https://mw.shop.example/errorReportV1.json");
        hasPermission = hasStoragePermission;
    }

    /**
     * 请求线程任务
     */
    @Override
    public void getData() {
        ArrayList<FeedBackInfo> oldlist = getFeedBackData();
        ArrayList<FeedBackInfo> failedlist = new ArrayList<>();
        // An empty store still reaches the save below, which writes the empty JSON array [] under
        // feedback_key.
        if (!oldlist.isEmpty()) {
            Logger.i(TAG, "has feedback to report");
            for (FeedBackInfo info : oldlist) {
                if (!doUploadSingleinfo(info)) {
                    failedlist.add(info);
                }
            }
            Logger.i(TAG, "feedback report end");
        }
        String newjson = gson.toJson(failedlist);
        spManager.saveStringWithReturn("feedback_key", newjson);
    }

    /**
     * 逐个进行错误提报
     */
    private boolean doUploadSingleinfo(FeedBackInfo info) {
        boolean isUploadsuccess = false;
        FeedBackEntity backEntity = getHttpData(info);
        // A null entity covers both a failed request and an unparsable body; either way the report
        // counts as failed and is kept for retry.
        if (backEntity != null && backEntity.isSuccess()) {
            isUploadsuccess = true;
        } else {
            Logger.i(TAG, "feedback report error");
            isUploadsuccess = false;
        }
        return isUploadsuccess;
    }

    /**
     * 取上报接口返回信息
     */
    private FeedBackEntity getHttpData(FeedBackInfo info) {
        FeedBackEntity entity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        // Asks for a CSRF token on the POST that follows; this is set again for every report in
        // the getData loop.
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synPost(getPostParams(info), false, false, String.class, callerClazzName);
        try {
            if (null != json) {
                entity = gson.fromJson(json, FeedBackEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG,e.getMessage());
        }
        return entity;
    }

    /**
     * 取之前未成功上报的缓存信息
     */
    private ArrayList<FeedBackInfo> getFeedBackData() {
        ArrayList<FeedBackInfo> mlist = new ArrayList<>();
        String oldJson = spManager.getString("feedback_key", "");
        // A missing or empty value gives an empty list; otherwise the stored string must be a JSON
        // array, as getData writes it with gson.toJson.
        if (!TextUtils.isEmpty(oldJson)) {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(oldJson).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                FeedBackInfo info = gson.fromJson(element, FeedBackInfo.class);
                mlist.add(info);
            }

        }
        return mlist;
    }

    /**
     * 拼装POST请求参数
     *
     * @param feedBackInfo 上报的参数
     * @return POST请求参数
     */
    private RequestParams getPostParams(FeedBackInfo feedBackInfo) {
        RequestParams requestParams = new RequestParams(url, new SslParamsBuilder(), null, null);
        requestParams.setMultipart(true);
        List<String> imgPaths = feedBackInfo.getImgPaths();
        List<KeyValue> list = new ArrayList<KeyValue>();
        // Without permission no file is attached, but the text fields below are still sent, so the
        // report goes out without images.
        if (hasPermission) {
            try {
                if (imgPaths != null && !imgPaths.isEmpty()) {
                    for (String path : imgPaths) {
                        File file = new File(path);
                        // A path whose file is gone is skipped and the rest of the report still
                        // goes out; each existing image becomes its own errorImg part.
                        if (file.exists()) {
                            list.add(new KeyValue("errorImg", file));
                        } else {
                            Logger.i(TAG, "file has been delete or moved");
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG,e.getMessage());
            }
        } else {
            Logger.i(TAG, "dont have permission to acess file");
        }
        // The text fields are added after any images, so image parts come first in the multipart
        // body.
        list.add(new KeyValue("type", feedBackInfo.getType()));
        list.add(new KeyValue("content", feedBackInfo.getContent()));
        list.add(new KeyValue("contact", feedBackInfo.getContact()));
        list.add(new KeyValue("errorTime", feedBackInfo.getErrorTime()));
        list.add(new KeyValue("version", "490"));
        MultipartBody body = new MultipartBody(list, "UTF-8");
        requestParams.setRequestBody(body);
        // Cookies from the context are attached to the finished request.
        Utils.initCookies(context, requestParams);
        return requestParams;
    }
}
