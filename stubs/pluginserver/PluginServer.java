/*
 * Stand-in for the maker's plugin server (www.plugin-server.example, www.ads-host.example): a local HTTP server
 * answering /plugin/<Name>.aspx with <Name>.json from the folder it is given, and other paths with that folder's
 * files (downloads; "Range: bytes=N-" gives 206 with the rest, or 416 when N is at or after the end).
 * GetPayInfo always answers unpaid (Status 0) unless the test itself calls setPaid(true).
 * Runs reach it by setting http.proxyHost=127.0.0.1 and http.proxyPort=getPort(). The same answers come over
 * HTTPS, with a certificate made for the two hosts at start that this JVM's HTTPS connections are told to trust
 * (as a phone trusts the real server's): runs set https.proxyHost=127.0.0.1 and https.proxyPort=getHttpsProxyPort(),
 * a proxy that tunnels CONNECT requests to it.
 */
package pluginserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class PluginServer {
    private static final char[] PASSWORD = "pluginserver".toCharArray();
    private static SSLContext tlsContext;
    final File folder;
    volatile boolean paid;
    private HttpServer server;
    private HttpsServer httpsServer;
    private ServerSocket tunnel;

    public PluginServer(File folder) {
        this.folder = folder;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new PluginHandler(this));
        server.start();
        httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        httpsServer.createContext("/", new PluginHandler(this));
        httpsServer.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(new TunnelAcceptor(tunnel, httpsServer.getAddress().getPort())).start();
    }

    // A key and certificate for the two hosts, made once with the JDK's keytool.
    private static synchronized SSLContext tlsContext() throws IOException {
        if (tlsContext == null) {
            File store = File.createTempFile("pluginserver", ".p12");
            store.delete();
            store.deleteOnExit();
            try {
                new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
                        store.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD), "-alias", "server",
                        "-keyalg", "RSA", "-dname", "CN=www.plugin-server.example", "-validity", "2",
                        "-ext", "SAN=dns:www.plugin-server.example,dns:www.ads-host.example").start().waitFor();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                InputStream in = new FileInputStream(store);
                try {
                    keys.load(in, PASSWORD);
                } finally {
                    in.close();
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, PASSWORD);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                tlsContext = context;
            } catch (InterruptedException | GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tlsContext;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getHttpsProxyPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
