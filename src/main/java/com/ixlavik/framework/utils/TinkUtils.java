/*
 * Applies a Tinker patch when a readable patch file named APP_PATCH_NAME is found in a fixed
 * location, and loads a native library through Tinker's loader. It also holds a static background
 * flag and a ScreenState helper that reports a single screen-off broadcast and then unregisters
 * itself. The methods are static and share no state besides the flag.
 */
package com.ixlavik.framework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

public class TinkUtils {
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 101;
    public static final String APP_PATCH_NAME = "patch_signed.apk";
    private static final String TAG="TinkUtils";
    /**
     * Only read and written through the two accessors below; nothing else in this class uses it.
     */
    private static boolean background=false;

    public static boolean isBackground() {
        return background;
    }

    public static void setBackground(boolean background) {
        TinkUtils.background = background;
    }

    public static void verifyStoragePermissions(Context context) {
        loadFixTinker(context);
    }

    /**
     * 补丁文件位置：Android 7.0 及以上为应用私有目录下的 files 目录，以下为外部存储根目录
     */
    public static void loadFixTinker(Context context) {
        String appPatchPath;
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and later the path is <filesDir>/files/patch_signed.apk. The
            // directory is created if missing, and if mkdirs fails, file stays null and no patch
            // is applied.
            File patchDir = new File(context.getFilesDir(), "files");
            boolean exists = true;
            if (!patchDir.exists()) {
                exists = patchDir.mkdirs();
            }
            if (exists) {
                file = new File(patchDir, APP_PATCH_NAME);
            }
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), APP_PATCH_NAME);
        }
        // Patching starts only when the file both exists and is readable; any other case just logs
        // that there is no patch.
        if (file != null && file.exists() && file.canRead()) {
            appPatchPath = file.getAbsolutePath();
            Log.i(TAG, "file state " + file.exists() + "file state Read " + file.canRead() + " Tinker replace start...");
            // The application context is passed, so the patch request is not tied to the calling
            // component's lifetime.
            TinkerInstaller.onReceiveUpgradePatch(context.getApplicationContext(), appPatchPath);
        } else {
            Log.i(TAG, "no Tinker patch...");
        }
    }

    public static void loadArm(Activity activity) {
        TinkerLoadLibrary.loadArmLibrary(activity.getApplicationContext(), "libtinker");
    }

    /**
     * 广播
     */
    public static class ScreenState {
        /**
         * The receiver is registered as soon as the object is built, and the callback may be null.
         */
        public ScreenState(Context context, final IOnScreenOff onScreenOffInterface) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);//屏幕灭屏广播
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent yields an empty action, which never matches ACTION_SCREEN_OFF.
                    String action = intent == null ? "" : intent.getAction();
                    TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (null != onScreenOffInterface) {
                            onScreenOffInterface.onScreenOff();
                        }
                    }
                    // The receiver unregisters itself after its first broadcast, whatever the
                    // action was. The callback therefore fires at most once per ScreenState, and a
                    // new instance is needed to listen again.
                    context.unregisterReceiver(this);
                }
            }, filter);
        }

        public interface IOnScreenOff {
            void onScreenOff();

        }
    }
}
