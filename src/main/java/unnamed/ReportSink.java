/*
 * Declares per-target output of formatted or plain messages, plus an enabled check.
 */
package unnamed;

public interface ReportSink {
  void logFormatted(ReportTarget target, String format, Object... args);

  void logMessage(ReportTarget target, String message);

  boolean isEnabled(ReportTarget target);
}
