package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * Singleton that wraps one socket.io Socket and forwards its events to a single WebSocketCallback,
 * posting them to the main thread when they arrive on another thread.
 */
public class WebSocketManager {

    private static final String TAG = "JallevioWbsManager";
    public Socket socket;
    public static volatile WebSocketManager instance;

    public WebSocketCallback listener;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts consecutive connect errors. A successful connect, any disconnect and initSocket reset
     * it to 0.
     */
    public int connectFailCount = 0;

    public EventBus2.EventListener connectListener = new EventBus2.EventListener() {
        @Override
        public void call(Object... args) {
            ((LogManager.Logger) null).logInfo(TAG, "websocket onConnect");
            // A successful connect starts the count over, so onFailure can fire again after three
            // new errors.
            connectFailCount = 0;
            if (listener == null) {
                ((LogManager.Logger) null).logInfo(TAG,"onConnect no listener");
                return;
            }
            // The listener is always called on the main thread. Events raised elsewhere are
            // posted; main-thread events are delivered directly.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOpen();
                    }
                });
            } else {
                listener.onOpen();
            }
        }
    };

    public EventBus2.EventListener disconnectListener = new EventBus2.EventListener() {
        @Override
        public void call(Object... args) {
            final String reason = argToString(args);
            connectFailCount = 0;
            ((LogManager.Logger) null).logInfo(TAG, "websocket onDisconnect reason is: " + reason);
            if (isServerDisconnect(reason)) {
                // A disconnect started by the server calls v() on the same socket, as connect does
                // when w() is false.
                socket.v();
            }
            // Returns both when there is no listener and when the client itself disconnected ("io
            // client disconnect"), so onClosed only reports other reasons.
            if (!isNotClientDisconnect(reason)) {
                ((LogManager.Logger) null).logInfo(TAG,"onDisconnect no listener");
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClosed(reason);
                    }
                });
            } else {
                listener.onClosed(reason);
            }
        }
    };

    public EventBus2.EventListener connectErrorListener = new EventBus2.EventListener() {
        @Override
        public void call(Object... args) {
            connectFailCount ++;
            final String reason = argToString(args);
            ((LogManager.Logger) null).logInfo(TAG, "websocket onConnectError reason is: " + reason);
            // onFailure fires only on exactly the third consecutive error. Errors 1, 2 and 4
            // onward are logged and dropped until the count is reset.
            if (listener == null || connectFailCount != 3) {
                ((LogManager.Logger) null).logInfo(TAG,"onConnectError no listener, mConnectFailCount = " + connectFailCount);
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(reason);
                    }
                });
            } else {
                listener.onFailure(reason);
            }
        }
    };

    public EventBus2.EventListener eventErrorListener = new EventBus2.EventListener() {
        @Override
        public void call(Object... args) {
            // The socket state is appended with no separator, e.g. reason "x" gives "xwebsocket
            // status:false".
            final String reason = argToString(args) + "websocket status:" + (socket == null ? "null" : socket.w());
            ((LogManager.Logger) null).logInfo(TAG, "websocket onEventError reason is: " + reason);
            // Event errors reach the listener only while no connect errors are counted; during
            // failed connects they are only logged.
            if (connectFailCount != 0) {
                return;
            }
            if (listener == null) {
                ((LogManager.Logger) null).logInfo(TAG,"onEventError no listener");
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(reason);
                    }
                });
            } else {
                listener.onError(reason);
            }
        }
    };

    public EventBus2.EventListener messageListener = new EventBus2.EventListener() {
        @Override
        public void call(Object... args) {
            final String message = argToString(args);
            if (listener == null) {
                ((LogManager.Logger) null).logInfo(TAG,"onMessage no listener");
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(message);
                    }
                });
            } else {
                listener.onMessage(message);
            }
        }
    };

    /**
     * Double-checked locking. instance is volatile, so a thread never sees a partly built manager.
     */
    public static WebSocketManager getInstance() {
        if (null == instance) {
            synchronized (WebSocketManager.class) {
                if (null == instance) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * 移除socket的监听并重置失败计数
     */
    public void initSocket() {
        if (null == socket) {
            return;
        }
        socket.u();
        socket.d("connect", connectListener);
        socket.d("disconnect", disconnectListener);
        socket.d("connect_error", connectErrorListener);
        socket.d("nodemessage", messageListener);
        // The next connection attempt counts toward the three-error limit from zero.
        connectFailCount = 0;
    }

    /**
     * Only the first argument is used. Null or empty args, or a null first argument, give "".
     */
    public final String argToString(Object[] args) {
        String reason = "";
        if (args != null && args.length >= 1 && args[0] != null) {
            reason = args[0].toString();
        }
        return reason;
    }

    public void connect(HttpRequestConfig wbsConf) {
        try {
            // Without a config the failure is reported at once, on the caller's thread and without
            // the three-error rule.
            if (wbsConf == null) {
                ((LogManager.Logger) null).logError(TAG, "wbsConf is null");
                if (listener != null) {
                    listener.onFailure("wbsConf is inValid");
                }
                return;
            }
            IO.Options options = new IO.Options();
            options.m = new String[]{"websocket"};
            // The body becomes the roomid query value, e.g. body "42" gives "roomid=42".
            options.q = "roomid=" + wbsConf.getBody();
            options.s = wbsConf.isEnabled();
            options.l = new HashMap<>();
            options.l.putAll(wbsConf.getHeaders());
            options.u = wbsConf.getConnectTimeout();
            options.v = wbsConf.getReadTimeout();
            options.t = wbsConf.getRetryCount();
            options.A = wbsConf.getWriteTimeout();
            // IO.socket throws URISyntaxException for a malformed URL. That case is only logged,
            // the listener is not told, and socket keeps its previous value.
            socket = IO.socket(wbsConf.getUrl(), options);

            socket.e("connect", connectListener);
            socket.e("disconnect", disconnectListener);
            socket.e("connect_error", connectErrorListener);
            socket.e("nodemessage", messageListener);
            socket.z().e("error", eventErrorListener);
            ((LogManager.Logger) null).logInfo(TAG, "socketIo start connect");
            if (!socket.w()) {
                socket.v();
            }
        } catch (URISyntaxException e) {
            ((LogManager.Logger) null).logInfo(TAG, "socket error:URISyntaxException");
        }
    }

    /**
     * True only with a listener set and a reason other than "io client disconnect".
     */
    public final boolean isNotClientDisconnect(String reason) {
        return listener != null && !("io client disconnect".equals(reason));
    }

    public final boolean isServerDisconnect(String reason) {
        return socket != null && ("io server disconnect".equals(reason));
    }

    public void setListener(WebSocketCallback listener) {
        this.listener = listener;
    }


}
