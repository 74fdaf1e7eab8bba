/*
 * Stand-in for the HTTP DNS server that NetworkState's DNS stage asks (ProbeDefaults.httpDnsServer):
 * answers GET /d?dn=NAME.&ip=... with NAME's addresses joined by ";", from the records given at start,
 * and an empty body for a name it doesn't hold.
 */
package httpdns;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HttpDnsServer {
    private final HttpServer server;

    /** Starts on host:port (port 0 picks a free one) with the given name-to-addresses records. */
    public HttpDnsServer(String host, int port, final Map<String, List<String>> records) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/d", (HttpExchange exchange) -> {
            String name = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("dn=")) {
                    name = URLDecoder.decode(param.substring(3), StandardCharsets.UTF_8);
                }
            }
            if (name.endsWith(".")) {
                name = name.substring(0, name.length() - 1);
            }
            List<String> addresses = records.get(name);
            byte[] body = (addresses == null ? "" : String.join(";", addresses)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give ProbeDefaults.httpDnsServer, as host:port. */
    public String getAddress() {
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
