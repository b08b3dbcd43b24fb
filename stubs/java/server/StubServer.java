// Stand-in for the maker's servers (maps catalog and files, publisher popup, ads popup): a small
// HTTP server on this machine that serves the files of one folder, stubs/www, which holds a
// sub-folder for each real host. The query string is ignored. stubs/res points the app's server
// addresses here; the start (AppStart) and the tests start it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {
    public static final int PORT = 18080;
    public static final File DEFAULT_ROOT = new File("stubs/www");

    private static HttpServer server;
    private static volatile File root;

    /** Serves the files under folder from now on, starting the server on the first call. */
    public static synchronized void start(File folder) throws IOException {
        root = folder;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }
}
