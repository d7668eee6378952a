/*
 * Requests the user's group list from the queryUserGroupList endpoint using the common params and
 * headers. It stores the group ids, joined with '|', as the encrypted preference "grouptags" and
 * sends the same text to the React Native module of the "cp" host. A failure stores an empty tag.
 * A success whose result code is 200916 returns early, leaving the stored tag and the callback
 * untouched. Any other response stores the tag, notifies React and passes the parsed data, which
 * may be null, to a non-null callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.jallevio.data.bean.mine.UserGroupListConfigResp;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;
import java.util.Map;

public class UserGroupListRequest extends BaseRequest2 {
    private static final String TAG = "UserGroupListConfigRequest";

    /**
     * Worked example: for [3, 7] the builder holds "3|7|" and the trailing '|' is cut, giving
     * "3|7"; a null element is written as "null".
     */
    public String joinGroupIds(List<Long> groupIds) {
        if (BaseUtils.isListEmpty(groupIds)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Long groupId : groupIds) {
            builder.append(groupId).append("|");
        }

        String result = builder.toString();

        return result.endsWith("|") ? result.substring(0, builder.length() - 1) : result;
    }

    /**
     * Appends the common query params to BASE_URL plus the endpoint path.
     */
    public final String buildGroupListUrl() {
        Map paramMap = RequestHeaders.getCommonParams();
        String groupListUrl = AppUtils2.buildUrlWithParams(
            URLConstants.BASE_URL + "mcp/user/queryUserGroupList", paramMap);
        return groupListUrl;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback requestCallback) {
        // Sets the URL, the response class and the common headers before the base class runs, and
        // returns the base class's result unchanged.
        request.setUrl(buildGroupListUrl())
            .setResponseClass(UserGroupListConfigResp.class)
            .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(request, requestCallback);
    }

    @Override
    public void onFail(int retCode, Object result) {
        // Replaces any earlier tags with an empty string on failure.
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("grouptags", "");
        LogManager.LogFacade.i(TAG, "onFail grouptags -->");
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback requestCallback) {
        UserGroupListConfigResp data = null;
        String groupTag = "";
        if (null != response && null != response.getData()) {
            data = (UserGroupListConfigResp) response.getData();
            // Code 200916 ends the method at once, with nothing stored, sent or called back.
            if (null != data && null != data.getResultCode()) {
                if ("200916".equals(data.getResultCode())) {
                    return;
                }
            }
            // Tags are set only when the code is "0", isSuccess holds and the id list is
            // non-empty; otherwise an empty tag is stored.
            if (null != data && "0".equals(data.getCode()) && data.isSuccess()
                    && !BaseUtils.isListEmpty(data.getGroupIds())) {
                groupTag = joinGroupIds(data.getGroupIds());
            }
        }

        SharedPerformanceManager.getDefaultInstance().putEncryptedString("grouptags", groupTag);
        // If the React bridge lookup throws IllegalStateException or NullPointerException, the
        // exception is logged and ignored, so the log line and the callback still run.
        try {
            WritableNativeMap nativeMap = new WritableNativeMap();
            nativeMap.putString("groupTags", groupTag);
            JallevioRnManager.getInstance().getLocalHostByName("cp")
                .getCommunicationReactPackage()
                .mModule.nativeCallReactAction(nativeMap, "groupID", "saveValueState");
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.LogFacade.i(TAG, "notifyGroupTags exception happeded");
        }
        LogManager.LogFacade.i(TAG, "query userGroupList onSuccess");
        // data is null when the response or its data was null.
        if (requestCallback != null) {
            requestCallback.onSuccess(data);
        }
    }
}
