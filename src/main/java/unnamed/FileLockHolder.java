/*
 * Opens a file for writing and holds an exclusive lock on its channel, taken either blocking
 * through open or non-blocking through tryOpen. The stream and the lock live together: close
 * releases the lock and then closes the stream in a finally block. tryOpen gives null instead of a
 * holder when the lock cannot be had.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

import javax.annotation.Nullable;

public final class FileLockHolder implements Closeable {
    @Nullable
    public FileLock lock;
    public FileOutputStream stream;

    public FileLockHolder(File file, boolean tryLock) throws IOException {
        this.lockFile(file, tryLock);
    }

    @Nullable
    public static FileLockHolder tryOpen(File file) throws IOException {
        FileLockHolder lockHolder = new FileLockHolder(file, true);
        if (lockHolder.lock == null) {
            lockHolder.close();
            return null;
        } else {
            return lockHolder;
        }
    }

    public final void lockFile(File file, boolean tryLock) throws IOException {
        // FileOutputStream creates the file or truncates it to zero length before any lock is
        // taken.
        this.stream = new FileOutputStream(file);

        FileLock locked;
        try {
            if (!tryLock) {
                locked = this.stream.getChannel().lock();
            } else {
                try {
                    locked = this.stream.getChannel().tryLock();
                } catch (IOException e) {
                    // An IOException from tryLock counts as not getting the lock, so tryOpen
                    // returns null rather than throwing.
                    locked = null;
                }
            }
        } catch (Throwable e) {
            this.stream.close();
            throw e;
        }

        // Without a lock the stream is closed here and lock stays null; tryOpen's later close then
        // only closes the stream again.
        if (locked == null) {
            this.stream.close();
        }

        this.lock = locked;
    }

    @Override
    public void close() throws IOException {
        try {
            if (this.lock != null) {
                this.lock.release();
            }
        } finally {
            this.stream.close();
        }

    }

    public static FileLockHolder open(File file) throws IOException {
        return new FileLockHolder(file, false);
    }
}
