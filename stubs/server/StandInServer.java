package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for the merchant's backend (the app's hosts app.service.example, ad.service.example,
 * www.storeapp.example, push.example, the Retrofit hosts...): one small HTTP server on 127.0.0.1
 * that the app reaches as its HTTP proxy (custom connection setting App.DNSTYPE 5,
 * ipconfig_for_diy = 127.0.0.1:port). It answers proxy-form requests (absolute URI) and
 * origin-form requests alike, routing by path only; it never contacts any other host.
 * Data: {@link Store}, seeded from stubs/server/seed.json. Paths: the *Routes classes of this
 * package (see {@link Routes}).
 * Use: {@code int port = StandInServer.start(0); ... StandInServer.stop();} or by hand
 * {@code java -cp target/classes:<gson.jar> server.StandInServer [port]}.
 */
public final class StandInServer {
    public static final String SESSION_COOKIE = "ASP.NET_SessionId";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static HttpServer server;
    /** The port the app is given: the HTTP server can't read a CONNECT, so this front answers it. */
    private static ServerSocket front;
    private static ExecutorService executor;
    private static Store store;
    /** The connections the front has taken: stop() closes them, so no client waits on a stopped server. */
    private static final Set<Socket> CLIENTS = ConcurrentHashMap.newKeySet();

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port) with fresh seed data; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        Routes.discover();
        store = Store.load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StandInServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket listening = front;
        int inner = server.getAddress().getPort();
        executor.execute(() -> accept(listening, inner));
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                front.close();
            } catch (IOException ignored) {
                // already closed
            }
            server.stop(0);
            executor.shutdownNow();
            for (Socket client : CLIENTS) close(client);
            server = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : front.getLocalPort();
    }

    /** The data of the running server (tests may read it, e.g. an SMS code the server "sent"). */
    public static synchronized Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server on 127.0.0.1:" + port
                + " (set the app's custom connection to 127.0.0.1:" + port + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            send(ex, dispatch(ex, ex.getRequestURI()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Reply.status(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void accept(ServerSocket listening, int inner) {
        while (!listening.isClosed()) {
            Socket client = null;
            try {
                Socket taken = client = listening.accept();
                CLIENTS.add(taken);
                executor.execute(() -> pass(taken, inner));
            } catch (IOException | RejectedExecutionException e) {
                if (client != null) close(client); // stopped before it was handed on
                return;
            }
        }
    }

    /** Hands a connection on to the HTTP server, both ways, unless it asks for a tunnel. */
    private static void pass(Socket client, int inner) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getLoopbackAddress(), inner)) {
            InputStream in = c.getInputStream();
            byte[] start = in.readNBytes(8);
            if ("CONNECT ".equals(new String(start, StandardCharsets.ISO_8859_1))) {
                refuseTunnel(c, in);
                return;
            }
            back.getOutputStream().write(start);
            Future<?> answers = executor.submit(() -> {
                back.getInputStream().transferTo(c.getOutputStream());
                c.shutdownOutput();
                return null;
            });
            in.transferTo(back.getOutputStream());
            back.shutdownOutput();
            answers.get();
        } catch (Exception e) {
            // the connection ended
        } finally {
            CLIENTS.remove(client);
        }
    }

    private static void close(Socket client) {
        try {
            client.close();
        } catch (IOException ignored) {
            // already closed
        }
        CLIENTS.remove(client);
    }

    /** CONNECT host:443 (an https URL through the proxy): no TLS here, so it is refused. */
    private static void refuseTunnel(Socket c, InputStream in) throws IOException {
        for (int matched = 0, b; matched < 4 && (b = in.read()) >= 0; ) {
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        Reply reply = Reply.status(501, "https is not served by the stand-in server");
        byte[] body = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        OutputStream out = c.getOutputStream();
        out.write(("HTTP/1.1 501 Not Implemented\r\nContent-Type: " + reply.contentType + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static Reply dispatch(HttpExchange ex, URI uri) throws Exception {
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        String path = Routes.trim(uri.getPath());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(ex.getRequestBody());
        // a multipart form (an uploaded picture) is read byte for byte, so its file part keeps its bytes
        String body = type != null && type.startsWith("multipart/") ? new String(raw, StandardCharsets.ISO_8859_1) : Request.utf8(raw);
        Store current = store();
        synchronized (current) {
            Store.Session session = sessionOf(ex, current);
            Request req = new Request(ex.getRequestMethod(), host, path, uri.getRawQuery(), body,
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders(), current, session);
            Routes.Route route = Routes.find(req.method, path);
            if (route == null) {
                System.err.println("stand-in server: no route for " + req.method + " " + host + "/" + path);
                return Reply.status(404, "no such path: " + path);
            }
            if (session != null && session.kicked && !route.open) {
                return Reply.status(210, "logged in on another device");
            }
            req.rest = path.length() > route.prefix.length() ? Routes.trim(path.substring(route.prefix.length())) : "";
            Object result = route.handler.handle(req);
            return result instanceof Reply ? (Reply) result : Reply.ok(result);
        }
    }

    /** The session named by the cookie (or the dsprequestid header the app sends to the ad host), else the last login. */
    private static Store.Session sessionOf(HttpExchange ex, Store s) {
        String id = ex.getRequestHeaders().getFirst("dsprequestid");
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(SESSION_COOKIE)) id = part.substring(eq + 1).trim();
                }
            }
        }
        Store.Session session = id == null ? null : s.sessions.get(id);
        return session != null ? session : s.lastSession;
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body
                : (reply.body instanceof String ? (String) reply.body : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
