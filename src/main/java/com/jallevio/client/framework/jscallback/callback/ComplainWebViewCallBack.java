/*
 * Builds the JSON string that a WebView page fetches through complainAddInfo: a fixed appId, a
 * scene pair chosen by the form page type, the device id from encrypted preferences, and an
 * optional additionalContext object. The shared extraBean, set through setExtraBean before the
 * page calls in, decides both the scene pair and which fields go into additionalContext. While
 * extraBean is null, only appId and deviceId are written.
 */
package com.jallevio.client.framework.jscallback.callback;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.data.ComplainExtraBean;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainWebViewCallBack {
    /**
     * Read by every put method; putContentAdditionalData, putCommentAdditionalData and
     * putPostAdditionalData expect it non-null, which putAdditionalData checks before dispatching
     * to them.
     */
    public ComplainExtraBean extraBean;

    // 根据当前表单页类型填充附加上下文
    public final void putAdditionalData(JSONObject data) throws JSONException {
        if (null == extraBean) {
            return;
        }
        // Page types 1 and 2 use the comment fields, 3 to 5 the content fields and 6 the post
        // fields; for example type 4 with contentId "c9" and an empty title gives
        // additionalContext {"contentId":"c9"}, while any other type adds nothing.
        int pageType = extraBean.getCurrentFormPage();
        if (pageType == 1 || pageType == 2) {
            putCommentAdditionalData(data);
        } else if (pageType == 3 || pageType == 4 || pageType == 5) {
            putContentAdditionalData(data);
        } else if (pageType == 6) {
            putPostAdditionalData(data);
        } else {
            LogMaker.Companion.info("ComplainWebViewCallBack", "manage additional data enter empty");
        }
    }

    public final void putContentAdditionalData(JSONObject data) throws JSONException {
        JSONObject additionalData = new JSONObject();
        // count tracks how many fields were added, so additionalContext is written only when at
        // least one value is non-empty; with all values empty the key is left out instead of
        // holding an empty object.
        int count = 0;
        if (!TextUtils.isEmpty(extraBean.getContentId())) {
            additionalData.put("contentId", extraBean.getContentId());
            count++;
        }
        if (!TextUtils.isEmpty(extraBean.getContentTitle())) {
            // The pattern removes only line feed characters, so "a\nb" becomes "ab" while carriage
            // returns are kept.
            additionalData.put("contentTitle", extraBean.getContentTitle().replaceAll("[\\n]", ""));
            count++;
        }
        if (count > 0) {
            data.put("additionalContext", additionalData);
        }
    }

    public final void putCommentAdditionalData(JSONObject data) throws JSONException {
        JSONObject additionalData = new JSONObject();
        int count = 0;
        if (!TextUtils.isEmpty(extraBean.getCommentId())) {
            additionalData.put("commentId", extraBean.getCommentId());
            count++;
        }
        if (!TextUtils.isEmpty(extraBean.getCommentContent())) {
            additionalData.put("commentContent", extraBean.getCommentContent().replaceAll("[\\n]", ""));
            count++;
        }
        // Comment pages also carry the parent content title, which gives up to three fields.
        if (!TextUtils.isEmpty(extraBean.getContentTitle())) {
            additionalData.put("contentTitle", extraBean.getContentTitle().replaceAll("[\\n]", ""));
            count++;
        }
        if (count > 0) {
            data.put("additionalContext", additionalData);
        }
    }

    /**
     * 供 JS 调用，获取诉求识别相关的数据
     *
     * @return 数据的 JSON 字符串，出错时返回空串
     */
    @JavascriptInterface
    public String complainAddInfo() {
        try {
            JSONObject data = new JSONObject();
            Application context = BaseApplication.getApplication();
            data.put("appId", "50002");
            putSceneInfo(data);
            // The uid preference defaults to an empty string, so a missing uid is still sent as
            // deviceId with an empty value.
            data.put("deviceId", SharedPerformanceManager.getInstance(context).getEncryptString("uid", ""));

            // Scene fields are put before additionalContext, and both read the same page type, so
            // types outside 1 to 6 only produce log lines in each step.
            putAdditionalData(data);
            return data.toString();
        } catch (JSONException exception) {
            LogMaker.Companion.info("ComplainWebViewCallBack", "complain data json error");
        }
        return "";
    }

    public final void putPostAdditionalData(JSONObject data) throws JSONException {
        JSONObject additionalData = new JSONObject();
        int count = 0;
        if (!TextUtils.isEmpty(extraBean.getCommentId())) {
            additionalData.put("commentId", extraBean.getCommentId());
            count++;
        }
        if (!TextUtils.isEmpty(extraBean.getCommentContent())) {
            additionalData.put("commentContent", extraBean.getCommentContent().replaceAll("[\\n]", ""));
            count++;
        }
        // Post pages send the most fields: commentId, commentContent, postId and contentTitle,
        // each only when it is non-empty.
        if (!TextUtils.isEmpty(extraBean.getPostId())) {
            additionalData.put("postId", extraBean.getPostId());
            count++;
        }
        if (!TextUtils.isEmpty(extraBean.getContentTitle())) {
            additionalData.put("contentTitle", extraBean.getContentTitle().replaceAll("[\\n]", ""));
            count++;
        }
        if (count > 0) {
            data.put("additionalContext", additionalData);
        }
    }

    public final void putSceneInfo(JSONObject data) throws JSONException {
        if (null == extraBean) {
            return;
        }
        int currentPageType = extraBean.getCurrentFormPage();
        // Types 1, 2 and 6 share sceneId "3" with subSceneId "10"; types 3 and 4 give "2" and "3";
        // type 5 gives "2" and "4".
        if (currentPageType == 1 || currentPageType == 2) {
            data.put("sceneId", "3");
            data.put("subSceneId", "10");
        } else if (currentPageType == 3 || currentPageType == 4) {
            data.put("sceneId", "2");
            data.put("subSceneId", "3");
        } else if (currentPageType == 5) {
            data.put("sceneId", "2");
            data.put("subSceneId", "4");
        } else if (currentPageType == 6) {
            data.put("sceneId", "3");
            data.put("subSceneId", "10");
        } else {
            LogMaker.Companion.info("ComplainWebViewCallBack", "manage scene enter empty");
        }
    }

    /**
     * Replaces the bean that later complainAddInfo calls read; passing null makes those calls
     * leave out the scene and additional data.
     */
    public void setExtraBean(ComplainExtraBean extraBean) {
        this.extraBean = extraBean;
    }
}
