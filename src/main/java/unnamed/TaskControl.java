/*
 * Contract for a task-like object exposing status, error code, title, subtitle, label, visibility,
 * enabled and ready flags, and start, deadline and update times.
 */
package unnamed;

public interface TaskControl
{
    boolean isReady();

    void reset();

    String getStatus();

    Long getDeadline();

    void updateRecord(long time, String value);

    void setDeadline(long deadline);

    long getLastUpdate();

    String getErrorCode();

    void setVisible(boolean visible);

    Long getStartTime();

    String getTitle();

    String getSubtitle();

    String getLabel();

    void setLabel(String label);

    boolean isEnabled();

    void setTitle(String title);
}
