/*
 * Runtime-permission helpers for an Activity. They find which permissions are not yet granted,
 * show a description window at the top of the screen listing the reasons, call
 * Activity.requestPermissions, and later turn the grant results into a deny message. The window
 * lives in the static fields below, so only one exists at a time: showPermissionDescriptionWindow
 * replaces it and dismissPermissionDialog removes it, with dialogShowing guarding removal. Callers
 * start with checkAndRequestPermission(s), which may defer the request behind a privacy-agreement
 * dialog. They pass onRequestPermissionsResult data to handlePermissionResult and
 * showDeniedDialogIfNeeded. Below API 23, checkAndRequestPermission(s) and hasAllPermissions
 * return true.
 */
package com.jallevio.client.framework.utils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.view3.PermissionDescriptionDialog;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理类
 *
 */
public class PermissionUtils {
    /**
     * Shared state of the single description window: the inflated content view, the WindowManager
     * it was added through, and the FrameLayout that is the window's root. All three are replaced
     * on each showPermissionDescriptionWindow call.
     */
    public static PermissionDescriptionDialog descriptionDialog;
    public static WindowManager windowManager;
    public static FrameLayout containerLayout;
    /**
     * True from the moment a window is built until dismissPermissionDialog runs or the container
     * detaches; dismissPermissionDialog does nothing while it is false.
     */
    public static boolean dialogShowing = false;


    /**
     * 申请单个权限
     *
     * @param activity      Activity
     * @param permission    String
     * @param requestCodeNo int
     * @return boolean
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean requestSinglePermission(final Activity activity, String permission, int requestCodeNo) {
        // Starts true so an already granted permission returns true at once. False only means a
        // request was sent; the user's answer arrives later in the Activity's
        // onRequestPermissionsResult.
        boolean permissionResult = true;
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {

            ArrayList<String> permissionReasons = new ArrayList<>();
            // The reason text comes from getPermissionReason, which gives an empty string for
            // permissions it does not list.
            permissionReasons.add(getPermissionReason(permission, activity));
            // 显示权限说明窗口
            showPermissionDescriptionWindow(activity, permissionReasons);

            // 申请权限
            activity.requestPermissions(new String[]{permission}, requestCodeNo);

            // 权限申请中，权限此时为非授予状态
            permissionResult = false;
        } else {
            LogMaker.Companion.info("checkSelfPermission", "true");
        }
        return permissionResult;
    }

    /**
     * 申请多个权限
     *
     * @param activity: Activity
     * @param requestCodeNo: int
     * @param permissions: List<String>
     * @param reasons ArrayList<String>
     * @return boolean
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean requestPermissions(final Activity activity, int requestCodeNo,
        List<String> permissions, ArrayList<String> reasons) {
        // True only when the list is empty, meaning nothing needed asking; callers pass only the
        // permissions that collectDeniedPermission found ungranted. A non-empty list shows the
        // window, sends the request and returns false.
        boolean result = false;

        // 未授权的权限要申请
        if (permissions.size() == 0) {
            result = true;
        } else {
            // 显示权限说明窗口
            showPermissionDescriptionWindow(activity, reasons);

            // 申请权限
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCodeNo);
        }

        return result;
    }

    /**
     * 拒绝授予权限时的对话框提示信息
     *
     * @param activity Activity
     */
    public static void showDeniedPermissionDialog(Activity activity, String[] permissions, int[] grantResults,
        IActivityDialogShowChangeListener mActivityDialogOnDismissListenerTemp) {

        // A finishing or destroyed Activity cannot host a dialog, so nothing is shown and the
        // description window is left as it is.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Empty when the array lengths differ or no denied permission maps to a known label; in
        // that case only the description window is closed.
        String message = getDeniedMessageText(activity, permissions, grantResults);

        if (!TextUtils.isEmpty(message)) {
            JallevioDialogs.showPermissionDenyDialog(activity, message, mActivityDialogOnDismissListenerTemp);
        } else {
            dismissPermissionDialog();
        }
    }

    /**
     * 显示权限说明窗口
     *
     * @param activity Activity
     * @param reasons  ArrayList<String>
     */
    public static void showPermissionDescriptionWindow(final Activity activity, ArrayList<String> reasons) {
        // 如果权限数组为空，则无需显示权限说明弹窗
        if (BaseUtils.isListEmpty(reasons)) {
            return;
        }
        // 华为手机不显示权限说明弹窗
        String manufacturer = Build.MANUFACTURER;
        // Devices reporting one specific manufacturer string never get the window, but the callers
        // still send the permission request.
        if ("HUAWEI".equals(manufacturer)) {
            return;
        }

        // A window still attached from an earlier call is removed before the fields are replaced.
        dismissPermissionDialog();
        // Marked showing here on the calling thread, although the view is only added later by the
        // posted Runnable.
        dialogShowing = true;
        containerLayout = new FrameLayout(activity);
        // Inflated with the container as parent only for layout parameters, then added explicitly
        // below. The layout's root must be a PermissionDescriptionDialog or the cast throws
        // ClassCastException.
        descriptionDialog =
            (PermissionDescriptionDialog) LayoutInflater.from(activity).inflate(R.layout.jallevio_permission_view,
                containerLayout, false);

        // 设置权限描述信息
        descriptionDialog.updateDescriptions(reasons);

        // 设置权限描述窗口操作回调
        descriptionDialog.setClickCallBack(new PermissionDescriptionDialog.ClickCallback() {
            @Override
            public void onItemClick() {
                dismissPermissionDialog();
            }
        });

        containerLayout.addView(descriptionDialog);

        // 监控窗口视图detach事件
        containerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the flag without removing anything, so a container detached by other
                // means leaves no stale showing state for the next dismiss.
                setDialogShowing(false);
            }
        });

        // 点击空白区域关闭窗口
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the container that the description view does not consume
                // closes the window.
                dismissPermissionDialog();
            }
        });

        // 显示窗口
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Full width, height of the content, pinned to the top, with a translucent pixel format so
        // transparent parts of the layout show the Activity beneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.CENTER;
        params.packageName = activity.getPackageName();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION; // 普通应用窗口
        // Touches outside the window go to whatever lies behind it and the window never takes
        // focus, so the app and any prompt beneath keep receiving input. The screen is kept on
        // while the window is attached.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | // 窗口外的触摸事件交给后面的窗口
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | // 不获取焦点
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; // 保持屏幕常亮
        // addView is posted to the UI thread and checks the Activity again when it runs, because
        // the Activity may finish between posting and running. The Runnable reads the static
        // windowManager and containerLayout at run time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                    windowManager.addView(containerLayout, params);
                }
            }
        });
        LogMaker.Companion.info("PermissionUtils", "createWindowManager");
    }

    /**
     * 反射判断
     *
     * @return 是否支持系统应用获取设备ID
     */
    public static boolean isSystemAppDeviceIdSupported() {
        // Reads a static int field by reflection from a platform class that exists only on some
        // builds, and returns true only when the field equals 1. A missing class or field, or any
        // access failure, is logged and leaves false.
        boolean result = false;
        try {
            // 创建 hwTelephonyManager 的类
            final Class hwTelephonyManager = Class.forName("android.telephony.HwTelephonyManager");
            // 获得字段
            final Field field = hwTelephonyManager.getDeclaredField("SUPPORT_SYSTEMAPP_GET_DEVICEID");

            // setAccessible runs inside a privileged block, so permission checks under an
            // installed SecurityManager stop at this code's own protection domain. The returned
            // string is unused.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    field.setAccessible(true);
                    return "";
                }
            });

            // For a static field the instance argument is ignored, so passing the Class object
            // works. getInt throws IllegalArgumentException if the field's type cannot widen to
            // int.
            result = field.getInt(hwTelephonyManager) == 1;
        } catch (NoSuchFieldException e) {
            LogMaker.Companion.error("PermissionUtils", "NoSuchFieldException");
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error("PermissionUtils", "IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error("PermissionUtils", "IllegalArgumentException");
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error("PermissionUtils", "ClassNotFoundException");
        } catch (SecurityException e) {
            LogMaker.Companion.error("PermissionUtils", "SecurityException");
        } catch (NullPointerException e) {
            LogMaker.Companion.error("PermissionUtils", "NullPointerException");
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static void collectDeniedPermission(
        Activity activity, List<String> outList, String permission, ArrayList<String> reasons) {
        // Appends the permission to outList when it is not granted, together with its reason when
        // a reasons list is given.
        boolean isNeedCheck =
            activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
        if (isNeedCheck) {
            outList.add(permission);
            addPermissionReasonIfAbsent(activity, permission, reasons);
        }
    }

    public static void addPermissionReasonIfAbsent(
        Activity activity, String permission, ArrayList<String> reasons) {
        // Null reasons skips reason tracking, as hasAllPermissions does. Permissions sharing one
        // text, such as fine and coarse location or read and write storage, add it once, so the
        // window lists each reason a single time; unlisted permissions add one empty string.
        if (reasons != null
            && !reasons.contains(getPermissionReason(permission, activity))) {
            reasons.add(getPermissionReason(permission, activity));
        }
    }

    /**
     * 检查SDK版本是否大于23，如果大于23检查是否有权限，如果没有权限，则请求权限，在请求以前显示权限说明窗口； 如果打开了权限，则返回true；如果没有打开，则返回false；
     * 关于不支持运行时权限的手机，处理方式：返回true，表示权限已获得 注：不能使用fragment的requestPermissions API，否则会有兼容性问题，fragment的容器必须
     * extends FragmentActivity，或者使用v4包的Fragment， 处理方式：使用Activity的requestPermissions方法弹出权限提示框
     *
     * @param activity Activity
     * @param permission String
     * @param requestCode: int
     */
    @SuppressLint("NewApi")
    public static boolean checkAndRequestPermission(final Activity activity, String permission,
        int requestCode) {
        // Below API 23 permissions are granted at install, so true is returned without any check.
        if (!isRuntimePermissionSupported()) {
            LogMaker.Companion.info("checkSelfPermission", "isNeedCheck noDialog");
            return true;
        } else {
            // An empty name returns false without requesting anything.
            if (BaseUtils.isEmpty(permission)) {
                return false;
            }
            // READ_PHONE_STATE counts as granted without asking when the app is a system app and
            // the reflective check reports support.
            if (permission.equals(Manifest.permission.READ_PHONE_STATE)
                && BaseUtils.isSystemApp(activity) && isSystemAppDeviceIdSupported()) {
                return true;
            }
            // The stored flag defaults to true when absent, so only an explicit false, as written
            // by PrivacyUtils.setPrivacyAgreed, puts the privacy-agreement dialog first. The
            // callback retries the request whatever the answer, and false is returned because
            // nothing is granted yet.
            if (!SharedPerformanceManager.getDefaultInstance().getBoolean2(
                "agree_privacy_policy", true)) {
                JallevioDialogs.showPrivacyAgreeDialog(activity, aBoolean -> {
                    // 已经同意/拒绝
                    retryRequestPermission(activity, permission, requestCode, aBoolean);
                });
                return false;
            }
            return requestSinglePermission(activity, permission, requestCode);
        }
    }

    /**
     * 检查SDK版本是否大于23，如果大于23检查是否有权限，如果没有权限，则请求权限，在请求以前显示权限说明窗口 如果打开了权限，则返回true；如果没有打开，则返回false；
     * 关于不支持运行时权限的手机，处理方式：返回true，表示权限已获得 1、不能使用fragment的requestPermissions API，否则会有兼容性问题，fragment的容器必须
     * extends FragmentActivity，或者使用v4包的Fragment， 处理方式：使用Activity的requestPermissions方法弹出权限提示框
     * 2.申请多个权限时 ，不能重复申请权限 否则会出现申请框弹不出来
     *
     * @param activity: Activity
     * @param requestCode: int
     * @param varArgs 权限数组的数据
     * @return boolean
     */
    @SuppressLint("NewApi")
    public static boolean checkAndRequestPermissions(
        final Activity activity, final int requestCode, String... varArgs) {
        if (!isRuntimePermissionSupported()) {
            return true;
        }

        LogMaker.Companion.info("checkSelfPermission", "checkPermissions");

        // 未申请的权限
        List<String> needReqPermissionNames = new ArrayList<>();

        // 权限说明
        ArrayList<String> permissionReasons = new ArrayList<>();

        // 筛选出未申请的权限
        if (null != varArgs) {
            // Every name is checked, but only ungranted ones and their deduplicated reasons go
            // into the two lists, so already granted permissions are not asked again.
            for (String permissionItem : varArgs) {
                collectDeniedPermission(activity, needReqPermissionNames, permissionItem, permissionReasons);
            }
            // The callback captures the lists as built now, so the retry after the privacy dialog
            // asks for these permissions without checking them again.
            if (!SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true)) {
                JallevioDialogs.showPrivacyAgreeDialog(activity, aBoolean -> {
                    // 已经同意/拒绝
                    retryRequestPermissions(activity, requestCode, needReqPermissionNames, permissionReasons,
                        aBoolean);
                });
                return false;
            }
            // True only when every listed permission was already granted.
            return requestPermissions(activity, requestCode, needReqPermissionNames, permissionReasons);
        }
        // A null varargs array returns false. An empty array reaches requestPermissions with an
        // empty list and, unless the privacy dialog intervenes, returns true.
        return false;
    }

    /**
     * 检查锁传入的权限是否全部已被授予
     *
     * @param activity Activity
     * @param varArgs  String...
     * @return boolean
     */
    @SuppressLint("NewApi")
    public static boolean hasAllPermissions(Activity activity, String... varArgs) {
        if (!isRuntimePermissionSupported()) {
            return true;
        }

        List<String> needReqPermissionNames = new ArrayList<>();
        if (null != varArgs) {
            for (String permissionItem : varArgs) {
                // Passing null reasons keeps this a pure check: no window, no request and no
                // reason text.
                collectDeniedPermission(activity, needReqPermissionNames, permissionItem, null);
            }
            return needReqPermissionNames.size() == 0;
        }
        // As in checkAndRequestPermissions, null varargs gives false, while an empty array gives
        // true.
        return false;
    }

    /**
     * 获取权限组描述信息
     *
     * @param context     Context
     * @param requestCode int
     * @return String
     */
    public static String getPermissionDescription(Context context, int requestCode) {
        // Maps a request code to a description string through three chained switches. Each default
        // falls through to the next switch, and a code none of them lists yields an empty string.
        // Example: 33 misses this switch, matches the phone case in
        // getPermissionDescriptionSecondary and returns permission_phone.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
            case 3:
                return context.getString(R.string.permission_storage);
            case 48:
            case 64:
                return context.getString(R.string.permission_location);
            default:
                return getPermissionDescriptionSecondary(context, requestCode);
        }
    }

    public static String getPermissionDescriptionSecondary(Context context, int requestCode) {
        switch (requestCode) {
            case 16:
            case 32:
            case 33:
            case 34:
                return context.getString(R.string.permission_phone);
            default:
                return getPermissionDescriptionByCode(context, requestCode);
        }
    }


    /**
     * 128 and 256 map to the same calendar string.
     */
    public static String getPermissionDescriptionByCode(Context context, int requestCode) {
        switch (requestCode) {
            case 112:
                return context.getString(R.string.contacts);
            case 128:
                return context.getString(R.string.permission_calendar);
            case 144:
                return context.getString(R.string.permission_audio);
            case 256:
                return context.getString(R.string.permission_calendar);
            case 96:
                return context.getString(R.string.camera_no_permission);
            case 97:
                return context.getString(R.string.camera_record_no_permission);
            case 80:
                return context.getString(R.string.permission_multiple);
            default:
                return "";
        }
    }

    /**
     * 获取权限说明信息
     *
     * @param permission String
     * @param activity   Activity
     * @return String
     */
    public static String getPermissionReason(String permission, Activity activity) {
        // Groups permission names into one reason string per group. A name not listed returns an
        // empty string, and a null name throws NullPointerException from the string switch.
        switch (permission) {
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.READ_CALL_LOG:
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                return activity.getString(R.string.jallevio_permission_reason_phone);

            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return activity.getString(R.string.jallevio_permission_reason_location);
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return activity.getString(R.string.jallevio_permission_reason_storage);
            case Manifest.permission.READ_PHONE_STATE:
                return activity.getString(R.string.jallevio_permission_reason_phone_state);

            case Manifest.permission.CAMERA:
                return activity.getString(R.string.jallevio_permission_reason_camera);

            case Manifest.permission.RECORD_AUDIO:
                return activity.getString(R.string.jallevio_permission_reason_voice);

            case Manifest.permission.WRITE_CALENDAR:
            case Manifest.permission.READ_CALENDAR:
                return activity.getString(R.string.pay_dialog_permissions_calendar_content);
            default:
                return "";
        }
    }

    @NonNull
    public static StringBuilder buildDeniedMessage(
        Context context, String[] permissions, int[] grantResults) {
        // Walks the results alongside the names and appends a label plus separator for each denied
        // permission it knows. The two flags keep the storage and location labels to one entry
        // each. Example: denied WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE and CAMERA give
        // storage, separator, camera, separator; the second storage entry fails its flag test and
        // falls through to the log branch.
        StringBuilder stringBuilder = new StringBuilder();
        boolean hasFirstFile = true;
        boolean hasFirstLocat = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if ((Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) && hasFirstFile) {
                    hasFirstFile = false;
                    stringBuilder.append(context.getResources().getString(R.string.permission_storage));
                    stringBuilder.append(PermissionUtils.getSeparator());
                } else if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    stringBuilder.append(context.getResources().getString(R.string.hwid_string_permission_camera));
                    stringBuilder.append(PermissionUtils.getSeparator());

                } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    stringBuilder.append(context.getResources().getString(R.string.permission_audio));
                    stringBuilder.append(PermissionUtils.getSeparator());
                } else if ((Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) && hasFirstLocat) {
                    hasFirstLocat = false;
                    stringBuilder.append(context.getResources().getString(R.string.permission_location));
                    stringBuilder.append(PermissionUtils.getSeparator());
                } else if (Manifest.permission.WRITE_CALENDAR.equals(permissions[i])) {
                    stringBuilder.append(context.getResources().getString(R.string.permission_calendar));
                    stringBuilder.append(PermissionUtils.getSeparator());
                } else {
                    LogMaker.Companion.info("PermissionUtils", "need add permission des");
                }
            }
        }
        return stringBuilder;
    }

    public static String getDeniedMessageText(
        Context context, String[] permissions, int[] grantResults) {
        // Mismatched arrays are rejected here because buildDeniedMessage indexes the names by the
        // results' positions.
        if (permissions == null || grantResults == null || permissions.length != grantResults.length) {
            return "";
        }
        StringBuilder stringBuilder = buildDeniedMessage(context, permissions, grantResults);
        String message = stringBuilder.toString();
        if (TextUtils.isEmpty(message)) {
            return "";
        } else {
            // Drops the trailing separator, which getSeparator keeps to one character. Example:
            // "A,B," becomes "A,B".
            message = message.substring(0, message.length() - 1);
            return message;
        }
    }

    /**
     * Scans every entry without stopping early; an empty array returns false and a null array
     * throws.
     */
    public static boolean isAnyPermissionDenied(int[] grantResults) {
        boolean result = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Shows the deny dialog only if at least one result is not granted; an all-granted result
     * leaves the description window alone.
     */
    public static void showDeniedDialogIfNeeded(Activity activity, String[] permissions, int[] grantResults,
        IActivityDialogShowChangeListener listener) {
        if (isAnyPermissionDenied(grantResults)) {
            showDeniedPermissionDialog(activity, permissions, grantResults, listener);
        }
    }

    /**
     * A null or empty result array closes the window and returns true, so the caller can skip
     * further handling.
     */
    public static boolean handleEmptyResults(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            dismissPermissionDialog();
            return true;
        }
        return false;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * onRequestPermissionsResult处理方法
     *
     * @param requestCode:  int
     * @param permissions:  String[]
     * @param grantResults: int[]
     */
    public static void handlePermissionResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        // 权限全部授予时关闭说明窗口
        if (!isAnyPermissionDenied(grantResults)) {
            // An empty result array also counts as all granted here. When any result is denied the
            // window stays open; showDeniedPermissionDialog closes it only when no deny text
            // applies.
            dismissPermissionDialog();
        }
        LogMaker.Companion.info("PermissionUtils", "requestCode:" + requestCode + ",permissions:"
            + permissions.length);
    }

    /**
     * 关闭权限说明窗口
     */
    /**
     * A short notice that location was denied, for the first denial after the location policy
     * dialog, where no deny dialog is shown.
     */
    public static void showLocationDeniedTips() {
        // Uses the application context, so the toast does not depend on any Activity still being
        // alive.
        ToastUtils.getInstance().showShortToastResId(com.jallevio.client.framework.BaseApplication.getApplication(),
            R.string.permission_location);
    }

    /**
     * Clears the flag before removing, so calls after the first do nothing. The view is removed
     * synchronously and only while attached, and any exception from the WindowManager is logged
     * and swallowed.
     */
    public static void dismissPermissionDialog() {
        try {
            if (dialogShowing) {
                dialogShowing = false;
                if (null != containerLayout && containerLayout.isAttachedToWindow()) {
                    if (null != windowManager) {
                        windowManager.removeViewImmediate(containerLayout);
                    }
                }
            }
        } catch (Exception Exception) {
            LogMaker.Companion.error("PermissionUtils", "permission dialog remove exception");
        }
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setDialogShowing(boolean dialogShowing1) {
        return dialogShowing = dialogShowing1;
    }

    public static FrameLayout getContainerLayout() {
        return containerLayout;
    }

    public static WindowManager getWindowManager() {
        return windowManager;
    }


    /**
     * Both separators are a single character, which getDeniedMessageText relies on when it cuts
     * the last one.
     */
    public static String getSeparator() {
        return AppUtils.isChineseLanguage() ? "\u3001" : ",";
    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 权限取消重新获取权限
     */
    public static void retryRequestPermission(Activity activity, String permission, int requestCode,
        Boolean b) {
        // The dialog's answer b is ignored; the request is sent whether the user agreed or
        // declined.
        requestSinglePermission(activity, permission, requestCode);
    }

    /**
     * 权限取消重新获取权限
     */
    public static void retryRequestPermissions(Activity activity, int requestCode, List permissions,
        ArrayList reasons, Boolean b) {
        // As above, b is ignored; the lists are the ones collected before the privacy dialog
        // appeared.
        requestPermissions(activity, requestCode, permissions, reasons);
    }
}
