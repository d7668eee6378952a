/*
 * Runnable that posts a prepared request, saves the response stream as a named file in the app's
 * files directory and reports the outcome to a Handler. On success it sends an empty message with
 * the caller's code. On a null stream, a failed write or any exception it sends what = -100 with
 * arg1 set to that code, so a single failure case can serve several downloads.
 */
package com.jallevio.client.service.serviceCenter;

import android.content.Context;
import android.os.Handler;

import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.request.BaseRequest;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.service.serviceCenter.util.FileTools;

import java.io.File;
import java.io.InputStream;

public class DownLoadThread implements Runnable{
    private static final String TAG="DownLoadThread";
    Context mContext;
    BaseRequest request;
    /**
     * Message code sent back on success and carried in arg1 of the failure message; GetProCity
     * uses 14 for provinces and 15 for cities.
     */
    int msg=0;
    Handler handler;
    String zipname="";
    public DownLoadThread(Handler handler,int msg, BaseRequest req, Context context,String zipName){
        this.msg=msg;
        this.request=req;
        Logger.i(TAG,"req.class = "+request.getClass());
        this.mContext=context;
        this.zipname=zipName;
        this.handler=handler;
    }

    @Override
    public void run() {
        InputStream responseinputstream=null;
        Logger.i(TAG,"req.class1 = "+request.getClass());
        Logger.i(TAG,"req.class2 = "+request.getClass());
        // The loop body runs once, so post2 is called a single time.
        for(int i=0;i<=0;i++){
           responseinputstream=request.post2(mContext);
        }
        Logger.i(TAG,"req.class3 = "+request.getClass());
        if(null!=responseinputstream){
            Logger.i(TAG,"req.class5 = "+request.getClass());
            try {
                boolean issuccess=FileTools.writeFileFromInputStream(responseinputstream,mContext,mContext.getFilesDir().getPath()+ File.separator+zipname);
                Logger.i(TAG,"req.class6 = "+request.getClass());
                if(issuccess){
                    Logger.i(TAG,"req.class7 = "+request.getClass());
                    handler.sendEmptyMessage(msg);
                }else{
                    handler.obtainMessage(-100, msg, 0).sendToTarget();
                }
            } catch (Exception e) {
                CommonUtils.logException(e, TAG);
                handler.obtainMessage(-100, msg, 0).sendToTarget();
            } finally{
                // The stream is closed whether or not writing succeeded.
                CommonUtils.close(responseinputstream, TAG);
            }
        }else{
            handler.obtainMessage(-100, msg, 0).sendToTarget();
            Logger.i(TAG,"req.class4 = "+request.getClass());
        }

        Logger.i(TAG,"req.class =8 "+request.getClass());
    }
}
