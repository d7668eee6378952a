/*
 * Base for managers that make blocking HTTP calls and report the outcome to a single
 * HttpCompleteListener, while a progress dialog or progress bar is shown around the work.
 * Subclasses call getGetData or getPostData, then pass the outcome to onSuccess, onFail or
 * onNetError. Each of those does nothing while no listener is set. The dialog from showDialog is
 * kept in a field so that dismissDialog can close it later. keepMinLoadTime pads a fast load so
 * the loading indicator stays up for a minimum time.
 */
package com.jallevio.client.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ProgressBar;

import com.jallevio.client.service.listener.HttpCompleteListener;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Utils;

import java.io.UnsupportedEncodingException;

public abstract class AbstractManager {

    private static final String TAG = "AbstractManager";
    private Dialog dialog;
    private Context context;
    private int resId;
    protected static final int NET_ERROR = -1;
    protected static final int NET_OK = 0;
    protected static final long MIN_LOADING_TIME = 500;
    protected HttpCompleteListener listener;
    protected int netErrorFlag;

    public AbstractManager(Context context) {
        // Delegates with a fixed resource id, which is stored in resId.
        this(context, 2131230810);
    }

    public AbstractManager(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * close progress bar view
     *
     * @param progressBar progress bar
     */
    public void closeProgressBar(ProgressBar progressBar) {
        Utils.closeProgressBar(progressBar);
    }


    /**
     * Closes only the dialog from the latest showDialog call; any exception thrown by the check or
     * by dismiss is logged, not rethrown.
     */
    public void dismissDialog() {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * @return context object
     */
    public Context getContext() {
        return context;
    }

    /**
     * 发送GET请求
     *
     * @param url 请求路径
     */
    public String getGetData(String url) {
        // Returns the body directly, so the call blocks until the fetch finishes.
        HttpFetcher httpFetcher = new HttpFetcher(url);
        return httpFetcher.fetch(false);
    }

    /**
     * post请求
     *
     * @param url 请求路径
     * @return 请求结果
     */
    public String getPostData(String url) throws UnsupportedEncodingException {
        byte[] data = new HttpFetcher(url).post(url);
        // The response bytes are decoded as UTF-8; the checked exception belongs to that charset
        // lookup.
        String dataString = new String(data, "UTF-8");
        return dataString;
    }

    /**
     * firstTime must come from SystemClock.elapsedRealtime, because it is compared with that
     * clock. The calling thread sleeps for whatever is left of MIN_LOADING_TIME: starting at 1000
     * with the clock now at 1200 gives a 300 ms sleep, and 500 ms or more already elapsed means no
     * sleep.
     */
    protected void keepMinLoadTime(long firstTime){
        long secondTime = SystemClock.elapsedRealtime();
        if (secondTime - firstTime < MIN_LOADING_TIME) {
            try {
                Thread.sleep(MIN_LOADING_TIME - (secondTime - firstTime));
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that catching InterruptedException cleared, so code
                // further up the stack can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }
    public void onFail(Object result) {
        try {
            // A null result is dropped without calling the listener. An exception thrown by the
            // listener is logged and swallowed, whereas onSuccess and onNetError let such
            // exceptions propagate.
            if (null != listener && null != result) {
                listener.onFail(result);
            }
        } catch (Exception e) {
            Logger.e(TAG, "onFail error");
        }
    }

    public void onNetError() {
        if (null != listener) {
            listener.onNetError();
        }
    }

    /**
     * pass request result to listener
     *
     * @param result request result
     */
    public void onSuccess(Object result) {
        if (null != listener) {
            listener.onSuccess(result);
        }
    }

    /**
     * set http complete listener
     *
     * @param listener http complete listener
     */
    public void setHttpCompleteListener(HttpCompleteListener listener) {
        this.listener = listener;
    }

    public void showDialog() {

        // Overwrites any earlier dialog reference, so calling this twice without dismissing leaves
        // the first dialog out of dismissDialog's reach.
        dialog = Utils.showProgressDialog(context);
        dialog.show();
    }

    /**
     * show progress view
     *
     * @param progressBar progress bar
     * @param handler handler
     */
    public void showProgressBar(ProgressBar progressBar, Handler handler) {
        Utils.showProgressBar(progressBar, handler);
    }

}
