/*
 * Builds the complaint parameters as a JSON string for WebView JavaScript. The JSON always carries
 * a fixed appId and a deviceId read from encrypted shared preferences. The scene ids and an
 * optional additionalContext object depend on the form page of the bean given earlier to
 * setComplainExtra. complainAddInfo calls appendSceneIds and then appendAdditionalContext, and
 * both do nothing when no bean is set. The three append*Context helpers fill additionalContext
 * from the bean's fields.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.jallevio.client.framework.data.ComplainExtraBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainWebBridge {
    /**
     * Read on every complainAddInfo call; when it is null the JSON holds only appId and deviceId.
     */
    public ComplainExtraBean complainExtra;

    /**
     * A WebView can call this from JavaScript once the object is registered as a JavaScript
     * interface; it returns the empty string if building the JSON throws.
     */
    @JavascriptInterface
    public String complainAddInfo() {
        try {
            JSONObject complainAddJson = new JSONObject();
            Application application = AppGlobals.getApplication();
            complainAddJson.put("appId", "50002");
            appendSceneIds(complainAddJson);
            // The value stored under "uid" is sent as deviceId; when no entry exists, the
            // empty-string default is sent.
            String id = SharedPerformanceManager.getInstance(application)
                    .getEncryptString("uid", "");
            complainAddJson.put("deviceId", id);
            appendAdditionalContext(complainAddJson);
            return complainAddJson.toString();
        } catch (JSONException e) {
            LogManager.LogFacade.i("ComplainWebViewCallBack", "complain data json error");
            return "";
        }
    }

    /**
     * 根据来源页面添加场景信息
     *
     * @param jsonObject 投诉参数对象
     */
    public final void appendSceneIds(JSONObject jsonObject) throws JSONException {
        if (complainExtra == null) {
            return;
        }
        int currentFormPage = complainExtra.getCurrentFormPage();
        // Pages 1, 2 and 6 give sceneId "3" with subSceneId "10", pages 3 and 4 give "2" with "3",
        // and page 5 gives "2" with "4".
        switch (currentFormPage) {
            case 1:
            case 2:
                jsonObject.put("sceneId", "3");
                jsonObject.put("subSceneId", "10");
                break;
            case 3:
            case 4:
                jsonObject.put("sceneId", "2");
                jsonObject.put("subSceneId", "3");
                break;
            case 5:
                jsonObject.put("sceneId", "2");
                jsonObject.put("subSceneId", "4");
                break;
            case 6:
                jsonObject.put("sceneId", "3");
                jsonObject.put("subSceneId", "10");
                break;
            // Any other page number, such as 0, adds no scene keys and only logs.
            default:
                LogManager.LogFacade.i("ComplainWebViewCallBack", "manage scene enter empty");
                break;
        }
    }

    /**
     * 增加入参
     *
     * @param jsonObject 投诉参数对象
     */
    public final void appendAdditionalContext(JSONObject jsonObject) throws JSONException {
        if (complainExtra == null) {
            return;
        }
        int currentFormPage = complainExtra.getCurrentFormPage();
        // The grouping differs from appendSceneIds: page 5 joins pages 3 and 4 for content
        // context, while page 6, which shares its scene ids with pages 1 and 2, gets post context.
        switch (currentFormPage) {
            case 1:
            case 2:
                appendCommentContext(jsonObject);
                break;
            case 3:
            case 4:
            case 5:
                appendContentContext(jsonObject);
                break;
            case 6:
                appendPostContext(jsonObject);
                break;
            default:
                LogManager.LogFacade.i("ComplainWebViewCallBack", "manage additional data enter empty");
                break;
        }
    }

    /**
     * Like the other two context helpers, it uses complainExtra without a null check, so it must
     * only run once a bean is set, as appendAdditionalContext ensures.
     */
    public final void appendContentContext(JSONObject jsonObject) throws JSONException {
        JSONObject additionalContext = new JSONObject();
        int index = 0;

        if (!TextUtils.isEmpty(complainExtra.getContentId())) {
            additionalContext.put("contentId", complainExtra.getContentId());
            index++;
        }

        if (!TextUtils.isEmpty(complainExtra.getContentTitle())) {
            // Line breaks are removed from free-text values before they go into the JSON; only \n
            // is stripped, so a \r stays.
            additionalContext.put("contentTitle",
                    complainExtra.getContentTitle().replaceAll("[\\n]", ""));
            index++;
        }
        // index counts the fields added, so additionalContext is attached only when at least one
        // field was non-empty; for example contentId "c1" and title "a\nb" give
        // {"contentId":"c1","contentTitle":"ab"}, while two empty fields add nothing.
        if (index > 0) {
            jsonObject.put("additionalContext", additionalContext);
        }
    }

    /**
     * Post context adds commentId, commentContent, postId and contentTitle, each only when it is
     * non-empty.
     */
    public final void appendPostContext(JSONObject jsonObject) throws JSONException {
        JSONObject additionalContext = new JSONObject();
        int index = 0;

        if (!TextUtils.isEmpty(complainExtra.getCommentId())) {
            additionalContext.put("commentId", complainExtra.getCommentId());
            index++;
        }
        if (!TextUtils.isEmpty(complainExtra.getCommentContent())) {
            additionalContext.put("commentContent",
                    complainExtra.getCommentContent().replaceAll("[\\n]", ""));
            index++;
        }
        if (!TextUtils.isEmpty(complainExtra.getPostId())) {
            additionalContext.put("postId", complainExtra.getPostId());
            index++;
        }
        if (!TextUtils.isEmpty(complainExtra.getContentTitle())) {
            additionalContext.put("contentTitle",
                    complainExtra.getContentTitle().replaceAll("[\\n]", ""));
            index++;
        }
        if (index > 0) {
            jsonObject.put("additionalContext", additionalContext);
        }
    }

    /**
     * Comment context is the post field set without postId.
     */
    public final void appendCommentContext(JSONObject jsonObject) throws JSONException {
        JSONObject additionalContext = new JSONObject();
        int index = 0;

        if (!TextUtils.isEmpty(complainExtra.getCommentId())) {
            additionalContext.put("commentId", complainExtra.getCommentId());
            index++;
        }
        if (!TextUtils.isEmpty(complainExtra.getCommentContent())) {
            additionalContext.put("commentContent",
                    complainExtra.getCommentContent().replaceAll("[\\n]", ""));
            index++;
        }
        if (!TextUtils.isEmpty(complainExtra.getContentTitle())) {
            additionalContext.put("contentTitle",
                    complainExtra.getContentTitle().replaceAll("[\\n]", ""));
            index++;
        }
        if (index > 0) {
            jsonObject.put("additionalContext", additionalContext);
        }
    }

    public void setComplainExtra(ComplainExtraBean complainExtra) {
        this.complainExtra = complainExtra;
    }
}
