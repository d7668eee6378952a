package unnamed;

/**
 * Interface to listen to HeadlessJsTasks lifecycle events.
 */
public interface HeadlessJsTaskListener {
    /**
     * Called when a task has started execution.
     */
    public void onHeadlessJsTaskStart(int taskId);

    /**
     * Called when a task has finished execution.
     */
    public void onHeadlessJsTaskFinish(int taskId);
}
