/*
 * Helpers for an Android screen: a location-off dialog, soft-keyboard control, navigation-bar
 * detection, a sceneId read from JSON and a permission-result check. The static dialog field
 * tracks the dialog last shown by showLocationClosedDialog. dismissDialog clears it, and
 * dismissDialogOnClick clears it only when the clicked dialog is that one. The navigation-bar
 * checks combine Android system resources with the qemu.hw.mainkeys property, which is read
 * through reflection on android.os.SystemProperties.
 */
package com.jallevio.client.framework.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.location.LocationManager;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.Builder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryUtil {
    /**
     * Shared across callers: it holds the dialog from the last showLocationClosedDialog call, or
     * null after dismissal.
     */
    public static Dialog dialog;

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static String getHardwareMainKeys() {
        String result = null;
        try {
            Method declaredMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            // The property is read twice, once for the type check and once for the value. A
            // non-String result and each caught reflection error give null.
            if (declaredMethod.invoke(null, "qemu.hw.mainkeys") instanceof String) {
                return (String) declaredMethod.invoke(null, "qemu.hw.mainkeys");
            }
            return null;
        } catch (InvocationTargetException e) {
            LogMaker.Companion.info("DeliveryUtil", "InvocationTargetException");
            return result;
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.info("DeliveryUtil", "NoSuchMethodException");
            return result;
        } catch (SecurityException e) {
            LogMaker.Companion.info("DeliveryUtil", "SecurityException");
            return result;
        } catch (IllegalAccessException e) {
            LogMaker.Companion.info("DeliveryUtil", "IllegalAccessException");
            return result;
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.info("DeliveryUtil", "IllegalArgumentException");
            return result;
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.info("DeliveryUtil", "ClassNotFoundException");
            return result;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            // Returns 0 when there is no navigation bar or the framework has no
            // navigation_bar_height dimension.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier);
            }
            return 0;
        }
        return 0;
    }

    public static int getSceneId(String json, int defaultSceneId) {
        if (BaseUtils.isEmpty(json)) {
            return defaultSceneId;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // {"sceneId":5} gives 5 and {} gives the default. Malformed JSON, or a sceneId that is
            // not an integer, throws JSONException and also gives the default.
            return jsonObject.has("sceneId") ? jsonObject.getInt("sceneId") : defaultSceneId;
        } catch (JSONException e) {
            LogMaker.Companion.error("DeliveryUtil", "JSONException sceneId");
            return defaultSceneId;
        }
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the framework declares config_showNavigationBar, the property overrides it. "1"
        // means hardware keys and no bar, "0" forces a bar, and anything else, including null,
        // keeps the framework value.
        if (identifier != 0) {
            boolean configShowNavigationBar = resources.getBoolean(identifier);
            String hardwareMainKeys = getHardwareMainKeys();
            if ("1".equals(hardwareMainKeys)) {
                return false;
            }
            if ("0".equals(hardwareMainKeys)) {
                return true;
            }
            LogMaker.Companion.error("", "");
            return configShowNavigationBar;
        }
        // Without that resource, a device lacking a permanent menu key is treated as showing a
        // navigation bar.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager;
        if (context.getSystemService("location") instanceof LocationManager) {
            locationManager = (LocationManager) context.getSystemService("location");
        } else {
            locationManager = null;
        }
        boolean enabled = false;
        if (locationManager == null) {
            return false;
        }
        boolean isProviderEnabled = locationManager.isProviderEnabled("gps");
        boolean isNetworkProviderEnabled = locationManager.isProviderEnabled("network");
        // Either the GPS or the network provider being on counts as enabled.
        if (!isProviderEnabled && !isNetworkProviderEnabled) {
            enabled = false;
        } else {
            enabled = true;
        }
        return enabled;
    }

    public static void setSoftInputVisible(EditText editText, int visibility, Context context) {
        InputMethodManager inputMethodManager;
        if (context.getSystemService("input_method") instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        } else {
            inputMethodManager = null;
        }
        if (inputMethodManager == null) {
            return;
        }
        // Visibility 0 hides the keyboard and any other value shows it. The extra toggle passes 2
        // and 1, the values of InputMethodManager.SHOW_FORCED and HIDE_IMPLICIT_ONLY.
        if (visibility == 0) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            inputMethodManager.showSoftInput(editText, 0);
            inputMethodManager.toggleSoftInput(2, 1);
        }
    }

    public static void setSoftInputShown(EditText editText, boolean show) {
        // Unlike setSoftInputVisible, the service comes from the EditText's own context and is
        // cast without a type check.
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
        if (!show) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public static void goToLocationSettings(Context context, DialogInterface dialogInterface, int which) {
        // Closes the dialog and clears the shared reference before opening the system location
        // settings.
        dismissDialogOnClick(dialogInterface, which);
        BaseUtils.openLocationSettings(context);
    }

    public static Dialog showLocationClosedDialog(final Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        Builder builder = new Builder(context, 1);
        builder.setMessage(R.string.location_closed);
        builder.setPositiveButtonStyle(7);
        // A null listener is replaced with a default: the positive button opens location settings
        // and the negative one only dismisses.
        if (positiveListener == null) {
            builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    DeliveryUtil.goToLocationSettings(context, dialogInterface, which);
                }
            });
        } else {
            builder.setPositiveButton(R.string.setting, positiveListener);
        }
        if (negativeListener == null) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    DeliveryUtil.dismissDialogOnClick(dialogInterface, which);
                }
            });
        } else {
            builder.setNegativeButton(R.string.cancel, negativeListener);
        }
        builder.setShowChangeListener(showChangeListener);
        Dialog newDialog = builder.create();
        // Any previously tracked dialog is overwritten here without being dismissed. Because it is
        // not cancelable, back presses and outside touches do not close it.
        dialog = newDialog;
        newDialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            // 0 is PackageManager.PERMISSION_GRANTED. An empty array counts as all granted.
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

    public static void dismissDialogOnClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The identity check keeps a click on some other dialog from clearing the tracked one.
        if (dialog == dialogInterface) {
            dialog = null;
        }
    }
}
