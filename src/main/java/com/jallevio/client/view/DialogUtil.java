/*
 * Builds the service centre's dialogs on the platform AlertDialog: a notice about location use
 * with a don't-remind checkbox, a prompt to turn on location, a call confirmation and a list of
 * numbers to call. showPolicyDialog and createCallDialog call show() before they return.
 * createListDialog only creates its dialog, so the caller must show it. The listeners come from
 * the caller, except in the location prompt, whose listener unchecks the switch it is given.
 */
package com.jallevio.client.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import com.jallevio.client.R;
import com.jallevio.client.utils.Utils;

/**
 * 服务中心页面的对话框：定位声明、打开定位、拨号和号码选择
 */
public final class DialogUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DialogUtil() {
    }

    /**
     * 显示使用位置信息的声明；两个按钮都把“不再提醒”勾选框交给监听
     *
     * @param activity 页面
     * @param agreeListener 同意
     * @param refuseListener 拒绝
     * @return 已显示的对话框
     */
    public static Dialog showPolicyDialog(Activity activity, final View.OnClickListener agreeListener,
            final View.OnClickListener refuseListener) {
        // The checkbox is made in code and set as the dialog's custom view. The same instance is
        // handed to both listeners as their View, so they can read isChecked() to decide whether
        // to ask again.
        final CheckBox remind = new CheckBox(activity);
        remind.setText(R.string.do_not_remind_again);
        // setCancelable(false) stops back presses and outside taps from closing the notice, so the
        // user has to answer with one of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(R.string.service_center_location_policy)
                .setView(remind)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The platform dismisses the dialog after a button's listener returns, so
                        // the listeners need not close it themselves.
                        agreeListener.onClick(remind);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        refuseListener.onClick(remind);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 提示打开定位服务；取消时关闭定位开关
     *
     * @param context 上下文
     * @param gpsSwitch 定位开关
     * @return 已显示的对话框
     */
    public static Dialog showGpsSettingDialog(Context context, final Switch gpsSwitch) {
        // The listener given here sets the switch back to off in the cancel case, so the switch
        // does not show location as on. The null arguments leave the other choices to
        // Utils.showOpenGpsDialog.
        return Utils.showOpenGpsDialog(context, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                gpsSwitch.setChecked(false);
            }
        }, null);
    }

    /**
     * 显示拨号确认
     *
     * @param context 上下文
     * @param phone 号码
     * @param callListener 拨号
     * @param cancelListener 取消
     * @return 已显示的对话框
     */
    public static Dialog createCallDialog(Context context, String phone,
            DialogInterface.OnClickListener callListener, DialogInterface.OnClickListener cancelListener) {
        // The number is the title and there is no message. The caller's listeners run on call or
        // cancel, and a null listener would only close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(phone)
                .setPositiveButton(R.string.service_center_call, callListener)
                .setNegativeButton(R.string.cancel, cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 创建号码选择列表(由调用方显示)
     *
     * @param context 上下文
     * @param items 号码
     * @param listener 选中某一项
     * @return 对话框
     */
    public static Dialog createListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        // Tapping a number calls the listener with its index in items and closes the list. The
        // cancel button has no listener and only closes it.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.service_center_call)
                .setItems(items, listener)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
