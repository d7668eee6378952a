/*
 * Checks the installed app's version against the server's version info and posts an UpdateInfo
 * carrying a notify type on the default EventBus. getData first reads the local version name and
 * code into fields. getHttpData then fetches and parses the server reply and picks the type:
 * forced-update match, newer version, already current, or failed request. It also flags a patch as
 * needed when the local code equals the patch target and the patch version differs from the one
 * saved in preferences. notifyActivity stamps the request flag on each result and remaps some
 * types outside the about page.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ForceUpdateVersion;
import com.jallevio.client.upgrade.entity.PatchInfo;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckVersionRunable extends BaseRunnable {
    private final String TAG = getClass().getName();

    /**
     * String.split takes a regex, so the dot is escaped; an unescaped '.' would match every
     * character.
     */
    private static final String DELIMITER = "\\.";

    private int requestFlag;

    private boolean isFromAboutPage;

    /**
     * Once getVersionName sets this, later getData calls on this instance do nothing.
     */
    private boolean getLocalVersionFailed = false;

    private String currentVersionName = "";

    private Integer currentVersionCode = 0;

    public CheckVersionRunable(final Context appContext, int requestFlag, boolean isFromAboutPage) {
        super(appContext, "https://mw.jallevio.com/jallevio/update/versionInfo.json");
        this.requestFlag = requestFlag;
        this.isFromAboutPage = isFromAboutPage;
    }

    @Override
    public void getData() {
        if (!getLocalVersionFailed) {
            // Must run before getHttpData, because the forced-update, update and patch checks
            // compare against the version fields it fills.
            boolean getVersionFailed = getVersionName();
            //local version could not be read
            if (getVersionFailed) {
                // A failed local read posts a type 60 result first. The server request below still
                // runs and posts a second result.
                UpdateInfo mUpdateInfo = notifyActivity(new UpdateInfo(), 60);
                EventBus.getDefault().post(mUpdateInfo);
            }

            UpdateInfo mUpdateInfo = getHttpData();
            EventBus.getDefault().post(mUpdateInfo);
        }
    }

    private UpdateInfo getHttpData() {
        UpdateInfo mUpdateInfo = null;
        String callerHash = Utils.getCallerClazzName(TAG);
        String updateInfo = BaseHttpManager.synGet("https://mw.jallevio.com/jallevio/update/versionInfo.json", null,
                String.class, callerHash);
        // parserUpdateInfo returns null for an empty body, invalid JSON or a reply whose success
        // flag is false; each of these becomes type 56.
        mUpdateInfo = parserUpdateInfo(updateInfo, gson);
        if (null == mUpdateInfo) {
            mUpdateInfo = notifyActivity(mUpdateInfo, 56);
        } else {
            PatchInfo patchInfo = mUpdateInfo.getPatchInfo();
            if (patchInfo != null) {
                // The patch flag is cleared first, so it is true only when one of the checks below
                // sets it.
                patchInfo.setNeedPatch(false);
            }
            int lastPatchVersionCode = spManager.getInt("patchVersionCode", 0);
            // A non-empty download URL selects the update branches and is saved to preferences
            // under update_url. Without one, the reply is treated as already current.
            if (!TextUtils.isEmpty(mUpdateInfo.obtainDownLoadUrl())) {
                spManager.saveString("update_url", mUpdateInfo.obtainDownLoadUrl());
                //检测强制更新版本
                if (!isFromAboutPage && isNeedForcedUpdate(mUpdateInfo)) {
                    // Forced update is checked only outside the about page. A match gives type 62
                    // and skips the patch check.
                    mUpdateInfo = notifyActivity(mUpdateInfo, 62);
                } else {
                    //非强更版本进行下载新版本判断
                    if (!isNeedUpdate(mUpdateInfo)) {
                        //当前版本为最新版本无需更新
                        mUpdateInfo = notifyActivity(mUpdateInfo, 58);
                    } else {
                        //当前版本为旧版本进行升级
                        mUpdateInfo = notifyActivity(mUpdateInfo, 55);
                    }
                    // Example: local code 490, patch target 490, stored patchVersionCode 3 and
                    // patch version 4 mark the patch as needed. A stored value of 4 would leave it
                    // false.
                    if (patchInfo != null) {
                        if (currentVersionCode == patchInfo.getTargetVersionCode()) {
                            if (lastPatchVersionCode != patchInfo.getPatchVersionCode()) {
                                patchInfo.setNeedPatch(true);
                            }
                        }
                    }
                }
            } else {
                //当前版本为最新版本无需更新
                if (patchInfo != null) {
                    if (currentVersionCode == patchInfo.getTargetVersionCode()) {
                        if (lastPatchVersionCode != patchInfo.getPatchVersionCode()) {
                            patchInfo.setNeedPatch(true);
                        }
                    }
                }
                // The no-URL branch applies the same patch check, then reports type 58.
                mUpdateInfo = notifyActivity(mUpdateInfo, 58);
            }
        }
        return mUpdateInfo;
    }

    private UpdateInfo parserUpdateInfo(String updateInfoStr, Gson gson) {
        UpdateInfo updateInfo = null;

        try {
            if (!TextUtils.isEmpty(updateInfoStr)) {
                updateInfo = gson.fromJson(updateInfoStr, UpdateInfo.class);
                // A reply whose success flag is false is handled the same as no reply.
                if (!updateInfo.isSuccess()) {
                    updateInfo = null;
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JSONException: e = " + e.toString());
        }

        return updateInfo;
    }

    /**
     * Creates an entity if none is given, then sets requestFlag and the type. Outside the about
     * page, types 60, 58 and 56 become 91, while 55 and 62 pass through unchanged. For example, a
     * failed request gives 91 outside the about page and 56 on it.
     */
    private UpdateInfo notifyActivity(UpdateInfo updateInfo, int type) {

        if (updateInfo == null) {
            updateInfo = new UpdateInfo();
        }

        updateInfo.setTarget(requestFlag);
        updateInfo.setNotifyType(type);

        switch (type) {
            case 60:
            case 58:
            case 56:
                if (!isFromAboutPage) {
                    updateInfo.setNotifyType(91);
                }
                break;
        }

        return updateInfo;
    }

    /**
     * Returns true only when a list entry matches both the local version code and the version name
     * exactly. Entries that are null, have empty fields or carry an unparsable code are skipped.
     * For example, local 490 / 4.9.0 matches only an entry with code 490 and name 4.9.0.
     */
    private boolean isNeedForcedUpdate(UpdateInfo updateInfo) {
        List<ForceUpdateVersion> data = updateInfo.getForceUpdateVersionList();
        int size = 0;
        if (null != data && (size = data.size()) > 0) {
            for (ForceUpdateVersion temp : data) {
                if (null != temp) {
                    String versionCode = temp.getVersionCode();
                    String versionName = temp.getVersionName();
                    try {
                        if (!TextUtils.isEmpty(versionCode) && !TextUtils.isEmpty(versionName)
                                && !TextUtils.isEmpty(currentVersionName) && null != currentVersionCode
                                && currentVersionCode == Integer.parseInt(versionCode)
                                && currentVersionName.equals(versionName)) {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, "NumberFormatException: e = " + e.toString());
                    }
                }
            }
        }
        return false;
    }

    /**
     * Requires a non-empty update description. A higher server version code then returns true at
     * once; otherwise the dotted version names are compared part by part.
     */
    private boolean isNeedUpdate(UpdateInfo updateInfo) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(updateInfo.obtainUpdateDescription())) {
                // Compare the Service Versioncode with the Local Server Versioncode
                if (null != currentVersionCode && !TextUtils.isEmpty(updateInfo.getVersionCode())
                        && Integer.parseInt(updateInfo.getVersionCode()) > currentVersionCode) {
                    result = true;
                } else if (!TextUtils.isEmpty(updateInfo.getVersionName())
                        && !TextUtils.isEmpty(currentVersionName)) {
                    // If server versionname is "1.1.0" and local Versionname is "1.0.1", the return value is true,otherwise return false.
                    // Compare the Service Versionname with the Local Server Versionname
                    String[] serverVer = updateInfo.getVersionName().split(DELIMITER);
                    String[] localVer = currentVersionName.split(DELIMITER);
                    int serverVerLength = serverVer.length;
                    int localVerLength = localVer.length;
                    int len = Math.max(serverVerLength, localVerLength);
                    // Equal parts continue and the first differing part decides. A server name
                    // with extra parts counts as newer once the shared parts are equal. So 1.1.0
                    // vs 1.0.1 returns true at index 1, 1.0.1 vs 1.0 returns true at index 2, and
                    // 1.0 vs 1.0.1 ends false.
                    for (int i = 0; i < len; i++) {
                        if (i < serverVerLength && i < localVerLength) {
                            int serverVersionNode = Integer.valueOf(serverVer[i]);
                            int localVersionNode = Integer.valueOf(localVer[i]);
                            if (serverVersionNode > localVersionNode) {
                                result = true;
                                break;
                            } else if (serverVersionNode < localVersionNode) {
                                break;
                            }
                        }
                        if (i >= localVerLength) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            // An unparsable version counts as no update
            result = false;
        }
        return result;
    }

    // Get the Local version
    private boolean getVersionName() {
        // Returns true only when the package lookup fails. With a null context it returns false,
        // and the version fields keep their defaults: an empty name and code 0.
        if (null != context) {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = null;
            try {
                mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
                currentVersionName = mPackageInfo.versionName;
                currentVersionCode = mPackageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                getLocalVersionFailed = true;
            }
            return getLocalVersionFailed;
        }
        return false;
    }
}
