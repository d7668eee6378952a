/*
 * Fetches one URL in the background and parses the response with the SearchParser method selected
 * by requestFlag. The outcome goes to a SearchCallback on the UI thread. doInBackground records a
 * missing connection in netErrorFlag. onPostExecute uses that flag and whether a result exists to
 * choose between onNetError, serverError and returnParameter.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.jallevio.client.service.callback.SearchCallback;
import com.jallevio.client.service.parses.SearchParser;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Utils;

import java.io.IOException;

import org.json.JSONException;

public class GetSearchDataTask extends AsyncTask<String, ProgressBar, Object> {
    private int requestFlag;

    private SearchCallback callBack;

    private Context mContext;

    private static final String TAG = "GetSearchDataTask";

    private String requestUrl;

    public GetSearchDataTask(Context mContext, int requestFlag, SearchCallback callBack) {

        super();
        this.callBack = callBack;
        this.requestFlag = requestFlag;
        this.mContext = mContext;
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
        Object obj = null;
        String getData;
        
        try {
            if (!Utils.isNetworkConnected(mContext))
            {
                netErrorFlag = -1;
                return null;
            }
            
            // Only the first parameter is used, as the URL.
            getData = getGetData(params[0]);
            // Each flag selects one parser; flags 2 and 3 share getSearchResultData, which also
            // receives the flag. Flag 7 returns the raw text. Any flag not listed leaves obj null,
            // which onPostExecute reports as a server error.
            if (0 == requestFlag) {
                obj = SearchParser.getHotSearchEntity(getData);
            }

            if (1 == requestFlag) {
                obj = SearchParser.getLinkData(getData);
            }
            if (2 == requestFlag) {

                obj = SearchParser.getSearchResultData(getData, requestFlag);

            }
            if (3 == requestFlag) {

                obj = SearchParser.getSearchResultData(getData, requestFlag);

            }
            if (8 == requestFlag) {

                obj = SearchParser.getSubChannelCategory2Data(getData);

            }
            if (4 == requestFlag) {

                obj = SearchParser.getAttruData(getData, mContext);

            }
            // flag 7 hands back the raw response text
            if (7 == requestFlag) {
                obj = getData;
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
        if (AsyncTask.Status.FINISHED == getStatus()) {
            return true;
        }

        return isCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (callBack != null)
        {
            // A network failure is checked before the result, so it wins even if obj were set.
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

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
