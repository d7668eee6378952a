/*
 * Keeps one shared Socket.IO client socket and turns its events into calls on a
 * JallevioWbsStatusListener. connect builds the socket options from a JallevioWbsConf, drops any
 * earlier socket through disconnect, then registers five listeners and starts the connection. Each
 * listener hands its callback to the main thread when it fires on another thread. connectFailCount
 * is shared by the listeners: a successful connect, a disconnect event or disconnect() resets it,
 * connect_error raises it, and onError is held back while it is above zero. setStatusListener
 * should be called before connect, because events arriving while statusListener is null are only
 * logged.
 */
package com.huawei.jallevio.websocket;

import android.os.Handler;
import android.os.Looper;

import com.android.logmaker.LogMaker;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * socket管理类
 */
public class JallevioWbsManager {

    /**
     * volatile, together with the double-checked lock in getInstance, ensures that other threads
     * see a fully built instance.
     */
    public static volatile JallevioWbsManager instance;

    /**
     * Bound to the main looper, so callbacks posted here run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When null, every event is only logged.
     */
    public JallevioWbsStatusListener statusListener;

    /**
     * Null until the first connect with a valid URL; each later connect replaces it.
     */
    public Socket socket;

    // the connect_error callback is delivered only when this reaches 3
    public int connectFailCount;

    /**
     * get websocket instance
     *
     * @return instance
     */
    public static JallevioWbsManager getInstance() {
        if (instance == null) {
            synchronized (JallevioWbsManager.class) {
                if (instance == null) {
                    instance = new JallevioWbsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 断开websocket连接
     */
    public void disconnect() {
        if (socket == null) {
            return;
        }
        // The four listeners added on socket and the error listener on socket.io() are removed. The
        // fail count is reset so that the next connect again needs three errors before onFailure.
        socket.disconnect();
        socket.off("connect", connectListener);
        socket.off("disconnect", disconnectListener);
        socket.off("connect_error", connectErrorListener);
        socket.off("nodemessage", messageListener);
        socket.io().off("error", eventErrorListener);
        // clear fail count
        this.connectFailCount = 0;
    }

    /**
     * A successful connect resets the failure count, so later connect errors are counted from zero
     * again.
     */
    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogMaker.Companion.info("JallevioWbsManager", "websocket onConnect");
            // connect success
            connectFailCount = 0;
            if (statusListener == null) {
                LogMaker.Companion.info("JallevioWbsManager", "onConnect no listener");
                return;
            }
            // Socket.IO callbacks can arrive on a background thread; in that case the call is
            // posted to mainHandler, and otherwise it runs right away. This way statusListener
            // always runs on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusListener.onOpen();
                    }
                });
            } else {
                statusListener.onOpen();
            }
        }
    };

    /**
     * Resets the failure count and reconnects the same socket when the server ended the session,
     * before deciding whether to report the close.
     */
    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String reason = getReason(args);
            // clear fail count
            connectFailCount = 0;
            LogMaker.Companion.info("JallevioWbsManager", "websocket onDisconnect reason is: " + reason);
            // 如果是服务端主动断开，需要开启自动重连
            if (isServerDisconnect(reason)) {
                socket.connect();
            }
            // A close with reason "io client disconnect" is not reported, while any other reason
            // goes to onClosed.
            if (!canNotifyClosed(reason)) {
                LogMaker.Companion.info("JallevioWbsManager", "onDisconnect no listener");
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusListener.onClosed(reason);
                    }
                });
            } else {
                statusListener.onClosed(reason);
            }
        }
    };

    /**
     * With the count at 1 and 2 the error is only logged; at 3 onFailure fires once; at 4 and
     * above only logs appear until something resets the count.
     */
    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            connectFailCount++;
            final String reason = getReason(args);
            LogMaker.Companion.info("JallevioWbsManager", "websocket onConnectError reason is: " + reason);
            if (statusListener == null || connectFailCount != 3) {
                LogMaker.Companion.info("JallevioWbsManager",
                        "onConnectError no listener, mConnectFailCount = " + connectFailCount);
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusListener.onFailure(reason);
                    }
                });
            } else {
                statusListener.onFailure(reason);
            }
        }
    };

    /**
     * The message joins the reason and the connected flag with no separator, so a reason "E" on a
     * disconnected socket gives "Ewebsocket status:false".
     */
    public Emitter.Listener eventErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String message = getReason(args) + "websocket status:" + (socket == null ? "null" : socket.connected());
            LogMaker.Companion.info("JallevioWbsManager", "websocket onEventError reason is: " + message);
            // onError is held back while connect_error failures are being counted; it fires only
            // while the count is zero.
            if (connectFailCount != 0) {
                return;
            }
            if (statusListener == null) {
                LogMaker.Companion.info("JallevioWbsManager", "onEventError no listener");
                return;
            }

            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusListener.onError(message);
                    }
                });
            } else {
                statusListener.onError(message);
            }
        }
    };

    /**
     * The payload's first argument is turned into text with toString; an empty or null payload is
     * delivered as "".
     */
    public Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String message = getReason(args);
            if (statusListener == null) {
                LogMaker.Companion.info("JallevioWbsManager", "onMessage no listener");
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusListener.onMessage(message);
                    }
                });
            } else {
                statusListener.onMessage(message);
            }
        }
    };

    public final boolean canNotifyClosed(String reason) {
        return statusListener != null && !"io client disconnect".equals(reason);
    }

    public final boolean isServerDisconnect(String reason) {
        return socket != null && "io server disconnect".equals(reason);
    }

    /**
     * Returns "" when there are no arguments or the first one is null; otherwise it returns the
     * first argument's toString.
     */
    public final String getReason(Object[] args) {
        if (args == null || args.length < 1 || args[0] == null) {
            return "";
        }
        return args[0].toString();
    }

    /**
     * connect websocket
     *
     * @param wbsConf 配置参数
     */
    public void connect(final JallevioWbsConf wbsConf) {
        // A null config is reported through onFailure and leaves the current socket untouched.
        try {
            if (wbsConf == null) {
                LogMaker.Companion.error("JallevioWbsManager", "wbsConf is null");
                if (statusListener != null) {
                    statusListener.onFailure("wbsConf is inValid");
                }
                return;
            }
            IO.Options opts = new IO.Options();
            opts.transports = new String[] {"websocket"}; // 只使用websocket传输
            // A null room id is joined as text, giving "roomid=null".
            opts.query = "roomid=" + wbsConf.getRoomId();
            opts.upgrade = wbsConf.isUpgrade();
            opts.extraHeaders = new HashMap<>();
            opts.extraHeaders.putAll(wbsConf.getHeaders());
            // With the default config values this sets a reconnection delay of 1000 ms, a maximum
            // delay of 30000 ms taken from timeout, and a timeout of 10000 ms taken from
            // connectTimeout.
            opts.reconnectionDelay = wbsConf.getReconnectDelay();
            opts.reconnectionDelayMax = wbsConf.getTimeout();
            opts.reconnectionAttempts = wbsConf.getRetryCount();
            opts.timeout = wbsConf.getConnectTimeout();
            // Any earlier socket is disconnected before it is replaced here.
            disconnect();
            socket = IO.socket(wbsConf.getUrl(), opts);
            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("nodemessage", messageListener);
            // This listener is registered on socket.io(), not on socket; disconnect removes it
            // there.
            socket.io().on("error", eventErrorListener);
            LogMaker.Companion.info("JallevioWbsManager", "socketIo start connect");
            if (!socket.connected()) {
                socket.connect();
            }
        } catch (URISyntaxException e) {
            // A bad URL is logged and reported to statusListener, and socket keeps its earlier
            // value.
            LogMaker.Companion.info("JallevioWbsManager", "socket error:URISyntaxException");
            if (statusListener != null) {
                statusListener.onFailure("socket error:URISyntaxException");
            }
        }
    }

    /**
     * A new listener only receives events that arrive after it is set, and null silences all
     * callbacks.
     */
    public void setStatusListener(JallevioWbsStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
