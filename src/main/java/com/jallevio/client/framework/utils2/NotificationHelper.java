/*
 * Builds notification builders that honor a stored sound setting and a stored quiet-hours window.
 * createNotificationBuilder reads the setting and asks isInQuietHours. On Android O and later it
 * first creates both channels through createNotificationChannels, then picks either the normal
 * channel or the silent one. Older releases always get the normal channel id, with default sound,
 * vibration and lights added only when sound is allowed. Channels are created again on every
 * builder request; Android treats creating an existing channel id as an update.
 */
package com.jallevio.client.framework.utils2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.Calendar;

/**
 * 通知工具类
 */
public class NotificationHelper {

    /**
     * 初始化创建通知渠道
     *
     * @param context 上下文
     */
    public static void createNotificationChannels(Context context) {
        // Notification channels exist only from Android O onward; on older releases this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道
            NotificationChannel channel = new NotificationChannel(
                    "jallevio_notification",
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            getNotificationManager(context).createNotificationChannel(channel);

            // 创建静默、震动通知渠道
            NotificationChannel channel1 = new NotificationChannel(
                    "jallevio_update",
                    context.getString(R.string.update_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            // A null sound makes "jallevio_update" the silent channel.
            channel1.setSound(null,null);
            getNotificationManager(context).createNotificationChannel(channel1);
        }
    }

    public static NotificationManager getNotificationManager(Context context) {
        // Returns null when the service is not a NotificationManager.
        if (context.getSystemService(Context.NOTIFICATION_SERVICE) instanceof NotificationManager) {
            return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return null;
    }

    /**
     * 创建消息通知builder
     *
     * @param context 上下文
     * @return builder
     */
    public static NotificationCompat.Builder createNotificationBuilder(Context context) {
        NotificationCompat.Builder builder = null;
        // 0, the default when unset, is the only value that allows the normal channel or the sound
        // defaults; any other stored value takes the silent path.
        int notificationType = SharedPerformanceManager.getInstance(context).getEncryptInt("notify_sound_flag",
                0);

        // 兼容 android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(context);
            // 静默或者免打扰时间段内，返回update的通知builder
            if (notificationType == 0 && !isInQuietHours(context)) {
                builder = new NotificationCompat.Builder(context, "jallevio_notification");

            } else {
                builder = new NotificationCompat.Builder(context, "jallevio_update");
            }
        } else {
            builder = new NotificationCompat.Builder(context, "jallevio_notification");

            // 静默或者是免打扰时间段
            if (notificationType != 0 || isInQuietHours(context)) {
                // The builder is returned without setDefaults, so no sound, vibration or lights
                // are requested.
                return builder;
            }
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }

        return builder;
    }


    public static boolean isInQuietHours(Context context) {
        // Compares the current local time with a start and end hour and minute read from encrypted
        // preferences, which default to 23:00 and 8:59.
        Calendar calendar = Calendar.getInstance();

        // 获取当前时间
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // 免打扰时间段
        int quietTimeStart_hour = SharedPerformanceManager.getInstance(context).getEncryptInt("start_time_hour",
                23);
        int quietTimeStart_minute = SharedPerformanceManager.getInstance(context).getEncryptInt("start_time_minute",
                0);
        int quietTimeEnd_hour = SharedPerformanceManager.getInstance(context).getEncryptInt("end_time_hour",
                8);
        int quietTimeEnd_minute = SharedPerformanceManager.getInstance(context).getEncryptInt("end_time_minute",
                59);

        // 当start_hour > end_hour时，表示开始时间是昨天晚上，结束时间是今天
        if (quietTimeStart_hour > quietTimeEnd_hour) {
            if (hour > quietTimeStart_hour || hour < quietTimeEnd_hour) {
                return true;
            }
        } else {
            if (hour > quietTimeStart_hour && hour < quietTimeEnd_hour) {
                return true;
            }
        }
        // Boundary hours are settled by minutes. 23:30 is past start minute 0, but 23:00 itself is
        // not, because the comparison is strict. 08:30 is before end minute 59.
        if (hour == quietTimeStart_hour && minute > quietTimeStart_minute) {
            return true;
        }

        if (hour == quietTimeEnd_hour && minute < quietTimeEnd_minute) {
            return true;
        }

        LogMaker.Companion.error("", "");
        return false;
    }
}
