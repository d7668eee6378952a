/*
 * Checks for an app update: it reads the installed versionName and versionCode from
 * PackageManager, fetches version info JSON synchronously, classifies it into an integer notify
 * type and posts an UpdateInfo on the EventBus. getData runs getVersionName and posts a type 60
 * result if that lookup failed, then runs getHttpData. getHttpData parses with parserUpdateInfo
 * and picks a type using isNeedForcedUpdate and isNeedUpdate. notifyActivity builds every posted
 * object: it stamps requestFlag as the target and, unless the check came from the about page,
 * replaces types 56, 58 and 60 with 91.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.huawei.jallevio.data.bean.ForceUpdateVersion;
import com.jallevio.client.common.entities.UpdateInfo;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckVersionRunable extends BaseRunnable {
    private final String TAG = getClass().getName();
    private static final String DELIMITER = "\\.";
    /**
     * Sticky for this instance: once the package lookup fails, later getData calls on the same
     * object do nothing.
     */
    private boolean getLocalVersionFailed = false;
    /**
     * These defaults, an empty name and code 0, stay in place if the lookup fails. The empty name
     * makes isNeedForcedUpdate return false and skips the name comparison in isNeedUpdate.
     */
    private String currentVersionName = "";
    private Integer currentVersionCode = 0;
    private boolean isFromAboutPage = false;
    private int requestFlag;

    public CheckVersionRunable(Context cr, int requestFlag, boolean isFromAboutPage) {
        super(cr, "https://mw.shop.example/mall/update/versionInfo.json");
        this.requestFlag = requestFlag;
        this.isFromAboutPage = isFromAboutPage;
    }

    @Override
    public void getData() {
        if (!getLocalVersionFailed) {
            boolean isChange = getVersionName();
            if (isChange) {// the local version could not be read
                UpdateInfo info = notifyActivity(new UpdateInfo(), 60);
                EventBus.getDefault().post(info);
            }
            // Runs even when this call's lookup just failed, so a second event follows the type 60
            // one, compared against the default version values.
            UpdateInfo ui = getHttpData();
            EventBus.getDefault().post(ui);
        }
    }

    /**
     * Returns true only when a context exists and the package lookup threw; with a null context it
     * returns false and leaves the defaults.
     */
    private boolean getVersionName() {
        boolean isChange = false;
        if (context != null) {

            PackageInfo pinfo;
            PackageManager pm = context.getPackageManager();
            try {
                pinfo = pm.getPackageInfo(context.getPackageName(), 0);
                currentVersionName = pinfo.versionName;
                currentVersionCode = pinfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                getLocalVersionFailed = true;
            }
            isChange = getLocalVersionFailed;
        }
        return isChange;
    }

    private UpdateInfo getHttpData() {
        String header = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet("https://mw.shop.example/mall/update/versionInfo.json", null, String.class, header);
        UpdateInfo vi = parserUpdateInfo(result, gson);
        UpdateInfo ifo;
        // The order decides the type. An empty download URL gives 58 before any version test. The
        // forced check runs only outside the about page and wins over the normal check. No newer
        // version gives 58; otherwise 55, and a null parse result gives 56. Example: outside the
        // about page with local code 120 and name 1.2.0, a forced entry with code 120 and name
        // 1.2.0 yields 62.
        if (vi != null) {
            String downloadUrl = vi.obtainDownLoadUrl();
            if (BaseUtils.isEmpty(downloadUrl)) {
                ifo = notifyActivity(vi, 58);
            } else if (!isFromAboutPage && isNeedForcedUpdate(vi)) {
                ifo = notifyActivity(vi, 62);
            } else if (!isNeedUpdate(vi)) {
                ifo = notifyActivity(vi, 58);
            } else {
                ifo = notifyActivity(vi, 55);
            }
        } else {
            ifo = notifyActivity(null, 56);
        }
        return ifo;
    }

    /**
     * Whether need forced update
     */
    private boolean isNeedForcedUpdate(UpdateInfo vi) {
        // Matches only an entry whose code parses to the local versionCode and whose name equals
        // the local name exactly; null entries are skipped, and so are entries with a non-numeric
        // code, after logging.
        List<ForceUpdateVersion> listForceVersion = vi.getForceUpdateVersionList();
        if (listForceVersion != null && listForceVersion.size() > 0) {
            for (ForceUpdateVersion fv : listForceVersion) {
                if (fv == null) {
                    continue;
                }
                String versionCode = fv.getVersionCode();
                String versionName = fv.getVersionName();
                try {

                    if (!BaseUtils.isEmpty(versionCode) && !BaseUtils.isEmpty(versionName) && !BaseUtils.isEmpty(currentVersionName)
                            && currentVersionCode != null && currentVersionCode == Integer.parseInt(versionCode)
                            && currentVersionName.equals(versionName)) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    LogMaker.error(TAG, "NumberFormatException: e = " + e.toString());
                }
            }
        }
        return false;
    }

    /**
     * Compares the latest version code with the local one first; if it is not larger, compares the version names
     * part by part.
     */
    private boolean isNeedUpdate(UpdateInfo vi) {
        // An empty update description gives false. A larger code alone gives true; otherwise name
        // parts are compared as integers. Examples: 2.10 against 2.9 gives true, and 1.2.3 against
        // 1.2 gives true because the latest has an extra part. 1.2 against 1.2.3, or equal names,
        // give false. A non-numeric code or part throws NumberFormatException, which is caught
        // below, so the result is false.
        boolean isNeedUpdate = false;
        try {
            if (!BaseUtils.isEmpty(vi.obtainUpdateDescription())) {
                // if version code is larger, then require updating, regardless of version name.
                if (currentVersionCode != null && !BaseUtils.isEmpty(vi.getVersionCode())
                        && Integer.parseInt(vi.getVersionCode()) > currentVersionCode)
                    return true;
                if (!BaseUtils.isEmpty(vi.getVersionName()) && !BaseUtils.isEmpty(currentVersionName)) {
                    String[] versionNameLatest = vi.getVersionName().split(DELIMITER);
                    String[] currentVersionNames = currentVersionName.split(DELIMITER);
                    int lengthOfLatest = versionNameLatest.length;
                    int lengthOfCurrentVersion = currentVersionNames.length;
                    int maxLength = Math.max(lengthOfLatest, lengthOfCurrentVersion);
                    for (int i = 0; i < maxLength; i++) {
                        if (i < lengthOfLatest && i < lengthOfCurrentVersion) {
                            int latestVersionTmp = Integer.valueOf(versionNameLatest[i]);
                            int currentVersionTmp = Integer.valueOf(currentVersionNames[i]);
                            if (latestVersionTmp > currentVersionTmp) {
                                return true;
                            } else if (latestVersionTmp < currentVersionTmp) {
                                return false;
                            }
                        }
                        if (i >= lengthOfCurrentVersion) {
                            return true;
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
        }

        return isNeedUpdate;
    }

    private UpdateInfo notifyActivity(UpdateInfo vi, int type) {
        // Mutates and returns the given object; a null argument, as on the failed-parse path, gets
        // a fresh UpdateInfo.
        UpdateInfo ifo = vi;
        if (ifo == null) {
            ifo = new UpdateInfo();
        }
        ifo.setTarget(requestFlag);
        ifo.setNotifyType(type);
        switch (type) {
            case 56:
            case 58:
            case 60:
                // outside the about page these results are not shown to the user
                if (!isFromAboutPage) {
                    ifo.setNotifyType(91);
                }
                break;
            default:
                break;
        }
        return ifo;
    }

    private UpdateInfo parserUpdateInfo(String result, Gson gson) {
        // Returns null for an empty result, malformed JSON (logged) or a response whose isSuccess
        // is false.
        UpdateInfo ui = null;
        try {
            if (!BaseUtils.isEmpty(result)) {
                UpdateInfo re = gson.fromJson(result, UpdateInfo.class);
                if (re.isSuccess()) {
                    ui = re;
                }
            }
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, "JSONException: e = " + e.toString());
        }

        return ui;
    }

}
