/*
 * Decides whether a route, given as a URL or a router postcard, is blocked by a forced-update rule
 * for the current client version, using update state held in static fields. ensureUpdateInfo
 * guards every check: it starts one version check when data is missing, and lets checks go on only
 * for notify type 0 or 1, with force-update info and a download URL present. A rule is found
 * through forceUpdateVersionListWithUrl, keyed by URLConstants.clientVersion, then by route path,
 * giving an array of parameter maps. An empty array forces every visit to that path; otherwise the
 * path is forced when any one map has all its entries matched by the route's parameters.
 */
package com.jallevio.client.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.upgrade.entity.UpgradeDataInfo;

import java.util.Map;

public class UpgradeUtils {

    public static UpdateInfo updateInfo;

    public static UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo = null;

    /**
     * Set once ensureUpdateInfo has requested a version check, and never reset in this class, so
     * at most one request is made from here.
     */
    public static boolean updateRequested;

    /**
     * Returns the whole map, not the version's entry, and only when it has an entry for the
     * current client version. The isForce callers reach this only after ensureUpdateInfo has seen
     * non-null force-update info.
     */
    public static JsonObject getForceUpdatePathMap() {
        if (updateInfo == null) {
            return null;
        }
        JsonObject pathMap = updateInfo.getForceUpdateInfo().getForceUpdateVersionListWithUrl();
        if (pathMap == null) {
            return null;
        }
        if (!pathMap.has(URLConstants.clientVersion)) {
            return null;
        }
        return pathMap;
    }

    /**
     * If the version entry is not a JSON object, getAsJsonObject throws, the catch logs it and
     * null is returned.
     */
    public static JsonObject getForceUpdatePathObject() {
        try {
            JsonObject pathMap = getForceUpdatePathMap();
            if (pathMap == null) {
                return null;
            }
            return pathMap.get(URLConstants.clientVersion).getAsJsonObject();
        } catch (Exception e) {
            LogMaker.Companion.info("", "getPathObject error");
        }
        return null;
    }

    /**
     * Cuts at the first '?': "a/b?x=1&y=2" becomes "a/b", and a URL with no '?' comes back as it
     * is.
     */
    public static String stripQuery(String url) {
        int indexOf = url.indexOf("?");
        if (indexOf == -1) {
            return url;
        }
        return url.substring(0, indexOf);
    }

    /**
     * The query-free URL is the rule key, while the full URL supplies the parameters. Example: a
     * rule {"p": [{"type":"2"}]} forces "p?type=2" but not "p?type=3" or plain "p".
     */
    public static boolean isForceUpdatePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!ensureUpdateInfo()) {
            return false;
        }
        JsonObject pathObject = getForceUpdatePathObject();
        if (pathObject == null) {
            return false;
        }
        String path = stripQuery(url);
        if (!pathObject.has(path)) {
            return false;
        }
        JsonElement force = pathObject.get(path);
        try {
            // A rule value that is not an array throws here and the method returns false.
            JsonArray pathData = force.getAsJsonArray();
            if (pathData.size() == 0) {
                return true;
            }

            Uri uri = Uri.parse(url);
            for (int i = 0; i < pathData.size(); i++) {
                if (uriMatchesConfig(pathData.get(i), uri)) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.error("", "isForceUpdatePath get path data error");
        }
        return false;
    }

    public static boolean isForceUpdatePostcard(VMPostcard postcard) {
        if (postcard == null) {
            return false;
        }
        if (!ensureUpdateInfo()) {
            return false;
        }
        JsonObject pathObject = getForceUpdatePathObject();
        if (pathObject == null) {
            return false;
        }
        // The rule key is the fixed scheme and host prefix followed by postcard.path, and the
        // parameters come from the postcard's bundle.
        String currentUrl = "jallevio://com.jallevio.client" + postcard.path;
        if (!pathObject.has(currentUrl)) {
            return false;
        }
        JsonElement force = pathObject.get(currentUrl);
        try {
            JsonArray pathData = force.getAsJsonArray();
            if (pathData.size() == 0) {
                return true;
            }
            // With at least one parameter map in the rule and no extras in the bundle, no map can
            // match, so the loop is skipped.
            if (pathData.size() > 0 && postcard.mBundle.isEmpty()) {
                return false;
            }
            for (int i = 0; i < pathData.size(); i++) {
                if (postcardMatchesConfig(pathData.get(i), postcard)) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.error("", "isForceUpdatePath get path data error");
        }
        return false;
    }

    /**
     * Any lookup failure reports not installed; a found package counts only when its package name
     * is non-empty.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.packageName)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * Every entry in the map must equal the bundle extra of the same key, compared as strings, so
     * an Integer extra 2 matches a config value "2". An empty map leaves found false and does not
     * match.
     */
    public static boolean postcardMatchesConfig(JsonElement config, VMPostcard postcard) {
        if (config == null) {
            return false;
        }
        boolean found = false;
        try {
            JsonObject json = config.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().getAsString();
                Object params = postcard.mBundle.get(key);
                if (params == null) {
                    return false;
                }

                String param = String.valueOf(params);
                if (value == null) {
                    return false;
                }
                if (!value.equals(param)) {
                    return false;
                }
                found = true;
            }
            return found;
        } catch (IllegalStateException ex) {
            LogMaker.Companion.error("", "postcardHasConfigParam error");
        }
        return found;
    }

    /**
     * Same rule as postcardMatchesConfig, but each config value is compared with the URI query
     * parameter of that key; an empty map does not match.
     */
    public static boolean uriMatchesConfig(JsonElement config, Uri uri) {
        if (config == null) {
            return false;
        }
        boolean found = false;
        try {
            JsonObject json = config.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().getAsString();
                if (value != null && value.equals(SafeUriWrapper.getQueryParameterSafe(uri, key))) {
                    found = true;
                } else {
                    return false;
                }
            }
            return found;
        } catch (IllegalStateException ex) {
            LogMaker.Companion.error("", "routerUrlHasConfigParam error");
        }
        return found;
    }

    /**
     * Any notify type other than 0 or 1 turns off all forced-update checks.
     */
    public static boolean ensureUpdateInfo() {
        if (updateInfo != null && updateInfo.getNotifyType() != 1 && updateInfo.getNotifyType() != 0) {
            return false;
        }
        // When data is missing, the first call starts a version check with mode 3 and returns
        // false. Later calls return false without asking again until both values are set.
        if ((updateInfo == null || upgradeDataInfo == null) && !updateRequested) {
            JallevioUpgrade.getInstance().checkVersion(JallevioFrameworkApplication.getInstance(), 3);
            updateRequested = true;
            return false;
        }
        if (upgradeDataInfo == null || updateInfo == null || updateInfo.getForceUpdateInfo() == null) {
            return false;
        }
        // Checks go ahead only when the stored upgrade data carries a non-empty download URL.
        return !TextUtils.isEmpty(upgradeDataInfo.getDownUrl());
    }

    public static UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public static UpgradeDataInfo<ApkUpgradeInfo> getUpgradeDataInfo() {
        return upgradeDataInfo;
    }

    public static void setUpdateInfo(UpdateInfo updateInfo) {
        UpgradeUtils.updateInfo = updateInfo;
    }

    public static void setUpgradeDataInfo(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        UpgradeUtils.upgradeDataInfo = upgradeDataInfo;
    }
}
