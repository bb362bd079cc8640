// Stand-in for the app's servers: its own API hosts (main-api.example and the event, payment and
// video hosts), and the hosts it downloads from (profile and event pictures, YouTube thumbnails and
// streams, the demo PDF). One HTTP proxy on 127.0.0.1 at a free port: start() points the JVM's
// proxy properties at it, so every HTTP and HTTPS request of the app, whatever client sends it,
// comes here. Plain HTTP arrives as absolute-form request lines; HTTPS as CONNECT host:443, which
// is answered and then served over TLS with the certificate the build makes (stubs/pom.xml).
// What is served is in Api; the data it starts from is the JSON file named by the system property
// stubserver.data, else stubserver/data.json on the class path.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class StubServer {

    private static StubServer running;

    private final ServerSocket serverSocket;
    private final SSLSocketFactory tls;
    private final Api api;
    private final int port;

    /** Starts the server once per JVM (later calls return the running one) and points the JVM's
     *  http and https proxy properties at it. Robolectric loads these classes once per sandbox, so
     *  the JVM-wide system property stubserver.port tells whether one already runs. */
    public static synchronized StubServer start() {
        if (running == null) {
            synchronized (System.getProperties()) {
                String port = System.getProperty("stubserver.port");
                if (port != null) {
                    running = new StubServer(Integer.parseInt(port));
                } else {
                    try {
                        running = new StubServer(new Api(Data.load()));
                    } catch (Exception e) {
                        throw new IllegalStateException("stand-in server did not start", e);
                    }
                    port = String.valueOf(running.port);
                    System.setProperty("http.proxyHost", "127.0.0.1");
                    System.setProperty("http.proxyPort", port);
                    System.setProperty("https.proxyHost", "127.0.0.1");
                    System.setProperty("https.proxyPort", port);
                    System.clearProperty("http.nonProxyHosts");
                    System.setProperty("stubserver.port", port);
                }
            }
        }
        return running;
    }

    /** The last OTP that Generate_Opt made for this mobile number (the SMS it would have sent),
     *  or null. */
    public static synchronized String lastOtp(String mobile) {
        if (running == null) return null;
        if (running.api != null) return running.api.lastOtp(mobile);
        return running.control("lastOtp?mobile=" + URLEncoder.encode(mobile, StandardCharsets.UTF_8));
    }

    /** The query parameters of the last request for this endpoint, named as "METHOD host/path"
     *  (e.g. "POST main-api.example/api/Product/licence"), since the last reset; null if none came. */
    public static synchronized Map<String, String> lastQuery(String request) {
        if (running == null) return null;
        if (running.api != null) return running.api.lastQuery(request);
        String query = running.control("lastQuery?request=" + URLEncoder.encode(request, StandardCharsets.UTF_8));
        return query == null ? null : query(query);
    }

    /** Puts the server back to its data file's state (the file stubserver.data names now, else the
     *  class path's): tests share one server per JVM. */
    public static synchronized void reset() {
        StubServer server = start();
        try {
            if (server.api != null) server.api.reset();
            else server.control("reset");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A control request to the server that another class loader of this JVM started; null on 404. */
    private String control(String pathAndQuery) {
        try {
            URL url = new URL("http://127.0.0.1:" + port + "/stubserver/" + pathAndQuery);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            if (connection.getResponseCode() != 200) return null;
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server another class loader of this JVM started, at that port. */
    private StubServer(int port) {
        this.port = port;
        this.api = null;
        this.tls = null;
        this.serverSocket = null;
    }

    private StubServer(Api api) throws Exception {
        this.api = api;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("server.p12")) {
            if (in == null) throw new IOException("stubserver/server.p12 is not on the class path (made by the stubs build)");
            keys.load(in, "stubserver".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "stubserver".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = serverSocket.getLocalPort();
        Thread acceptor = new Thread(this::acceptLoop, "stubserver");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "stubserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = requestLine(in);
            if (line == null) return;
            Map<String, String> headers = headers(in);
            if (line[0].equals("CONNECT")) {
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                byte[] early = in.readNBytes(in.available());
                try (SSLSocket ssl = (SSLSocket) tls.createSocket(s, new ByteArrayInputStream(early), true)) {
                    ssl.setUseClientMode(false);
                    InputStream tin = new BufferedInputStream(ssl.getInputStream());
                    String[] inner = requestLine(tin);
                    if (inner == null) return;
                    answer(inner, headers(tin), tin, ssl.getOutputStream(), host);
                }
            } else {
                answer(line, headers, in, s.getOutputStream(), null);
            }
        } catch (IOException | RuntimeException e) {
            // a client that went away; nothing to answer
        }
    }

    private void answer(String[] line, Map<String, String> headers, InputStream in, OutputStream out,
                        String tunnelHost) throws IOException {
        URI target = URI.create(line[1].replace(" ", "%20"));
        String host = target.getHost() != null ? target.getHost() : tunnelHost;
        if (host == null) {
            String h = headers.getOrDefault("host", "");
            host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
        }
        // Only Content-Length sets the body's size; a chunked body, which HTTP servers accept, is
        // read here as empty.
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        Request request = new Request(line[0], host.toLowerCase(Locale.ROOT), target.getRawPath(),
                query(target.getRawQuery()), headers, in.readNBytes(length));
        Response response;
        try {
            response = api.handle(request);
        } catch (RuntimeException e) {
            response = Response.text(500, String.valueOf(e));
        }
        // Each connection carries one request and is then closed, tunnelled ones too; HTTP
        // keep-alive is not kept.
        String head = "HTTP/1.1 " + response.status + " " + reason(response.status) + "\r\n"
                + "Content-Type: " + response.contentType + "\r\n"
                + "Content-Length: " + response.body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(response.body);
        out.flush();
    }

    /**
     * Every status but 200 and 404 gets the reason phrase Error, whatever its code.
     */
    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 404: return "Not Found";
            default: return "Error";
        }
    }

    private static String[] requestLine(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) return null;
        String[] parts = line.split(" ");
        if (parts.length < 3) return null;
        return parts;
    }

    private static Map<String, String> headers(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') buf.write(b);
        }
        if (b == -1 && buf.size() == 0) return null;
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
