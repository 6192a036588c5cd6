/*
 * Stand-in for the maker's plugin server (www.plugin-server.example, www.ads-host.example): a local HTTP server
 * answering /plugin/<Name>.aspx with <Name>.json from the folder it is given, and other paths with that folder's
 * files (downloads; "Range: bytes=N-" gives 206 with the rest, or 416 when N is at or after the end).
 * GetPayInfo always answers unpaid (Status 0) unless the test itself calls setPaid(true).
 * Runs reach it by setting http.proxyHost=127.0.0.1 and http.proxyPort=getPort().
 */
package pluginserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

public class PluginServer {
    final File folder;
    volatile boolean paid;
    private HttpServer server;

    public PluginServer(File folder) {
        this.folder = folder;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new PluginHandler(this));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
