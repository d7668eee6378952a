package unnamed;

/**
 * LogManager's file sink: formats each record, buffers the lines and hands each batch, as it is,
 * to the writer.
 */
public class BufferedFormattedSink extends LooperTask<String> {
    public BufferedFormattedSink(LogFormatter2 formatter, ResponseCallback<String> buffer, ActionCallback writer) {
        super(formatter, buffer, writer);
    }

    @Override
    public String keyOf(String batch) {
        return batch;
    }
}
