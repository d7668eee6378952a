package unnamed;

import android.content.Context;

import com.jallevio.client.framework.utils2.PullUpUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;

/**
 * Reports each app launch as event 100000001: the start type (0 first launch, 1 normal start;
 * 2, back to foreground, is sent by the application), how the app was pulled up, the launch url
 * and the accessibility mode of the screen.
 */
public class LaunchReporter {
    public static void reportFirstLaunch(Context context, String url, int accessibilityMode) {
        report(context, 0, url, String.valueOf(accessibilityMode));
    }

    public static void reportLaunch(Context context, String url, int accessibilityMode) {
        report(context, 1, url, String.valueOf(accessibilityMode));
    }

    public static void reportAccessibilityType(Context context, String url, int accessibilityMode) {
        report(context, 1, url, String.valueOf(accessibilityMode));
    }

    /**
     * A normal start whose accessibility mode was already reported: the mode is left out.
     */
    public static void reportStartType(Context context, String url, int accessibilityMode) {
        report(context, 1, url, null);
    }

    public static void report(Context context, int startType, String url, String accessibilityType) {
        HiAnalyticsContent.ContentBean contentBean = new HiAnalyticsContent.ContentBean();
        contentBean.setStartType(startType)
            .setPullUpType(PullUpUtils.getPullUpType())
            .setPullUpApp(PullUpUtils.getPullUpUrl())
            .setTitle(PullUpUtils.getNotificationBarTitle())
            .setUrl(url)
            .setAccessibilityType(accessibilityType);
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100000001", new HiAnalyticsContent(contentBean));
    }
}
