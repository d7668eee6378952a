/*
 * Reads two integer settings from configuration, treating 0 as unset and returning the defaults
 * 100 and 2 in its place.
 */
package unnamed;

public class RequestConfig {

    public static int getBusinessReportFrequency(String url) {
        // Without an application context the default 100 is returned before configuration is read.
        if (AppContext2.getContext() == null) {
            return 100;
        }
        int frequency = ConfigManager.getConfig(AppContext2.getContext(), url).getInt("Common_BusinessReportFrequency");
        return frequency != 0 ? frequency : 100;
    }

    // 未配置时默认重试2次
    public static int getHttpRetryCount() {
        int httpRetry = ConfigManager.getConfig(AppContext2.getContext(), null).getInt("Common_HttpRetryCount");
        return httpRetry != 0 ? httpRetry : 2;
    }
}
