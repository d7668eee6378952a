/*
 * Reads the streams supplied by a StreamParser one after another as one InputStream. A source is
 * opened only when the previous stream reports end of stream, and that stream is closed before the
 * next one opens. Once the last source is exhausted, currentStream is left null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ConcatenatedInputStream extends InputStream {

    public final StreamParser sources;
    public InputStream currentStream;
    /**
     * Cleared when the first source opens, so reads after the last source ends return -1 without
     * asking the parser again; it stays true if the parser had no first source.
     */
    public boolean hasMoreSources = true;

    public ConcatenatedInputStream(StreamParser entries) {
        this.sources = entries;
    }

    @Override
    public int read() throws IOException {
        if (currentStream == null) {
            if (!hasMoreSources) {
                return -1;
            }
            StreamProvider firstSource = nextSource();
            if (firstSource == null) {
                return -1;
            }
            hasMoreSources = false;
            currentStream = firstSource.openStream();
        }

        int readBytes;
        // Loops because a newly opened source may itself be empty, skipping ahead until a byte
        // arrives or the sources run out.
        while ((readBytes = currentStream.read()) < 0) {
            currentStream.close();
            StreamProvider source = nextSource();
            if (source == null) {
                currentStream = null;
                return -1;
            }
            currentStream = source.openStream();
        }
        return readBytes;
    }

    @Override
    public int read(byte[] buffer, int offset, int bytesToRead) throws IOException {
        if (currentStream == null) {
            if (!hasMoreSources) {
                return -1;
            }
            StreamProvider firstSource = nextSource();
            if (firstSource == null) {
                return -1;
            }
            hasMoreSources = false;
            currentStream = firstSource.openStream();
        }

        int readBytes = 0;
        while (true) {
            int localReadBytes = currentStream.read(buffer, offset + readBytes, bytesToRead - readBytes);
            if (localReadBytes < 0) {
                currentStream.close();
                StreamProvider source = nextSource();
                if (source == null) {
                    currentStream = null;
                    // Bytes already copied are returned even when the sources end partway through
                    // a request; for example, asking for 10 when the streams hold 4 and 3 bytes
                    // returns 7, and the next call returns -1.
                    return readBytes >= 1 ? readBytes : -1;
                }
                currentStream = source.openStream();
            } else {
                readBytes += localReadBytes;
                if (readBytes == bytesToRead) {
                    return readBytes;
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (currentStream != null) {
            InputStream stream = currentStream;
            // The field is cleared before the stream is closed, so a close that throws still
            // leaves no stream referenced.
            currentStream = null;
            stream.close();
        }
    }

    public final StreamProvider nextSource() throws IOException {
        Source2 resource = sources.next();
        if (resource == null){
            return null;
        }

        // Any parser entry that is not a StreamProvider stops the read with an IOException naming
        // its class.
        if (!(resource instanceof StreamProvider)) {
            throw new IOException(
                    "unknown object encountered: " + resource.getClass());
        }
        return (StreamProvider) resource;
    }
}
