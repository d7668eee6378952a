/*
 * Decides whether a navigation target, given as a URL string or as a router postcard, falls under
 * a forced-update rule. The rules come from the static update state set through the setters. The
 * config maps the client version to route paths, and each path maps to an array of parameter
 * objects. A route matches when its path is listed and either the array is empty or one object's
 * entries all equal the route's parameters. isForceUpdateActive gates both checks. While no update
 * data is loaded, it starts one upgrade check and reports inactive.
 */
package unnamed;

import com.jallevio.client.framework.sec.SafeUriWrapper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.upgrade.entity.UpgradeDataInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ForceUpdateHelper {

    /**
     * Shared static state, written by setUpdateInfo and read by every check in this class.
     */
    public static UpdateInfo updateInfo;
    /**
     * Its download URL decides whether forced update is active.
     */
    public static UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo;

    /**
     * Set once an upgrade check has been started, so later calls with data still missing do not
     * start another.
     */
    public static boolean forceUpdatePrompted = false;

    public static JsonObject getForceUpdatePaths() {
        if (updateInfo == null) {
            return null;
        }
        JsonObject paths = updateInfo.getForceUpdateInfo().getForceUpdateVersionListWithUrl();
        if (paths == null) {
            return null;
        }
        // Returns the whole map only when it has an entry for the current client version, so
        // callers can index it by that version directly.
        if (!paths.has(URLConstants.clientVersion)) {
            return null;
        }
        return paths;
    }

    public static JsonObject getForceUpdatePathConfig() {
        try {
            JsonObject apps = getForceUpdatePaths();
            if (apps == null) {
                return null;
            }

            // A version entry that is not a JSON object throws here. The exception is logged and
            // the method returns null.
            return apps.get(URLConstants.clientVersion).getAsJsonObject();
        } catch (Exception e) {
            LogManager.getInstance().logInfo("","getPathObject error");
        }
        return null;
    }

    /**
     * Removes everything from the first '?', so "a/b?x=1" becomes "a/b". A URL without '?' is
     * returned unchanged.
     */
    public static String stripQueryString(String url){
        int i = url.indexOf("?");
        if (i==-1){
            return url;
        }
        return url.substring(0,i);
    }

    public static boolean isForceUpdateUrl(String url) {
        if (TextUtils.isEmpty(url)){
            return false;
        }
        if (!isForceUpdateActive()){
            return false;
        }
        JsonObject forceUpdateConfig = getForceUpdatePathConfig();
        if (forceUpdateConfig == null){
            return false;
        }
        // Config keys hold URLs without their query, so the lookup uses the stripped form.
        String path = stripQueryString(url);
        if (!forceUpdateConfig.has(path)){
            return false;
        }

        JsonElement forceUpdateParams = forceUpdateConfig.get(path);
        try {
            // A value that is not an array throws, is logged below, and gives false.
            JsonArray params = forceUpdateParams.getAsJsonArray();
            if (params.size()==0){ // JSON数组为空
                return true;
            }
            // Each parameter object is tried in turn. With config [{"id":"5"}], a URL ending
            // "?id=5&x=1" matches, while "?id=6" does not.
            Uri urlUri = Uri.parse(url);
            for (int i = 0; i < params.size(); i++) {
                boolean res = uriMatchesConfig(params.get(i), urlUri);
                if (res) {
                    //如果当前配置参数项合法 路由url包含配置参数 返回true
                    return true;
                }
            }
        } catch (Exception e3) {
            LogManager.getInstance().logError("","isForceUpdatePath get path data error");
        }
        return false;
    }

    public static boolean isForceUpdatePostcard(VMPostcard postcard) {
        if (postcard==null){
            return false;
        }
        if (!isForceUpdateActive()){
            return false;
        }
        JsonObject forceUpdateConfig = getForceUpdatePathConfig();
        if (forceUpdateConfig == null){
            return false;
        }
        String s = "jallevio://com.jallevio.client"+postcard.path;
        if (!forceUpdateConfig.has(s)){
            return false;
        }

        JsonElement forceUpdateParams = forceUpdateConfig.get(s);
        try {
            JsonArray params = forceUpdateParams.getAsJsonArray();
            if (params.size()==0){ // JSON数组为空
                return true;
            }
            // When parameter objects are configured, a postcard with no extras cannot satisfy any
            // of them.
            if (params.size()>0&&postcard.mBundle.isEmpty()){
                return false;
            }

            for (int i = 0; i < params.size(); i++) {
                boolean res = postcardMatchesConfig(params.get(i), postcard);
                if (res) {
                    //如果当前配置参数项合法 路由url包含配置参数 返回true
                    return true;
                }
            }
        } catch (Exception e3) {
            LogManager.getInstance().logError("","isForceUpdatePath get path data error");
        }
        return false;
    }

    /**
     * Returns true only when package info for pkgName comes back with a non-empty package name. A
     * missing package or any runtime error gives false.
     */
    public static boolean isPackageInstalled(Context context,String pkgName) {
        //获取PackageManager实例
        PackageManager pm = context.getPackageManager();
        boolean hasApp;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                if (!TextUtils.isEmpty(packageInfo.packageName)) {
                    hasApp = true;
                }else {
                    hasApp = false;
                }
            } else {
                hasApp = false;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            hasApp = false;
        }
        return hasApp;
    }

    /**
     * Every entry of the parameter object must exist in the bundle, and its String.valueOf form
     * must equal the config string. A bundle int 5 therefore matches config "5". An empty object
     * leaves res false, so it never matches. An element that is not an object throws
     * IllegalStateException before any match and gives false.
     */
    public static boolean postcardMatchesConfig(JsonElement element, VMPostcard postcard) {
        if (element == null){
            return false;
        }
        boolean res = false;
        try {

            Set<Map.Entry<String, JsonElement>> entries = element.getAsJsonObject().entrySet();
            Iterator<Map.Entry<String, JsonElement>> it = entries.iterator();

            while (it.hasNext()) {
                Map.Entry<String, JsonElement> entry = it.next();
                String key = entry.getKey();
                JsonElement configJsonVal = entry.getValue();
                String configVal = configJsonVal.getAsString();
                Object routerVal = postcard.mBundle.get(key);
                //路由URL不包含当前配置项参数 返回false
                if (routerVal != null) {
                    String val = String.valueOf(routerVal);
                    if (configVal == null || !configVal.equals(val)) {
                        return false;
                    }
                    res = true;
                } else {
                    return false;
                }
            }

        } catch (IllegalStateException e) {
            LogManager.getInstance().logError("", "postcardHasConfigParam error");
        }

        return res;
    }

    /**
     * Same rule as postcardMatchesConfig, except values come from the URI's query parameters. A
     * parameter whose value differs from the config string fails the whole object, and an empty
     * object gives false.
     */
    public static boolean uriMatchesConfig(JsonElement element, Uri uri) {
        if (element == null){
            return false;
        }
        boolean res = false;
        try {

            Set<Map.Entry<String, JsonElement>> entries = element.getAsJsonObject().entrySet();
            Iterator<Map.Entry<String, JsonElement>> it = entries.iterator();

            while (it.hasNext()) {
                Map.Entry<String, JsonElement> entry = it.next();
                String key = entry.getKey();
                JsonElement configJsonVal = entry.getValue();
                String configVal = configJsonVal.getAsString();
                String routerVal = SafeUriWrapper.getQueryParameterSafe(uri, key);
                //路由URL不包含当前配置项参数 返回false
                if (configVal == null || !configVal.equals(routerVal)) {
                    return false;
                }
                res = true;
            }

        } catch (IllegalStateException e) {
            LogManager.getInstance().logError("", "routerUrlHasConfigParam error");
        }

        return res;
    }

    public static boolean isForceUpdateActive() {
        // A notify type other than 0 or 1 turns forced update off, whatever else is loaded.
        if (updateInfo != null && updateInfo.getNotifyType() != 1 && updateInfo.getNotifyType() != 0){
            return false;
        }
        // Grouping is (both infos present) or (already prompted). Once a check has been started,
        // the method never starts another, even if data is still missing.
        if (updateInfo != null && upgradeDataInfo != null || forceUpdatePrompted) {
            if (upgradeDataInfo != null && updateInfo != null && updateInfo.getForceUpdateInfo() != null) {
                // Active only with force-update info present and a non-empty download URL.
                return !TextUtils.isEmpty(upgradeDataInfo.getDownUrl());
            }
            return false;
        }
        // On the first call with data missing, an upgrade check is started and false is returned.
        // A second call before data arrives also returns false, without a new check.
        UpgradeManager.getInstance().checkUpgrade(JallevioFrameworkApplication.getInstance2(),3);
        forceUpdatePrompted = true;
        return false;
    }

    public static UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public static UpgradeDataInfo<ApkUpgradeInfo> getUpgradeDataInfo() {
        return upgradeDataInfo;
    }

    public static void setUpdateInfo(UpdateInfo updateInfo) {
        ForceUpdateHelper.updateInfo = updateInfo;
    }

    public static void setUpgradeDataInfo(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        ForceUpdateHelper.upgradeDataInfo = upgradeDataInfo;
    }
}
