/*
 * Stand-in for the maker's plugin server: answers one request to PluginServer (see there).
 */
package pluginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class PluginHandler implements HttpHandler {
    final PluginServer owner;

    PluginHandler(PluginServer owner) {
        this.owner = owner;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String contentType = "application/octet-stream";
        File file = new File(owner.folder, path.substring(1));
        if (path.startsWith("/plugin/") && path.endsWith(".aspx")) {
            String name = path.substring("/plugin/".length(), path.length() - ".aspx".length());
            file = new File(owner.folder, name + ".json");
            contentType = "application/json; charset=UTF-8";
        }
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (path.equals("/plugin/GetPayInfo.aspx")) {
            String json = new String(body, StandardCharsets.UTF_8);
            json = json.replaceAll("\"Status\"\\s*:\\s*(\"[^\"]*\"|[^,}\\s]+)", "\"Status\":" + (owner.paid ? 1 : 0));
            body = json.getBytes(StandardCharsets.UTF_8);
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        if (from >= body.length && range != null) {
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
        OutputStream out = exchange.getResponseBody();
        out.write(body, from, body.length - from);
        out.close();
    }
}
