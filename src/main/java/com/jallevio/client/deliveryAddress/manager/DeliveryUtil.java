/*
 * Static helpers for the delivery-address screens: checking permission results, detecting and
 * measuring the system navigation bar, showing or hiding the soft keyboard, showing a dialog that
 * leads to location settings, and testing whether location is on. getNavigationBarHeight asks
 * hasNavBar first, and hasNavBar may read a system property through getNavBarOverride.
 */
package com.jallevio.client.deliveryAddress.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jallevio.client.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.view.AlertDialogBuilder;

import java.lang.reflect.Method;

public class DeliveryUtil {
    private static final String TAG = "DeliveryUtil";
    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-输入的全是授权状态
     */
    public static boolean hasPermission(int[] permissions) {
        // Returns false at the first result that is not PERMISSION_GRANTED; an empty array returns
        // true.
        for (int permission:permissions) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * 获取底部导航的高度
     *
     * @param context 上下文
     * @return 底部导航的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Returns 0 when no bar is reported or the platform dimen resource is not found (id 0).
        if (DeliveryUtil.hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 检查是否存在虚拟按键栏
     *
     * @param context 上下文
     * @return true-有底部导航 false-没有底部导航
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the platform bool exists, its value is used unless the override property says
        // otherwise: "1" forces false, "0" forces true, and null or any other value keeps the
        // resource value.
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without that resource, a device lacking a permanent menu key is treated as having a
            // navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 获取虚拟按键的值
     *
     * @return 虚拟按键的值
     */
    public static String getNavBarOverride() {
        String sNavBarOverride = null;
        // The property is read through reflection only on KitKat and later. Any failure is logged
        // and null returned, as it is on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                LogMaker.error(TAG, e.toString());
            }
        }
        return sNavBarOverride;
    }

    /**
     * @param edt     EditText
     * @param index   0-关闭键盘，1打开键盘
     * @param context 上下文
     */
    public static void keyBoardManager(EditText edt, int index, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only index 0 hides the keyboard; any other value shows it, calling both
            // showSoftInput and a forced toggle.
            if (index == 0) {
                imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
            } else {
                imm.showSoftInput(edt, 0);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    /**
     * The dialog is built, made non-cancelable and shown before it is returned, so the user must
     * pick a button. The positive button dismisses it and opens location settings, and the caller
     * supplies the negative handler.
     */
    public static Dialog showLocationForrbitDialog(final Context context,
                                                   DialogInterface.OnClickListener negativeButtonClick) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, 1);
        builder.setMessage(R.string.location_closed);
        builder.setStyle(7);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BaseUtils.openLocationSettings(context);
            }
        });
        builder.setNegativeButton(R.string.cancel, negativeButtonClick);
        Dialog locationDialog = builder.create();
        locationDialog.setCancelable(false);
        locationDialog.show();
        return locationDialog;
    }

    /**
     * 判断GPS是否开启
     * @param context 上下文
     * @return true gps或网络定位开启
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Example: GPS off but network location on gives true; only both off gives false.
        return gpsProvider || networkProvider;
    }
}
