package com.jallevio.client.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

import com.ixlavik.framework.utils.TinkUtils;
import unnamed.Logger2;

/**
 * Handles the outcome of a Tinker patch attempt. It first stops the patch service process, then
 * posts a main-thread task that shows a toast and resets a stored patch version on failure.
 * Separately, on success it deletes the raw patch file and, if the superclass check says a restart
 * is needed, kills its own process either at once when the app is in the background or once the
 * screen turns off.
 */
public class TinkerResultService extends DefaultTinkerResultService {
    private static final String TAG = "TinkerResultService";

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is logged and ignored, so no process is stopped and no preference is
        // changed.
        if (result == null) {
            Logger2.INSTANCE.info(TAG, "TinkerResultService received null result!!!!");
            return;
        }
        Logger2.INSTANCE.info(TAG, "TinkerResultService receive result: %s" + result.toString());
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        // The Toast is posted to the main looper because it needs a thread with a Looper; the
        // posted task runs later, independently of the success branch below.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    Logger2.INSTANCE.info(TinkerResultService.TAG, "onPatchResult = patch success, please restart process");
                    return;
                }
                Toast.makeText(TinkerResultService.this.getApplicationContext(), "patch failed", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = TinkerResultService.this.getApplicationContext().getSharedPreferences("sharedMessage", Context.MODE_PRIVATE).edit();
                // On failure "patchVersionCode" in the "sharedMessage" preferences is reset to 0,
                // and commit() writes it synchronously.
                editor.putInt("patchVersionCode", 0);
                editor.commit();
                Logger2.INSTANCE.info(TinkerResultService.TAG, "onPatchResult = patch fail, please check reason");
            }
        });
        if (result.isSuccess) {
            // The raw patch file is deleted only after a successful patch.
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            // When checkIfNeedKill returns false, nothing is restarted and only a log line is
            // written.
            if (checkIfNeedKill(result)) {
                if (TinkUtils.isBackground()) {
                    Logger2.INSTANCE.info(TAG, "it is in background, just restart process");
                    restartProcess();
                } else {
                    Logger2.INSTANCE.info(TAG, "tinker wait screen to restart process");
                    // The restart is deferred to the screen-off callback registered here, so a
                    // foreground user is not interrupted.
                    new TinkUtils.ScreenState(getApplicationContext(), new TinkUtils.ScreenState.IOnScreenOff() {
                        @Override
                        public void onScreenOff() {
                            TinkerResultService.this.restartProcess();
                        }
                    });
                }
            } else {
                Logger2.INSTANCE.info(TAG, "I have already install the newly patch version!");
            }
        }
    }

    private void restartProcess() {
        Logger2.INSTANCE.info(TAG, "app is background now, i can kill quietly");
        // Kills the current process by its own pid; nothing after this call in the process runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
