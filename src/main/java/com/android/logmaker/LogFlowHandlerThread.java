package com.android.logmaker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.interfaces.ILogFlow;

/**
 * Single-ordered dispatch thread for LogFlow messages.
 * Ensures `dispatch()` events are serialized regardless of producer threads.
 */
public class LogFlowHandlerThread extends HandlerThread implements ILogFlow {

    public ILogFlow listener;

    // Handler bound to the thread's Looper. Null until `start()` is called and after `quitSafely()`.
    public Handler handler = null;

    public LogFlowHandlerThread(String name, ILogFlow delegate) {
        super(name);
        this.listener = delegate;
    }

    /**
     * Message codes: 0 dispatches a LogEvent, 1 flushCache, 2 flushWriter, 3 onStop, and unknown
     * codes are ignored. Returning false lets the Handler's own handleMessage run, which does
     * nothing for a plain Handler.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: // dispatch LogEvent
                Object o = message.obj;
                // A code-0 message whose obj is not a LogEvent is dropped.
                if (o instanceof LogEvent) {
                    LogEvent evt = (LogEvent) o;
                    // Process serially on this thread
                    listener.dispatch(evt);
                }
                break;
            case 1: // flush cache
                listener.flushCache();
                break;
            case 2: // flush writer
                listener.flushWriter();
                break;
            case 3: // stop
                listener.onStop();
                break;
        }
        return false;
    }

    @Override
    public void flushCache() {
        // The field is read once so a concurrent quitSafely() cannot null it between the check and
        // the send. Before start() and after quitSafely() the request is dropped.
        Handler current = handler;
        if (current != null)
            current.sendEmptyMessage(1);
    }

    @Override
    public void flushWriter() {
        Handler current = handler;
        if (current != null)
            current.sendEmptyMessage(2);
    }

    @Override
    public void dispatch(LogEvent event) {
        // Enqueue dispatch on the HandlerThread so all work runs serially on that thread.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = event;
        Handler current = handler;
        if (null != current)
            current.sendMessage(msg);
    }

    @Override
    public void onStop() {
        Handler current = handler;
        if (current != null)
            current.sendEmptyMessage(3);
    }

    @Override
    public boolean quitSafely() {
        // Cleared first so producers stop posting. Messages already queued still run before the
        // looper exits.
        handler = null;
        return super.quitSafely();
    }

    /**
     * Starts the background thread, then binds the handler to the thread's Looper.
     */
    @Override
    public void start() {
        super.start();

        // Initialize the handler for the spawned thread
        Looper looper = getLooper();
        // getLooper() blocks until the new thread has prepared its Looper, so the handler never
        // binds to a null looper.
        handler = new Handler(looper, (msg) -> handleMessage(msg));
    }
}
