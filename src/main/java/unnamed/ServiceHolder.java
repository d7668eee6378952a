/*
 * Holds a global ReportSink that starts as DefaultReportSink.INSTANCE and can be replaced through
 * the public field.
 */
package unnamed;

public class ServiceHolder {
    public static ReportSink provider = DefaultReportSink.INSTANCE;

    public static ReportSink getProvider() {
        return provider;
    }
}
