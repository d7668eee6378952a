/*
 * Filters LogManager records before the formatted, buffered file path, so only records with code 4
 * are passed on to the parent's handling.
 */
package unnamed;

/**
 * LogManager's error sink: keeps only error records (code 4).
 */
public class ArchiveBufferedSink extends BufferedFormattedSink {
    public ArchiveBufferedSink(LogFormatter2 formatter, ResponseCallback<String> buffer, ActionCallback writer) {
        super(formatter, buffer, writer);
    }

    @Override
    public boolean shouldHandle(EventRecord event) {
        if (event.getCode() == 4) {
            super.shouldHandle(event);
        }
        return false;
    }
}
