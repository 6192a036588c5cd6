/*
 * Stand-in for the maker's plugin server: the proxy in front of its HTTPS side. Each connection sends
 * "CONNECT host:443 HTTP/1.1" and its headers; it is answered 200 and then joined to the HTTPS server byte for byte.
 */
package pluginserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class TunnelAcceptor implements Runnable {
    final ServerSocket tunnel;
    final int httpsPort;

    TunnelAcceptor(ServerSocket tunnel, int httpsPort) {
        this.tunnel = tunnel;
        this.httpsPort = httpsPort;
    }

    @Override
    public void run() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                int ends = 0;
                while (ends < 4) {
                    int b = in.read();
                    if (b < 0) {
                        break;
                    }
                    ends = (b == '\r' || b == '\n') ? ends + 1 : 0;
                }
                Socket server = new Socket("127.0.0.1", httpsPort);
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                new Thread(new Pump(in, server)).start();
                new Thread(new Pump(server.getInputStream(), client)).start();
            } catch (IOException ignored) {
            }
        }
    }
}
