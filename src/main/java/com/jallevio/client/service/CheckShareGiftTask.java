/*
 * AsyncTask that stores a callback, a URL and a context; onPostExecute runs on the UI thread and
 * hands whatever doInBackground returned to the callback's onResult before calling the superclass
 * hook.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.AsyncTask;

import com.jallevio.client.common.callback.ResultCallback;

public class CheckShareGiftTask extends AsyncTask<Integer, Void, String> {

    private ResultCallback callback;
    private String url;
    Context context;

    public CheckShareGiftTask(Context cr, String url, ResultCallback listener) {
        this.callback = listener;
        this.url = url;
        this.context = cr;

    }

    @Override
    protected String doInBackground(Integer... params) {

        return null;

    }

    @Override
    protected void onPostExecute(String result) {

        callback.onResult(result);
        super.onPostExecute(result);
    }

}
