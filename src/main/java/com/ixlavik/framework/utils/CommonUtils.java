/*
 * Static Android helpers for starting activities with an optional slide animation, showing toasts,
 * showing and hiding the soft keyboard, reading package version data, building alert dialogs,
 * adding an euid cookie to request headers and pulling a csrftoken value out of text. The dialog
 * helpers share one static mDialog slot. Each create call stores its dialog there,
 * RELEASE_ON_DISMISS clears the slot when that same dialog is dismissed, and createSingleDialog
 * checks the slot so it does not show a second dialog while one is up. The euid value comes from
 * the CookieShareManager singleton.
 */
package com.ixlavik.framework.utils;

import android.util.Log;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlavik.framework.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.RequestParams;

public class CommonUtils {
    private static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * Holds the last dialog built by the create methods, or null when none is tracked. The create
     * methods write it, and releaseDialog and dismissCreateDialog clear it.
     */
    private static Dialog mDialog;

    /**
     * One shared listener is attached to every dialog the create methods build. However the dialog
     * goes away, the slot then drops its reference.
     */
    private static final DialogInterface.OnDismissListener RELEASE_ON_DISMISS =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseDialog(dialog);
                }
            };

    /**
     * 启动activity
     *
     * @param context context
     * @param activityClass activity
     * @param bundle bundle
     * @param isSwipeLayout 是否设置切换动画
     */
    public static void startActivity(Context context, Class<?> activityClass, Bundle bundle,
        boolean isSwipeLayout) {
        Intent intent = new Intent(context, activityClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // 启动没有进程上下文的activity需要使用FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The swipe branch casts context to Activity, so isSwipeLayout may be true only with an
        // Activity context. The transition is set right after startActivity so that it applies to
        // this launch.
        if (isSwipeLayout) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_remain);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 带参数回调的启动
     *
     * @param context       context
     * @param resquetCode   请求码
     * @param activityClass 待跳转到的Activity
     * @param bundle        存放的参数
     * @param isSwipeLayout 标志
     */
    public static void startActivityForResult(Context context, int resquetCode,
                                              Class<?> activityClass, Bundle bundle, boolean isSwipeLayout) {
        // The bundle's extras are copied into the intent only when the bundle is non-null.
        Intent intent = new Intent(context, activityClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }

        // Both branches cast context to Activity, so callers must pass an Activity or a
        // ClassCastException is thrown.
        if (isSwipeLayout) {
            ((Activity) context).startActivityForResult(intent, resquetCode);
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in,
                    R.anim.base_slide_remain);
        } else {
            ((Activity) context).startActivityForResult(intent, resquetCode);
        }
    }

    /**
     * 带参数回调的启动
     *
     * @param fragment
     * @param resquetCode
     * @param activityClass
     * @param bundle
     * @param isSwipeLayout
     */
    public static void fragmentStartActivityForResult(Fragment fragment, int resquetCode,
                                                      Class<?> activityClass, Bundle bundle, boolean isSwipeLayout) {
        // The fragment must be attached to an activity. getActivity() supplies the intent's
        // context here and, in the swipe branch, the activity that runs the transition.
        Intent intent = new Intent(fragment.getActivity(), activityClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }

        if (isSwipeLayout) {
            // Starting through the fragment sends the result back to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, resquetCode);
            fragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                    R.anim.base_slide_remain);
        } else {
            fragment.startActivityForResult(intent, resquetCode);
        }
    }

    /**
     * 显示消息提示
     *
     * @param resId   显示内容的ID
     * @param context context
     */
    public static void showMessage(int resId, Context context) {
        // The string resource is resolved first. A null context therefore fails here, before the
        // null check in the three-argument overload is reached.
        String toastContent = context.getString(resId);
        showMessage(toastContent, context, false);
    }

    /**
     * 显示消息提示
     *
     * @param toastContent toast内容
     * @param context      context
     */
    public static void showMessage(String toastContent, Context context) {
        showMessage(toastContent, context, false);
    }

    /**
     * 显示消息提示
     *
     * @param toastContent toast内容
     * @param context      context
     * @param isLonger     长显短显
     */
    public static void showMessage(String toastContent, Context context, boolean isLonger) {
        // Does nothing for a null context or for one whose isRestricted() returns true. Otherwise
        // isLonger picks the long or the short toast duration.
        if (context != null && !context.isRestricted()) {
            int duration = isLonger ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            Toast.makeText(context, toastContent, duration).show();
        }

    }

    /**
     * 显示输入法
     *
     * @param editText editText
     */
    public static void showSoft(final EditText editText) {
        // The keyboard request runs 50 ms later on the Timer's own background thread. The task
        // cancels the timer after its single run, which lets that thread end.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        };
        timer.schedule(task, 50);
    }

    /**
     * 立即显示输入法
     *
     * @param context context
     */
    public static void showSoftFast(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity. If no view has focus, no keyboard is requested.
        View view = ((Activity) context).getCurrentFocus();
        if (null != view) {
            inputManager.showSoftInput(view, 0);
        }

    }

    /**
     * 隐藏输入法
     *
     * @param context context
     */
    public static void hiddenSoft(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides through the focused view's window token with flags 0. The Activity cast is
        // required, and nothing happens when no view has focus.
        View view = ((Activity) context).getCurrentFocus();
        if (null != view) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 立即隐藏输入法
     *
     * @param context context
     */
    public static void hideSoftQuick(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus.
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
        View view = context.getCurrentFocus();
        if (null != view) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    // 隐藏IME
    public static void hideIme(Activity context) {
        // Returns early for a null activity or when isImeShow reports false.
        if (null == context || !isImeShow(context)) {
            return;
        }
        View v = context.getWindow().peekDecorView();
        // peekDecorView returns null if the window's decor view has not been created yet, and the
        // token is null before the view is attached, so both are checked before hiding.
        if (null != v && null != v.getWindowToken()) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    // 当前IME是否显示
    public static boolean isImeShow(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // True when any view is currently active in the input method. That is not the same as the
        // keyboard being visible.
        return imm.isActive();
    }

    /**
     * 检查SD卡是否存在
     *
     * @return boolean
     */
    public static boolean existSDCard() {
        // True only for MEDIA_MOUNTED. MEDIA_MOUNTED_READ_ONLY and every other state give false.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 在String数组文件里面获取字符串
     *
     * @param context 上下文
     * @return 获取的String
     */
    public static String[] getStringFormArrays(final Context context, final int arrayres) {
        Resources res = context.getResources();
        // Throws Resources.NotFoundException when arrayres does not name a string array resource.
        return res.getStringArray(arrayres);
    }

    /**
     * 字节做成16进制字符串
     *
     * @param b
     * @return
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte msg : b) {
            // Each byte is masked to 0..255 and written without zero padding, so {0x0A, 0xFF}
            // yields "aff" rather than "0aff".
            sb.append(Integer.toHexString(msg & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 获取app版本号
     *
     * @return 版本号名称
     */
    public static String getAppVersionName(final Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
            // A null or empty version name returns "". A failed lookup also ends with "", since
            // versionName keeps its initial value, and only a fixed message is logged.
            if (null == versionName || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e(TAG, "getAppVersionName Exception");
        }

        return versionName;
    }

    /**
     * 获取app版本号
     *
     * @return 版本号
     */
    public static int getAppVersionCode(final Context context) {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
            Log.e(TAG, "getAppVersionCode Exception");
        }

        return versionCode;
    }

    /**
     * 检测是否安装软件
     *
     * @param packageName
     * @return
     */
    public static boolean checkInstallation(final Context context, final String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            // GET_ACTIVITIES only adds activity data to the returned info. The call succeeding is
            // what signals that the package is installed, and NameNotFoundException means it is
            // not.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 创建选择对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param items    按钮数组
     * @param listener 响应按钮回调
     */
    public static void createSelectDialog(Context context, String title, String[] items,
            DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, listener);
        // The slot is replaced without dismissing any dialog already showing, so the older dialog
        // stays on screen untracked. When that older dialog is later dismissed, releaseDialog's
        // identity check leaves the newer entry in place.
        mDialog = builder.create();
        mDialog.setOnDismissListener(RELEASE_ON_DISMISS);
        mDialog.show();
    }

    /**
     * 创建提示对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param message  提示信息
     * @param listener 响应按钮回调
     */
    public static void createTipDialog(Context context, String title, String message,
                                       DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", listener);
        // The negative button has a null listener, so tapping it only dismisses the dialog, which
        // then clears the slot through RELEASE_ON_DISMISS.
        builder.setNegativeButton("取消", null);
        mDialog = builder.create();
        mDialog.setOnDismissListener(RELEASE_ON_DISMISS);
        mDialog.show();
    }

    /**
     * 创建对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param message  提示信息
     * @param listener 响应按钮回调
     */
    public static synchronized void createSingleDialog(Context context, String title,
                                                       String message, DialogInterface.OnClickListener listener) {
        // While the tracked dialog is still showing the call does nothing, and its listener is
        // dropped. Repeated calls therefore produce a single dialog.
        if (mDialog == null || !mDialog.isShowing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("好", listener);
            mDialog = builder.create();
            mDialog.setOnDismissListener(RELEASE_ON_DISMISS);
            // Not cancelable, so back press and outside touches do not close it. Only the positive
            // button or dismissCreateDialog does.
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    private static synchronized void releaseDialog(DialogInterface dialog) {
        // Clears the slot only if it still holds the dismissed dialog. A newer dialog stored in
        // the meantime is kept.
        if (mDialog == dialog) {
            mDialog = null;
        }
    }

    /**
     * 关闭Dialog
     */
    public static synchronized void dismissCreateDialog() {
        // Only a showing dialog is dismissed and cleared. A tracked dialog that is no longer
        // showing stays in the slot.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 设置euid Cookie
     *
     * @param context
     */
    public static Map<String, String> initEuid(Context context, RequestParams params) {
        Map<String, String> headers = new HashMap<String, String>();
        StringBuffer sb = new StringBuffer();
        // A missing saved value gives an empty euid, so the header reads "euid=". A stored value
        // abc gives "euid=abc".
        String euid = CookieShareManager.newInstance(context).getString("euid", "");
        sb.append("euid").append("=").append(euid);
        // When params is given, its own cookie handling is switched off with setUseCookie(false)
        // and the header is set on it directly. The same header is returned in the map whether or
        // not params is null.
        if (null != params) {
            params.setUseCookie(false);
            params.setHeader("Cookie", sb.toString());
        }
        headers.put("Cookie", sb.toString());

        return headers;
    }

    public static String getCsrfToken(String content){
        String returnToSpaceAndGroupString = "";
        if(!TextUtils.isEmpty(content)){
            // Needs "csrftoken", then "=", then a double-quoted run of letters, digits and
            // hyphens, then ";". The gaps may span newlines, and the first quoted value after
            // the "=" is the one captured; for example csrftoken =
            // "ab-12"; yields ab-12.
            String re = "csrftoken[^=]*=[^\"]*\"([a-zA-Z0-9-]+)\"[^;]*;";
            Pattern p = Pattern.compile(re);
            Matcher m = p.matcher(content);
            // Every match overwrites the previous one, so the last csrftoken in content wins. No
            // match, or null or empty content, returns "".
            while (m.find()) {
                returnToSpaceAndGroupString = m.group(1);
            }
        }
        return  returnToSpaceAndGroupString;
    }
}
