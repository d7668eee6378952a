/*
 * Queries the server for version update information and turns the reply into an UpdateInfo with a
 * notify code. Before the request is sent, beforeRequest reads the installed version name and
 * code. If that read fails, the callback gets a result at once and nothing is sent. If it
 * succeeds, the request gets the query URL, cookie headers and a save-cookie attribute. onSuccess
 * passes the reply to parseUpdateResponse, which chooses a home path (forced-update rules, then a
 * plain version-code check) or a patch path (which can also flag a patch as needed) by targetType.
 * Every outcome goes through buildResult, and every comparison reads localVersionCode and
 * localVersionName, which keep their defaults of 0 and empty until readLocalVersion fills them.
 */
package com.jallevio.client.upgrade.checkversion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.upgrade.entity.ForceUpdateInfo;
import com.huawei.jallevio.data.bean.ForceUpdateVersion;
import com.jallevio.client.upgrade.entity.PatchInfo;
import com.jallevio.client.upgrade.entity.UpdateInfo;

import java.util.LinkedHashMap;
import java.util.List;

public class QueryVersionUpdateInfoRequest extends BaseRequest {
    public Context context;
    public int targetType;
    public boolean notifyUser;
    /**
     * Set to true only when the package lookup throws, and never reset in this class.
     */
    public boolean hasLocalVersionError = false;
    public String localVersionName = "";
    /**
     * Boxed Integer: each == against an int unboxes it, so the default of 0 counts as a real
     * version code in every comparison.
     */
    public Integer localVersionCode = 0;

    public QueryVersionUpdateInfoRequest(Context context, int targetType, boolean notifyUser) {
        this.context = context;
        this.targetType = targetType;
        this.notifyUser = notifyUser;
        LogMaker.Companion.error("QueryVersionUpdateInfoRequest", "QueryVersionUpdateInfoRequest");
    }

    /**
     * Returns true when the lookup failed and false when it succeeded. A null context returns
     * false without setting the flag, so beforeRequest goes ahead with the default version values.
     */
    public final boolean readLocalVersion() {

        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 16384);
            this.localVersionName = packageInfo.versionName;
            this.localVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            hasLocalVersionError = true;
        }
        return hasLocalVersionError;
    }

    public final String buildQueryUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/queryVersionUpdateInfo", params);
    }

    /**
     * If an earlier read already failed, this returns true at once without reading again and
     * without setting the URL or headers.
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        if (hasLocalVersionError) {
            return true;
        }
        // On a failed read the callback gets a 60 result at once and the request is not sent.
        if (readLocalVersion()) {
            UpdateInfo targetResult = buildResult(new UpdateInfo(), 60);
            if (callback != null) {
                callback.onSuccess(targetResult);
            }
            return false;
        }
        httpRequest.setUrl(buildQueryUrl()).setResponseClass(UpdateInfo.class)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .putAttribute("save_cookie_flag", Boolean.TRUE);
        return true;
    }


    /**
     * A null result is replaced with a new UpdateInfo, so callers may pass null. For example, code
     * 58 with notifyUser false becomes 91, but with notifyUser true it stays 58. Codes 0 and 1 are
     * never rewritten.
     */
    public final UpdateInfo buildResult(UpdateInfo result, int promptCode) {
        UpdateInfo updateInfo = result;
        if (updateInfo == null) {
            updateInfo = new UpdateInfo();
        }
        updateInfo.setTarget(targetType);
        updateInfo.setNotifyType(promptCode);
        // Error results are only interacted with, not shown, when the user is not to be notified
        if ((promptCode == 56 || promptCode == 58
                || promptCode == 60) && !notifyUser) {
            updateInfo.setNotifyType(91);
        }
        return updateInfo;
    }

    /**
     * The forced rule is checked first and wins over a plain update. Example: local code 110 with
     * minForceUpdateVersion "120" gives 110 < 120, so the result is code 1 with the description
     * and URL copied from forceUpdateInfo. A non-numeric min or server code throws, is logged, and
     * ends in code 58.
     */
    public final UpdateInfo handleHomeResponse(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return buildResult(updateInfo, 56);
        }
        try {
            boolean needUpdate;
            ForceUpdateInfo forceUpdateInfo = updateInfo.getForceUpdateInfo();
            if (forceUpdateInfo != null) {
                String minForceUpdateVersion = forceUpdateInfo.getMinForceUpdateVersion();
                // An empty minimum becomes "0", so no local code is below it and only a match in
                // the forced-version list can force an update.
                if (BaseUtils.isEmpty(minForceUpdateVersion)) {
                    minForceUpdateVersion = "0";
                }
                int minForceUpdateVersionCode = Integer.parseInt(minForceUpdateVersion);
                needUpdate = localVersionCode < minForceUpdateVersionCode || isForceUpdateVersion(forceUpdateInfo.getForceUpdateVersionList());
                if (needUpdate) {
                    updateInfo.setUpdateDescription(forceUpdateInfo.getUpdateDescription());
                    updateInfo.setDownLoadUrl(forceUpdateInfo.getDownLoadUrl());
                    spManager.putEncryptedString("update_url", updateInfo.obtainDownLoadUrl());
                    return buildResult(updateInfo, 1);
                }
            }
            // Plain update, for example server "125" against local 110 gives code 0. The stored
            // update_url here is the app popup URL, not the download URL.
            if (localVersionCode != null && !TextUtils.isEmpty(updateInfo.getVersionCode())) {
                needUpdate = Integer.parseInt(updateInfo.getVersionCode()) > localVersionCode;
                if (needUpdate) {
                    spManager.putEncryptedString("update_url", updateInfo.getAppPopupUrl());
                    //如果没有获取到强制更新，再提示普通更新
                    return buildResult(updateInfo, 0);
                }
            }
        } catch (NumberFormatException nfe) {
            LogMaker.Companion.info("QueryVersionUpdateInfoRequest", "handleHomeResponse NumberFormatException");
        }

        // Reached when neither rule applies, or after a number failed to parse.
        return buildResult(updateInfo, 58);
    }

    /**
     * Patch path. A null reply gives code 56. With an empty download URL the result is 58, but the
     * patch may still be flagged. Otherwise the URL is saved and resolvePatch picks the code.
     */
    public final UpdateInfo handlePatchResponse(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return buildResult(updateInfo, 56);
        }
        UpdateInfo result;
        PatchInfo patchInfo = updateInfo.getPatchInfo();
        if (patchInfo != null) {
            //服务器是否提示补丁，要根据版本来进行相应的处理
            patchInfo.setNeedPatch(false);
        }
        //本地保存已经升级的版本号，避免升级循环
        int patchVersionCode = spManager.getEncryptInt("patchVersionCode", 0);
        String downLoadUrl = updateInfo.obtainDownLoadUrl();
        if (TextUtils.isEmpty(downLoadUrl)) {
            if (patchInfo != null) {
                // Example: local 110, target 110, stored patch code 0, server patch code 3 gives
                // needPatch true. If the stored code already equals 3, the patch is not flagged
                // again.
                if (localVersionCode == patchInfo.getTargetVersionCode() && patchVersionCode != patchInfo.getPatchVersionCode()) {
                    //需要信任服务器提示，后续详细更新信息再提示
                    patchInfo.setNeedPatch(true);
                }
            }
            return buildResult(updateInfo, 58);
        }
        downLoadUrl = updateInfo.obtainDownLoadUrl();
        spManager.putEncryptedString("update_url", downLoadUrl);
        result = resolvePatch(updateInfo, patchInfo, patchVersionCode);
        return result;
    }

    /**
     * When the user is not to be notified and the forced list holds the local code, the result is
     * 1 and the patch flag is left cleared. Otherwise the result is 0 if isNewerVersion holds,
     * else 58, and the same target/stored-code rule may flag the patch.
     */
    public final UpdateInfo resolvePatch(UpdateInfo updateInfo, PatchInfo patchInfo, int patchVersionCode) {
        UpdateInfo result;
        if (!notifyUser && hasForceUpdateVersion(updateInfo)) {
            result = buildResult(updateInfo, 1);
        } else {
            if (!isNewerVersion(updateInfo)) {
                result = buildResult(updateInfo, 58);
            } else {
                result = buildResult(updateInfo, 0);
            }
            if (patchInfo != null) {
                if (localVersionCode == patchInfo.getTargetVersionCode() && patchVersionCode != patchInfo.getPatchVersionCode()) {
                    //需要信任服务器提示，后续详细更新信息再提示
                    patchInfo.setNeedPatch(true);
                }
            }
        }
        return result;
    }

    /**
     * Parses the string before comparing, so "110" and "0110" both match local 110. An empty
     * string gives false, and a non-numeric string is logged and gives false.
     */
    public final boolean isLocalVersionCode(String str) {
        try {
            if (!TextUtils.isEmpty(str)
                    && (null != localVersionCode && localVersionCode == Integer.parseInt(str))) {
                return true;
            }
        } catch (NumberFormatException e) {
            LogMaker.Companion.error("QueryVersionUpdateInfoRequest", "NumberFormatException");
        }
        return false;
    }

    /**
     * Compares as text against "" + localVersionCode, so "110" matches local 110 but "0110" does
     * not, unlike isLocalVersionCode.
     */
    public final boolean isForceUpdateVersion(List<ForceUpdateVersion> list) {
        if (BaseUtils.isListEmpty(list)) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            String string = list.get(i).getVersionCode();
            if (!BaseUtils.isEmpty(string) && string.equals("" + localVersionCode)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Returns null for a null response or for data that is not an UpdateInfo. targetType 0, 3, 5
     * or 7 takes the home path, and any other value takes the patch path.
     */
    @Nullable
    public final UpdateInfo parseUpdateResponse(HttpResponse response) {
        if (response != null
                && response.getData() instanceof UpdateInfo) {
            LogMaker.Companion.infoRaw(true, "QueryVersionUpdateInfoRequest", "onSuccess:response.getResString()");
            UpdateInfo updateInfo = (UpdateInfo) response.getData();
            switch (targetType) {
                case 0:
                case 3:
                case 5:
                case 7:
                    return handleHomeResponse(updateInfo);
                default:
                    return handlePatchResponse(updateInfo);
            }
        }
        return null;
    }

    /**
     * An empty update description always means false. Otherwise a higher version code wins first,
     * then the dotted names are compared part by part. "2.10.1" against "2.9" is true because 10 >
     * 9. "2.9.1" against "2.9" is true because the server has an extra part. "2.9" against "2.9.1"
     * runs out and is false.
     */
    public final boolean isNewerVersion(UpdateInfo updateInfo) {
        try {
            if (TextUtils.isEmpty(updateInfo.obtainUpdateDescription())) {
                return false;
            }
            if (isNewerVersionCode(updateInfo)) {
                return true;
            }
            if (!TextUtils.isEmpty(updateInfo.getVersionName()) && !TextUtils.isEmpty(localVersionName)) {
                String[] serverVersionNames = updateInfo.getVersionName().split("\\.");
                String[] localVersionNames = localVersionName.split("\\.");
                int serverVersionNameLen = serverVersionNames.length;
                int localVersionNameLen = localVersionNames.length;
                int versionLen = Math.max(serverVersionNameLen, localVersionNameLen);
                for (int i = 0; i < versionLen; i++) {
                    if (i < serverVersionNameLen && i < localVersionNameLen) {
                        int serverVersionNo = Integer.parseInt(serverVersionNames[i]);
                        int localVersionNo = Integer.parseInt(localVersionNames[i]);
                        if (serverVersionNo > localVersionNo) {
                            return true;
                        } else if (serverVersionNo < localVersionNo) {
                            return false;
                        } else LogMaker.Companion.debug("QueryVersionUpdateInfoRequest", "enter last branch");
                    }
                    if (i >= localVersionNameLen) {
                        // versionNo from the server is higher which means there is a new version
                        return true;
                    }
                }
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
        return false;
    }

    /**
     * Throws NumberFormatException for a non-numeric server code; isNewerVersion catches it.
     */
    public final boolean isNewerVersionCode(UpdateInfo updateInfo) {
       return localVersionCode != null && !TextUtils.isEmpty(updateInfo.getVersionCode())
                && Integer.parseInt(updateInfo.getVersionCode()) > localVersionCode;
    }

    /**
     * True only for a non-null, non-empty list with at least one entry whose parsed code equals
     * the local code.
     */
    public final boolean hasForceUpdateVersion(UpdateInfo updateInfo) {
        List<ForceUpdateVersion> forceUpdateVersions = updateInfo.getForceUpdateVersionList();
        if (forceUpdateVersions == null) {
            return false;
        } else if (forceUpdateVersions.size() <= 0) {
            return false;
        } else if (hasMatchingVersion(forceUpdateVersions)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean hasMatchingVersion(List<ForceUpdateVersion> list) {
        for (ForceUpdateVersion version : list) {
            if (version == null) {
                // Null entries are skipped rather than ending the search.
                continue;
            }
            if (isLocalVersionCode(version.getVersionCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no callback the reply is not parsed at all. Otherwise the callback may receive null
     * from parseUpdateResponse.
     */
    @Override
    public void onSuccess(HttpResponse response, Callback target) {
        if (target == null) {
            return;
        }
        UpdateInfo result = parseUpdateResponse(response);
        target.onSuccess(result);
    }
}
