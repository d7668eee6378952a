/*
 * Checks which listener calls the server-sent-events factory makes, against a local HTTP server
 * that gives every path one fixed reply. listen opens one event source and blocks until onOpen or
 * onFailure arrives, then returns all calls in order. serve and the @After hook manage a single
 * server, which a test may stop and replace between its checks.
 */
package com.huawei.jallevio.ssenetwork;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class EventSourcesFactoryTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // stop(0) ends the server at once; the null check lets a test stop it itself and still
        // have the hook run afterwards.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Serves one answer of the given status and type on a free port; returns its URL. */
    private String serve(int status, String type, String body) throws Exception {
        // Port 0 takes a free loopback port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            // Echoes the request's Accept header, so the listener can show what the client asked
            // for.
            exchange.getResponseHeaders().add("X-Accept", String.valueOf(exchange.getRequestHeaders().getFirst("Accept")));
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/chat";
    }

    /** Opens the stream and returns the calls that reached the listener, in order. */
    private List<String> listen(String url) throws Exception {
        // Callbacks arrive on the client's threads while the test thread waits, hence a
        // thread-safe list.
        List<String> calls = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        EventSourcesFactory.createSseFactory(new OkHttpClient()).newEventSource(new Request.Builder().url(url).build(),
                new JallevioSSEListener() {
                    @Override
                    public void onOpen(IEventSource eventSource) {
                        calls.add("open");
                        done.countDown();
                    }

                    @Override
                    public void onEvent(IEventSource eventSource, String data) {
                        calls.add(data);
                    }

                    @Override
                    public void onFailure(IEventSource eventSource, String statusCode, Throwable error, Response response) {
                        calls.add("failure " + statusCode);
                        done.countDown();
                    }

                    @Override
                    public void onResponse(IEventSource eventSource, Response response) {
                        calls.add("response, asked for " + response.header("X-Accept"));
                    }
                });
        // Waits up to 10 s; on a timeout the calls so far are returned, so a missing open or
        // failure shows up as a shorter list.
        done.await(10, TimeUnit.SECONDS);
        return calls;
    }

    @Test
    public void eachLineOfTheStreamReachesTheListenerAndTheEndOpensIt() throws Exception {
        String url = serve(200, "text/event-stream; charset=utf-8", "data: {\"text\":\"hi\"}\n\ndata: [DONE]\n\n");
        // The response callback comes first; each event arrives raw, with its "data: " prefix and
        // its blank-line end; and onOpen only fires after the stream has ended.
        assertEquals(List.of("response, asked for text/event-stream", "data: {\"text\":\"hi\"}\n\n", "data: [DONE]\n\n",
                "open"), listen(url));
    }

    @Test
    public void aServerErrorOrAnAnswerThatIsNoStreamFails() throws Exception {
        // A 500 is reported as a failure with the HTTP status itself as the code.
        assertEquals(List.of("failure 500"), listen(serve(500, "text/event-stream", "")));
        stopServer();
        // A 200 with a non-stream content type fails with -902 instead; url is kept for the next
        // check.
        String url = serve(200, "application/json", "{}");
        assertEquals(List.of("failure -902"), listen(url));
        stopServer();
        // Nothing listens on that port any more, so the connection itself fails, and that case
        // reports -901.
        assertEquals(List.of("failure -901"), listen(url));
    }
}
