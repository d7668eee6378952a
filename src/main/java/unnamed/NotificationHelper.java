/*
 * Builds notification builders whose sound depends on a stored sound flag and a stored quiet-hours
 * window. On Android O and later, createBuilder first calls createChannels and then picks between
 * a default channel and a silent update channel. Before O there are no channels, so sound is
 * switched on through the builder's defaults instead. isQuietHours reads the current clock and the
 * stored window on every call.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jallevio.client.framework.R;

import java.util.Calendar;

/**
 *通知助手
 *
 *
 */
public class NotificationHelper {
    /**
     * 创建通道
     *
     * @param ctx 上下文
     */
    public static void createChannels(Context ctx) {
        // Two channels are created: the first keeps the system default sound, and the second has
        // its sound set to null so notifications posted to it are silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("jallevio_notification", ctx.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getNotificationManager(ctx);
            notificationManager.createNotificationChannel(channel);
            channel = new NotificationChannel("jallevio_update", ctx.getString(R.string.update_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            notificationManager = getNotificationManager(ctx);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 获取NM
     *
     * @param ctx 上下文
     * @return NM
     */
    public static NotificationManager getNotificationManager(Context ctx) {
        // Returns null when the context's notification service is not a NotificationManager.
        NotificationManager nm = null;
        Object service = ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (service instanceof NotificationManager) {
            nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return nm;
    }
    /**
     * 创建通知
     *
     * @param ctx 上下文
     * @return 通知
     */
    public static NotificationCompat.Builder createBuilder(Context ctx) {
        // A stored sound flag of 0, the default, means sound is wanted; any other value, or a call
        // during quiet hours, gives a silent notification.
        int soundFlag = SharedPerformanceManager.getInstance(ctx).getEncryptInt("notify_sound_flag", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels must exist before a builder targets them, so they are created before
            // choosing a channel id.
            createChannels(ctx);
            NotificationCompat.Builder b;
            if (soundFlag == 0 && !isQuietHours(ctx)) { // 非勿扰时段
                b = new NotificationCompat.Builder(ctx, "jallevio_notification");
            } else {
                b = new NotificationCompat.Builder(ctx, "jallevio_update");
            }
            return b;
        } else {
            NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, "jallevio_notification");
            if (soundFlag == 0 && !isQuietHours(ctx)) { // 非勿扰时段
                b.setDefaults(NotificationCompat.DEFAULT_ALL);
            }
            return b;
    	}
    }

    /**
     * 是否勿扰时段
     *
     * @param ctx 上下文
     * @return true 是
     */
    public static boolean isQuietHours(Context ctx) {
        Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        // The stored window defaults to 23:00 through 08:59.
        int hourFrom = SharedPerformanceManager.getInstance(ctx).getEncryptInt("start_time_hour", 23);
        int minuteFrom = SharedPerformanceManager.getInstance(ctx).getEncryptInt("start_time_minute", 0);
        int hourTo = SharedPerformanceManager.getInstance(ctx).getEncryptInt("end_time_hour", 8);
        int minuteTo = SharedPerformanceManager.getInstance(ctx).getEncryptInt("end_time_minute", 59);

        // If the start hour is greater than the end hour, the window wraps past midnight. With the
        // defaults, 02:30 is quiet because 2 < 8, and 12:00 is not quiet.
        if (hourFrom > hourTo) { // 此处用连续时间段举例
            if (mHour > hourFrom || mHour < hourTo) { // E.g.如果从22:00到08:00
                return true;
            }
        } else {
            if (mHour > hourFrom && mHour < hourTo) { // E.g.如果从08:00到22:00
                return true;
            }
        }

        // Boundary hours are checked by minute. With the defaults, 23:15 is quiet because 15 > 0
        // and 08:30 is quiet because 30 < 59, but 23:00 itself is not quiet because 0 is not
        // greater than 0.
        if (mHour == hourFrom && mMinute > minuteFrom) {
            return true;
        }

        if (mHour == hourTo && mMinute < minuteTo) {
            return true;
        }

        LogManager.LogFacade.e("", "");
        return false;
    }
}
