// Stand-in for the back-end's mini game calls (minigame-*.php) of private chats and rooms: games on offer, plays bought, games played, penalties.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A game is started (playing act 1) by a user with a play left against tuid, in a room (scene 1,
 * roomid) or a private chat (scene 0); each side then throws (act 2) a point: dragon balls (3) 1-6,
 * the higher wins; rock, scissors, paper (2) 1-3, rock beats scissors beats paper beats rock; a
 * draw throws again. The winner picks a penalty for the other, which ends the game. A room sees
 * each step as socket message 3302.
 * Plays come from an order (order_add) once it is paid from the coins through order-order_handler.php.
 */
final class MiniGameApi {

    private MiniGameApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        s.script("minigame-penalty_list.php", r -> {
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (Map.Entry<String, String> e : st.penalties.entrySet()) {
                    list.add(J.o("id", e.getKey(), "name", e.getValue(), "icon", StartApi.imageUrl(r, "penalty-" + e.getKey())));
                }
            }
            return J.ok(list);
        });

        // The games on offer with the plays the user has left (tuid: the chat partner; the same list).
        s.script("minigame-game_list.php", r -> {
            State.User u = r.user();
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (State.Gift g : st.miniGames.values()) {
                    Integer plays = u == null ? null : u.gamePlays.get(g.id);
                    list.add(J.o("id", g.id, "title", g.title, "price", String.valueOf(g.price),
                            "icon", StartApi.imageUrl(r, "game-" + g.id), "num", String.valueOf(plays == null ? 0 : plays), "url_ios", ""));
                }
            }
            return J.ok(list);
        });

        // An order of num plays of gameid.
        s.script("minigame-order_add.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            int num = r.i("num", 0);
            synchronized (st) {
                State.Gift g = st.miniGames.get(r.p("gameid"));
                if (g == null) {
                    return J.fail("105", "游戏不存在");
                }
                if (num < 1) {
                    return J.fail("105", "请选择数量");
                }
                State.Order o = st.addOrder(u.uid, "minigame", String.valueOf(g.price * num));
                o.fields.put("gameid", g.id);
                o.fields.put("num", String.valueOf(num));
                return J.ok(J.o("oid", o.orderId));
            }
        });

        // act 1 starts gameid against tuid (one play), act 2 throws the user's point of the running game.
        s.script("minigame-playing.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            State.Room room = "1".equals(r.p("scene")) ? st.room(r.p("roomid")) : null;
            String scene = room == null ? "" : room.uid;
            synchronized (st) {
                State.MiniGame game = running(st, scene, u.uid, r.p("tuid"));
                if ("1".equals(r.p("act"))) {
                    State.User t = st.users.get(r.p("tuid"));
                    Integer plays = u.gamePlays.get(r.p("gameid"));
                    if (t == null || t == u) {
                        return J.fail("105", "用户不存在");
                    }
                    if (game != null) {
                        return J.fail("105", "游戏进行中");
                    }
                    if (plays == null || plays < 1) {
                        return J.fail("105", "游戏次数不足，请先购买");
                    }
                    u.gamePlays.put(r.p("gameid"), plays - 1);
                    game = new State.MiniGame(r.p("gameid"), scene, u.uid, t.uid);
                    st.miniGameRuns.add(game);
                    toRoom(s, game);
                    return J.ok(J.o("point", "0"));
                }
                if (game == null || "penalty".equals(game.act)) {
                    return J.fail("105", "游戏已结束");
                }
                boolean from = game.from.equals(u.uid);
                if (!(from ? game.fromPoint : game.toPoint).isEmpty()) {
                    return J.fail("105", "等待对方出手");
                }
                boolean rps = "2".equals(game.gameid);
                String point = String.valueOf(ThreadLocalRandom.current().nextInt(1, rps ? 4 : 7));
                if (from) {
                    game.fromPoint = point;
                } else {
                    game.toPoint = point;
                }
                game.act = "running";
                if (!game.fromPoint.isEmpty() && !game.toPoint.isEmpty()) {
                    int a = Integer.parseInt(game.fromPoint);
                    int b = Integer.parseInt(game.toPoint);
                    int cmp = rps ? (a == b ? 0 : (b - a + 3) % 3 == 1 ? 1 : -1) : Integer.compare(a, b);
                    if (cmp != 0) {
                        game.win = cmp > 0 ? game.from : game.to;
                        game.act = "penalty";
                    } else {
                        game.act = "draw";
                    }
                }
                toRoom(s, game);
                if ("draw".equals(game.act)) {
                    game.fromPoint = "";
                    game.toPoint = "";
                }
                return J.ok(J.o("point", point));
            }
        });

        // The winner of a game with tuid gives tuid a penalty (id), which ends the game.
        s.script("minigame-penalty.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.MiniGame game = null;
                for (State.MiniGame g : st.miniGameRuns) {
                    if (u.uid.equals(g.win) && r.p("tuid").equals(g.from.equals(u.uid) ? g.to : g.from)) {
                        game = g;
                    }
                }
                String penalty = st.penalties.get(r.p("penalty"));
                if (game == null) {
                    return J.fail("105", "没有可惩罚的游戏");
                }
                if (penalty == null) {
                    return J.fail("105", "惩罚不存在");
                }
                st.miniGameRuns.remove(game);
                game.act = "over";
                toRoom(s, game);
                st.addMsg(u.uid, r.p("tuid"), "小游戏惩罚：" + penalty);
                return J.ok("惩罚已发送");
            }
        });

        // The game being played in the room rid ({} when none).
        s.script("minigame-runningGame.php", r -> {
            synchronized (st) {
                State.Room room = st.room(r.p("rid"));
                for (State.MiniGame g : st.miniGameRuns) {
                    if (room != null && room.uid.equals(g.scene)) {
                        return J.ok(status(st, g));
                    }
                }
                return J.ok(new JsonObject());
            }
        });
    }

    /** The game of the user with other (or any game of the user when other is empty) in the scene, or null. */
    private static State.MiniGame running(State st, String scene, String uid, String other) {
        for (State.MiniGame g : st.miniGameRuns) {
            boolean mine = g.from.equals(uid) || g.to.equals(uid);
            boolean with = other.isEmpty() || g.from.equals(other) || g.to.equals(other) || scene.equals(other);
            if (g.scene.equals(scene) && mine && with) {
                return g;
            }
        }
        return null;
    }

    /** The game as its players and the room see it (RoomMiniGameStatusBean content). */
    private static JsonObject status(State st, State.MiniGame g) {
        return J.o("gameid", g.gameid, "act", g.act, "win", g.win,
                "request", side(st, g.from, g.fromPoint), "response", side(st, g.to, g.toPoint));
    }

    /** A game played in a room goes to everyone in it. */
    private static void toRoom(StandInServer s, State.MiniGame g) {
        State.Room room = g.scene.isEmpty() ? null : s.state().rooms.get(g.scene);
        if (room != null) {
            s.chat().broadcast(room, J.o("typeID", 3302, "tm", ChatServer.now(), "content", status(s.state(), g)));
        }
    }

    private static JsonObject side(State st, String uid, String point) {
        State.User u = st.users.get(uid);
        return J.o("uid", uid, "avatar", u == null ? "" : u.pic, "alias", u == null ? "" : u.alias, "point", point);
    }
}
