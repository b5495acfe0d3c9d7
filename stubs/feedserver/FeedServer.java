// Stand-in for the tournament's content server: a small HTTP server that answers as the proxy the
// MIDlet is pointed at (-Dhttp.proxyHost/-Dhttp.proxyPort) and serves files from a data folder by
// the request URL's path, whatever the host; 404 when there is no such file.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Host-side feed server. Run: java feedserver.FeedServer &lt;port, 0 = any free&gt; &lt;data folder&gt;
 */
public class FeedServer implements HttpHandler {

    private final File root;

    private FeedServer(File root) {
        this.root = root;
    }

    /**
     * Starts the server on 127.0.0.1 and returns the bound port.
     */
    public static int start(int port, String dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new FeedServer(new File(dataDir).getCanonicalFile()));
        server.start();
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java feedserver.FeedServer <port> <data folder>");
            System.exit(2);
        }
        int port = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("FeedServer listening on 127.0.0.1:" + port);
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            // A proxied request carries an absolute URI; only its path counts.
            String path = exchange.getRequestURI().getPath();
            File file = path == null ? null : new File(root, path).getCanonicalFile();
            if (file == null || !file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
                log(exchange, 404);
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String name = file.getName();
            String type = name.endsWith(".xml") ? "text/xml"
                    : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            exchange.getResponseHeaders().set("Content-Type", type);
            log(exchange, 200);
            exchange.sendResponseHeaders(200, file.length());
            OutputStream out = exchange.getResponseBody();
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } finally {
            exchange.close();
        }
    }

    private static void log(HttpExchange exchange, int status) {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
    }
}
