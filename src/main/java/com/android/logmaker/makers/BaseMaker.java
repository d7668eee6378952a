/*
 * Base for makers that handle events off the caller's thread: log lazily starts a
 * LogFlowHandlerThread that is handed the inner MakeLogFlow, then dispatches the event to it.
 * MakeLogFlow's dispatch formats the event and gives it to the cacher, which forwards batches back
 * to write, where toWriteString turns them into text for the writer. flushCache, flushWriter and
 * onStop also go through the thread, and after stopThread the next log starts a new one.
 */
package com.android.logmaker.makers;

import com.android.logmaker.LogFlowHandlerThread;
import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.interfaces.ICacher;
import com.android.logmaker.interfaces.IFormatter;
import com.android.logmaker.interfaces.ILogFlow;
import com.android.logmaker.interfaces.IMaker;
import com.android.logmaker.interfaces.IWriter;

import org.jetbrains.annotations.NotNull;

abstract class BaseMaker<T> implements IMaker<T> {
    public volatile boolean started = false;

    public IFormatter formatter;

    public ICacher cacher;

    public IWriter writer;

    public MakeLogFlow logFlow;

    public LogFlowHandlerThread flowThread = null;

    /**
     * Callback object given to the handler thread; each method maps one flow step onto this
     * maker's cacher, writer or thread.
     */
    public class MakeLogFlow implements ILogFlow {

        @Override
        public void flushCache() {
            flushCacheOfCacher();
        }


        @Override
        public void flushWriter() {
            flushWriterOfWriter();
        }

        @Override
        public void dispatch(@NotNull LogEvent logEvent) {
            cacheEvent(logEvent);
        }

        @Override
        public void onStop() {
            // The cache is flushed before the thread quits, so text still buffered reaches the
            // writer.
            flushCacheOfCacher();
            stop();
        }
    }

    public BaseMaker(
            IFormatter formatter,
            ICacher cacher,
            IWriter writer) {
        this.formatter = formatter;
        this.cacher = cacher;
        this.writer = writer;
        this.logFlow = new MakeLogFlow();

        // Registering this maker on the cacher is what routes flushed batches back into write;
        // with no cacher, events are formatted but go nowhere.
        if (cacher != null) {
            cacher.setMaker(this);
        }
    }

    @Override
    public void flushCache() {
        if (flowThread != null) {
            flowThread.flushCache();
        }
    }

    @Override
    public void flushWriter() {
        if (flowThread != null) {
            flowThread.flushWriter();
        }
    }

    @Override
    public boolean log(LogEvent logEvent) {
        // Both this block and stopThread lock this object, so a stop cannot null flowThread
        // between starting it and dispatching to it.
        synchronized (this) {
            startThread();
            dispatch(logEvent);
        }
        // Returns false whether or not the event was dispatched.
        return false;
    }

    @Override
    public void write(T data) {
        if (writer != null) {
            writer.write(toWriteString(data));
        }
    }

    public abstract String toWriteString(T data);

    public final void flushWriterOfWriter() {
        if (writer != null) {
            writer.flush();
        }
    }

    public final void flushCacheOfCacher() {
        if (cacher != null) {
            cacher.flush();
        }
    }

    public final void cacheEvent(LogEvent logEvent) {
        format(logEvent);

        if (cacher != null) {
            cacher.cache(logEvent);
        }
    }

    public void format(LogEvent logEvent) {
        if (formatter != null) {
            logEvent.setFormattedMessage(formatter.format(logEvent));
        }
    }

    public final void dispatch(LogEvent logEvent) {
        if (flowThread != null) {
            flowThread.dispatch(logEvent);
        }
    }

    public final synchronized void startThread() {
        // The started flag makes repeated calls start only one thread; stopThread clears it so
        // that a later log creates a fresh thread.
        if (!started) {
            flowThread = new LogFlowHandlerThread(this.getClass().getName(), logFlow);
            flowThread.start();
            started = true;
        }
    }

    @Override
    public void onStop() {
        if (flowThread != null) {
            flowThread.onStop();
        }
    }

    public final synchronized void stopThread() {
        started = false;

        if (flowThread != null) {
            flowThread.quitSafely();
            flowThread = null;
        }
    }

    public final void stop() {
        stopThread();
    }
}
