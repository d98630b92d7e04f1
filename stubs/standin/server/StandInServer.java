// Stand-in for the app's back-end servers (padapi HTTP gateways, passport, uploads, H5 pages, room chat socket) on 127.0.0.1.
package standin.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server. {@link #start()} binds HTTPS (443), HTTP (80) and the chat socket (any free
 * port) on 127.0.0.1; the app reaches it through a hosts file that names the app's hosts as
 * 127.0.0.1 (-Djdk.net.hosts.file=stubs/standin/hosts) and trusts its certificate through
 * -Djavax.net.ssl.trustStore=stubs/standin/standin.p12. Ports can be moved with the system
 * properties standin.httpsPort, standin.httpPort, standin.chatPort and standin.pushPort.
 * The key store (password "standin") was made with: keytool -genkeypair -alias standin -keyalg RSA
 * -keysize 2048 -sigalg SHA256withRSA -dname CN=service.example -ext
 * SAN=dns:*.service.example,dns:service.example,dns:*.voicechat.example,dns:stats.example,dns:localhost
 * -startdate 2020/01/01 -validity 36500 -storetype PKCS12 -keystore standin.p12 -storepass standin
 */
public final class StandInServer {

    /** One padapi script (or page) handler: returns a JsonElement, a String (HTML), a Raw or a Redirect. */
    interface Script {
        Object call(Req r) throws Exception;
    }

    /** A body with its own content type. */
    static final class Raw {
        final String type;
        final byte[] data;
        final int status;

        Raw(String type, byte[] data) {
            this(200, type, data);
        }

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    /** A 302 answer to location, with no body. */
    static final class Redirect {
        final String location;

        Redirect(String location) {
            this.location = location;
        }
    }

    public static final String DEFAULT_KEYSTORE = "stubs/standin/standin.p12";
    public static final String DEFAULT_PASSWORD = "standin";

    private final State state = new State();
    private final Map<String, Script> scripts = new HashMap<>();
    private final Map<String, Script> paths = new HashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private HttpsServer https;
    private HttpServer http;
    private ChatServer chat;
    private PushServer push;
    private ExecutorService pool;

    private StandInServer() {
        StartApi.register(this);
        UserApi.register(this);
        RoomApi.register(this);
        HomeApi.register(this);
        ProfileApi.register(this);
        AccountApi.register(this);
        WalletApi.register(this);
        WalletApi.registerEarnings(this);
        WalletApi.registerShop(this);
        WalletApi.registerSafeBox(this);
        PartyApi.register(this);
        ExtraApi.register(this);
        MiscApi.register(this);
        ChannelApi.register(this);
        DrivingApi.register(this);
        GroupApi.register(this);
        OrderApi.register(this);
        OrderApi.registerDispatch(this);
        MiniGameApi.register(this);
        SocialApi.register(this);
        SocialApi.registerMore(this);
        SocialApi.registerCards(this);
        VideoApi.register(this);
        BlogApi.register(this);
        LiveApi.register(this);
        ImApi.register(this);
    }

    /** Starts the stand-in with the ports of the system properties (443, 80, any free). */
    public static StandInServer start() throws IOException {
        return start(Integer.getInteger("standin.httpsPort", 443), Integer.getInteger("standin.httpPort", 80),
                Integer.getInteger("standin.chatPort", 0));
    }

    private static StandInServer shared;

    /** One running stand-in for the whole process (started on first use, stopped never). */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public static StandInServer start(int httpsPort, int httpPort, int chatPort) throws IOException {
        StandInServer s = new StandInServer();
        s.open(httpsPort, httpPort, chatPort);
        return s;
    }

    private void open(int httpsPort, int httpPort, int chatPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        pool = Executors.newFixedThreadPool(8, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        chat = new ChatServer(state, new InetSocketAddress(loopback, chatPort));
        push = new PushServer(state, chat, new InetSocketAddress(loopback, Integer.getInteger("standin.pushPort", 0)));
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        };
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        https.setExecutor(pool);
        https.start();
        if (httpPort >= 0) {
            http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 50);
            http.createContext("/", handler);
            http.setExecutor(pool);
            http.start();
        }
    }

    private static SSLContext sslContext() throws IOException {
        String path = System.getProperty("standin.keystore", System.getProperty("javax.net.ssl.trustStore", DEFAULT_KEYSTORE));
        char[] pass = System.getProperty("standin.keystorePassword", DEFAULT_PASSWORD).toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in key store " + path + ": " + e, e);
        }
    }

    public void stop() {
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
        if (chat != null) {
            chat.stop();
        }
        if (push != null) {
            push.stop();
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public int chatPort() {
        return chat.port();
    }

    int pushPort() {
        return push.port();
    }

    /** Pushes an alert to the user over the alert push socket (now if on line, else at the next login). */
    public void alert(String uid, String text) {
        push.alert(uid, text);
    }

    public State state() {
        return state;
    }

    /** The calls served so far, e.g. "dt:index-coopen.php" or "/login_client.php". */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    void script(String name, Script s) {
        scripts.put(name, s);
    }

    void path(String path, Script s) {
        paths.put(path, s);
    }

    ChatServer chat() {
        return chat;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        try {
            Req r = new Req(ex, state);
            result = route(r);
        } catch (Exception e) {
            e.printStackTrace();
            result = J.fail("500", "stand-in error: " + e);
        }
        if (result instanceof Redirect) {
            ex.getResponseHeaders().set("Location", ((Redirect) result).location);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        }
        byte[] body;
        String type;
        int status = 200;
        if (result instanceof Raw) {
            body = ((Raw) result).data;
            type = ((Raw) result).type;
            status = ((Raw) result).status;
        } else if (result instanceof String) {
            body = ((String) result).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = String.valueOf((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(Req r) throws Exception {
        String script = r.p("padapi");
        if (Boolean.getBoolean("standin.log")) {
            System.out.println("stand-in: " + r.method + " " + r.host + r.path + (script.isEmpty() ? "" : " " + script));
        }
        if (r.path.endsWith("/index.php") && !script.isEmpty()) {
            String gateway = r.path.startsWith("/dt/") ? "dt" : r.path.startsWith("/yl/") ? "yl" : "c";
            calls.add(gateway + ":" + script);
            Script s = scripts.get(script);
            if (s == null) {
                System.err.println("stand-in: no handler for padapi " + script);
                return J.fail("404", "stand-in: " + script + " is not served");
            }
            return s.call(r);
        }
        calls.add(r.path);
        Script s = paths.get(r.path);
        if (s == null) {
            for (Map.Entry<String, Script> e : paths.entrySet()) {
                if (e.getKey().endsWith("/") && r.path.startsWith(e.getKey())) {
                    s = e.getValue();
                    break;
                }
            }
        }
        if (s == null) {
            System.err.println("stand-in: no handler for " + r.host + r.path);
            return J.fail("404", "stand-in: " + r.path + " is not served");
        }
        return s.call(r);
    }

    /** Runs the stand-in until the process ends. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("stand-in server on 127.0.0.1: https " + s.httpsPort() + ", http " + s.httpPort()
                + ", chat " + s.chatPort());
        Thread.currentThread().join();
    }
}
