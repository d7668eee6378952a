/*
 * Answers connectivity questions from the active network reported by a ConnectivityManager that is
 * fetched once from the application instance.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ixlavik.framework.R;
import com.jallevio.client.common.uibase.app.CommonApplication;

/**
 * 网络工具
 */
public class NetUtil {
    /**
     * Resolved when the class is initialized, so CommonApplication.getInstance() must already
     * return the application by then.
     */
    private static final ConnectivityManager CONNECTIVITY_MANAGER = (ConnectivityManager) CommonApplication.getInstance()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    Context mContext;

    /**
     * 是否有网络
     *
     * @param context
     * @return
     */
    public static boolean hasNet(Context context) {
        boolean re = false;
        NetworkInfo ni = getNetworkInfo();
        // Only Wi-Fi and mobile types count. Another active type returns false without a toast,
        // while having no active network shows the no_wifi toast.
        if (ni != null) {
            int type = ni.getType();

            if (type == ConnectivityManager.TYPE_WIFI
                    || type == ConnectivityManager.TYPE_MOBILE) {
                re = true;
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_wifi), Toast.LENGTH_SHORT).show();
        }

        return re;
    }

    /**
     * 是否使用wifi模式
     */

    public static boolean isWifi() {
        NetworkInfo ni = getNetworkInfo();
        return ni != null ? ni.getType() == ConnectivityManager.TYPE_WIFI : false;
    }

    /**
     * 是否使用移动网络
     */

    public static boolean isMobile() {
        NetworkInfo ni = getNetworkInfo();
        return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getNetworkInfo() {
        return CONNECTIVITY_MANAGER.getActiveNetworkInfo();
    }

}
