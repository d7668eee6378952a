/*
 * Buffers each event's display name as a CRLF-terminated line and passes the text to notifyResult
 * once the threshold is reached or onStart runs.
 */
package unnamed;

public class LineBufferingConsumer extends AbstractNotifier<String> {

    public StringBuilder buffer;
    public int flushThreshold;

    public LineBufferingConsumer(int maxBufferSize){
        if(maxBufferSize <= 0){
            // Non-positive sizes default to 204800 characters; capacity adds 20480 more for lines
            // past the threshold.
            maxBufferSize = 1024 * 200;
        }
        this.flushThreshold = maxBufferSize;
        this.buffer = new StringBuilder(maxBufferSize + 1024*20);
    }

    @Override
    public void onRequest(EventRecord data) {
        String bi = data.getDisplayName();
        buffer.append(bi).append("\r\n");
        if (buffer.length() >= flushThreshold) {
            flush();
        }
    }

    public final void flush() {
        notifyResult(buffer.toString());
        buffer.delete(0, buffer.length());
    }

    @Override
    public void onStart() {
        flush();
    }
}
