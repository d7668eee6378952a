/*
 * Holds per-request state: a consumer and its producer context fixed at construction, plus an
 * offset, an index and an optional byte range that callers change through the setters or the
 * public fields.
 */
package unnamed;

import android.net.Uri;

import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ByteRangeState {

    public final Consumer<ImageSource> consumer;
    public final fu2 producerContext;

    public long offset;
    public int index;
    public @Nullable BytesRange bytesRange;

    public ByteRangeState(
            Consumer<ImageSource> consumer,
            fu2 producerContext) {
        this.consumer = consumer;
        this.producerContext = producerContext;

        // index defaults to 0 and bytesRange to null, so a fresh state has offset 0, index 0 and
        // no byte range.
        offset = 0;
    }

    public Consumer<ImageSource> getConsumer() {
        return consumer;
    }

    public fu2 getProducerContext() {
        return producerContext;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Returns the reporter held by the producer context.
     */
    public AnalyticsReporter getImageRequest() {
        return producerContext.getReporter();
    }

    public int getIndex() {
        return index;
    }

    public @Nullable BytesRange getBytesRange() {
        return bytesRange;
    }

    /**
     * Looked up through the context's request on each call rather than stored.
     */
    public Uri getUri() {
        return producerContext.getRequest().getSourceUri();
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBytesRange(@Nullable BytesRange bytesRange) {
        this.bytesRange = bytesRange;
    }
}
