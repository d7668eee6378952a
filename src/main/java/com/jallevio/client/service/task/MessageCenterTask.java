/*
 * Runs a GET for a URL on a background thread and passes the body text, with the caller's flag, to
 * a callback on the UI thread. URLs starting with lowercase https go through the static https
 * helper. Any other URL goes through HttpClientUtils.service, and only a 200 status keeps the
 * collected body.
 */
package com.jallevio.client.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.jallevio.client.service.Logger;
import com.jallevio.client.service.callback.MessageCenterCallback;
import com.jallevio.client.utils.HttpClientUtils;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MessageCenterTask extends AsyncTask<Integer, Void, String> {

    private final static String TAG = "SystemMessageTask";

    private final static String URI_SCHEME_HTTPS = "https";

    private Context mContext;

    private int mFlag;

    private String mUrl;

    private Map<String, String> mUrlMap;

    private StringBuffer mResponse = new StringBuffer();

    private static final int HTTP_OK = 200;

    private MessageCenterCallback mCallback;

    public MessageCenterTask(Context ctx, String url, MessageCenterCallback callback, int flag) {

        mContext = ctx;
        mUrl = url;
        mCallback = callback;
        mFlag = flag;
    }

    @Override
    protected String doInBackground(Integer... params) {
        // Stays null for an empty URL or a non-200 plain-HTTP reply, so the callback then receives
        // null.
        String retMsg = null;
        HttpClientUtils httpCli = new HttpClientUtils();
        if (!Utils.isEmpty(mUrl)) {
            if (mUrl.startsWith(URI_SCHEME_HTTPS)) {
                Logger.i(TAG, "url is https");
                retMsg = HttpClientUtils.httpsUrlConnectionGet(mUrl, mUrlMap);
            } else {
                Logger.i(TAG, "url is http");
                HashMap<String, String> result = new HashMap<String, String>();
                int retCode = 0;
                retCode = httpCli
                        .service("GET", mUrl, null, null, mResponse, result);
                if (HTTP_OK == retCode) {
                    retMsg = mResponse.toString();
                }
            }
        }
        return retMsg;
    }

    @Override
    protected void onPostExecute(String retMsg) {
        // The flag given to the constructor is handed back unchanged alongside the result.
        mCallback.onPostResult(retMsg, mFlag);
        super.onPostExecute(retMsg);
    }

}
