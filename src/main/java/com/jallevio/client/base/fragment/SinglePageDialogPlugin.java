/*
 * Keeps the dialogs of one single page and shows or closes them on request. Three public fields
 * hold the current tip, order and custom dialogs. The show methods build or reuse those dialogs.
 * The dismiss methods close them unless a keep-open flag is set, and dismissDialogs also drops the
 * order and custom references. createDefinedDialog has to run before showDefinedDialog, which does
 * nothing while definedDialog is null. An optional IActivityDialogShowChangeListener is wired to
 * the custom dialog's show and dismiss events and is handed to the framework builders for the
 * other dialogs.
 */
package com.jallevio.client.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.logmaker.LogMaker;
import com.jallevio.client.R;
import com.jallevio.client.framework.bean.DialogEntity;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.Builder;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.pay.wxpay.DefinedDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 单页面 Dialog 管理插件
 *
 */
public class SinglePageDialogPlugin {


    /**
     * 弹出Dialog
     */
    public Dialog tipDialog;
    /**
     * Holds the last dialog built by showOrderDialog; showOrderDialog returns early while this one
     * is showing, so at most one order prompt is on screen at a time.
     */
    public Dialog orderDialog;
    /**
     * Set only by createDefinedDialog and set back to null by dismissDialogs; while it is null,
     * showDefinedDialog has nothing to show.
     */
    public DefinedDialog definedDialog;


    /**
     * 关闭订单dialog
     *
     * @param checkQuitTipDialogShow 标识位
     */
    public void dismissOrderDialog(boolean checkQuitTipDialogShow) {
        // A true flag makes the call do nothing, so the dialog stays on screen. A false flag
        // closes the dialog only if it exists and is showing, so a second call does nothing.
        if (!checkQuitTipDialogShow) {
            if (orderDialog != null && orderDialog.isShowing()) {
                orderDialog.dismiss();
            }
        }
    }

    /**
     * Follows the same flag rule as dismissOrderDialog, applied to the custom dialog.
     */
    public void dismissDefinedDialog(boolean checkQuitTipDialogShow) {
        if (!checkQuitTipDialogShow) {
            if (definedDialog != null && definedDialog.isShowing()) {
                definedDialog.dismiss();
            }
        }
    }

    /**
     * Replaces any earlier custom dialog without dismissing it. The listener receives true with
     * the dialog from onShow and false from onDismiss, and a null listener is skipped in both
     * cases.
     */
    public void createDefinedDialog(Context mContext, IActivityDialogShowChangeListener changeListener) {
        definedDialog = new DefinedDialog(mContext, R.style.CustomDialog);
        definedDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (null != changeListener) {
                    changeListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });

        definedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != changeListener) {
                    changeListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });
        // Because the dialog is not cancelable, the back key and outside touches do not close it;
        // it closes only through dismiss calls.
        definedDialog.setCancelable(false);
    }

    /**
     * With isAliPaying true, all three dialogs stay on screen, yet the order and custom references
     * are still set to null, so later dismiss calls here can no longer reach them. With false,
     * each dialog that is showing is closed. The tipDialog reference is kept in both cases.
     */
    public void dismissDialogs(boolean isAliPaying) {
        if (!isAliPaying) {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        dismissDefinedDialog(isAliPaying);
        definedDialog = null;
        dismissOrderDialog(isAliPaying);
        orderDialog = null;
    }

    /**
     * 地址修改放弃dialog
     */
    public void showAddressUpdateDialog(Context context, final DialogInterface.OnClickListener discardBtnListener, IActivityDialogShowChangeListener changeLtr) {
        DialogEntity dialogEntity = new DialogEntity.Builder()
                .setContent(R.string.address_update_tip)
                .setNegativeButtonTextID(R.string.discard_edit)
                .setPositiveButtonTextID(R.string.continue_change)
                .setPositiveButtonStyle(100)
                .setNegativeButtonStyle(13)
                .build();

        // The positive button gets a Doyourtaskatonce, which only dismisses. The negative button
        // dismisses first and then forwards the same dialog and which values to
        // discardBtnListener, so that listener must not be null. The built dialog is stored in no
        // field, so dismissDialogs cannot close it.
        JallevioDialogs.createDialogFromEntity(context, dialogEntity,
                new Doyourtaskatonce(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        discardBtnListener.onClick(dialog, which);
                    }
                }, changeLtr);
    }


    /**
     * A stateless listener that only dismisses the dialog it is attached to; being static, it
     * keeps no reference to the plugin.
     */
    public static class Doyourtaskatonce implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }


    /**
     * Does nothing if createDefinedDialog has not run since the last dismissDialogs, or if the
     * dialog is already showing.
     */
    public void showDefinedDialog() {
        if (definedDialog != null && !definedDialog.isShowing()) {
            definedDialog.show();
        }
    }


    /**
     * 弹框提示
     */
    public void showOrderDialog(Context mContext, boolean isConfirmOrder, boolean checkQuitTipDialogShow, IActivityDialogShowChangeListener changeListener,
                                final DialogInterface.OnClickListener confirmListener) {
        // A second request while the prompt is visible keeps the first dialog together with its
        // original listeners and flag.
        if (orderDialog != null && orderDialog.isShowing()) {
            return;
        }
        int msgId = isConfirmOrder ? R.string.order_confirm_dialog_content : R.string.modify_order_dialog_content_new;
        orderDialog = JallevioDialogs.createOrderConfirmDialog(mContext,
                msgId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons go through dismissOrderDialog with the captured flag, so
                        // when checkQuitTipDialogShow is true neither button closes the dialog.
                        // The confirm button still calls confirmListener, which must not be null.
                        dismissOrderDialog(checkQuitTipDialogShow);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissOrderDialog(checkQuitTipDialogShow);
                        confirmListener.onClick(dialog, which);
                    }
                }, changeListener
        );
    }

    /**
     * Builds a new non-cancelable result dialog on every call and does not store it. On success it
     * posts RefreshMyOrderNumEvent on the default EventBus before the dialog is created. Any
     * exception during building or showing is logged and swallowed, so the caller gets neither a
     * dialog nor an error, even though the event may already have been posted.
     */
    public void showPayDialog(boolean paySuccess, Context mContext, final DialogInterface.OnClickListener confirmListeners, IActivityDialogShowChangeListener changeListener) {
        try {
            Dialog jallevioDialog;
            Builder builder = new Builder(mContext, 1);
            builder.setPositiveButtonStyle(11);
            if (paySuccess) {
                builder.setMessage(R.string.pay_success);
                EventBus.getDefault().post(new RefreshMyOrderNumEvent());
            } else {
                builder.setMessage(R.string.pay_failed);
            }
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The null check guards only the dismiss; confirmListeners is always called
                    // afterwards with the same dialog and which values.
                    confirmListeners.onClick(dialog, which);
                }
            });
            builder.setShowChangeListener(changeListener);
            jallevioDialog = builder.create();
            jallevioDialog.setCancelable(false);
            jallevioDialog.show();
        } catch (RuntimeException e) {
            LogMaker.Companion.error("SinglePageDialogPlugin", "showPayDialog RuntimeException");
        } catch (Exception e) {
            LogMaker.Companion.error("SinglePageDialogPlugin", "com.jallevio.client.base.fragment.SinglePageActivity#showPayDialog");
        }
    }

}
