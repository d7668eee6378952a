/*
 * Handles Tinker's patch result once patching ends. It kills the patch service process and shows a
 * toast on the main thread. On failure it resets patchVersionCode to 0 in the sharedMessage
 * preferences. On success it deletes the raw patch file and, when checkIfNeedKill returns true,
 * kills the app process at once if it is in the background, or otherwise after the screen turns
 * off.
 */
package com.ixlavik.framework;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ixlavik.framework.utils.TinkUtils;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

import java.io.File;

public class TinkerResultService extends DefaultTinkerResultService {
    private static final String TAG = "TinkerResultService";

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is only logged, and nothing else happens.
        if (result == null) {
            Log.i(TAG, "TinkerResultService received null result!!!!");
            return;
        }
        Log.i(TAG, "TinkerResultService receive result: %s" + result.toString());

        // Stops the separate patch service process before the result is reported.
        com.tencent.tinker.lib.util.TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // show the patch result on the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    Toast.makeText(getApplicationContext(), "patch success, please restart process", Toast.LENGTH_LONG).show();
                } else {
                    // Failure resets the stored patchVersionCode to 0; commit writes it
                    // synchronously before the toast appears.
                    SharedPreferences sp = getApplicationContext().getSharedPreferences("sharedMessage", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("patchVersionCode", 0);
                    editor.commit();
                    Toast.makeText(getApplicationContext(), "patch fail, please check reason", Toast.LENGTH_LONG).show();
                }
            }
        });
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            // restart only when in background or once the screen turns off
            if (checkIfNeedKill(result)) {
                // In the background the process is killed immediately; in the foreground the kill
                // is deferred to the screen-off callback below.
                if (TinkUtils.isBackground()) {
                    Log.i(TAG, "it is in background, just restart process");
                    restartProcess();

                } else {
                    //we can wait process at foreground, just restart when screen off
                    Log.i(TAG, "tinker wait screen to restart process");
                    // Passes TinkUtils.ScreenState a screen-off callback that ends the process
                    // through restartProcess.
                    new TinkUtils.ScreenState(getApplicationContext(), new TinkUtils.ScreenState.IOnScreenOff() {
                        @Override
                        public void onScreenOff() {
                            restartProcess();
                        }
                    });

                }
            } else {
                Log.i(TAG, "I have already install the newly patch version!");
            }
        }
    }

    //we can restart process when we are at background
    private void restartProcess() {
        Log.i(TAG, "app is background now, i can kill quietly");
        // Killing our own pid ends the whole app process; nothing after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
