package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Metadata and body of an HTTP response
 */
public interface HttpResponse extends Closeable {

    /**
     * HTTP response message
     *
     * @return the response message, or {@code null}
     */
    @Nullable
    String getMessage();

    /**
     * Getter for Content-Type header
     *
     * @return Content-Type header or {@code null} if not present
     */
    @Nullable
    String getContentType();

    /**
     * Returns the response body as a stream
     *
     * @return HTTP response stream
     */
    @NonNull
    InputStream getBodyStream() throws IOException;

    /**
     * Returns whether the response was successful.
     *
     * @return {@code true} on success
     */
    boolean isSuccessful();

}
