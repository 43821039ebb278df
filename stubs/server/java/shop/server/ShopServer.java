// Stands in for the app's remote shop server (not available here): serves every /api/ path the app
// calls, on any host name, from in-memory state loaded from shop-seed.json.
package shop.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shop server: a route table path -> handler, answers serialised with Gson, placeholder images
 * under /img/. Start one per test with start(0) and point the app at it with the system property
 * shop.server = "http://127.0.0.1:" + port().
 */
public class ShopServer {
    /** Answers one request; the result is serialised with Gson. */
    public interface Handler {
        Object handle(Request r);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Store store = Store.load();
    private HttpServer http;
    private ServerSocket front;

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static ShopServer start(int port) {
        ShopServer server = new ShopServer();
        CatalogApi.register(server);
        StoreApi.register(server);
        AccountApi.register(server);
        OrderApi.register(server);
        MemberApi.register(server);
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.http.createContext("/", server::serve);
            server.http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, false)));
            server.http.start();
            server.front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            server.stop();
            throw new UncheckedIOException(e);
        }
        daemon(server::accept, true);
        return server;
    }

    public int port() {
        return front.getLocalPort();
    }

    public Store store() {
        return store;
    }

    /** Adds a route, e.g. route("/api/goods/getcat", r -> ...). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Answers a member's request; without UID/UPSW naming a member it answers Api.needLogin. */
    public interface MemberHandler {
        Object handle(Request r, JsonObject member);
    }

    /** Adds a route that only a logged-in member may use, e.g. memberRoute("/api/member/order", (r, m) -> ...). */
    public void memberRoute(String path, MemberHandler handler) {
        route(path, r -> {
            JsonObject member = store.member(r);
            return member == null ? Api.needLogin(r) : handler.handle(r, member);
        });
    }

    public void stop() {
        try {
            if (front != null) {
                front.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        if (http != null) {
            http.stop(0);
            ((ExecutorService) http.getExecutor()).shutdownNow();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server on http://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            byte[] body;
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                body = image(path.substring(5, path.length() - 4));
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                Handler handler = routes.get(path);
                Object answer;
                if (handler == null) {
                    status = 404;
                    answer = Api.answer(404, "没有这个接口: " + path);
                } else {
                    Request r = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                            new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8),
                            ex.getRequestHeaders().getFirst("Host"),
                            ex.getRequestHeaders().getFirst("UID"), ex.getRequestHeaders().getFirst("UPSW"));
                    synchronized (store) {
                        answer = handler.handle(r);
                    }
                }
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Serves the picture under /img/<name>.png from then on (an uploaded avatar). */
    public synchronized void putImage(String name, byte[] picture) {
        images.put(name, picture);
    }

    private synchronized byte[] image(String name) {
        byte[] png = images.get(name);
        if (png == null) {
            png = Png.solid(name);
            images.put(name, png);
        }
        return png;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Thread daemon(Runnable task, boolean start) {
        Thread t = new Thread(task, "shop-server");
        t.setDaemon(true);
        if (start) {
            t.start();
        }
        return t;
    }

    // The app builds query strings by concatenation, so a raw "|" arrives ("type=2|3"), which the
    // JDK's HttpServer refuses (400) before any handler runs. The public port is therefore a small
    // relay that percent-encodes such characters in each request line and passes everything else
    // through to the HttpServer on an inner port.

    private void accept() {
        while (!front.isClosed()) {
            try {
                final Socket client = front.accept();
                daemon(() -> relay(client), true);
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            daemon(() -> pump(back, c), true);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = back.getOutputStream();
            for (String head; (head = readHead(in)) != null; ) {
                int lineEnd = head.indexOf("\r\n");
                out.write((encodeLine(head.substring(0, lineEnd)) + head.substring(lineEnd)).getBytes(StandardCharsets.ISO_8859_1));
                long length = contentLength(head);
                byte[] buf = new byte[8192];
                for (int n; length > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, length))) > 0; length -= n) {
                    out.write(buf, 0, n);
                }
                out.flush();
            }
        } catch (IOException ignored) {
            // the client or the server closed the connection
        }
    }

    /** Copies the server's answers back to the client; closes the client when the server closes. */
    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // closed
        }
        try {
            to.close();
        } catch (IOException ignored) {
            // closed
        }
    }

    /** A request's head up to the blank line (ISO-8859-1), or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b; (b = in.read()) >= 0; ) {
            sb.append((char) b);
            if (b == '\n' && sb.length() >= 4 && sb.substring(sb.length() - 4).equals("\r\n\r\n")) {
                return sb.toString();
            }
        }
        return null;
    }

    private static long contentLength(String head) {
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-length:")) {
                return Long.parseLong(line.substring(15).trim());
            }
        }
        return 0;
    }

    private static String encodeLine(String line) {
        StringBuilder sb = new StringBuilder();
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(' ');
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            boolean inTarget = i > first && i < last;
            if (inTarget && (ch > 0x7e || ch <= 0x20 || "\"<>\\^`{|}".indexOf(ch) >= 0)) {
                sb.append(String.format("%%%02X", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
