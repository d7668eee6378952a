/*
 * Stateless implementation of the upgrade operations. checkUpgrade sends a
 * QueryVersionUpdateInfoRequest and relays the result to the caller's callback. downloadUpgrade
 * starts an ApkUpdater download, with a new DownloadHandler turning progress and errors into
 * listener calls. The text and info methods read and write encrypted strings through
 * SharedPerformanceManager, and the two dialog methods report analytics events. Shared state lives
 * only in the static helpers it calls.
 */
package unnamed;

import com.huawei.jallevio.network.AsyncCall;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.upgrade.checkversion.QueryVersionUpdateInfoRequest;
import com.jallevio.client.upgrade.entity.UpdateInfo;

/**
 * 升级接口实现
 */
public class UpgradeManagerImpl implements UpgradeCallback2 {

    public static final String TAG = "r94";

    /**
     * 取消未完成的下载任务
     */
    @Override
    public void dismissUpgradeDialog() {
        // Does nothing when no download call is held or when that call is already cancelled.
        AsyncCall downloadCall = ApkUpdater.getDownloadCall();
        if (downloadCall != null && !downloadCall.isCanceled()) {
            downloadCall.execute();
        }
    }

    /**
     * 检测更新
     *
     * @param context  context
     * @param updateType 升级类型，2和9为强制升级
     * @param callback 调用方处理结果
     */
    @Override
    public void checkUpgrade(Context context, int updateType,
                             final UpgradeManager.UpgradeCallback<UpdateInfo> callback) {
        // Types 2 and 9 mark a forced upgrade; any other value, such as 1, does not.
        boolean isForce = updateType == 2 || updateType == 9;
        QueryVersionUpdateInfoRequest upgradeRequest = new QueryVersionUpdateInfoRequest(context, updateType, isForce);
        RequestSender.attachCallback(upgradeRequest, new RequestCallback<Object>() {
            @Override
            public void onFail(int code, String msg) {
                LogManager.Logger.logInfo(getTag(), "code=" + code);
                callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(Object resObj) {
                if (resObj instanceof UpdateInfo) {
                    UpdateInfo updateInfo = (UpdateInfo) resObj;
                    // Stored in ForceUpdateHelper before the caller's callback runs, so the
                    // callback can already read it.
                    ForceUpdateHelper.setUpdateInfo(updateInfo);
                    callback.onSuccess(updateInfo);
                } else {
                    // Any other result type is still reported as success, but with null, so
                    // callers must handle a null UpdateInfo.
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * 下载APK
     *
     * @param activity       activity
     * @param apkDownloadUrl apkDownloadUrl
     * @param downloadListener         callback
     */
    @Override
    public void downloadUpgrade(Activity activity, String apkDownloadUrl,
                                final UpgradeDownloadListener downloadListener) {
        LogManager.Logger.logInfo(TAG, "downLoadApk");
        try {
            // Each download gets its own DownloadHandler bound to this activity and listener.
            ApkUpdater.startDownload(activity, apkDownloadUrl, 0, new DownloadHandler(activity, downloadListener));
        } catch (Exception e) {
            // Any exception while starting is reported as code 57, the same code DownloadHandler
            // uses for a failed download, but without its toast.
            downloadListener.onError(57);
            LogManager.Logger.logError(TAG, "error from downLoadApk()");
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 清除升级UI缓存状态
     */
    @Override
    public void clearUpgradeCache() {
        JallevioFrameworkApplication.getInstance().onAppResumed();
    }

    /**
     * 获取SP中存储的信息
     *
     * @param hivisionversion key
     * @param uProductPkgName 默认值
     * @return 存储的字符串
     */
    @Override
    public String getUpgradeText(String hivisionversion, String uProductPkgName) {
        return SharedPerformanceManager.getInstance(
                JallevioFrameworkApplication.getInstance()).getEncryptString(hivisionversion, uProductPkgName);
    }

    /**
     * 升级高埋点
     *
     * @param showUpgrade showUpgrade
     */
    @Override
    public void setUpgradeDialogShown(Context context, boolean showUpgrade) {
        // The flag picks which of the two event ids is sent.
        HiAnalyticsControl.reportHiAnalyticsValue(context, showUpgrade ? "100000401" : "100000403",
                new HiAnalyticsContent("1", null, null,
                        null));
    }

    /**
     * 升级引导图展示高埋点
     *
     * @param isUpgrade isUpgrade
     * @param decide    decide
     */
    @Override
    public void showUpgradeDialog(Context context, boolean isUpgrade, int decide) {
        // Only decide == 1 maps to "y"; every other value, including 0, maps to "n".
        String iswarire = decide == 1 ? "y" : "n";
        HiAnalyticsControl.reportHiAnalyticsValue(context, isUpgrade ? "100000402" : "100000404",
                new HiAnalyticsContent(iswarire, "1"));
    }

    /**
     * 在SP文件中存储APK升级所需要的信息
     *
     * @param key   key
     * @param value value
     */
    @Override
    public void saveUpgradeInfo(String key, String value) {
        SharedPerformanceManager.getInstance(
                JallevioFrameworkApplication.getInstance()).putEncryptedString(key, value);
    }
}
