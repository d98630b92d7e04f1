// Stand-in for the chat server's room games over the room socket: seat games and head expressions, blind date, guess words, raffle.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * love_* (seat games, expressions, lighting, seconds, blind date), dtSaySomething_* (guess words)
 * and dtLottery_* (raffle) commands. Each changes the room's game state kept here and pushes what
 * the room's handlers read: 1536/1537/1538/1543 game results, 1539 the list of games, 1540 an
 * expression, 914 a lit seat, 915 seconds, 524 blind-date step, 911 heart choices, 909 heartbeat,
 * 3316-3320 guess words, 3400 the raffle and 3401 its winners, drawn when its time ends.
 */
final class RoomGames {

    private RoomGames() {
    }

    /** Seat games (eid, name): results are drawn from 1 to the game's faces. */
    static final String[][] GAMES = {{"1", "骰子", "6"}, {"2", "猜拳", "3"}, {"3", "抽签", "10"}};
    /** Head expressions (eid, name). */
    static final String[][] EXPRESSIONS = {{"11", "开心"}, {"12", "害羞"}, {"13", "生气"}};
    /** Guess-words words and their tips. */
    static final String[][] WORDS = {{"苹果", "水果"}, {"熊猫", "动物"}, {"吉他", "乐器"}, {"飞机", "交通工具"}, {"月亮", "天上"}};
    static final int WORDS_A_TURN = 3;
    static final String[] RULES = {"麦上用户准备后依次描述词语", "其他人在公聊里猜，猜对得分", "每人描述" + WORDS_A_TURN + "个词"};

    /** The games of one room. */
    static final class Games {
        /** blind date: step ("" none), heart choices (uid -> chosen seat) */
        String loveStep = "";
        final Map<String, String> hearts = new LinkedHashMap<>();
        /** guess words: progress 0 none, 1 join, 3 describing, 4 result */
        int progress;
        final List<String> ready = new ArrayList<>();
        String describer = "";
        int word;
        int wordsDone;
        int bingo;
        String prev = "";
        final Map<String, Integer> scores = new LinkedHashMap<>();
        /** raffle: gid ("" none), its publisher, prize, winners, condition, end (s), users who joined */
        String raffleGid = "";
        String sponsor = "";
        String prize = "";
        String nums = "";
        String condition = "";
        long raffleEnd;
        final Set<String> joined = new LinkedHashSet<>();
    }

    private static final Map<State.Room, Games> GAMES_OF = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();
    private static final ScheduledExecutorService DRAWS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-raffle");
        t.setDaemon(true);
        return t;
    });

    static Games of(State.Room room) {
        return GAMES_OF.computeIfAbsent(room, r -> new Games());
    }

    static void handle(ChatServer chat, ChatServer.Conn c, String t, JsonObject p) {
        State state = chat.state();
        State.Room room = c.room;
        Games g = of(room);
        State.Seat mine = RoomCommands.seatOf(room, c.uid);
        boolean manager = RoomCommands.isManager(room, c.uid);
        synchronized (state) {
            if ("love_dazzlelist".equals(t)) {
                c.message(J.o("typeID", 1539, "tm", ChatServer.now(), "content", J.a(java.util.Arrays.asList(
                        J.o("type", "1", "list", items(GAMES)), J.o("type", "2", "list", items(EXPRESSIONS))))));
            } else if ("dtSaySomething_game_intro".equals(t)) {
                c.message(RoomCommands.reply(t, "content", J.a(java.util.Arrays.asList(RULES))));
            } else if ("dtSaySomething_get_progress".equals(t)) {
                boolean me = c.uid.equals(g.describer) && g.progress == 3;
                c.message(RoomCommands.reply(t, "progress", g.progress == 0 ? "" : String.valueOf(g.progress),
                        "num", "0", "id", String.valueOf(g.word), "word", me ? WORDS[g.word][0] : "",
                        "tips", g.progress == 3 ? WORDS[g.word][1] : "", "prev_answer", g.prev,
                        "is_describer", me ? "1" : "0", "bingo", String.valueOf(g.bingo)));
            } else if ("dtLottery_getinfo".equals(t)) {
                c.message(RoomCommands.reply(t, "nums_list", J.a(java.util.Arrays.asList(1, 2, 3, 5)),
                        "condition_list", J.a(java.util.Arrays.asList(J.o("id", 1, "msg", "在房间即可"), J.o("id", 2, "msg", "关注房主"))),
                        "time_list", J.a(java.util.Arrays.asList(1, 3, 5, 10))));
            } else if ("dtLottery_join".equals(t)) {
                if (c.user == null || g.raffleGid.isEmpty() || ChatServer.now() > g.raffleEnd) {
                    c.error("104", c.user == null ? "请先登录" : "抽奖已结束");
                    return;
                }
                g.joined.add(c.uid);
                c.message(RoomCommands.reply(t, "gid", g.raffleGid, "msg", "参与成功"));
            } else if (t.equals("love_longzhu") || t.equals("love_voicegame") || t.equals("love_setlight")
                    || t.equals("love_selectlove") || t.equals("dtSaySomething_ready")) {
                // The user's own seat plays.
                if (mine == null) {
                    c.error("104", "请先上麦");
                    return;
                }
                seatPlay(chat, c, t, p, g, mine);
            } else if ("dtSaySomething_next_words".equals(t) || "dtSaySomething_forget_words".equals(t)) {
                if (g.progress != 3 || !c.uid.equals(g.describer)) {
                    c.error("104", "只有描述者可以换词");
                    return;
                }
                nextWord(chat, room, g);
            } else if (!manager) {
                c.error("104", "没有权限");
            } else {
                hostPlay(chat, c, t, p, g);
            }
        }
    }

    private static void seatPlay(ChatServer chat, ChatServer.Conn c, String t, JsonObject p, Games g, State.Seat mine) {
        State.Room room = c.room;
        String seat = RoomCommands.seatNo(room, mine);
        if ("love_longzhu".equals(t)) {
            chat.broadcast(room, J.o("typeID", 1536, "tm", ChatServer.now(), "seat", seat, "res", draw(7)));
        } else if ("love_voicegame".equals(t) && "2".equals(J.str(p, "type"))) {
            String eid = J.str(p, "eid");
            chat.broadcast(room, J.o("typeID", 1540, "tm", ChatServer.now(), "seat", seat,
                    "gif", "https://radio.service.example/standin/img/expression-" + eid + ".gif"));
        } else if ("love_voicegame".equals(t)) {
            String eid = J.str(p, "eid");
            for (String[] game : GAMES) {
                if (game[0].equals(eid)) {
                    int type = "1".equals(eid) ? 1537 : "2".equals(eid) ? 1538 : 1543;
                    chat.broadcast(room, J.o("typeID", type, "tm", ChatServer.now(), "seat", seat,
                            "res", draw(Integer.parseInt(game[2]))));
                    return;
                }
            }
            c.error("104", "游戏不存在");
        } else if ("love_setlight".equals(t)) {
            chat.broadcast(room, J.o("typeID", 914, "tm", ChatServer.now(), "seat", seat, "uid", c.uid));
        } else if ("love_selectlove".equals(t)) {
            g.hearts.put(c.uid, J.str(p, "seat"));
            JsonArray list = new JsonArray();
            for (Entry<String, String> e : g.hearts.entrySet()) {
                State.Seat s = RoomCommands.seatOf(room, e.getKey());
                list.add(J.o("uid", e.getKey(), "seat", s == null ? "" : RoomCommands.seatNo(room, s), "type", "1",
                        "love_seat", e.getValue()));
            }
            chat.broadcast(room, J.o("typeID", 911, "tm", ChatServer.now(), "content", list));
        } else if (g.progress != 1) {
            c.error("104", "游戏未开始");
        } else {
            // dtSaySomething_ready: the turns start once every seated user is ready.
            if (!g.ready.contains(c.uid)) {
                g.ready.add(c.uid);
            }
            c.message(RoomCommands.reply(t, "content", "准备成功"));
            for (State.Seat s : room.seats) {
                if (!s.uid.isEmpty() && !g.ready.contains(s.uid)) {
                    return;
                }
            }
            nextTurn(chat, room, g);
        }
    }

    private static void hostPlay(ChatServer chat, ChatServer.Conn c, String t, JsonObject p, Games g) {
        State.Room room = c.room;
        if ("love_beginlovegame".equals(t) || "love_nextstep".equals(t)) {
            g.loveStep = "love_beginlovegame".equals(t) ? "1" : J.str(p, "step");
            if ("1".equals(g.loveStep)) {
                g.hearts.clear();
            }
            chat.broadcast(room, J.o("typeID", 524, "tm", ChatServer.now(), "step", g.loveStep));
        } else if ("love_announcelove".equals(t)) {
            // The announced seat's choice lights up when the chosen one chose it back.
            State.Seat from = RoomCommands.seatAt(room, J.str(p, "seat"));
            if (from == null || from.uid.isEmpty() || !g.hearts.containsKey(from.uid)) {
                c.error("104", "该麦位还没有选择");
                return;
            }
            State.Seat to = RoomCommands.seatAt(room, g.hearts.get(from.uid));
            boolean mutual = to != null && J.str(p, "seat").equals(g.hearts.get(to.uid));
            JsonArray list = new JsonArray();
            for (State.Seat s : new State.Seat[]{from, to}) {
                if (s != null && !s.uid.isEmpty()) {
                    State.User u = chat.state().users.get(s.uid);
                    list.add(J.o("is_light", mutual ? "1" : "0", "alias", u.alias, "picuser", u.pic, "seat", RoomCommands.seatNo(room, s)));
                }
            }
            chat.broadcast(room, J.o("typeID", 909, "tm", ChatServer.now(), "content", list));
        } else if ("love_choiceSecond".equals(t)) {
            State.Seat s = RoomCommands.seatOf(room, J.str(p, "uid"));
            long second = parse(J.str(p, "second"));
            if (s == null || second <= 0) {
                c.error("104", "该用户不在麦上");
                return;
            }
            chat.broadcast(room, J.o("typeID", 915, "tm", ChatServer.now(), "content", J.a(java.util.Collections.singletonList(
                    J.o("seat", RoomCommands.seatNo(room, s), "second", String.valueOf(second),
                            "endtm", String.valueOf(ChatServer.now() + second))))));
        } else if ("dtSaySomething_launch".equals(t)) {
            if (g.progress != 0) {
                c.error("104", "游戏进行中");
                return;
            }
            g.progress = 1;
            g.ready.clear();
            g.scores.clear();
            g.prev = "";
            c.message(RoomCommands.reply(t, "content", "你说我猜开始了，麦上用户请准备"));
            chat.broadcast(room, countDown("join", 30));
        } else if ("dtLottery_publish".equals(t)) {
            if (!g.raffleGid.isEmpty() && ChatServer.now() < g.raffleEnd) {
                c.error("104", "抽奖进行中");
                return;
            }
            g.raffleGid = String.valueOf(chat.state().nextId());
            g.sponsor = c.uid;
            g.prize = J.str(p, "prize");
            g.nums = J.str(p, "num");
            g.condition = J.str(p, "condition");
            g.raffleEnd = ChatServer.now() + 60 * Math.max(1, parse(J.str(p, "time")));
            g.joined.clear();
            c.message(RoomCommands.reply(t, "content", "抽奖已发布"));
            for (ChatServer.Conn other : chat.conns(room)) {
                other.message(raffle(g, other.uid));
            }
            String gid = g.raffleGid;
            DRAWS.schedule(() -> drawRaffle(chat, room, g, gid), g.raffleEnd - ChatServer.now(), TimeUnit.SECONDS);
        } else {
            c.send("sendmessage", ChatServer.ACK);
        }
    }

    /** The describer changes the word (next or pass); a right guess in the public chat does it too. */
    private static void nextWord(ChatServer chat, State.Room room, Games g) {
        g.prev = WORDS[g.word][0];
        g.word = (g.word + 1) % WORDS.length;
        if (++g.wordsDone >= WORDS_A_TURN) {
            g.progress = 4;
            Integer score = g.scores.get(g.describer);
            g.scores.put(g.describer, (score == null ? 0 : score) + g.bingo);
            chat.sendTo(room, g.describer, J.o("typeID", 3319, "tm", ChatServer.now(),
                    "content", J.o("sec", "5", "bingo", String.valueOf(g.bingo))));
            chat.broadcast(room, countDown("result", 5));
            nextTurn(chat, room, g);
            return;
        }
        words(chat, room, g);
    }

    /** The next ready user describes, or the game is over with everyone's right guesses. */
    private static void nextTurn(ChatServer chat, State.Room room, Games g) {
        if (g.ready.isEmpty()) {
            JsonArray list = new JsonArray();
            List<Entry<String, Integer>> ranked = new ArrayList<>(g.scores.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue()); // the list's order is the rank
            for (Entry<String, Integer> e : ranked) {
                State.User u = chat.state().users.get(e.getKey());
                list.add(J.o("uid", e.getKey(), "avatar", u.pic, "avatar_border", "", "alias", u.alias, "bingo", String.valueOf(e.getValue())));
            }
            g.progress = 0;
            g.describer = "";
            chat.broadcast(room, J.o("typeID", 3320, "tm", ChatServer.now(), "content", J.o("list", list)));
            return;
        }
        g.progress = 3;
        g.describer = g.ready.remove(0);
        g.wordsDone = 0;
        g.bingo = 0;
        chat.broadcast(room, countDown("describer", 60));
        words(chat, room, g);
    }

    /** 3317 the word to the describer, 3318 its tips and the last answer to the others. */
    private static void words(ChatServer chat, State.Room room, Games g) {
        JsonObject other = J.o("typeID", 3318, "tm", ChatServer.now(), "content", J.o("tips", WORDS[g.word][1], "prev_answer", g.prev));
        for (ChatServer.Conn conn : chat.conns(room)) {
            conn.message(conn.uid.equals(g.describer)
                    ? J.o("typeID", 3317, "tm", ChatServer.now(), "content", J.o("word", WORDS[g.word][0])) : other);
        }
    }

    /** A public chat line: a right guess of the word counts for the describer. */
    static void onChat(ChatServer chat, ChatServer.Conn c, String text) {
        Games g = of(c.room);
        synchronized (chat.state()) {
            if (g.progress == 3 && !c.uid.equals(g.describer) && WORDS[g.word][0].equals(text.trim())) {
                g.bingo++;
                nextWord(chat, c.room, g);
            }
        }
    }

    /** What a user joining the room hears of the games running there. */
    static void onJoin(ChatServer chat, ChatServer.Conn c) {
        Games g = of(c.room);
        synchronized (chat.state()) {
            if (g.progress != 0) {
                c.message(countDown(g.progress == 1 ? "join" : g.progress == 3 ? "describer" : "result", 0));
            }
            if (!g.raffleGid.isEmpty() && ChatServer.now() < g.raffleEnd) {
                c.message(raffle(g, c.uid));
            }
        }
    }

    /** The raffle's time is over: its winners are drawn from those who joined, and the room hears them (3401). */
    private static void drawRaffle(ChatServer chat, State.Room room, Games g, String gid) {
        synchronized (chat.state()) {
            if (!gid.equals(g.raffleGid)) {
                return;
            }
            List<String> joined = new ArrayList<>(g.joined);
            java.util.Collections.shuffle(joined, RANDOM);
            JsonArray winners = new JsonArray();
            for (String uid : joined.subList(0, (int) Math.min(joined.size(), parse(g.nums)))) {
                State.User u = chat.state().users.get(uid);
                winners.add(J.o("uid", uid, "alias", u.alias, "avatar", u.pic));
            }
            // the app reads the result as JSON text in content
            chat.broadcast(room, J.o("typeID", 3401, "tm", ChatServer.now(), "content", J.o("user_list", winners,
                    "part_nums", String.valueOf(joined.size()), "title", g.prize,
                    "sponsor_user", J.o("uid", g.sponsor)).toString()));
            g.raffleGid = "";
        }
    }

    /** 3400: the running raffle as the user sees it. */
    private static JsonObject raffle(Games g, String uid) {
        return J.o("typeID", 3400, "tm", ChatServer.now(), "content", J.o("gid", g.raffleGid, "title", g.prize,
                "nums", g.nums, "condition_msg", "2".equals(g.condition) ? "关注房主" : "在房间即可",
                "is_part", g.joined.contains(uid) ? "1" : "0", "ltm", String.valueOf(g.raffleEnd - ChatServer.now())));
    }

    private static JsonObject countDown(String type, int seconds) {
        return J.o("typeID", 3316, "tm", ChatServer.now(), "content", J.o("type", type, "num", String.valueOf(seconds), "next_seat", ""));
    }

    private static JsonArray draw(int faces) {
        return J.a(java.util.Collections.singletonList(J.o("num", String.valueOf(1 + RANDOM.nextInt(faces)))));
    }

    private static JsonArray items(String[][] items) {
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            list.add(J.o("name", item[1], "eid", item[0], "pic", "https://radio.service.example/standin/img/game-" + item[0] + ".png"));
        }
        return list;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
