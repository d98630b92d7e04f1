// Stand-in for the room chat socket server: length-prefixed key=value frames, login, auth key, heartbeat, room commands.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frame: a decimal length line (UTF-8 bytes that follow), then "command=…", "enc=no|yes",
 * "content=…" lines, each ended by CRLF. The client logs in (command=login, content
 * {"uid","encpass","roomid"}; answer content "login.success" or the reason), sends
 * command=authkey (content encpass; answer: message 408 with the room auth key), keeps the line
 * with command=keep (answer content "send.success"), and sends room commands as
 * command=sendmessage, content {"t":name,"content":{…}}. Messages to the app are
 * command=receivemessage, content {"flag":"001","content":{"typeID":n,…}} (another flag is an
 * error whose content is the reason).
 */
final class ChatServer {

    static final String ACK = "send.success";

    final class Conn implements Runnable {
        final Socket socket;
        final BufferedWriter out;
        String uid = "";
        State.User user;
        State.Room room;
        boolean authed;
        /** a legacy IM connection (logged in without a room) */
        boolean im;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String[] frame;
                while ((frame = readFrame(in)) != null) {
                    handle(this, frame[0], frame[1]);
                }
            } catch (IOException e) {
                // connection gone
            } finally {
                leave(this);
            }
        }

        synchronized void send(String command, String content) {
            String body = "command=" + command + "\r\nenc=no\r\ncontent=" + content + "\r\n";
            try {
                out.write(body.getBytes(StandardCharsets.UTF_8).length + "\r\n" + body);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void message(JsonObject data) {
            send("receivemessage", J.o("flag", "001", "content", data).toString());
        }

        /** A refusal: flag 105 is a short balance (the app opens its recharge prompt), 104 any other (it shows the reason). */
        void error(String flag, String reason) {
            send("receivemessage", J.o("flag", flag, "content", reason).toString());
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private final State state;
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    ChatServer(State state, InetSocketAddress address) throws IOException {
        this.state = state;
        this.server = new ServerSocket();
        server.bind(address);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "standin-chat-accept");
        t.setDaemon(true);
        t.start();
    }

    State state() {
        return state;
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        stopped = true;
        try {
            server.close();
        } catch (IOException e) {
            // closing
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private void accept() {
        while (!stopped) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(c, "standin-chat-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (stopped) {
                    return;
                }
            }
        }
    }

    /** Reads one frame; returns {command, content} or null at the end of the stream. */
    static String[] readFrame(BufferedReader in) throws IOException {
        String line;
        do {
            line = in.readLine();
            if (line == null) {
                return null;
            }
        } while (line.trim().isEmpty());
        String text;
        if (line.trim().matches("\\d+")) {
            // the length counts UTF-8 bytes; the three item lines that follow make the frame
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                String item = in.readLine();
                if (item == null) {
                    return null;
                }
                sb.append(item).append("\r\n");
            }
            text = sb.toString();
        } else {
            text = line;
        }
        String command = "";
        String enc = "no";
        String content = "";
        for (String item : text.split("\r\n|\n")) {
            int eq = item.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String k = item.substring(0, eq);
            String v = item.substring(eq + 1);
            if ("command".equals(k)) {
                command = v;
            } else if ("enc".equals(k)) {
                enc = v;
            } else if ("content".equals(k)) {
                content = v;
            }
        }
        if ("yes".equals(enc)) {
            content = Codec.decrypt(content);
        }
        return new String[]{command, content};
    }

    private void handle(Conn c, String command, String content) {
        if ("login".equals(command)) {
            login(c, J.parse(content));
        } else if ("authkey".equals(command)) {
            authKey(c, content);
        } else if ("keep".equals(command)) {
            c.send("keep", ACK);
        } else if ("sendmessage".equals(command)) {
            if (c.room == null && !c.im) {
                c.error("203", "未登录");
                return;
            }
            JsonObject cmd = J.parse(content);
            JsonElement params = cmd.get("content");
            if (c.im) {
                ImCommands.handle(this, c, J.str(cmd, "t"),
                        params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
                return;
            }
            RoomCommands.handle(this, c, J.str(cmd, "t"),
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        } else {
            c.send(command, "unknown command");
        }
    }

    private void login(Conn c, JsonObject o) {
        String roomId = J.str(o, "roomid");
        State.Room room = state.room(roomId);
        if (roomId.isEmpty()) {
            // No room: the legacy IM connection of a logged-in user.
            State.User u = state.userBySession(J.str(o, "encpass"));
            String uid = J.str(o, "uid");
            if (u == null || (!uid.isEmpty() && !uid.equals(u.uid))) {
                c.send("login", "203 登录已失效");
                return;
            }
            c.user = u;
            c.uid = u.uid;
            c.im = true;
            c.send("login", "login.success");
            return;
        }
        if (room == null) {
            c.send("login", "room not found");
            return;
        }
        String encpass = J.str(o, "encpass");
        String uid = J.str(o, "uid");
        if (!encpass.isEmpty()) {
            State.User u = state.userBySession(encpass);
            if (u == null || (!uid.isEmpty() && !uid.equals(u.uid))) {
                c.send("login", "203 登录已失效");
                return;
            }
            c.user = u;
            c.uid = u.uid;
        } else {
            c.uid = "guest" + state.nextId();
        }
        c.room = room;
        c.send("login", "login.success");
    }

    private void authKey(Conn c, String encpass) {
        if (c.im) {
            boolean wasOnline = imOnline(c.uid);
            c.authed = true;
            c.message(J.o("typeID", 408, "tm", now(), "content", J.o("authKey", state.token())));
            if (!wasOnline && c.user.imHide == 0) {
                ImCommands.pushPresence(this, c.user, true);
            }
            return;
        }
        if (c.room == null) {
            c.error("203", "未登录");
            return;
        }
        c.authed = true;
        State.Room room = c.room;
        JsonObject counter;
        synchronized (state) {
            room.online.add(c.uid);
            counter = room.giftCounter.isEmpty() ? null : RoomApi.giftCounter(room);
        }
        int utype = utype(room, c);
        String priv = c.user == null ? "" : String.valueOf(utype);
        c.message(J.o("typeID", 408, "tm", now(), "content",
                J.o("authKey", encpass.isEmpty() ? c.uid : state.token(), "priv", priv, "utype", utype,
                        "eventDefend", 0, "roomChouJiang", 0, "grabEvent", "1".equals(room.grabEvent.get("state")) ? 1 : 0,
                        "mGiftCounterBean", counter)));
        c.message(RoomCommands.micList(state, room));
        userListChanged(room);
        RoomGames.onJoin(this, c);
        if (c.user != null) {
            broadcast(room, J.o("typeID", 123, "tm", now(), "fid", c.uid, "frid", c.user.rid, "from", c.user.alias,
                    "content", J.o("rich", c.user.wealth / 1000 + "-" + c.uid, "alias", c.user.alias,
                            "rid", c.user.rid, "msg", "来了", "priv", priv, "sex", c.user.sex, "uid", c.uid),
                    "badgeBean", J.o("priv", priv)));
        }
    }

    /** The user's role in the room, as the room info gives it. */
    static int utype(State.Room room, Conn c) {
        return RoomApi.utype(room, c.user);
    }

    private void leave(Conn c) {
        conns.remove(c);
        if (c.im && c.authed && !imOnline(c.uid) && c.user.imHide == 0) {
            ImCommands.pushPresence(this, c.user, false);
        }
        if (c.room != null && c.authed) {
            boolean still = false;
            for (Conn other : conns) {
                if (other.room == c.room && other.uid.equals(c.uid)) {
                    still = true;
                }
            }
            if (!still) {
                synchronized (state) {
                    c.room.online.remove(c.uid);
                }
                userListChanged(c.room);
            }
        }
    }

    /** 413: the room's users changed (content: the list's time); the app asks for them again (coop-mobile-getRoomUserList.php). */
    private void userListChanged(State.Room room) {
        long tm = now();
        broadcast(room, J.o("typeID", 413, "tm", tm, "content", String.valueOf(tm)));
    }

    /** Sends a message to every logged-in socket of the room. */
    void broadcast(State.Room room, JsonObject data) {
        for (Conn c : conns) {
            if (c.room == room && c.authed) {
                c.message(data);
            }
        }
    }

    /** Sends a message to the sockets of one user in a room. */
    void sendTo(State.Room room, String uid, JsonObject data) {
        for (Conn c : conns) {
            if (c.room == room && c.authed && c.uid.equals(uid)) {
                c.message(data);
            }
        }
    }

    /** The logged-in sockets of a room. */
    List<Conn> conns(State.Room room) {
        List<Conn> list = new ArrayList<>();
        for (Conn c : conns) {
            if (c.room == room && c.authed) {
                list.add(c);
            }
        }
        return list;
    }

    /** The users on line in a room, in joining order. */
    List<String> online(State.Room room) {
        List<String> list = new ArrayList<>();
        for (Conn c : conns) {
            if (c.room == room && c.authed && !list.contains(c.uid)) {
                list.add(c.uid);
            }
        }
        return list;
    }

    /** True when the user has a logged-in IM connection. */
    boolean imOnline(String uid) {
        for (Conn c : conns) {
            if (c.im && c.authed && c.uid.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** Sends a message to the IM connections of one user. */
    void imSend(String uid, JsonObject data) {
        for (Conn c : conns) {
            if (c.im && c.authed && c.uid.equals(uid)) {
                c.message(data);
            }
        }
    }

    static JsonArray arr() {
        return new JsonArray();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
