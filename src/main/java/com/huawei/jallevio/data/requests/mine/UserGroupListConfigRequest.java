/*
 * Looks up the user groups the current user belongs to, joins the group ids into a pipe-separated
 * string, and stores it as the encrypted "grouptags" preference. The same string is then pushed
 * into the React Native host named "cp" through nativeCallReactAction, and the response object
 * goes to the callback. Missing, unsuccessful or empty results store an empty string. A result
 * code of "200916" returns early and leaves the stored tags, React Native and the callback
 * untouched. onFail also clears the stored tags.
 */
package com.huawei.jallevio.data.requests.mine;

import com.android.logmaker.LogMaker;
import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.mine.UserGroupListConfigResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;
import java.util.Map;

public class UserGroupListConfigRequest extends BaseRequest {

    /**
     * Puts "|" between ids, e.g. [12, 34] gives "12|34" and [7] gives "7". A list that
     * BaseUtils.isListEmpty reports as empty gives "", and a null element appends the text "null".
     */
    public String joinGroupIds(List<Long> groupIds) {
        if (BaseUtils.isListEmpty(groupIds)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Long item : groupIds) {
            builder.append(item).append("|");
        }
        String result = builder.toString();

        // Removing the last character drops the trailing separator; after the loop the string
        // always ends with "|".
        return result.endsWith("|") ? result.substring(0, builder.length() - 1) : result;
    }

    public final String buildUserGroupListUrl() {
        Map params = JallevioDataUtils.getCommonHeaders();
        return Utils.buildUrlWithParams(URLConstants.rootUrl +
                "mcp/user/queryUserGroupList", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(buildUserGroupListUrl()).setResponseClass(UserGroupListConfigResp.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return super.beforeRequest(request, requestCallback);
    }

    /**
     * Clears the stored group tags without calling super, the callback or the React Native side.
     */
    @Override
    public void onFail(int code, Object data) {
        String grouptags = "";
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("grouptags", grouptags);
        LogMaker.Companion.info("UserGroupListConfigRequest","onFail grouptags -->"+ grouptags);
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        String grouptags;
        UserGroupListConfigResp respInfo = null;
        if (response == null || response.getData() == null) {
            grouptags = "";
        } else {
            respInfo = (UserGroupListConfigResp) response.getData();
            // Result code "200916" stops here: the previously stored grouptags stay as they are,
            // and neither React Native nor the callback is told.
            if (respInfo != null && respInfo.getResultCode() != null && "200916".equals(respInfo.getResultCode())) {
                return;

            } else {
                if (respInfo == null || !"0".equals(respInfo.getCode()) || !respInfo.isSuccess() || BaseUtils.isListEmpty(respInfo.getGroupIds())) {
                    grouptags = "";
                } else {
                    grouptags = joinGroupIds(respInfo.getGroupIds());

                }
            }
        }
        // The tags are stored before the React Native push, so they are kept even when that push
        // throws.
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("grouptags",grouptags);
        // The host lookup and module chain can throw IllegalStateException or
        // NullPointerException. Both are only logged, so the callback below still runs.
        try {
            WritableNativeMap writableMap = new WritableNativeMap();
            writableMap.putString("groupTags", grouptags);
            JallevioRnManager.getInstance().getLocalHostByName("cp").getCommunicationReactPackage().mModule.nativeCallReactAction(writableMap,"groupID","saveValueState");
        }catch(IllegalStateException exception){
            LogMaker.Companion.info("UserGroupListConfigRequest","notifyGroupTags exception happeded");
        }catch(NullPointerException exception){
            LogMaker.Companion.info("UserGroupListConfigRequest","notifyGroupTags exception happeded");
        }


        LogMaker.Companion.info("UserGroupListConfigRequest","query userGroupList onSuccess");
        if (null != callback) {
            callback.onSuccess(respInfo);
        }
    }

}
