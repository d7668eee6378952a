package com.huawei.jallevio.network.core;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.exception.NetworkInternalException;
import com.huawei.hms.network.exception.NetworkTimeoutException;
import com.huawei.jallevio.network.HttpConfigs;
import com.huawei.jallevio.network.HttpLogger;
import com.huawei.jallevio.network.R;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 *
 * HTTP sdk core root class for HTTP configs saving
 *
 */
@Deprecated
public class HttpEngine<T> {
    /**
     * Set by the private constructor, so the shared instance always starts with a logger
     * installed. Logger reads that logger once, when its class loads.
     */
    public HttpConfigs config;

    /**
     * Holder class for lazy instantiation of the singleton
     */
    public static class Holder {
        /**
         * Built when Holder is first initialized. Both getInstance methods return this same
         * object.
         */
        public static HttpEngine instance = new HttpEngine();

        public static HttpEngine getInstance() {
            return instance;
        }
    }

    private HttpEngine() {
        config = new HttpConfigs();
        config.setLogger(new HttpLogger() {
            @Override
            public void logError(String tag, String string) {
                LogMaker.Companion.errorRaw(true, tag, string);
            }

            @Override
            public void logInfo(String tag, String string) {
                LogMaker.Companion.infoRaw(true, tag, string);
            }
        });
    }

    /**
     * Entrance to sdk
     * @return type HttpEngine
     */
    public static HttpEngine getInstance() {
        return HttpEngine.Holder.getInstance();
    }

    /**
     * Get http configs saved in sdk
     * @return type HttpConfigs
     */
    public HttpConfigs getConfig() {
        return config;
    }

    /**
     * Convert error to String for display
     * @param error Throwable error
     * @return String display message
     */
    public static String failureMessage(Throwable error) {
        // Null error gives only the prefix. A null message appends the text "null", e.g. "response
        // onFailure null,  cause: ...".
        String message = "response onFailure ";
        if (error != null) {
            message = message + error.getMessage();
            if (error.getCause() != null) {
                message = message + ",  cause: " + error.getCause();
            }
        }

        return message;
    }

    /**
     * Convert error to int type error code for back use
     * @param error Throwable error
     * @return int error code
     */
    public static int errorCode(Throwable error) {
        // Timeouts must be tested before the InterruptedIOException branch. SocketTimeoutException
        // is a subclass of it and would otherwise map to -909.
        if (error == null) {
            // A null error and any unmatched type share -908, which errorTip sends to its default
            // tip.
            return -908;
        } else if (error instanceof NetworkTimeoutException || error instanceof SocketTimeoutException) {
            return -901;
        } else if (error instanceof NetworkInternalException || error instanceof InterruptedIOException) {
            return -909;
        } else if (error instanceof ConnectException) {
            return 4003;
        } else {
            return -908;
        }
    }

    /**
     * Convert error code error to message for display
     * @param errorCode error code as returned by errorCode
     * @return String display message
     */
    public static String errorTip(int errorCode) {
        // Without a context there is no resource lookup, and every code yields "".
        Context context = NetworkKitHttpClient.getContext();
        if (context == null) {
            return "";
        }
        String tip;
        // Cases mirror errorCode's outputs. Any other value, including -908, gets the unknown tip.
        switch (errorCode) {
            case -901:
                tip = context.getString(R.string.errorTimeoutDefaultTip);
                break;
            case -909:
                tip = context.getString(R.string.errorInterrDefaultTip);
                break;
            case 4003:
                tip = context.getString(R.string.errorSettingDefaultTip);
                break;
            default:
                tip = context.getString(R.string.errorUnknownDefaultTip);
                break;
        }
        return tip;
    }
}
