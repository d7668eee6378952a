/*
 * Reads content whose end is marked by two consecutive zero bytes, keeping two bytes of lookahead
 * so the marker is seen before those bytes would be returned. The constructor primes the lookahead
 * and throws EOFException if fewer than two bytes exist. Example: for 41 42 00 00, read() returns
 * 41, then 42, then -1. The marker is consumed but never returned.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class IndefiniteLengthInputStream extends LengthLimitedInputStream {

    public int lookahead1 = 0;
    public int lookahead2 = 0;

    public boolean eofReached = false;
    public boolean detectEof = true;

    public IndefiniteLengthInputStream(InputStream stream, int limit) throws IOException {
        super(stream, limit);
        this.lookahead1 = stream.read();
        this.lookahead2 = stream.read();
        // A negative lookahead2 means the stream ended before two bytes were available.
        if (this.lookahead2 < 0) {
            throw new EOFException();
        } else {
            this.checkEof();
        }
    }

    @Override
    public int read() throws IOException {
        if (this.checkEof()) {
            return -1;
        } else {
            // Reads a byte before returning one, so the stream ending before the zero-byte marker
            // raises EOFException.
            int next = this.input.read();
            if (next < 0) {
                throw new EOFException();
            } else {
                int result = this.lookahead1;
                this.lookahead1 = this.lookahead2;
                this.lookahead2 = next;
                return result;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // The bulk path only applies when marker detection is off and there is room for both
        // lookahead bytes plus at least one more.
        if (!this.detectEof && length >= 3) {
            if (this.checkEof()) {
                return -1;
            } else {
                int count = this.input.read(buffer, offset + 2, length - 2);
                if (count < 0) {
                    throw new EOFException();
                } else {
                    buffer[offset] = (byte) this.lookahead1;
                    buffer[offset + 1] = (byte) this.lookahead2;
                    // Refills the lookahead from the two bytes after the block, so they are never
                    // returned early.
                    this.lookahead1 = this.input.read();
                    this.lookahead2 = this.input.read();
                    if (this.lookahead2 < 0) {
                        throw new EOFException();
                    } else {
                        return count + 2;
                    }
                }
            }
        } else {
            return super.read(buffer, offset, length);
        }
    }

    // Two zero bytes mark the end of the contents.
    public final boolean checkEof() {
        if (!this.eofReached && this.detectEof && this.lookahead1 == 0 && this.lookahead2 == 0) {
            this.eofReached = true;
            this.setEofDetected(true);
        }
        return this.eofReached;
    }

    /**
     * Rechecks at once, so turning detection on while the lookahead already holds two zeros ends
     * the stream immediately.
     */
    public void setDetectEof(boolean detectEof) {
        this.detectEof = detectEof;
        this.checkEof();
    }

}
