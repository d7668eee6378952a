/*
 * Downloads one URL and parses it with the ProductEvaluationsParser method selected by
 * requestFlag. The result goes to a SearchCallback in onPostExecute, which checks for no network
 * first, then a null result, then passes on a parsed result.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.jallevio.client.service.callback.SearchCallback;
import com.jallevio.client.service.parses.ProductEvaluationsParser;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Utils;

import java.io.IOException;

import org.json.JSONException;

public class ProductDetailTask extends AsyncTask<String, ProgressBar, Object> {

    private int requestFlag;

    private SearchCallback callBack;

    private Context mContext;
    
    private static final String TAG = "ProductDetailTask";
    
    /**
     * Set to -1 only when no network is found; otherwise it keeps its default of 0.
     */
    private int netErrorFlag;

    public ProductDetailTask(Context mContext, SearchCallback callBack, int requestFlag) {
        super();
        this.callBack = callBack;
        this.mContext = mContext;
        this.requestFlag = requestFlag;
    }

    private String getGetData(String url) throws IOException {
        HttpFetcher fetcher = new HttpFetcher(url);
        return fetcher.fetch(false);
    }

    @Override
    protected Object doInBackground(String... params) {

        Object obj = null;
        String getData;
        try {
            if (!Utils.isNetworkConnected(mContext))
            {
                netErrorFlag = -1;
                
            }
            else
            {
                // Only the first parameter is used, as the URL.
                getData = getGetData(params[0]);
                
                // The flag checks run in sequence and each match overwrites obj. Flag 1 gives the
                // evaluation score, flags 2 and 3 the evaluation query result, and flag 5 the
                // specifications. For flag 4 both of its checks run, and the parserTotalRemarkSize
                // result, assigned last, is the one returned.
                if (1 == requestFlag) {
                    
                    obj = ProductEvaluationsParser.getEvaluateScoreParser(getData);
                }
                else
                {
                    obj = null;
                }
                if (2 == requestFlag) {
                    
                    obj = ProductEvaluationsParser.getQueryEvaluateParser(getData);
                }
                if (3 == requestFlag) {

                    obj = ProductEvaluationsParser.getQueryEvaluateParser(getData);
                }
                if (4 == requestFlag) {
                    
                    obj = ProductEvaluationsParser.getQueryEvaluateParser(getData);
                    
                }
                if (4 == requestFlag) {
                    
                    obj = ProductEvaluationsParser.parserTotalRemarkSize(getData);
                }
                if (5 == requestFlag) {
                    
                    obj = ProductEvaluationsParser.parserSpecifications(getData);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
    /**
     * True once the task has completed or has been cancelled.
     */
    public boolean isFinished() {
        if (AsyncTask.Status.FINISHED == this.getStatus()) {
            return true;
        }

        return isCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (callBack != null)
        {
            // A network failure is checked before the result, so a null result without a network
            // counts as onNetError, not serverError.
            if (-1 == netErrorFlag)
            {
                callBack.onNetError(requestFlag);
            }
            else if (result == null)
            {
                callBack.serverError(requestFlag);
            }
            else
            {
                callBack.returnParameter(requestFlag, result);
            }
            
        }
    }
}
