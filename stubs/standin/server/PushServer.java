// Stand-in for the legacy alert push socket server (address from /aph/): the chat socket's frames, login, heartbeat, alerts.
package standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames as in {@link ChatServer}. The client logs in (command=login, content
 * {"uid","encpass","roomid"}: answer "login.success" for a valid session of that uid, else the
 * reason), reports its auth key (command=authkey, no answer) and keeps the line (command=keep,
 * answer "send.success"). Each alert queued for the user in {@link State#alerts} is sent as
 * command=receivemessage with the alert text as content, once, to the user's logged-in sockets.
 */
final class PushServer {

    private final State state;
    private final ServerSocket server;
    private final List<ChatServer.Conn> conns = new CopyOnWriteArrayList<>();
    private final ChatServer frames;

    PushServer(State state, ChatServer frames, InetSocketAddress address) throws IOException {
        this.state = state;
        this.frames = frames;
        this.server = new ServerSocket();
        server.bind(address);
        Thread t = new Thread(this::accept, "standin-push-accept");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // closing
        }
        for (ChatServer.Conn c : conns) {
            c.close();
        }
    }

    /** Queues an alert for uid and delivers what is queued to the user's sockets. */
    void alert(String uid, String text) {
        synchronized (state) {
            state.alerts.computeIfAbsent(uid, k -> new ArrayList<>()).add(text);
        }
        deliver(uid);
    }

    private void deliver(String uid) {
        List<String> texts;
        List<ChatServer.Conn> to = new ArrayList<>();
        for (ChatServer.Conn c : conns) {
            if (c.authed && c.uid.equals(uid)) {
                to.add(c);
            }
        }
        if (to.isEmpty()) {
            return;
        }
        synchronized (state) {
            texts = state.alerts.remove(uid);
        }
        for (String text : texts == null ? new ArrayList<String>() : texts) {
            for (ChatServer.Conn c : to) {
                c.send("receivemessage", text);
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                ChatServer.Conn c = frames.new Conn(s);
                conns.add(c);
                Thread t = new Thread(() -> serve(c), "standin-push-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed, or one connection failed
            }
        }
    }

    private void serve(ChatServer.Conn c) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8));
            String[] frame;
            while ((frame = ChatServer.readFrame(in)) != null) {
                if ("login".equals(frame[0])) {
                    com.google.gson.JsonObject o = J.parse(frame[1]);
                    State.User u = state.userBySession(J.str(o, "encpass"));
                    if (u == null || !u.uid.equals(J.str(o, "uid"))) {
                        c.send("login", "203 登录已失效");
                        continue;
                    }
                    c.uid = u.uid;
                    c.authed = true;
                    c.send("login", "login.success");
                    deliver(u.uid);
                } else if ("keep".equals(frame[0])) {
                    c.send("keep", ChatServer.ACK);
                }
            }
        } catch (IOException e) {
            // connection gone
        } finally {
            conns.remove(c);
            c.close();
        }
    }
}
