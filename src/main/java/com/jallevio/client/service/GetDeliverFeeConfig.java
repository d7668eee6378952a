/*
 * Fetches the delivery fee configuration over HTTP and stores it in Constants. It then notifies
 * the given Handler with a fixed message code, whether or not the fetch succeeded.
 */
package com.jallevio.client.service;

import android.os.Handler;

import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeliverFeeConfig implements Runnable {
    private Handler handler;

    private static final String TAG = "GetDeliverFeeConfig";

    public GetDeliverFeeConfig(Handler deliverFeeCallBack) {
        handler = deliverFeeCallBack;
    }

    @Override
    public void run() {
        String getData;
        try {
            HttpFetcher fetcher = new HttpFetcher("http://mw.store.example/store/home/deliverFeeConfig.json");
            getData=fetcher.fetch(false);
            // An empty response clears the stored fee. A non-empty one changes it only when
            // "success" is true and the config key is present; otherwise the previous value stays.
            if (!Utils.isEmpty(getData)) {
                JSONObject json = new JSONObject(getData);
                if (json.has("success")) {
                    boolean success = json.getBoolean("success");
                    if (success && json.has("jallevioDeliverFeeConfig")) {
                        Constants.setDeliverFee(json.getString("jallevioDeliverFeeConfig"));
                    }
                }
            } else {
                Constants.setDeliverFee(null);
            }

        } catch (IOException e) {
            Logger.e(TAG, "IOException e: " + e.toString());
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException e: " + e.toString());
        }
        // Sent after success and after any caught exception alike, so the receiver should read
        // Constants rather than assume a new value arrived.
        handler.sendEmptyMessage(160506);
    }
}
