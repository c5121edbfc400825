/*
 * Stand-in for the two outside sites the app reads its versions from (none can be had here): the
 * app version list (the version gate's JSON) and the product site's firmware-notes page. A small
 * HTTP server on this machine (http://localhost:18490, as sony.wena.environment.EnvironmentImpl
 * names it) that serves the files under its folder by their path: by default files/ beside this
 * source (files/verup/verup_info.json and files/supports/fw_updates.html), or a folder set with
 * setRoot. A missing file is answered with 404.
 */
package sony.wena.versionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class VersionServer {

    public static final int PORT = 18490;
    /** The files served by default, relative to the project folder that the build runs in. */
    public static final File FILES = new File("stubs/sony/wena/versionserver/files");

    private static VersionServer running;

    private HttpServer server;
    private volatile File root = FILES;

    /** Starts the server once per process; later calls return the running one serving FILES again. */
    public static synchronized VersionServer start() throws IOException {
        if (running == null) {
            running = new VersionServer();
            running.server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            running.server.createContext("/", running::handle);
            running.server.start();
        }
        running.root = FILES;
        return running;
    }

    /** Serves the files under this folder from now on. */
    public void setRoot(File root) {
        this.root = root;
    }

    private void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes("UTF-8");
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                : name.endsWith(".html") ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
