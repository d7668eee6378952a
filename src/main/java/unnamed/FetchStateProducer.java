/*
 * Describes a fetcher that creates per-request state of a ByteRangeState subtype and starts a
 * fetch that reports back through a FetchCallback. It also reports readiness, status changes and
 * optional extra map data for that state.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nullable;

public interface FetchStateProducer<FETCH_STATE extends ByteRangeState> {
    boolean isFetchReady(FETCH_STATE fetchState);

    /**
     * Returns extra key-value map data for the given fetch state.
     */
    @Nullable
    Map<String, String> getExtraMap(FETCH_STATE fetchState, int byteSize);

    void onStateChanged(FETCH_STATE fetchState, int fetchStatus);

    FETCH_STATE createFetchState(Consumer<ImageSource> consumer, fu2 producerContext);

    void fetch(FETCH_STATE fetchState, FetchCallback callback);

    /**
     * Outcomes come back through cancellation, a data stream with its length, or a failure.
     * onDataReceived may throw IOException while reading the stream.
     */
    interface FetchCallback {
        void onCancelled();

        void onDataReceived(InputStream in, int responseLength) throws IOException;

        void onFailure(Throwable throwable);
    }
}
