// The fixed hosts that the app's code names (the brand channel's mw.jallevio.com, the sub-channel grid's
// api.shop.example, the service centres' service.shop.example:8081, ...) are example domains that this machine
// can't reach. The JVM's proxy setting (http.proxyHost/https.proxyHost and their ports, which the build sets for
// the tests and the start command) points them at this proxy, which hands each request to the backend stand-in:
// a CONNECT (https) is tunnelled to its https server, whose certificate names those domains; a plain request goes
// to its plain server. The app's own hosts are loopback addresses, which the JVM sends past any proxy.
package com.jallevio.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class ShopProxy {
    private final ServerSocket listener = new ServerSocket();

    ShopProxy(InetSocketAddress address, InetSocketAddress secure, InetSocketAddress plain) throws IOException {
        listener.bind(address);
        daemon(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket client = listener.accept();
                    daemon(() -> forward(client, secure, plain));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Reads the request's head, then joins the client to the server that takes it, both ways. */
    private static void forward(Socket client, InetSocketAddress secure, InetSocketAddress plain) {
        try (Socket from = client; Socket to = new Socket()) {
            InputStream in = from.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                head.write(b);
                if (b == '\n' && head.toString(StandardCharsets.ISO_8859_1.name()).endsWith("\r\n\r\n")) {
                    break;
                }
            }
            boolean tunnel = head.toString(StandardCharsets.ISO_8859_1.name()).startsWith("CONNECT ");
            to.connect(tunnel ? secure : plain);
            if (tunnel) {
                from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                to.getOutputStream().write(head.toByteArray());
            }
            daemon(() -> copy(in, to));
            copy(to.getInputStream(), from);
        } catch (IOException e) {
            // the client or the stand-in went away
        }
    }

    private static void copy(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "shop-backend-proxy");
        thread.setDaemon(true);
        thread.start();
    }
}
