/*
 * Keeps one Socket.IO connection for the app as a lazily created singleton. connect builds client
 * options from an HttpRequestConfig, creates the socket, registers listeners and starts
 * connecting, and initSocket disconnects and unregisters them again. The listeners pass connect,
 * disconnect, connection errors, manager errors and "nodemessage" payloads to one
 * WebSocketCallback, moving each call to the main thread when it arrives elsewhere.
 * connectFailCount is shared between them and decides which errors reach the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.HashMap;

public class WebSocketManager {

    private static final String TAG = "JallevioWbsManager";
    public Socket socket;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile WebSocketManager instance;

    public WebSocketCallback listener;

    /**
     * Bound to the main looper; each listener uses it to deliver callbacks on the main thread when
     * the socket event arrives on another thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Consecutive connect errors since the last connect, disconnect or initSocket;
     * connectErrorListener reports on exactly the third, and eventErrorListener reports only while
     * it is 0.
     */
    public int connectFailCount = 0;

    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogManager.Logger.logInfo(TAG, "websocket onConnect");
            connectFailCount = 0;
            if (listener == null) {
                LogManager.Logger.logInfo(TAG,"onConnect no listener");
                return;
            }
            // Called directly when already on the main thread, posted otherwise, so the callback
            // always runs on the main thread.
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

    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String reason = argToString(args);
            connectFailCount = 0;
            LogManager.Logger.logInfo(TAG, "websocket onDisconnect reason is: " + reason);
            if (isServerDisconnect(reason)) {
                // A disconnect started by the server calls connect() on the same socket, as
                // connect(HttpRequestConfig) does when connected() is false.
                socket.connect();
            }
            // Returns when no listener is set or the reason is "io client disconnect", so a
            // disconnect asked for locally, such as the one in initSocket, is not reported as a
            // close.
            if (!isNotClientDisconnect(reason)) {
                LogManager.Logger.logInfo(TAG,"onDisconnect no listener");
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

    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Example: failures one and two only log, the third calls onFailure, and a fourth or
            // later only logs again until the count is reset to 0.
            connectFailCount ++;
            final String reason = argToString(args);
            LogManager.Logger.logInfo(TAG, "websocket onConnectError reason is: " + reason);
            if (listener == null || connectFailCount != 3) {
                LogManager.Logger.logInfo(TAG,"onConnectError no listener, mConnectFailCount = " + connectFailCount);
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

    public Emitter.Listener eventErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The reason carries the connection state, so an event with no arguments gives
            // "websocket status:false" while disconnected.
            final String reason = argToString(args) + "websocket status:" + (socket == null ? "null" : socket.connected());
            LogManager.Logger.logInfo(TAG, "websocket onEventError reason is: " + reason);
            // Manager errors are dropped while connect errors are being counted, so onError and
            // onFailure are not both raised for the same outage.
            if (connectFailCount != 0) {
                return;
            }
            if (listener == null) {
                LogManager.Logger.logInfo(TAG,"onEventError no listener");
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

    public Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Only the first argument is forwarded, as text; a message event without arguments
            // delivers an empty string.
            final String message = argToString(args);
            if (listener == null) {
                LogManager.Logger.logInfo(TAG,"onMessage no listener");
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

    public static WebSocketManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads from both creating one.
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
        // Before any connect there is no socket and nothing to undo.
        if (null == socket) {
            return;
        }
        socket.disconnect();
        socket.off("connect", connectListener);
        socket.off("disconnect", disconnectListener);
        socket.off("connect_error", connectErrorListener);
        socket.off("nodemessage", messageListener);
        // The error listener sits on the Manager returned by socket.io(), so it has to be removed
        // there, not on the socket.
        socket.io().off("error", eventErrorListener);
        connectFailCount = 0;
    }

    public final String argToString(Object[] args) {
        String reason = "";
        // Yields an empty string for null, empty or null-first arguments, otherwise the first
        // argument's toString.
        if (args != null && args.length >= 1 && args[0] != null) {
            reason = args[0].toString();
        }
        return reason;
    }

    public void connect(HttpRequestConfig wbsConf) {
        try {
            // A missing config reports onFailure at once on the calling thread, not through the
            // main-thread handler.
            if (wbsConf == null) {
                LogManager.Logger.logError(TAG, "wbsConf is null");
                if (listener != null) {
                    listener.onFailure("wbsConf is inValid");
                }
                return;
            }
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            options.query = "roomid=" + wbsConf.getBody();
            options.reconnection = wbsConf.isEnabled();
            options.extraHeaders = new HashMap<>();
            options.extraHeaders.putAll(wbsConf.getHeaders());
            // Config fields map onto reconnection settings: connect timeout becomes the first
            // retry delay, read timeout the largest delay, retry count the attempts, and write
            // timeout the connection timeout.
            options.reconnectionDelay = wbsConf.getConnectTimeout();
            options.reconnectionDelayMax = wbsConf.getReadTimeout();
            options.reconnectionAttempts = wbsConf.getRetryCount();
            options.timeout = wbsConf.getWriteTimeout();
            // IO.socket throws URISyntaxException for a malformed URL. That case is logged and
            // reported to the listener, and socket keeps its previous value.
            socket = IO.socket(wbsConf.getUrl(), options);

            // Each call builds a new socket and registers the listeners on it; initSocket is what
            // disconnects and unregisters the previous one.
            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("nodemessage", messageListener);
            socket.io().on("error", eventErrorListener);
            LogManager.Logger.logInfo(TAG, "socketIo start connect");
            if (!socket.connected()) {
                socket.connect();
            }
        } catch (URISyntaxException e) {
            LogManager.Logger.logInfo(TAG, "socket error:URISyntaxException");
            if (listener != null) {
                listener.onFailure("socket error:URISyntaxException");
            }
        }
    }

    public final boolean isNotClientDisconnect(String reason) {
        // True only when a listener exists and the reason is anything other than a client-side
        // disconnect, an empty reason included.
        return listener != null && !("io client disconnect".equals(reason));
    }

    public final boolean isServerDisconnect(String reason) {
        // True only for a server-side disconnect while a socket exists, which decides whether to
        // reconnect.
        return socket != null && ("io server disconnect".equals(reason));
    }

    public void setListener(WebSocketCallback listener) {
        // A null listener is allowed; each callback path checks for it before calling.
        this.listener = listener;
    }


}
