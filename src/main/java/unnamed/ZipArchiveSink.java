package unnamed;

/**
 * LogManager's report sink: takes the records marked for the report (level 1), which then go to
 * no later sink, and hands each written batch to the init's callback too.
 */
public class ZipArchiveSink extends BufferedFormattedSink {
    public ActionCallback archiveCallback;

    public ZipArchiveSink(LogFormatter2 formatter, ResponseCallback<String> buffer, ActionCallback writer,
                          ActionCallback archiveCallback) {
        super(formatter, buffer, writer);
        this.archiveCallback = archiveCallback;
    }

    @Override
    public boolean shouldHandle(EventRecord event) {
        if (event == null || event.getLevel() != 1) {
            return false;
        }
        super.shouldHandle(event);
        return true;
    }

    @Override
    public void onResult(String batch) {
        super.onResult(batch);
        if (archiveCallback != null) {
            archiveCallback.onError(batch);
        }
    }
}
