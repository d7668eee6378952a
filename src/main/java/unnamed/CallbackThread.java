/*
 * Hands StateCallback calls from any thread to this HandlerThread, which replays them on the
 * wrapped listener. Each call becomes a Message with code 0 (an EventRecord in obj), 1 for start,
 * 2 for pause or 3 for stop, and dispatchMessage decodes it. Calls that arrive before start() or
 * after quitSafely() are dropped, because the handler field is null then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CallbackThread extends HandlerThread implements StateCallback {
    public Handler handler = null;
    public StateCallback listener;

    public CallbackThread(String name, StateCallback listener) {
        super(name);
        this.listener = listener;
    }

    /**
     * Runs on this thread's looper. Unknown codes are ignored, and so is a code-0 message whose
     * obj is not an EventRecord.
     */
    private boolean dispatchMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        this.listener.onStop();
                    }
                } else {
                    this.listener.onPause();
                }
            } else {
                this.listener.onStart();
            }
        } else {
            Object obj = message.obj;
            if (obj instanceof EventRecord) {
                this.listener.onEvent((EventRecord) obj);
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPause() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onEvent(EventRecord eventRecord) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = eventRecord;
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public void onStop() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public boolean quitSafely() {
        // Cleared first, so any later call is dropped instead of being queued.
        this.handler = null;
        return super.quitSafely();
    }

    @Override
    public void start() {
        super.start();
        final CallbackThread thread = this;
        // Must follow super.start(): getLooper() waits for the started thread's looper, and it
        // returns null if the thread was never started.
        this.handler = new Handler(getLooper(), message -> thread.dispatchMessage(message));
    }
}
