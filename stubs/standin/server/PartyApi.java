// Stand-in for the back-end's party (car team) and game calls: parties opened in users' rooms, party themes,
// the game center, game gold bought with coins, and the checkpoint music quiz.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A party is the user's own room opened with a title and a theme as the user's car team (State.Car.party); the theme "310"
 * (开黑) has the games as its sub types. Games are H5 games played in a room's page (kind h5) or apps
 * whose gold is bought with coins (kind app).
 */
final class PartyApi {

    private PartyApi() {
    }

    /** The theme whose sub types are the games. */
    static final String GAME_THEME = "310";
    /** Games: gid, name, kind (h5 / app), gold name, coins a gold, description. */
    static final String[][] GAMES = {{"1", "猜歌王", "h5", "", "0", "听前奏猜歌名"}, {"2", "幸运转盘", "h5", "", "0", "转出今日好运"},
            {"3", "星际战场", "app", "钻石", "10", "多人在线对战"}};
    /** Checkpoint quiz questions: qid, question, options a-d, answer. */
    static final String[][] QUIZ = {{"1", "《青花瓷》的演唱者是？", "周杰伦", "林俊杰", "陈奕迅", "王力宏", "a"},
            {"2", "《十年》收录在哪位歌手的专辑中？", "张学友", "陈奕迅", "刘德华", "李宗盛", "b"},
            {"3", "“小幸运”是哪部电影的主题曲？", "致青春", "后来的我们", "我的少女时代", "那些年", "c"}};

    static void register(final StandInServer s) {
        final State st = s.state();

        s.script("v2-party-partyOption.php", r -> {
            JsonArray party = new JsonArray();
            JsonArray games = new JsonArray();
            for (String[] g : GAMES) {
                games.add(J.o("id", g[0], "name", g[1], "select", false));
            }
            synchronized (st) {
                for (Map.Entry<String, String> t : st.roomTypes.entrySet()) {
                    party.add(J.o("id", t.getKey(), "name", t.getValue(), "select", false, "subType", new JsonArray()));
                }
            }
            party.add(J.o("id", GAME_THEME, "name", "开黑", "select", false, "subType", games));
            return J.ok(J.o("party", party));
        });

        // Opens the user's room as a party, the car team the user owns: title, topic (theme), game, intro, area; answers the room.
        s.script("v2-party-addParty.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (r.p("title").trim().isEmpty()) {
                return J.fail("105", "派对名不能为空");
            }
            synchronized (st) {
                State.Car car = DrivingApi.own(st, u.uid, r.p("title").trim());
                if (car == null) {
                    return J.fail("105", "你已在其他车队中");
                }
                State.Room room = st.rooms.get(u.uid);
                String type = st.roomTypes.containsKey(r.p("topic")) ? r.p("topic") : "3";
                if (room == null) {
                    room = st.addRoom(u, r.p("title").trim(), type);
                }
                room.title = r.p("title").trim();
                car.title = room.title;
                car.party.clear();
                for (String key : new String[]{"topic", "game", "intro", "area"}) {
                    car.party.put(key, r.p(key));
                }
                car.party.put("tm", String.valueOf(ChatServer.now()));
                return J.ok(J.o("rid", room.rid, "uid", u.uid));
            }
        });

        // Open parties, newest first (page).
        s.script("v2-party-gangupList.php", r -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Car car : st.cars.values()) {
                    State.User u = st.users.get(car.owner);
                    State.Room room = st.rooms.get(u.uid);
                    if (room == null) {
                        continue;
                    }
                    JsonArray tags = new JsonArray();
                    String theme = GAME_THEME.equals(car.party.get("topic")) ? "开黑" : st.roomTypes.get(car.party.get("topic"));
                    if (theme != null) {
                        tags.add(J.o("name", theme, "type", "1"));
                    }
                    for (String[] g : GAMES) {
                        if (g[0].equals(car.party.get("game"))) {
                            tags.add(J.o("name", g[1], "type", "2"));
                        }
                    }
                    rows.add(J.o("avatar", u.pic, "master", u.alias, "title", room.title, "sex", u.sex, "tags", tags,
                            "rid", room.rid, "uid", u.uid, "tm", car.party.get("tm")));
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(J.str(b, "tm")), Long.parseLong(J.str(a, "tm"))));
            return J.o("flag", "001", "content", GroupApi.page(rows, r.i("page", 1), "list", "page", "page_count"));
        });

        // Parties other than the room (rid) a ticket can be sent to.
        s.script("party-carList.php", r -> {
            JsonArray list = new JsonArray();
            synchronized (st) {
                State.Room here = st.room(r.p("rid"));
                for (State.Car car : st.cars.values()) {
                    State.User u = st.users.get(car.owner);
                    State.Room room = st.rooms.get(u.uid);
                    if (room != null && room != here) {
                        list.add(J.o("rid", room.rid, "uid", u.uid, "title", room.title, "alias", u.alias,
                                "num", String.valueOf(room.online.size())));
                    }
                }
            }
            return J.ok(J.o("list", list));
        });

        // act getAll: every game; else the games of a room (ruid): the H5 ones in "game", the apps in "yunying".
        s.script("coop-mobile-getGameListForRoom.php", r -> {
            JsonArray game = new JsonArray();
            JsonArray apps = new JsonArray();
            String base = "https://" + (r.host.isEmpty() ? "radio.service.example" : r.host) + "/standin/game/";
            for (String[] g : GAMES) {
                String pic = StartApi.imageUrl(r, "game-" + g[0]);
                if ("h5".equals(g[2])) {
                    game.add(J.o("picurl", pic, "name", g[1], "type", "2", "url", base + g[0], "uid", r.p("ruid"), "title", g[1],
                            "rank", "", "desc", g[5], "rid", r.p("ruid")));
                } else {
                    apps.add(J.o("gid", g[0], "apkurl", base + g[0] + ".apk", "gameName", g[1], "desc", g[5],
                            "packageName", "standin.game" + g[0], "classname", "standin.game" + g[0] + ".MainActivity", "picurl", pic));
                }
            }
            return J.ok(J.o("game", game, "yunying", apps));
        });
        s.path("/standin/game/", r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>游戏</title></head>"
                + "<body><p>替身不提供游戏内容。</p></body></html>");

        // Gold of an app game (gid): amounts, coins a gold, servers ({"id":"name"}).
        s.script("coop-mobile-paygame.php", r -> {
            String[] g = game(r.p("gid"));
            if (g == null) {
                return J.fail("105", "游戏不存在");
            }
            return J.ok(J.o("name", g[1], "goldName", g[3], "goldNum", J.a(java.util.Arrays.asList("10", "50", "100")),
                    "goldPrice", g[4], "sidList", J.a(java.util.Arrays.asList(J.o("1", "一区"), J.o("2", "二区"))),
                    "memo", "1" + g[3] + "=" + g[4] + "心币"));
        });

        // Buys gold (gold) of a game server (gid, sid) with coins.
        s.script("coop-mobile-exchangeGold.php", r -> {
            State.User u = r.user();
            String[] g = game(r.p("gid"));
            long gold = r.i("gold", 0);
            if (u == null || g == null || gold <= 0) {
                return J.fail(u, "请选择兑换数量");
            }
            synchronized (st) {
                long cost = gold * Long.parseLong(g[4]);
                if (u.coin6 < cost) {
                    return J.fail("105", "心币余额不足");
                }
                u.coin6 -= cost;
                u.gameGold.merge(g[0], gold, Long::sum);
            }
            return J.ok("兑换成功");
        });

        registerQuiz(s);
    }

    /** The checkpoint quiz: one round of QUIZ per level (rid); a wrong answer is revived by a card while the user has one. */
    private static void registerQuiz(final StandInServer s) {
        final State st = s.state();

        s.script("event-musicgame-myCard.php", r -> {
            State.User u = r.user();
            return u == null ? J.fail("203", "请先登录")
                    : J.ok(J.o("num", String.valueOf(u.quizCards), "use_cards", String.valueOf(u.quizCardsUsed)));
        });

        // The level's current question: status 2 to answer, 3 answered, 4 the round is over (end 1).
        s.script("event-musicgame-question.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                List<String> answers = answers(u, r.p("rid"));
                boolean out = !allowed(answers);
                int no = Math.min(answers.size() + (out ? 0 : 1), QUIZ.length);
                String[] q = QUIZ[no - 1];
                String given = answers.size() >= no ? answers.get(no - 1).split(":")[1] : "";
                boolean over = out || answers.size() == QUIZ.length;
                JsonObject o = J.o("qid", q[0], "no", String.valueOf(no), "total", String.valueOf(QUIZ.length), "title", q[1],
                        "options", J.o("a", q[2], "b", q[3], "c", q[4], "d", q[5]), "status", over ? "4" : given.isEmpty() ? "2" : "3",
                        "end", over ? "1" : "0", "user_answer", given, "answer", given.isEmpty() ? "" : q[6],
                        "judge", q[6].equals(given) ? "1" : "0", "allow", out ? "0" : "1", "reward", over && !out ? "1" : "0",
                        "sec", "10", "coin", "0", "coin_avg", "0", "right", String.valueOf(right(answers)), "banner", "", "cover", "",
                        "info", "猜歌闯关", "cards_h5url", "", "card_total", String.valueOf(u.quizCards),
                        "card_used", String.valueOf(u.quizCardsUsed), "card_usenum", String.valueOf(u.quizCardsUsed),
                        "card_use", "0", "card_usemax", "1");
                return J.ok(o);
            }
        });

        s.script("event-musicgame-submitAnswer.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                List<String> answers = answers(u, r.p("rid"));
                if (!r.p("answer").matches("[abcd]")) {
                    return J.fail("105", "请选择答案");
                }
                if (!allowed(answers) || answers.size() >= QUIZ.length || !QUIZ[answers.size()][0].equals(r.p("qid"))) {
                    return J.fail("105", "本题已结束");
                }
                String[] q = QUIZ[answers.size()];
                boolean revive = !q[6].equals(r.p("answer")) && u.quizCards > 0;
                if (revive) {
                    u.quizCards--;
                    u.quizCardsUsed++;
                }
                answers.add(q[0] + ":" + r.p("answer") + (revive ? ":card" : ""));
                u.quiz.put(r.p("rid"), String.join(",", answers));
                return J.ok(J.o("card_use", revive ? "1" : "0", "card_usenum", String.valueOf(u.quizCardsUsed),
                        "card_total", String.valueOf(u.quizCards), "user_answer", r.p("answer")));
            }
        });

        s.script("event-musicgame-myResult.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                List<String> answers = answers(u, r.p("rid"));
                String last = answers.isEmpty() ? "" : answers.get(answers.size() - 1);
                return J.ok(J.o("allow", allowed(answers) ? "1" : "0", "card_use", last.endsWith(":card") ? "1" : "0",
                        "card_used", String.valueOf(u.quizCardsUsed), "card_total", String.valueOf(u.quizCards),
                        "card_usenum", String.valueOf(u.quizCardsUsed), "card_usemax", "1",
                        "judge", !last.isEmpty() && QUIZ[answers.size() - 1][6].equals(last.split(":")[1]) ? "1" : "0"));
            }
        });
    }

    /** The answers of a level, "qid:answer[:card]" in order. */
    private static List<String> answers(State.User u, String level) {
        List<String> list = new ArrayList<>();
        String v = u.quiz.get(level);
        if (v != null && !v.isEmpty()) {
            java.util.Collections.addAll(list, v.split(","));
        }
        return list;
    }

    /** Still in the round: every answer was right or revived by a card. */
    private static boolean allowed(List<String> answers) {
        for (int i = 0; i < answers.size(); i++) {
            String[] a = answers.get(i).split(":");
            if (!QUIZ[i][6].equals(a[1]) && a.length < 3) {
                return false;
            }
        }
        return true;
    }

    private static int right(List<String> answers) {
        int n = 0;
        for (int i = 0; i < answers.size(); i++) {
            n += QUIZ[i][6].equals(answers.get(i).split(":")[1]) ? 1 : 0;
        }
        return n;
    }

    private static String[] game(String gid) {
        for (String[] g : GAMES) {
            if (g[0].equals(gid) && "app".equals(g[2])) {
                return g;
            }
        }
        return null;
    }
}
