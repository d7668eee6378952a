/*
 * Drives the JallevioWbsManager singleton against LiveRoomServer, a minimal socket.io server on a
 * free loopback port. connect installs a status listener that logs each callback as text into
 * heard, then connects with the given conf. The tests wait on heard's size while idling the main
 * looper, so that callbacks posted to the main thread get run. Because the manager is shared, the
 * @After hook disconnects it and clears its listener before stopping the server, so one test's
 * socket cannot report into the next.
 */
package com.huawei.jallevio.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class JallevioWbsManagerTest {
    /**
     * Entries can be added by callbacks while the test thread polls its size, hence a
     * copy-on-write list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private LiveRoomServer server;

    @After
    public void stop() throws Exception {
        JallevioWbsManager.getInstance().disconnect();
        JallevioWbsManager.getInstance().setStatusListener(null);
        if (server != null) {
            // Gives open connections up to 1000 ms to close.
            server.stop(1000);
        }
    }

    @Test
    public void aLiveRoomMessageFromTheServerReachesTheListenerOnTheMainThread() throws Exception {
        server = new LiveRoomServer();
        server.start();
        JallevioWbsConf conf = new JallevioWbsConf();
        conf.setUrl("http://127.0.0.1:" + server.port() + "/");
        conf.setRoomId("room7");
        // The server puts the handshake's Origin into its greeting, which is how the assertion
        // below sees that the header was sent.
        conf.addHeaders(Map.of("Origin", Collections.singletonList("https://localhost")));
        connect(conf);
        awaitHeard(2);
        // open comes before the message, with no error or close logged in between.
        assertEquals(List.of("open", "message hello room7 from https://localhost"), heard);
    }

    @Test
    public void connectingToAnotherRoomClosesTheFirstRoomsSocket() throws Exception {
        server = new LiveRoomServer();
        server.start();
        JallevioWbsConf conf = new JallevioWbsConf();
        conf.setUrl("http://127.0.0.1:" + server.port() + "/");
        conf.setRoomId("room7");
        connect(conf);
        awaitHeard(2);
        // Same conf with a new room; the second connect must drop the first socket.
        conf.setRoomId("room8");
        connect(conf);
        // Waits for the second open and message, so heard holds four entries, the fourth being
        // room8's greeting.
        awaitHeard(4);
        assertTrue(heard.toString(), heard.get(3).startsWith("message hello room8"));
        // The server may still count the first socket for a moment, so this polls up to 250 × 20
        // ms for its close.
        for (int i = 0; i < 250 && server.getConnections().size() > 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, server.getConnections().size());
    }

    @Test
    public void onlyTheThirdConnectErrorInARowIsReported() throws Exception {
        server = new LiveRoomServer();
        server.start();
        // The URL of a port that had a server and now has none, so every attempt is refused.
        String url = "http://127.0.0.1:" + server.port() + "/";
        server.stop(1000);
        server = null;
        JallevioWbsConf conf = new JallevioWbsConf();
        conf.setUrl(url);
        // A small retry delay and timeout let the five failures awaited below arrive quickly.
        conf.reconnectDelay = 10;
        conf.timeout = 20;
        connect(conf);
        // Waits, up to 500 × 20 ms, for connectFailCount to reach five.
        for (int i = 0; i < 500 && JallevioWbsManager.getInstance().connectFailCount < 5; i++) {
            Thread.sleep(20);
        }
        // Runs callbacks posted to the main thread before the failures are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), JallevioWbsManager.getInstance().connectFailCount >= 5);
        // At least five failed attempts, yet exactly one "failure" line reached the listener.
        assertEquals(heard.toString(), 1, heard.stream().filter(line -> line.startsWith("failure ")).count());
    }

    @Test
    public void aMalformedUrlIsReportedAsAFailure() {
        JallevioWbsConf conf = new JallevioWbsConf();
        // The space in the host makes URI parsing fail; the check below comes with no wait, so
        // this failure is reported within connect itself.
        conf.setUrl("http://live room/");
        connect(conf);
        assertEquals(List.of("failure socket error:URISyntaxException"), heard);
    }

    private void connect(JallevioWbsConf conf) {
        JallevioWbsManager manager = JallevioWbsManager.getInstance();
        manager.setStatusListener(new JallevioWbsStatusListener() {
            @Override
            public void onOpen() {
                heard.add("open");
            }

            @Override
            public void onClosed(String reason) {
                heard.add("closed " + reason);
            }

            @Override
            public void onError(String errorMessage) {
                heard.add("error " + errorMessage);
            }

            @Override
            public void onMessage(String data) {
                heard.add("message " + data);
            }

            @Override
            public void onFailure(String errorMessage) {
                heard.add("failure " + errorMessage);
            }
        });
        manager.connect(conf);
    }

    private void awaitHeard(int count) throws InterruptedException {
        // Polls up to 500 × 20 ms (10 s) and returns quietly on a timeout, leaving the assertions
        // to show what was heard.
        for (int i = 0; i < 500 && heard.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A socket.io (engine.io 4) server over plain websocket, enough for one client: it opens the
     * session, admits the client to the default namespace and sends it one "nodemessage" event
     * naming the room and Origin that the client's handshake carried.
     */
    private static final class LiveRoomServer extends WebSocketServer {
        /**
         * Per connection, the room and Origin text for its greeting: filled at open and read when
         * the client joins.
         */
        private final Map<WebSocket, String> rooms = new java.util.concurrent.ConcurrentHashMap<>();

        LiveRoomServer() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        /**
         * Polls, up to 250 × 20 ms, until getPort reports a positive port, because port 0 in the
         * constructor is only resolved once the server binds after start.
         */
        int port() throws InterruptedException {
            for (int i = 0; i < 250 && getPort() <= 0; i++) {
                Thread.sleep(20);
            }
            return getPort();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String query = handshake.getResourceDescriptor();
            // The regex keeps the roomid query value: a descriptor ending in "?roomid=room7&x=1"
            // gives "room7". Without a roomid, replaceAll leaves the whole descriptor unchanged.
            rooms.put(conn, query.replaceAll(".*roomid=([^&]*).*", "$1") + " from " + handshake.getFieldValue("Origin"));
            // The engine.io open packet (type 0) with the session's settings; the client answers
            // it with a namespace connect.
            conn.send("0{\"sid\":\"s1\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000,\"maxPayload\":1000000}");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // "40" is the client's connect to the default namespace; the reply admits it with a
            // sid, and "42" carries the event with its greeting.
            if (message.startsWith("40")) {
                conn.send("40{\"sid\":\"n1\"}");
                conn.send("42[\"nodemessage\",\"hello " + rooms.get(conn) + "\"]");
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
