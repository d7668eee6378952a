/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. source() builds a single
 * buffered source over a ForwardingSource, and each read adds its byte count to totalBytesRead. It
 * then calls the listener with that total, the wrapped body's content length (which can be -1 when
 * unknown) and an end-of-stream flag. Content type and length come straight from the wrapped body.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    @Nullable
    public BufferedSource bufferedSource;
    public final ProgressListener progressListener;
    public long totalBytesRead;
    public final ResponseBody wrappedBody;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.wrappedBody = body;
        this.progressListener = listener;
        this.totalBytesRead = 0;
    }

    public long getTotalBytesRead() {
        return this.totalBytesRead;
    }

    public MediaType contentType() {
        return this.wrappedBody.contentType();
    }

    public long contentLength() {
        return this.wrappedBody.contentLength();
    }

    public BufferedSource source() {
        // Built lazily and cached so that every caller reads through the same counting source.
        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(wrapSource(this.wrappedBody.source()));
        }
        return this.bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long read(Buffer sink, long byteCount) throws IOException {
                long readByteCount = super.read(sink, byteCount);
                // A read returning -1 marks end of stream and adds nothing, but the listener still
                // fires with done set; for example, reads of 8192 and then -1 report 8192 twice,
                // the second time as done.
                ProgressResponseBody.this.totalBytesRead += readByteCount != -1 ? readByteCount : 0;
                ProgressResponseBody.this.progressListener.onProgress(ProgressResponseBody.this.totalBytesRead, ProgressResponseBody.this.wrappedBody.contentLength(), readByteCount == -1);
                return readByteCount;
            }
        };
    }
}
