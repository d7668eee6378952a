/*
 * Downloads either a full update APK or a patch APK into a fixed file under the app's private
 * storage, then reports to a caller-supplied Handler with integer message codes. The chain is
 * startDownload, then fetchFile, then startUpdateCall, which hands the request to
 * HttpManager.download with a progress callback. Each callback event is moved through
 * ThreadModeCallback.execute into static tasks. Those tasks relay to onLoading for progress and
 * onDownloadFail for failures. On success they relay to installApk for a full update, or they
 * store the patch version code for a patch. The static downloadCall field keeps the call most
 * recently started by fetchFile.
 */
package unnamed;

import com.huawei.secure.android.common.sign.HiPkgSignManager;
import com.huawei.jallevio.network.AsyncCall;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.upgrade.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import com.jallevio.client.framework.utils2.ToastUtils;

public class ApkUpdater {
    public static final String TAG = "vd0";

    /**
     * Source id passed to the check in checkPreinstall together with the APK path and package
     * name.
     */
    public static final String appTag = AppIdsConstants.getSourceId();

    /**
     * Replaced only when fetchFile actually starts a download, so if the path check fails it still
     * holds the previous call.
     */
    public static AsyncCall downloadCall;

    public static AsyncCall getDownloadCall() {
        return downloadCall;
    }

    /**
     * 创建下载请求
     */
    public static HttpRequest buildRequest(String url,
        String tag) {
        // The parameter names are crossed: the second argument becomes the URL and the first the
        // tag. startUpdateCall passes the save path first and the normalized URL second, so the
        // request URL is the download address and the tag carries the save path.
        HttpRequest request = new HttpRequest();
        request.setUrl(tag);
        request.setTag(url);
        return request;
    }

    /**
     * 预安装包校验
     */
    public static boolean checkPreinstall(Context context, String apkFilePath) {
        // The boolean from this call decides both whether the failure toast is shown and whether
        // installApk goes on to launch the installer.
        boolean isPreinstall = HiPkgSignManager.d(context, appTag, apkFilePath,
            context.getPackageName());
        if (!isPreinstall) {
            ToastUtils.getInstance().showToast(context, R.string.preinstall_app_failed);
        }
        return isPreinstall;
    }

    /**
     *  下载应用，回退到发送消息prompt升级提示
     */
    public static void startDownload(Context context, String url, int patchVersionCode,
        Handler handler) {
        LogManager.Logger.logInfo(TAG, "downLoadApk");
        // Without a network, message 28 is sent and no download is attempted.
        if (!BaseUtils.isNetworkAvailable(context)) {
            handler.sendEmptyMessage(28);
            return;
        }
        // Any exception here, including an IOException from resolving the canonical path, becomes
        // message 57; the File that fetchFile returns is not used.
        try {
            fetchFile(context, url, patchVersionCode, handler);
        } catch (Exception e) {
            handler.sendEmptyMessage(57);
            LogManager.Logger.logError(TAG, "error from downLoadApk() downLoadApk");
        }
    }

    public static void onDownloadFail(int errorCode, Handler handler) {
        LogManager.Logger.logInfo(TAG, "downLoadFail onFail errorCode: " + errorCode);
        // Codes -1 and 4004 send 77, the same code the success path sends after a full update, and
        // every other code sends 57.
        if (errorCode == -1 || errorCode == 4004) {
            handler.sendEmptyMessage(77);
        } else {
            handler.sendEmptyMessage(57);
        }
    }

    /**
     *  在应用目录中准备目标文件并开始下载
     */
    public static File fetchFile(Context context, String url, int patchVersionCode,
        Handler handler) throws IOException {
        LogManager.Logger.logInfo(TAG, "getFileFromServer");
        String fileName;
        // A nonzero patchVersionCode selects the patch file name and zero selects the full-update
        // name; either way, each download reuses one fixed name.
        if (patchVersionCode != 0) {
            LogManager.Logger.logInfo(TAG, "Tinker patch start download..");
            fileName = "patch_signed.apk";
        } else {
            fileName = "vmallupdate.apk";
        }
        // Resolves to a "files" subdirectory inside getFilesDir(), so the download lands in
        // files/files/<name>.
        File myCacheDir = new File(context.getFilesDir(), "files");
        boolean dirExistsOrCreated =
            myCacheDir.exists() || myCacheDir.mkdirs();
        File apkPath = null;
        // If the directory can neither be found nor created, null is returned without starting a
        // download or sending any message.
        if (dirExistsOrCreated) {
            apkPath = new File(myCacheDir, fileName);

            // The download starts only when FileUtils.isDeletablePath accepts the canonical path;
            // otherwise the File is still returned but no call is made.
            if (FileUtils.isDeletablePath(apkPath.getCanonicalPath())) {
                downloadCall = startUpdateCall(context, url, patchVersionCode, handler,
                    apkPath.getCanonicalPath());
            }
        }
        return apkPath;
    }

    public static void onLoading(long progress, long total, Handler handler) {
        Message msg = Message.obtain();
        msg.what = 76;
        // Bytes are truncated to whole MiB, e.g. 5,500,000 / 1024 / 1024 = 5, so anything under 1
        // MiB is reported as 0.
        msg.arg1 = (int) (progress / 1024 / 1024);
        msg.arg2 = (int) (total / 1024 / 1024);
        LogManager.Logger.logInfo(TAG, "handleOnLoading.." + total + "/" + progress);
        handler.sendMessage(msg);
    }

    /**
     * 安装
     */
    public static void installApk(Context context, File file, Handler handler) {
        // A null file sends message 59 instead of attempting an install.
        if (file == null) {
            handler.sendEmptyMessage(59);
            return;
        }
        try {
            // If the check fails, the user sees only the toast from checkPreinstall; an
            // IOException from getCanonicalPath is logged and swallowed.
            if (ApkUpdater.checkPreinstall(context, file.getCanonicalPath())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".apkupdate.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                ActivitySkipUtils.startActivityNewTask(context, intent);
            }
        } catch (IOException e) {
            LogManager.Logger.logError(TAG, "installApk error IOException");
        }
    }

    public static AsyncCall<Call> startUpdateCall(Context context, String url,
        int patchVersionCode, Handler handler, String saveFilePath) {
        LogManager.Logger.logInfo(TAG, "loadUpdateApk");
        String realUrl = UriUtils.normalizeUrl(url);
        // The returned call is what fetchFile stores in downloadCall.
        return HttpManager.download(buildRequest(saveFilePath, realUrl),
            new HttpProgressCallback() {
                @Override
                public String[] getFileExtWhiteList() {
                    // The allowed file extensions come from ContentFlags for this callback
                    // instance.
                    return ContentFlags.getLabels(this);
                }

                @Override
                public void onFail(int errorCode, Object errCode) {
                    // Only the integer code is forwarded; the second error object is ignored.
                    ThreadModeCallback.execute(() -> onDownloadFailTask(errorCode, handler));
                }

                @Override
                public void progressing(long progress, long total) {
                    ThreadModeCallback.execute(() -> onProgressTask(progress, total, handler));
                }

                @Override
                public void onSuccess(HttpResponse httpResponse) {
                    // A null response is dropped without sending any Handler message.
                    if (httpResponse != null) {
                        ThreadModeCallback.execute(
                            () -> onSuccessTask(httpResponse, patchVersionCode, context, handler));
                    }
                }

                public static void onSuccessTask(HttpResponse httpResponse, int path,
                    Context context, Handler handler) {
                    // Data that is not a File is ignored silently.
                    if (httpResponse.getData() instanceof File) {
                        File file = (File) httpResponse.getData();
                        LogManager.Logger.logInfo(ApkUpdater.getTag(), "onSuccess");
                        // The path argument is the patchVersionCode. Zero means a full update, so
                        // the installer is launched and 77 is sent even if the check blocked the
                        // install. Any other value stores the code via putEncryptedInt under the
                        // name patchVersionCode, and no message is sent.
                        if (path == 0) {
                            installApk(context, file, handler);
                            handler.sendEmptyMessage(77);
                        } else {
                            LogManager.Logger.logInfo(ApkUpdater.getTag(),
                                "Tinker patch download finish ,then save to sp..");
                            SharedPerformanceManager.getInstance(context)
                                .putEncryptedInt(path, "patchVersionCode");
                        }
                    }
                }

                public static void onProgressTask(long progress, long total, Handler handler) {
                    relayProgress(progress, total, handler);
                }

                public static void onDownloadFailTask(int errorCode, Handler handler) {
                    relayDownloadFail(errorCode, handler);
                }
            });
    }

    public static void relayDownloadFail(int errorCode, Handler handler) {
        onDownloadFail(errorCode, handler);
    }

    public static String getTag() {
        return TAG;
    }

    public static void relayProgress(long progress, long total, Handler handler) {
        onLoading(progress, total, handler);
    }
}
