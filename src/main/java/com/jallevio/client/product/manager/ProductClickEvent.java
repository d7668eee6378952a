/*
 * Runs the appointment flow for a reservation product. thousandAppointment sends the
 * login-appointment request, and its callback either shows an error dialog or, on success, queries
 * the reservation activity for the selected SKU and shows a success dialog. Confirming that dialog
 * checks calendar permissions and, when they are granted, adds the buying window as a calendar
 * event. Every tap on the dialog then also checks whether notifications are on and offers to open
 * the message settings. getIns hands out one shared instance.
 */
package com.jallevio.client.product.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.huawei.jallevio.data.bean.LoginAppointmentEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.product.ReservationInfoVO;
import com.huawei.jallevio.data.manager.ProductBasicManager;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.product.R;

import java.util.Locale;

import unnamed.ArrayUtils;
import unnamed.CalendarHelper;
import unnamed.DialogFactory;
import unnamed.Logger2;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.MarketMessageManager;

public class ProductClickEvent {
    private static ProductClickEvent mInstance = null;

    private static String TAG = "ProductClickEvent";

    public ProductClickEvent() {
        Logger2.INSTANCE.i(TAG, "ProductClickEvent");
    }

    /**
     * The first call creates the instance, and later calls return the same object. The check and
     * the assignment happen under a lock on ToastUtils.class.
     */
    public static ProductClickEvent getIns() {
        synchronized (ToastUtils.class) {
            if (mInstance == null) {
                mInstance = new ProductClickEvent();
            }
        }
        return mInstance;
    }

    private void checkCalendarPermission(Activity activity, ProductBasicInfoLogic prdInfo, ReservationInfoVO infoVO) {
        String[] permissionArray = new String[] { "android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR" };
        // 128 is the request code passed to checkPermissions. The event is inserted here only when
        // both calendar permissions are already granted.
        if (ArrayUtils.checkPermissions(activity, 128, permissionArray)) {
            insertCalendarPermissionSuss(activity, prdInfo, infoVO);
        }
    }

    private void checkPushPermission(final Activity activity) {
        Logger2.INSTANCE.i(TAG, "====================" + ArrayUtils.isNotificationEnabled(activity));
        // The prompt appears only when notifications are off; the positive button opens the system
        // message settings with -1 as the second argument.
        if (!ArrayUtils.isNotificationEnabled(activity)) {
            DialogFactory.showConfirmDialog(activity, activity.getString(R.string.appointment_suss),
                activity.getString(R.string.appointment_set_push), activity.getString(R.string.to_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            MarketMessageManager.openSysMsgSet(activity, -1);
                        }
                    }
                });
        }
    }

    private void showDialogSucc(final Activity context, final ProductBasicInfoLogic prdInfo, final ReservationInfoVO reservationInfo) {
        DialogFactory.showConfirmDialog(context, context.getString(R.string.appointment_suss),
            context.getString(R.string.to_add_calendar), context.getString(R.string.confirm),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The calendar step runs only on the positive button, but the notification
                    // check below runs for any button.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        checkCalendarPermission(context, prdInfo, reservationInfo);
                    }
                    checkPushPermission(context);
                }
            });

    }

    private void showErrorMsg(Context context, String errorMsg) {
        DialogFactory.showAlertDialog(context, errorMsg, context.getString(R.string.hms_confirm),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

    }

    private void showSuccess(final Activity context, final LoginAppointmentEntity loginAppointmentEntity,
        final ProductBasicInfoLogic prdInfo, final RequestCallback rc, final ReservationInfoVO reservationInfo) {
        String errorMsg;
        // A null entity or a null code counts as a server error and uses the generic text. A
        // failed response shows the server's own message.
        if (loginAppointmentEntity != null && loginAppointmentEntity.getCode() != null) {
            if (loginAppointmentEntity.isSuccess()) {
                // On success the reservation activity is queried again with the caller's callback,
                // and the success dialog is shown at once without waiting for that query.
                ProductBasicManager.getInstance(context).queryReservationActivityBySbom(
                    prdInfo.obtainSelectedSkuInfo(), rc);
                showDialogSucc(context, prdInfo, reservationInfo);
                return;
            } else {
                errorMsg = loginAppointmentEntity.getMsg();
            }
        } else {
            errorMsg = context.getString(R.string.sys_server_exception);
        }
        showErrorMsg(context, errorMsg);
    }

    public void insertCalendarPermissionSuss(Activity activity, ProductBasicInfoLogic prdInfo, ReservationInfoVO reservationInfo) {
        if (prdInfo == null || prdInfo.obtainSelectedSkuInfo() == null) {
            Logger2.INSTANCE.e(TAG, " prdInfo.obtainSelectedSkuInfo()== null");
            return;
        }

        SkuInfo skuInfo = prdInfo.obtainSelectedSkuInfo();
        try {
            long dateStart = reservationInfo.getBuyTime();
            long dateEnd = reservationInfo.getBuyEndTime();
            // The event description is the product anchor URL formatted with the product id and
            // the selected SKU id, using the device's locale.
            String description = String.format(Locale.getDefault(), URLConstants.getProductAnchorUrl(), skuInfo.getPrdId(), prdInfo.obtainSelectedSkuId());
            // The event runs from buyTime to buyEndTime as given by the reservation. A toast
            // reports whether the insert succeeded, and any exception, such as from a null
            // reservation, is only logged.
            boolean result = CalendarHelper.insertEvent(activity, reservationInfo.getDisPrdName(), description, dateStart, dateEnd);
            ToastUtils.getInstance().showToast(activity,
                result ? R.string.add_calendar_succ : R.string.add_calendar_fail);
        } catch (Exception e) {
            Logger2.INSTANCE.e(TAG, e.getMessage());
        }
    }

    public void thousandAppointment(final Activity context, final ProductBasicInfoLogic prdInfo, final ReservationInfoVO reservationInfo, final RequestCallback callback) {
        final String activityCode = reservationInfo != null ? reservationInfo.getActivityCode() : null;
        final String sbomCode = prdInfo == null || prdInfo.obtainSelectedSkuInfo() == null ? null : prdInfo.obtainSelectedSkuInfo().getSkuCode();

        // Without an activity code or a selected SKU code no request is sent and nothing is shown.
        if (activityCode == null || sbomCode == null) {
            return;
        }
        ProductManager.getInstance().loginAppointment(activityCode, sbomCode,
            new RequestCallback<LoginAppointmentEntity>() {

                @Override
                public void onFail(int errCode, String msg) {
                    Logger2.INSTANCE.e(TAG, "loginAppointment fail: " + errCode);
                    // The error code is only logged; the user always sees the generic
                    // server-exception text.
                    showErrorMsg(context, context.getString(R.string.sys_server_exception));
                }

                @Override
                public void onSuccess(LoginAppointmentEntity loginAppointmentEntity) {
                    showSuccess(context, loginAppointmentEntity, prdInfo, callback, reservationInfo);
                }
            });

    }
}
