/*
 * Downloads one URL and parses it into a SpecificationsCollection with parserSpecifications. It
 * then reports to a ProductParamsCallback with a status code and the skuId set on the task.
 * doInBackground records a missing connection in netErrorFlag, and onPostExecute turns that flag
 * and the result into the status code.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.jallevio.client.service.callback.ProductParamsCallback;
import com.jallevio.client.service.parses.ProductEvaluationsParser;
import com.jallevio.client.storage.entities.SpecificationsCollection;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Utils;

import java.io.IOException;

import org.json.JSONException;

public class ProductParamsTask extends AsyncTask<String, ProgressBar, Object> {
    private int requestFlag;

    private ProductParamsCallback callBack;

    private Context mContext;

    /**
     * Passed back unchanged in every callback. Set it with setSkuId before the task runs, or
     * callbacks receive null.
     */
    private String skuId;

    private static final String TAG = "ProductParamsTask";

    public ProductParamsTask(Context mContext, ProductParamsCallback callBack, int requestFlag) {

        super();
        this.callBack = callBack;
        this.mContext = mContext;
        this.requestFlag = requestFlag;
    }

    /**
     * Set to -1 only when no network is found; otherwise it keeps its default of 0.
     */
    private int netErrorFlag;

    private String getGetData(String url) throws IOException {
        HttpFetcher fetcher = new HttpFetcher(url);
        return fetcher.fetch(false);
    }

    @Override
    protected Object doInBackground(String... params) {
        SpecificationsCollection obj = null;
        String getData;

        try {
            if (!Utils.isNetworkConnected(mContext)) {
                netErrorFlag = -1;

            } else {
                // Only the first parameter is used, as the URL.
                getData = getGetData(params[0]);

                obj = ProductEvaluationsParser.parserSpecifications(getData);

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public boolean isFinished() {
        if (AsyncTask.Status.FINISHED == getStatus()) {
            return true;
        }

        return isCancelled();
    }

    /**
     * Status codes: 1 means no network, 2 means no result (fetch or parse failed, or the parser
     * returned null), and 0 means success with the parsed collection.
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (callBack != null) {
            if (-1 == netErrorFlag) {
                callBack.onPostResult(1, skuId, null);
            } else if (result == null) {
                callBack.onPostResult(2, skuId, null);
            } else {
                callBack.onPostResult(0, skuId, result);

            }

        }
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
