// Stand-in for the maker's server (the app's backend, which can't be had): a small HTTP server on
// 127.0.0.1, JDK com.sun.net.httpserver plus Gson. POST /index.php takes form fields with "cmd";
// POST /index.php/upload takes multipart "file[]" (stored in a temp dir, served at /files/...);
// each reply is HttpResult JSON {cmd, resultCode (1 = success), resultMessage, body}. State lives in
// memory (State.java); the commands are grouped by area:
//   Accounts: verificationCode checkVerificationCode register login joinLogin updatePassword userInfo
//     updateUserInfo LoginTime Suggestion Qrcode MyInvite PersonalCenter SearchFriend addFriend
//     agreeFriend MyFriend NewFriendAsk RecommendedFriend messageList messageUnread messageDelete
//   Habits: habitList habitSelect ownHabit habitSign habitDetail habitTarget habitPkUser habitPk
//     habitPkLog habitPkRank
//   Trees: treeList treeSelect TreeInfo HomeTreeList PlaceTree ownTree treeWater treeUpgrade giveShine
//     waterOwn wishRecent readMessage liveList shineList wishList petDetail petFeed petUpgrade savaPet
//     petList petGive petReceive petRank
//   Wishes: SelfDefineWish MyWish FriendWishList MyCupid SelectedFriendList MyWishDetail wishDetail
//     wishLike wishDiscuss wishInput payInfo payRecharge withdraw transactionList goodsClassify
// Issued verification codes are printed on stdout and readable in-process with codeFor(phone).
// WeChat/Alipay orders stay unpaid until a test calls confirmPayment(orderId) or
// confirmLatest(userId). The "verify" signature is not checked. GET /qrcode/<phone>.png draws the
// QR code that Qrcode points at; GET /page/<title> is a plain page (goods categories, share links).
// Start: see the README (mvn ... exec:java -Dexec.mainClass=backend.BackendServer -Dexec.arguments=PORT).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A command: reads the request, changes the state, returns the reply body. */
    interface Handler {
        Object handle(Req r);
    }

    /** A refused request: its message is the resultMessage the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(String message) {
            this(0, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form fields, the state and this server's base URL. */
    static final class Req {
        final Map<String, String> p;
        final State s;
        final String base;

        Req(Map<String, String> p, State s, String base) {
            this.p = p;
            this.s = s;
            this.base = base;
        }

        String str(String key) {
            String v = p.get(key);
            return v == null ? null : v.trim();
        }

        /** The first non-empty of the fields named. */
        String any(String... keys) {
            for (String k : keys) {
                String v = str(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        String need(String key, String message) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new Fail(message);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        double amount(String key) {
            double v;
            try {
                v = Double.parseDouble(str(key));
            } catch (RuntimeException e) {
                throw new Fail("Please enter a valid amount");
            }
            if (!(v > 0)) throw new Fail("The amount must be above 0");
            return v;
        }

        State.User user() {
            return s.user(str("user_id"));
        }

        /** The 30-row page that the request's page/num fields ask for. */
        <T> List<T> page(List<T> all) {
            int size = Math.max(1, num("num", 30));
            int from = (Math.max(1, num("page", 1)) - 1) * size;
            if (from >= all.size()) return new ArrayList<>();
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    volatile State state = new State();
    final Path files;
    private final List<String> failing = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        files = Files.createTempDirectory("showki-backend");
        Accounts.register(handlers);
        Habits.register(handlers);
        Trees.register(handlers);
        Wishes.register(handlers);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(pool);
        // Started from a daemon thread so that its dispatcher thread is a daemon too: a test JVM
        // that never calls stop() still exits.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        java.io.File[] stored = files.toFile().listFiles();
        if (stored != null) for (java.io.File f : stored) f.delete();
        files.toFile().delete();
    }

    /** Forgets all users, orders and codes, as a freshly started server. */
    public void reset() {
        state = new State();
        synchronized (failing) {
            failing.clear();
        }
    }

    /** The next request of the command gets a server error (HTTP 500), as a server or network fault would. */
    public void failNext(String cmd) {
        synchronized (failing) {
            failing.add(cmd);
        }
    }

    /** The next upload is answered as a success with an empty file list. */
    public void emptyNextUpload() {
        failNext("emptyUpload");
    }

    /** The last verification code issued for the phone, or null. */
    public String codeFor(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    /** Marks the order paid and applies it (recharge or wish help); false if unknown or already paid. */
    public boolean confirmPayment(String orderId) {
        synchronized (state) {
            return Wishes.confirm(state, orderId);
        }
    }

    /** Id of the newest order, or null. */
    public String lastOrderId() {
        synchronized (state) {
            return state.orders.isEmpty() ? null : state.orders.get(state.orders.size() - 1).id;
        }
    }

    /** Confirms the user's newest unpaid order; false if there is none. */
    public boolean confirmLatest(String userId) {
        synchronized (state) {
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                State.Order o = state.orders.get(i);
                if (o.user.equals(userId) && !o.paid) return Wishes.confirm(state, o.id);
            }
            return false;
        }
    }

    /** Registers a user directly (for setting up other users in tests); returns the user id. */
    public String createUser(String phone, String password, String nickName) {
        synchronized (state) {
            State.User u = state.newUser(phone, password);
            if (nickName != null) u.nick = nickName;
            return u.id;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Showki backend stand-in listening on " + s.baseUrl()
                + " (verification codes are printed here)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------
    // HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/index.php/upload")) {
                upload(ex);
            } else if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/index.php")) {
                command(ex);
            } else if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void command(HttpExchange ex) throws IOException {
        Map<String, String> p = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String cmd = p.get("cmd");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cmd", cmd);
        Handler h = cmd == null ? null : handlers.get(cmd);
        synchronized (failing) {
            if (failing.remove(cmd)) {
                send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        try {
            if (h == null) throw new Fail(-1, "Unknown command: " + cmd);
            Object body;
            synchronized (state) {
                body = h.handle(new Req(p, state, baseUrl()));
            }
            result.put("resultCode", 1);
            result.put("resultMessage", "success");
            result.put("body", body == null ? new LinkedHashMap<>() : body);
        } catch (Fail f) {
            result.put("resultCode", f.code);
            result.put("resultMessage", f.getMessage());
        }
        reply(ex, result);
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] data = readAll(ex.getRequestBody());
        List<String> urls = new ArrayList<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            for (byte[][] part : parts(data, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) {
                String head = new String(part[0], StandardCharsets.UTF_8);
                if (!head.contains("name=\"file[]\"")) continue;
                String name = "upload";
                int f = head.indexOf("filename=\"");
                if (f >= 0) name = head.substring(f + 10, head.indexOf('"', f + 10));
                name = name.replaceAll("[^A-Za-z0-9._-]", "_");
                synchronized (state) {
                    name = state.id() + "_" + name;
                }
                Files.write(files.resolve(name), part[1]);
                urls.add(baseUrl() + "/files/" + name);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cmd", "upload");
        boolean empty;
        synchronized (failing) {
            empty = failing.remove("emptyUpload");
        }
        if (urls.isEmpty() && !empty) {
            result.put("resultCode", 0);
            result.put("resultMessage", "No file was uploaded");
        } else {
            result.put("resultCode", 1);
            result.put("resultMessage", "success");
            result.put("body", State.o("list", empty ? new ArrayList<>() : urls));
        }
        reply(ex, result);
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/files/")) {
            Path f = files.resolve(path.substring(7).replaceAll("[^A-Za-z0-9._-]", "_"));
            if (Files.isRegularFile(f)) {
                String n = f.toString().toLowerCase();
                send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                        : "image/jpeg", Files.readAllBytes(f));
                return;
            }
        } else if (path.startsWith("/qrcode/") && path.endsWith(".png")) {
            byte[] png = QrCode.png(path.substring(8, path.length() - 4));
            if (png != null) {
                send(ex, 200, "image/png", png);
                return;
            }
        } else if (path.startsWith("/page/")) {
            String title = URLDecoder.decode(path.substring(6), "UTF-8").replace("<", "&lt;");
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private void reply(HttpExchange ex, Object result) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    /** Splits a multipart body into {headers, content} pairs. */
    private static List<byte[][]> parts(byte[] data, byte[] boundary) {
        List<byte[][]> out = new ArrayList<>();
        int pos = indexOf(data, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2; // skip CRLF after the boundary
            int next = indexOf(data, boundary, start);
            if (next < 0 || start >= data.length) break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                out.add(new byte[][]{Arrays.copyOfRange(data, start, headEnd),
                        Arrays.copyOfRange(data, headEnd + 4, Math.max(headEnd + 4, next - 2))});
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
