/*
 * Static entry points that turn a comma-separated server string into URIs. They put those URIs on
 * connect options, using defaults when none are given, and let the options open the connection.
 */
package io.nats.client;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import common.ConnectOptions;
import common.NatsMessage;

public final class Nats {

    public enum ConnState {DISCONNECTED, CONNECTED, CLOSED, RECONNECTING, CONNECTING};


    public static NatsMessage connect(String server) throws IOException {
        return connectWithOptions(server, defaultOptions());
    }

    public static NatsMessage connectWithOptions(String server, ConnectOptions options)
            throws IOException {

        if (options == null) {
            options = defaultOptions();
        }
        // Replaces any servers already on the options, and sets null when the server string is
        // null.
        options.servers = parseServers(server);

        return options.connect();
    }

    public static ConnectOptions defaultOptions() {
        return new ConnectOptions.ConnectOptionsBuilder().build();
    }

    static List<URI> parseServers(String urlString) {
        // Stays null for null input; a string of only commas yields an empty list.
        List<URI> servers = null;

        if (urlString != null) {
            String[] serverStrings;

            serverStrings = urlString.split(",");
            servers = new ArrayList<URI>(serverStrings.length);
            for (String serverUrl : serverStrings) {
                // Blank entries are skipped, so "a, ,b" gives two URIs; URI.create throws
                // IllegalArgumentException on a malformed entry.
                if (!serverUrl.trim().isEmpty()) {
                    servers.add(URI.create(serverUrl.trim()));
                }
            }
        }

        return servers;
    }
}
