package com.jallevio.client.centralService.manager;

import android.content.Context;
import android.os.Handler;

import com.jallevio.client.centralService.util.ErrorLogger;
import com.jallevio.client.centralService.util.FileHelper;
import com.jallevio.client.utils.Logger;

import java.io.File;
import java.io.InputStream;

/**
 * Posts the request, saves the response to a file and notifies the handler.
 */
public class DownLoadThread implements Runnable {
    // the log's tag
    private static final String TAG = "DownLoadThread";

    Handler handler;
    int msg = 0;
    BaseRequest request;
    Context mContext;
    String zipname = "";

    /**
     * The request must already be packed, because run() only posts it.
     */
    public DownLoadThread(Handler handler, int msg, BaseRequest request, Context context, String name) {
        this.msg = msg;
        this.request = request;
        Logger.i(TAG, "req.class = " + request.getClass());
        mContext = context;
        zipname = name;
        this.handler = handler;
    }

    @Override
    public void run() {
        Logger.i(TAG, "req.class1 = " + request.getClass());
        InputStream in = null;
        // 请求次数
        int counttime = 0;
        Logger.i(TAG, "req.class2 = " + request.getClass());
        // One attempt only: the bound of 1 stops the loop after the first post2 call, whatever it
        // returns.
        for (int i = 0; i < 1 && in == null; i++) {
            in = this.request.post2();
            counttime++;
        }

        Logger.i(TAG, "req.class3 = " + request.getClass());
        if (in == null) {
            // -100 signals that no response stream was obtained or it could not be saved; its arg1
            // is msg, so the handler knows which download failed.
            handler.obtainMessage(-100, msg, 0).sendToTarget();
            Logger.i(TAG, "req.class4 = " + request.getClass());
        } else {
            Logger.i(TAG, "req.class5 = " + request.getClass());
            try {
                // Saves to the app files directory under zipname. msg is sent only when the save
                // reports success; a failed save or an exception sends -100 to the handler.
                boolean flag = FileHelper.saveZip(in, mContext, mContext.getFilesDir().getPath() + File.separator + zipname);

                Logger.i(TAG, "req.class6 = " + request.getClass());
                if (flag) {
                    Logger.i(TAG, "req.class7 = " + request.getClass());
                    handler.sendEmptyMessage(msg);
                } else {
                    handler.obtainMessage(-100, msg, 0).sendToTarget();
                }

            } catch (Exception e) {
                ErrorLogger.log(e, TAG);
                handler.obtainMessage(-100, msg, 0).sendToTarget();
            } finally {
                // Closes the response stream on every path once it has been obtained.
                ErrorLogger.close(in, TAG);
            }
        }
        Logger.i(TAG, "req.class =8 " + request.getClass());
    }
}
