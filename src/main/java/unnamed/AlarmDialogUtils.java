/*
 * Shows a single-choice list of six labels, five lead times and a no-reminder entry, in the
 * framework AlertDialogBuilder. On a pick it either starts the app's alarm with the matching lead
 * time or cancels it, then tells the callback. A null context or alarm shows nothing and returns
 * null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.common.entities.AlarmEntity;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.view.AlertDialogBuilder;

/**
 * The sale-reminder dialog for a goods entry: the user picks how long before the sale starts to be
 * reminded (1 min, 10 min, 30 min, 1 h, 1 day) or no reminder. The reminder itself is the app's alarm
 * (CommonService.startAlarm / cancelAlarm); the callback hears the choice with the row's position.
 */
public final class AlarmDialogUtils {
    /**
     * Lead times in seconds, in the same order as the first five labels in leftTime: 60 is one
     * minute and 86400 is one day. The sixth label has no entry here, and that is how its index
     * comes to mean no reminder.
     */
    private static final int[] LEAD_SECONDS = {60, 600, 1800, 3600, 86400};

    private AlarmDialogUtils() {
    }

    public static Dialog showAlarmDialog(final Context context, final AlarmEntity alarm, final WebView webView,
        final boolean isHonorReminder, final int position, final IActivityDialogShowChangeListener listener,
        final AlarmDialogCallback callback) {
        if (context == null || alarm == null) {
            return null;
        }
        // This order must match LEAD_SECONDS. Adding a lead time means adding a label before
        // no_alarm and a value at the same index.
        final String[] leftTime = {
            context.getString(R.string.one_minute),
            context.getString(R.string.ten_minute),
            context.getString(R.string.thirty_minute),
            context.getString(R.string.one_hour),
            context.getString(R.string.one_day),
            context.getString(R.string.no_alarm)
        };
        AlertDialogBuilder builder = new AlertDialogBuilder(context, 2);
        builder.setTitle(context.getString(R.string.alarm_tip));
        // -1 preselects nothing, so no entry is checked when the dialog opens.
        builder.setSingleChoiceItems(leftTime, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the alarm work. Example: which 2 gives isAdd true,
                // stores the thirty-minute label on the alarm and starts it 1800 seconds ahead.
                // which 5 is not below 5, so the alarm is cancelled and the callback hears isAdd
                // false.
                dialog.dismiss();
                boolean isAdd = which < LEAD_SECONDS.length;
                if (isAdd) {
                    alarm.setLeftTime(leftTime[which]);
                    CommonService.startAlarm(alarm, LEAD_SECONDS[which], which, context, "true", webView,
                        isHonorReminder, position);
                } else {
                    CommonService.cancelAlarm(alarm, context);
                }
                if (callback != null) {
                    callback.onAlarmSet(isAdd, position, alarm.getGoodsUrl());
                }
            }
        });
        // The caller's listener goes to the builder before create(), so the dialog is built with
        // it.
        builder.setShowChangeListener(listener);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
