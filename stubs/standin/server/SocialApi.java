// Stand-in for the back-end's room audience and user card calls, the master-apprentice calls (teacher-*.php), voice cards
// (pair-*.php, voice-*.php), daily tasks, live notices and the customer service accounts.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SocialApi {

    /** Most apprentices one master takes. */
    static final int MAX_DISCIPLES = 10;

    private SocialApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // Audience of a room (rid = room uid or number): the number on line and the users among them; no guards are kept.
        s.script("coop-mobile-getRoomUserList.php", r -> {
            synchronized (st) {
                State.Room room = st.room(r.p("rid"));
                if (room == null) {
                    return J.fail("105", "房间不存在");
                }
                JsonArray users = new JsonArray();
                for (String uid : room.online) {
                    State.User u = st.users.get(uid);
                    if (u != null) {
                        users.add(J.o("uid", u.uid, "uname", u.alias, "userpic", u.pic));
                    }
                }
                return J.ok(J.o("num", String.valueOf(room.online.size()), "safeList", new JsonArray(), "allList", users));
            }
        });

        // The card of tuid as seen in the room rid.
        s.script("coop-mobile-getUserInfoMessage.php", r -> {
            State.User viewer = r.user();
            synchronized (st) {
                State.User u = st.users.get(r.p("tuid"));
                if (u == null) {
                    return J.fail("105", "用户不存在");
                }
                State.Room here = st.room(r.p("rid"));
                State.Room own = st.rooms.get(u.uid);
                JsonObject channel = null;
                if (own != null) {
                    channel = J.o("crid", own.uid, "spic", own.pic.isEmpty() ? u.pic : own.pic, "title", own.title, "power", "9");
                } else {
                    for (State.Room room : st.rooms.values()) {
                        if (room.identities.containsKey(u.uid)) {
                            channel = J.o("crid", room.uid, "spic", room.pic, "title", room.title,
                                    "power", room.identities.get(u.uid));
                            break;
                        }
                    }
                }
                String identity = here == null ? null : here.uid.equals(u.uid) ? "9" : here.identities.get(u.uid);
                boolean onMic = false;
                if (here != null) {
                    for (State.Seat seat : here.seats) {
                        onMic |= u.uid.equals(seat.uid);
                    }
                }
                return J.ok(J.o("userinfo", J.o("uid", u.uid, "uname", u.alias, "alias", u.alias,
                        "userIdentity", identity == null ? 0 : Integer.parseInt(identity), "coupling", null,
                        "userpic", u.pic, "master_badge", new JsonArray(), "label", new JsonArray(), "sex", u.sex,
                        "userMood", u.sign, "isfollow", viewer != null && viewer.follows.contains(u.uid) ? "1" : "0",
                        "master", master(st, u), "my_game", J.o("id", "", "alias", "", "icon", ""), "channel", channel,
                        "avatar_border", "", "channelId", channel == null ? "" : J.str(channel, "crid"),
                        "ruid", here == null ? "" : here.uid, "mic1User", onMic, "speakState", 0, "urid", u.rid),
                        "uinfoChange", 0));
            }
        });

        // act initiative: the user asks tuid to be its master; passive: asks tuid to be its apprentice.
        s.script("teacher-apply.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String act = r.p("act");
            synchronized (st) {
                State.User t = st.users.get(r.p("tuid"));
                if (t == null || t == u) {
                    return J.fail("105", "用户不存在");
                }
                if (!"initiative".equals(act) && !"passive".equals(act)) {
                    return J.fail("105", "参数错误");
                }
                State.User apprentice = "initiative".equals(act) ? u : t;
                State.User master = "initiative".equals(act) ? t : u;
                String err = check(st, master, apprentice);
                if (err != null) {
                    return J.fail("105", err);
                }
                for (State.Apply a : st.applies) {
                    if (a.from.equals(u.uid) && a.to.equals(t.uid) && a.act.equals(act) && "1".equals(a.status)) {
                        return J.fail("105", "已经申请过了，请等待对方处理");
                    }
                }
                st.applies.add(new State.Apply(String.valueOf(st.nextId()), u.uid, t.uid, act));
                return J.ok("initiative".equals(act) ? "拜师申请已发送" : "收徒申请已发送");
            }
        });

        // Applications the user received of one kind (act), newest first.
        s.script("teacher-applyList.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Apply a : st.applies) {
                    State.User from = st.users.get(a.from);
                    if (from != null && a.to.equals(u.uid) && a.act.equals(r.p("act"))) {
                        rows.add(0, J.o("avatar", from.pic, "alias", from.alias, "label", new JsonArray(), "sex", from.sex,
                                "levelIcon", "", "id", a.id, "uid", from.uid, "status", a.status));
                    }
                }
            }
            return J.ok(GroupApi.page(rows, r.i("page", 1), "list", "page", "pageCount"));
        });

        // act agree / refused on an application (id) the user received; act remove ends a relation of the user
        // (id = the relation's id, which is its apprentice's uid: an apprentice has one master).
        s.script("teacher-operation.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if ("remove".equals(r.p("act"))) {
                    State.User apprentice = st.users.get(r.p("id"));
                    if (apprentice == null || apprentice.master.isEmpty() || !(apprentice == u || apprentice.master.equals(u.uid))) {
                        return J.fail("105", "师徒关系不存在");
                    }
                    State.User master = st.users.get(apprentice.master);
                    apprentice.master = "";
                    st.addMsg(u.uid, apprentice == u ? master.uid : apprentice.uid,
                            master.alias + "和" + apprentice.alias + "解除了师徒关系");
                    return J.ok("已解除师徒关系");
                }
                State.Apply a = null;
                for (State.Apply x : st.applies) {
                    if (x.id.equals(r.p("id")) && x.to.equals(u.uid)) {
                        a = x;
                    }
                }
                if (a == null) {
                    return J.fail("105", "申请不存在");
                }
                if (!"1".equals(a.status)) {
                    return J.fail("105", "该申请已处理");
                }
                if ("refused".equals(r.p("act"))) {
                    a.status = "3";
                    return J.ok("已拒绝");
                }
                if (!"agree".equals(r.p("act"))) {
                    return J.fail("105", "参数错误");
                }
                State.User from = st.users.get(a.from);
                State.User master = "initiative".equals(a.act) ? u : from;
                State.User apprentice = "initiative".equals(a.act) ? from : u;
                String err = from == null ? "用户不存在" : check(st, master, apprentice);
                if (err != null) {
                    return J.fail("105", err);
                }
                apprentice.master = master.uid;
                a.status = "2";
                st.addMsg(master.uid, apprentice.uid, master.alias + "和" + apprentice.alias + "结为师徒");
                return J.ok("已同意");
            }
        });

        s.script("teacher-myMaster.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                JsonArray masters = new JsonArray();
                for (State.User m : st.users.values()) {
                    if (m != u && !disciples(st, m.uid).isEmpty()) {
                        masters.add(J.o("avatar", m.pic, "alias", m.alias, "uid", m.uid,
                                "in_channel", st.rooms.containsKey(m.uid) ? "1" : "0"));
                    }
                }
                // the card reads master.uid, empty when the user has none
                return J.ok(J.o("intro_h5", "", "my", my(st, u), "master", u.master.isEmpty() ? J.o("uid", "") : master(st, u), "star_disciple", J.o("alias", ""),
                        "settlein_channel", null, "ranking_diff", "0", "tasks", new JsonArray(), "default_pic", "",
                        "high_quality_master", masters));
            }
        });

        s.script("teacher-myDisciple.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                List<State.User> list = disciples(st, u.uid);
                State.User star = null;
                for (State.User d : list) {
                    if (star == null || d.wealth > star.wealth) {
                        star = d;
                    }
                }
                State.Room room = st.rooms.get(u.uid);
                JsonObject my = my(st, u);
                my.addProperty("brother_num", String.valueOf(list.size()));
                my.addProperty("max_disciple_num", String.valueOf(MAX_DISCIPLES));
                return J.ok(J.o("intro_url", "", "my", my, "disciple_num", String.valueOf(list.size()),
                        "star_disciple", star == null ? null : J.o("alias", star.alias, "avatar", star.pic),
                        "settlein_channel", room == null ? null : J.o("crid", room.uid, "cover", room.pic, "title", room.title,
                                "brother_num", String.valueOf(list.size())),
                        "team_ranking", J.o("list", new JsonArray(), "intro", ""), "ranking_diff", "0", "default_pic", ""));
            }
        });

        // A master's message (msg) to all its apprentices.
        s.script("teacher-guestbook.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String msg = r.p("msg").trim();
            if (msg.isEmpty()) {
                return J.fail("105", "留言不能为空");
            }
            synchronized (st) {
                List<State.User> list = disciples(st, u.uid);
                if (list.isEmpty()) {
                    return J.fail("105", "你还没有徒弟");
                }
                for (State.User d : list) {
                    st.addMsg(u.uid, d.uid, msg);
                }
            }
            return J.ok("留言成功");
        });

        // A master calls its apprentices to its room.
        s.script("teacher-convene.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Room room = st.rooms.get(u.uid);
                List<State.User> list = disciples(st, u.uid);
                if (list.isEmpty()) {
                    return J.fail("105", "你还没有徒弟");
                }
                if (room == null) {
                    return J.fail("105", "你还没有房间");
                }
                for (State.User d : list) {
                    st.addMsg(u.uid, d.uid, "师父" + u.alias + "召唤你来" + room.title + "（房间号" + room.rid + "）");
                }
                return J.ok("已召集" + list.size() + "位徒弟");
            }
        });
    }

    /** Match cards a user may publish a day. */
    static final int PUBLISH_TOTAL = 3;
    static final String[] ONLINE_TIMES = {"上午", "下午", "晚上", "深夜"};
    static final String[] SEXES = {"不限", "男", "女"};

    static void registerMore(final StandInServer s) {
        final State st = s.state();

        // Masters ranked by their number of apprentices (integral); no weekly history is kept.
        s.script("teacher-ranking.php", r -> {
            State.User u = r.user();
            synchronized (st) {
                List<State.User> masters = masters(st, null);
                JsonArray list = new JsonArray();
                String myRank = "0";
                for (int i = 0; i < masters.size(); i++) {
                    State.User m = masters.get(i);
                    State.Room room = st.rooms.get(m.uid);
                    list.add(J.o("uid", m.uid, "alias", m.alias, "avatar", m.pic, "levelIcon", "", "avatar_border", "",
                            "verify_master", "1", "integral", String.valueOf(disciples(st, m.uid).size()),
                            "channel_title", room == null ? "" : room.title, "label", new JsonArray(), "sex", m.sex));
                    if (u != null && u == m) {
                        myRank = String.valueOf(i + 1);
                    }
                }
                return J.ok(J.o("list", list, "my_rank", myRank, "lastWeek", new JsonArray(), "lastMyRank", "0"));
            }
        });

        // The user's master (rel_sort -1) and all its apprentices, the user among them, in their order (rel_sort 1, 2, ...).
        s.script("teacher-manyBrother.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                State.User m = st.users.get(u.master);
                if (m != null) {
                    List<State.User> brothers = disciples(st, m.uid);
                    rows.add(J.o("avatar", m.pic, "alias", m.alias, "level_icon", "", "label", new JsonArray(), "sex", m.sex,
                            "is_master", "1", "intro", m.sign, "num", "徒弟" + brothers.size() + "人", "rel_sort", "-1", "uid", m.uid));
                    for (State.User b : brothers) {
                        rows.add(J.o("avatar", b.pic, "alias", b.alias, "level_icon", "", "label", new JsonArray(), "sex", b.sex,
                                "is_master", "0", "intro", b.sign, "num", "签到" + b.teacherSigns.size() + "天",
                                "rel_sort", relSort(st, b), "uid", b.uid));
                    }
                }
            }
            return J.ok(GroupApi.page(rows, r.i("page", 1), "list", "page", "page_total"));
        });

        // The choices of a match card: games (room types) with their levels, online times, sexes.
        s.script("teacher-match-condition.php", r -> {
            JsonArray games = new JsonArray();
            synchronized (st) {
                for (java.util.Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                    games.add(J.o("level", java.util.Arrays.asList(ChannelApi.LEVELS), "id", e.getKey(), "name", e.getValue()));
                }
            }
            return J.ok(J.o("game", games, "online_time", java.util.Arrays.asList(ONLINE_TIMES),
                    "sex", java.util.Arrays.asList(SEXES)));
        });

        s.script("teacher-match-publish.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (r.p("card_type").isEmpty() || r.p("game_type").isEmpty()) {
                return J.fail("105", "请完善卡片信息");
            }
            synchronized (st) {
                Integer today = u.cardPublishes.get(today());
                if (today != null && today >= PUBLISH_TOTAL) {
                    return J.fail("105", "今日次数已用完");
                }
                u.cardPublishes.put(today(), today == null ? 1 : today + 1);
                u.masterCard.clear();
                for (String key : new String[]{"card_type", "game_type", "level_limit", "online_time", "sex", "audio", "duation"}) {
                    u.masterCard.put(key, r.p(key));
                }
            }
            return J.ok("发布成功");
        });

        // The match cards of the other users, and how many cards the user published today of the day's total.
        s.script("teacher-match-cardList.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (State.User o : st.users.values()) {
                    Map<String, String> card = o.masterCard;
                    if (o != u && !card.isEmpty()) {
                        list.add(J.o("uid", o.uid, "avatar", o.pic, "alias", o.alias, "card_type", card.get("card_type"),
                                "condition_msg", "1".equals(card.get("card_type")) ? "想找一位师父" : "想收一位徒弟",
                                "condition_list", conditions(st, card), "labels", new JsonArray(), "user_mood", o.sign,
                                "audio", card.get("audio"), "audio_duation", card.get("duation")));
                    }
                }
                Integer today = u.cardPublishes.get(today());
                return J.ok(J.o("publish_num", String.valueOf(today == null ? 0 : today),
                        "publish_total", String.valueOf(PUBLISH_TOTAL), "list", list));
            }
        });

        // Today's match: a user with a published card (one looking for the other side first) who is neither
        // the user, its master nor its apprentice.
        s.script("teacher-match-autoMatch.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.User vs = null;
                for (State.User o : st.users.values()) {
                    boolean candidate = o != u && !o.masterCard.isEmpty() && !o.uid.equals(u.master) && !u.uid.equals(o.master);
                    boolean otherSide = candidate && !o.masterCard.get("card_type").equals(u.masterCard.get("card_type"));
                    if (candidate && (vs == null || otherSide)) {
                        vs = o;
                        if (otherSide) {
                            break;
                        }
                    }
                }
                if (vs == null) {
                    return J.fail("105", "暂时没有匹配到合适的师徒");
                }
                List<String> common = new ArrayList<>(u.loveLabels);
                common.retainAll(vs.loveLabels);
                int all = Math.max(1, u.loveLabels.size() + vs.loveLabels.size() - common.size());
                List<String> met = new ArrayList<>(u.visits);
                met.retainAll(vs.visits);
                List<String> follows = new ArrayList<>(u.follows);
                follows.retainAll(vs.follows);
                return J.ok(J.o("vs", J.o("avatar", vs.pic, "uid", vs.uid, "alias", vs.alias, "user_mood", vs.sign),
                        "me", J.o("avatar", u.pic), "vs_constellation", "", "my_constellation", "",
                        "similarity", String.valueOf(common.size() * 100 / all), "love_label", String.join(",", common),
                        "meet_num", String.valueOf(met.size()), "follow_num", String.valueOf(follows.size())));
            }
        });

        // A master's apprentices with their task progress: sign-ins, play orders placed, on a mic now.
        s.script("teacher-list.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.User d : disciples(st, u.uid)) {
                    int signs = 0;
                    int mic = 0;
                    for (State.Room room : st.rooms.values()) {
                        for (String sign : room.signIns) {
                            signs += sign.startsWith(d.uid + ":") ? 1 : 0;
                        }
                        for (State.Seat seat : room.seats) {
                            mic += d.uid.equals(seat.uid) ? 1 : 0;
                        }
                    }
                    int games = 0;
                    for (State.Order o : st.orders.values()) {
                        games += "skill".equals(o.kind) && d.uid.equals(o.uid) ? 1 : 0;
                    }
                    rows.add(J.o("avatar", d.pic, "alias", d.alias, "level_icon", "", "label", new JsonArray(), "sex", d.sex,
                            "sign_task_num", String.valueOf(signs), "game_task_num", String.valueOf(games),
                            "mic_task_num", String.valueOf(mic), "task_status", signs > 0 && games > 0 && mic > 0 ? "1" : "0",
                            "sign_num", String.valueOf(d.teacherSigns.size()), "level", "1", "id", d.uid, "uid", d.uid));
                }
                JsonObject page = GroupApi.page(rows, r.i("page", 1), "list", "page", "page_count");
                State.User m = st.users.get(u.master);
                // the user's own master, with the relation's id (the user's uid)
                page.add("master", m == null ? null : J.o("id", u.uid, "uid", m.uid, "alias", m.alias, "avatar", m.pic,
                        "level_icon", "", "label", new JsonArray(), "sex", m.sex, "clairvoyance", "1"));
                return J.ok(page);
            }
        });

        // The daily sign-in of a master or apprentice.
        s.script("teacher-signv2.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if (u.master.isEmpty() && disciples(st, u.uid).isEmpty()) {
                    return J.fail("105", "你还没有师徒关系");
                }
                if (!u.teacherSigns.add(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))) {
                    return J.fail("105", "今天已经签到过了");
                }
                return J.ok("签到成功，已连续签到" + u.teacherSigns.size() + "天");
            }
        });

        // A word on the master of tuid (the user when empty), as the chat shows it.
        s.script("teacher-master.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.User t = r.p("tuid").isEmpty() ? u : st.users.get(r.p("tuid"));
                State.User m = t == null ? null : st.users.get(t.master);
                if (t == null) {
                    return J.fail("105", "用户不存在");
                }
                return J.ok(m == null ? t.alias + "还没有师父" : t.alias + "的师父是" + m.alias + "，共有" + disciples(st, m.uid).size() + "个徒弟");
            }
        });

        // Today's apprentice tasks of tuid (the user when empty): sign in, place a play order, go on a mic (status 1 done).
        s.script("teacher-disciple.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.User d = r.p("tuid").isEmpty() ? u : st.users.get(r.p("tuid"));
                if (d == null || d.master.isEmpty()) {
                    return J.fail("105", "还没有师徒关系");
                }
                boolean order = false;
                for (State.Order o : st.orders.values()) {
                    order |= "skill".equals(o.kind) && d.uid.equals(o.uid);
                }
                boolean mic = false;
                for (State.Room room : st.rooms.values()) {
                    for (State.Seat seat : room.seats) {
                        mic |= d.uid.equals(seat.uid);
                    }
                }
                JsonArray tasks = new JsonArray();
                tasks.add(task("1", "每日签到", d.teacherSigns.contains(today())));
                tasks.add(task("2", "下一个陪玩订单", order));
                tasks.add(task("3", "上麦聊天", mic));
                return J.ok(J.o("tasks", tasks));
            }
        });

        // Tasks are not handed out on the stand-in, so no task id is known.
        s.script("teacher-task.php", r -> r.user() == null ? J.fail("203", "请先登录") : J.fail("105", "任务不存在"));
    }

    private static JsonObject task(String type, String title, boolean done) {
        return J.o("type", type, "id", type, "icon", "", "title", title, "subtitle", "", "intro", "", "url", "",
                "status", done ? "1" : "0");
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** The names a card's choices stand for: game (room type), level, online time, sex. */
    private static List<String> conditions(State st, Map<String, String> card) {
        List<String> list = new ArrayList<>();
        String game = st.roomTypes.get(card.get("game_type"));
        if (game != null) {
            list.add(game);
        }
        pick(list, ChannelApi.LEVELS, card.get("level_limit"));
        pick(list, ONLINE_TIMES, card.get("online_time"));
        pick(list, SEXES, card.get("sex"));
        return list;
    }

    private static void pick(List<String> into, String[] names, String index) {
        try {
            into.add(names[Integer.parseInt(index)]);
        } catch (RuntimeException e) {
            // no choice made
        }
    }

    /** Users with apprentices (but skip), most apprentices first. */
    private static List<State.User> masters(State st, State.User skip) {
        List<State.User> list = new ArrayList<>();
        for (State.User m : st.users.values()) {
            if (m != skip && !disciples(st, m.uid).isEmpty()) {
                list.add(m);
            }
        }
        java.util.Collections.sort(list, (a, b) -> disciples(st, b.uid).size() - disciples(st, a.uid).size());
        return list;
    }

    /** Why master cannot take apprentice, or null. */
    private static String check(State st, State.User master, State.User apprentice) {
        if (!apprentice.master.isEmpty()) {
            return apprentice.master.equals(master.uid) ? "你们已经是师徒了" : apprentice.alias + "已经有师父了";
        }
        if (apprentice.uid.equals(master.master)) {
            return "不能拜自己的徒弟为师";
        }
        if (disciples(st, master.uid).size() >= MAX_DISCIPLES) {
            return master.alias + "的徒弟已满";
        }
        return null;
    }

    static void registerCards(final StandInServer s) {
        final State st = s.state();

        // Song lover cards of others the user has not liked or passed yet, newest first.
        s.script("pair-cardList.php", r -> {
            State.User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Card c : newestFirst(st)) {
                    if ("pair".equals(c.kind) && (u == null || (!c.uid.equals(u.uid) && !c.loves.contains(u.uid)
                            && !c.passes.contains(u.uid)))) {
                        rows.add(card(st, c, u));
                    }
                }
            }
            return J.ok(J.o("list", rows));
        });

        // A like (status 1) or a pass (0) of a song lover card (c_id).
        s.script("pair-love.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Card c = st.cards.get(r.p("c_id"));
                if (c == null || !"pair".equals(c.kind)) {
                    return J.fail("105", "卡片不存在");
                }
                if (c.uid.equals(u.uid)) {
                    return J.fail("105", "不能给自己的卡片点赞");
                }
                boolean love = "1".equals(r.p("status"));
                (love ? c.loves : c.passes).add(u.uid);
                (love ? c.passes : c.loves).remove(u.uid);
                return J.ok(love ? "已喜欢" : "已跳过");
            }
        });

        // The user's own song lover cards, newest first, with who liked them.
        s.script("pair-myCardList.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Card c : newestFirst(st)) {
                    if ("pair".equals(c.kind) && c.uid.equals(u.uid)) {
                        rows.add(card(st, c, u));
                    }
                }
            }
            return J.ok(GroupApi.page(rows, r.i("page", 1), "list", "page", "pageCount"));
        });

        // Puts one of the user's cards (c_id) back on top of the others' lists.
        s.script("pair-refresh.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Card c = st.cards.get(r.p("c_id"));
                if (c == null || !c.uid.equals(u.uid)) {
                    return J.fail("105", "卡片不存在");
                }
                c.tm = System.currentTimeMillis() / 1000;
                return J.ok(c.id);
            }
        });

        // Lines of a card type (type) to record, one of them at random.
        s.script("pair-randLyrics.php", r -> {
            List<State.Lyrics> of = new ArrayList<>();
            synchronized (st) {
                for (State.Lyrics l : st.lyrics.values()) {
                    if (l.type.equals(r.p("type"))) {
                        of.add(l);
                    }
                }
            }
            if (of.isEmpty()) {
                return J.fail("105", "暂无可用的台词");
            }
            State.Lyrics l = of.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(of.size()));
            return J.ok(J.o("id", l.id, "lyrics", l.lines, "singer_name", l.singer, "music_mame", l.song, "type", l.type));
        });

        // A new card from an uploaded recording: pair-publish a song lover card (content a message), voice-publish a line
        // sung or read, maybe answering the card replyId (content.id).
        StandInServer.Script publish = r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (r.p("voiceUrl").isEmpty()) {
                return J.fail("105", "请先录制语音");
            }
            if (!r.p("type").matches("[123]")) {
                return J.fail("105", "卡片类型错误");
            }
            boolean pair = "pair-publish.php".equals(r.p("padapi"));
            synchronized (st) {
                if (!r.p("replyId").isEmpty() && !st.cards.containsKey(r.p("replyId"))) {
                    return J.fail("105", "卡片不存在");
                }
                State.Card c = st.addCard(u.uid, pair ? "pair" : "voice", r.p("type"), r.p("voiceUrl"), r.p("duration", "0"),
                        r.p("lyricsId"), r.p("replyId"));
                return J.ok(pair ? "发布成功" : J.o("id", c.id));
            }
        };
        s.script("pair-publish.php", publish);
        s.script("voice-publish.php", publish);

        s.script("voice-detail.php", r -> {
            synchronized (st) {
                State.Card c = st.cards.get(r.p("id"));
                return c == null ? J.fail("105", "卡片不存在") : J.ok(card(st, c, r.user()));
            }
        });

        // Type 1: the user's voices that answer a card; type 2: others' voices that answer the user's cards (reply = the
        // card answered); newest first, 20 a page.
        s.script("voice-myList.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Card c : st.cards.values()) {
                    State.Card to = st.cards.get(c.replyId);
                    if ("voice".equals(c.kind) && to != null
                            && ("1".equals(r.p("type")) ? c.uid.equals(u.uid) : to.uid.equals(u.uid) && !c.uid.equals(u.uid))) {
                        rows.add(0, card(st, c, u));
                    }
                }
            }
            return J.ok(GroupApi.page(rows, r.i("page", 1), "list", null, "page_total"));
        });

        s.script("voice-deleteVoice.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Card c = st.cards.get(r.p("id"));
                if (c == null || !c.uid.equals(u.uid)) {
                    return J.fail("105", "语音不存在");
                }
                st.cards.remove(c.id);
                return J.ok("删除成功");
            }
        });

        // Daily tasks: done or not from what the user did; the award is the sum of the done tasks' rewards, taken once a day
        // as coins.
        s.script("tasks-everyday.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (java.util.Map.Entry<String, java.util.Map<String, String>> e : st.tasks.entrySet()) {
                    java.util.Map<String, String> t = e.getValue();
                    boolean done = taskDone(e.getKey(), u);
                    list.add(J.o("icon", StartApi.imageUrl(r, "task-" + e.getKey()), "title", t.get("title"), "intro", t.get("intro"),
                            "status", done ? "1" : "0", "process_intro", "+" + t.get("reward") + "黄钻", "type", t.get("type"),
                            "url", t.get("url")));
                }
                long total = award(st, u);
                return J.ok(J.o("reward_total", String.valueOf(total),
                        "reward_for", u.awardDays.contains(today()) ? "2" : total > 0 ? "1" : "0", "list", list));
            }
        });
        s.script("tasks-getAward.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                long total = award(st, u);
                if (u.awardDays.contains(today())) {
                    return J.fail("105", "今天的奖励已经领过了");
                }
                if (total == 0) {
                    return J.fail("105", "还没有完成的任务");
                }
                u.awardDays.add(today());
                u.coin6 += total;
                return J.ok("领取成功，获得" + total + "黄钻");
            }
        });

        // Live notices: opt 5 asks whether they are on, 1 turns them on, anything else off.
        s.script("coop-mobile-subscribe_status.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if (!"5".equals(r.p("opt"))) {
                    u.notices = "1".equals(r.p("opt"));
                }
                return J.ok(J.o("status", u.notices ? "1" : "0"));
            }
        });
        // The live notices of one user (tuid): opt 1 take them, 0 stop.
        s.script("coop-mobile-subscribe.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if (!st.users.containsKey(r.p("tuid"))) {
                    return J.fail("105", "用户不存在");
                }
                if ("1".equals(r.p("opt"))) {
                    u.subscribes.add(r.p("tuid"));
                } else {
                    u.subscribes.remove(r.p("tuid"));
                }
            }
            return J.ok("1".equals(r.p("opt")) ? "已开启开播提醒" : "已关闭开播提醒");
        });
        // The users whose live notices the user takes, 10 a page (p).
        s.script("coop-mobile-usersubscribe.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<State.User> list = new ArrayList<>();
            synchronized (st) {
                for (String id : u.subscribes) {
                    list.add(st.users.get(id));
                }
            }
            int p = r.i("p", 1);
            return J.ok(J.o("p", String.valueOf(p), "allcount", String.valueOf(list.size()),
                    "list", StartApi.page(list, p, 10, f -> J.o("uid", f.uid, "rid", f.rid, "alias", f.alias, "pic", f.pic,
                            "wealthrank", String.valueOf(f.fansCoin / 1000)))));
        });

        // The customer service accounts (a tap opens a private chat with one).
        s.script("api-getCustomServiceList.php", r -> {
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (String uid : st.services) {
                    State.User k = st.users.get(uid);
                    list.add(J.o("fromuid", k.uid, "alias", k.alias, "picuser", k.pic));
                }
            }
            return J.ok(J.o("list", list));
        });
    }

    /** A voice card in the fields of every card bean (song lover list, my cards, voice card, recommendation, my sing). */
    static JsonObject card(State st, State.Card c, State.User viewer) {
        State.User u = st.users.get(c.uid);
        State.Lyrics l = st.lyrics.get(c.lyricsId);
        State.Card reply = st.cards.get(c.replyId);
        State.Room room = st.rooms.get(c.uid);
        JsonArray lovers = new JsonArray();
        for (String id : c.loves) {
            lovers.add(J.o("picuser", st.users.get(id).pic));
        }
        List<String> lines = l == null ? new ArrayList<String>() : l.lines;
        return J.o("id", c.id, "voice_id", c.id, "uid", u.uid, "alias", u.alias, "avatar", u.pic, "sex", u.sex,
                "voice_url", c.voiceUrl, "voiceUrl", c.voiceUrl, "duration", c.duration, "lastTime", c.duration,
                "tm", String.valueOf(c.tm), "voice_type", c.type, "voiceType", c.type, "lyrics_id", c.lyricsId,
                "lyrics_text", lines, "lyrics", lines, "singer", l == null ? "" : l.singer, "music_mame", l == null ? "" : l.song,
                "fans_num", String.valueOf(st.fansOf(u.uid).size()),
                "is_follow", viewer != null && viewer.follows.contains(u.uid) ? "1" : "0", "isLianMai", "0",
                "crid", room == null ? "" : room.uid, "label", new JsonArray(), "loveUserInfoArr", lovers,
                "reply", reply == null ? null : J.o("voice_url", reply.voiceUrl), "playCard", false);
    }

    /** The cards by time, the newest (then the last made) first. */
    private static List<State.Card> newestFirst(State st) {
        List<State.Card> list = new ArrayList<>(st.cards.values());
        java.util.Collections.reverse(list);
        list.sort((a, b) -> Long.compare(b.tm, a.tm));
        return list;
    }

    private static boolean taskDone(String task, State.User u) {
        switch (task) {
            case "profile":
                return "1".equals(u.isPerfect);
            case "follow":
                return !u.follows.isEmpty();
            case "visit":
                return !u.visits.isEmpty();
            default:
                return false;
        }
    }

    private static long award(State st, State.User u) {
        long total = 0;
        for (java.util.Map.Entry<String, java.util.Map<String, String>> e : st.tasks.entrySet()) {
            total += taskDone(e.getKey(), u) ? Long.parseLong(e.getValue().get("reward")) : 0;
        }
        return total;
    }

    static List<State.User> disciples(State st, String uid) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : st.users.values()) {
            if (uid.equals(u.master)) {
                list.add(u);
            }
        }
        return list;
    }

    private static JsonObject master(State st, State.User u) {
        State.User m = st.users.get(u.master);
        return m == null ? null : J.o("uid", m.uid, "alias", m.alias, "avatar", m.pic, "avatar_border", "",
                "level_icon", "", "rel_sort", relSort(st, u));
    }

    /** An apprentice's place among its master's apprentices (1 the first), "" without a master. */
    static String relSort(State st, State.User u) {
        int i = disciples(st, u.master).indexOf(u);
        return u.master.isEmpty() || i < 0 ? "" : String.valueOf(i + 1);
    }

    /** The user's master relation in the user's profile (master_uid, rel_sort), or null. */
    static JsonObject relation(State st, State.User u) {
        return u.master.isEmpty() ? null : J.o("master_uid", u.master, "rel_sort", relSort(st, u));
    }

    private static JsonObject my(State st, State.User u) {
        return J.o("avatar", u.pic, "avatar_border", "", "alias", u.alias, "level_icon", "", "next_progress", "0",
                "next_level_icon", "", "level", "1", "level_intro", "");
    }
}
