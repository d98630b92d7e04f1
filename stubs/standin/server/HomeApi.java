// Stand-in for the back-end's home-tab calls: banners, rank banner and rank lists, random room, play recommendations, search, bound phone, gift box.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private HomeApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // Banners of a home tab (typeId): those of every tab and those of this one.
        s.script("index-bannerList.php", r -> {
            JsonArray a = new JsonArray();
            synchronized (st) {
                for (Map<String, String> b : st.banners.values()) {
                    if (b.get("typeId").isEmpty() || b.get("typeId").equals(r.p("typeId"))) {
                        State.Room room = "1".equals(b.get("type")) ? st.rooms.get(b.get("url")) : null;
                        a.add(J.o("title", b.get("title"), "bannerimg", b.get("image"), "image", b.get("image"), "type", b.get("type"),
                                "url", b.get("url"), "count", room == null ? 0 : room.online.size()));
                    }
                }
            }
            return J.ok(a);
        });

        // Bound phone of the user: status 1 bound.
        s.script("coop-mobile-getBundleInfo.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(J.o("status", u.phone.isEmpty() ? "0" : "1", "mobile", u.phone, "isNeedpassw", "0"));
        });

        // A room to jump to other than ruid, the fullest first.
        s.script("coop-mobile-getrandroom.php", r -> {
            for (State.Room room : st.roomsSorted()) {
                if (!room.uid.equals(r.p("ruid"))) {
                    return J.ok(J.o("uid", room.uid, "rid", room.rid, "tplType", room.tplType, "flvtitle", room.uid,
                            "pospic", st.users.get(room.uid).pic));
                }
            }
            return J.fail("105", "暂无其他房间");
        });

        // Week lists: anchors by gift coins received, fans by coins given.
        s.script("rank-getThreeRankList.php", r -> {
            List<State.User> anchors;
            List<State.User> fans;
            synchronized (st) {
                anchors = new ArrayList<>(st.users.values());
                fans = new ArrayList<>(st.users.values());
            }
            Collections.sort(anchors, (a, b) -> Long.compare(b.fansCoin, a.fansCoin));
            Collections.sort(fans, (a, b) -> Long.compare(b.wealth, a.wealth));
            return J.ok(J.o("anchorListWeek", rank(r, anchors, true), "fansListWeek", rank(r, fans, false)));
        });

        // Week lists of the rank page: fans by coins given, anchors by coins received, car team drivers by riders
        // (users in the room of their last team), riders by the teams they sit in.
        s.script("rank-getRankList.php", r -> {
            List<JsonObject> fans = new ArrayList<>();
            List<JsonObject> anchors = new ArrayList<>();
            List<JsonObject> drivers = new ArrayList<>();
            java.util.Map<State.User, Long> riders = new java.util.LinkedHashMap<>();
            synchronized (st) {
                for (State.User u : st.users.values()) {
                    State.Room team = st.rooms.get(u.lastTeam.containsKey("crid") ? u.lastTeam.get("crid") : "");
                    if (team == null) {
                        continue;
                    }
                    for (String id : team.online) {
                        if (!id.equals(u.uid) && st.users.containsKey(id)) {
                            riders.merge(st.users.get(id), 1L, Long::sum);
                        }
                    }
                    drivers.add(fan(u, team.online.size() - (team.online.contains(u.uid) ? 1 : 0)));
                }
                for (State.User u : st.users.values()) {
                    if (u.wealth > 0) {
                        fans.add(fan(u, u.wealth));
                    }
                    if (u.fansCoin > 0) {
                        anchors.add(fan(u, u.fansCoin));
                    }
                }
            }
            List<JsonObject> byCar = new ArrayList<>();
            for (java.util.Map.Entry<State.User, Long> e : riders.entrySet()) {
                byCar.add(fan(e.getKey(), e.getValue()));
            }
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
            end.set(java.util.Calendar.HOUR_OF_DAY, 0);
            end.set(java.util.Calendar.MINUTE, 0);
            end.set(java.util.Calendar.SECOND, 0);
            if (end.getTimeInMillis() <= System.currentTimeMillis()) {
                end.add(java.util.Calendar.WEEK_OF_YEAR, 1);
            }
            return J.ok(J.o("fansListWeek", byMoney(fans), "anchorListWeek", byMoney(anchors),
                    "drivingCarListWeek", byMoney(drivers), "byCarListWeek", byMoney(byCar),
                    "countdown", String.valueOf((end.getTimeInMillis() - System.currentTimeMillis()) / 1000)));
        });

        // Hall ranks (answered without the flag wrapper, as RankingEngine reads them): anchors by coins received, users by
        // coins given, rooms by audience, singers by likes of their sung voice cards. No history is kept: the day, week,
        // month and all-time lists are the same.
        s.script("coop-mobile-top.php", r -> {
            List<State.User> anchors;
            List<State.User> givers;
            java.util.Map<String, Long> likes = new java.util.LinkedHashMap<>();
            synchronized (st) {
                anchors = new ArrayList<>(st.users.values());
                givers = new ArrayList<>(st.users.values());
                for (State.Card c : st.cards.values()) {
                    if ("voice".equals(c.kind) && "1".equals(c.type)) {
                        likes.merge(c.uid, (long) c.loves.size(), Long::sum);
                    }
                }
            }
            Collections.sort(anchors, (a, b) -> Long.compare(b.fansCoin, a.fansCoin));
            Collections.sort(givers, (a, b) -> Long.compare(b.wealth, a.wealth));
            JsonArray getwealth = new JsonArray();
            JsonArray postwealth = new JsonArray();
            JsonArray usercount = new JsonArray();
            JsonArray getSong = new JsonArray();
            for (State.User u : anchors) {
                if (u.fansCoin > 0) {
                    getwealth.add(ranking(st, u, u.fansCoin));
                }
            }
            for (State.User u : givers) {
                if (u.wealth > 0) {
                    postwealth.add(ranking(st, u, u.wealth));
                }
            }
            for (State.Room room : st.roomsSorted()) {
                usercount.add(ranking(st, st.users.get(room.uid), room.online.size()));
            }
            List<java.util.Map.Entry<String, Long>> singers = new ArrayList<>(likes.entrySet());
            Collections.sort(singers, (a, b) -> Long.compare(b.getValue(), a.getValue()));
            for (java.util.Map.Entry<String, Long> e : singers) {
                getSong.add(ranking(st, st.users.get(e.getKey()), e.getValue()));
            }
            return J.o("flag", "001", "getwealth", periods(getwealth, 4), "postwealth", periods(postwealth, 4),
                    "usercount", periods(usercount, 4), "getSong", periods(getSong, 4));
        });

        // Ranks of each room type (partition key, no flag wrapper): receivers by gift coins received in rooms of the type,
        // givers by coins given in them; day, week and month alike.
        s.script("top-getSubareaTop.php", r -> {
            JsonObject o = new JsonObject();
            synchronized (st) {
                for (String type : st.roomTypes.keySet()) {
                    java.util.Map<String, Long> got = new java.util.LinkedHashMap<>();
                    java.util.Map<String, Long> gave = new java.util.LinkedHashMap<>();
                    for (State.Room room : st.rooms.values()) {
                        if (type.equals(room.typeId)) {
                            for (java.util.Map.Entry<String, Long> e : room.received.entrySet()) {
                                got.merge(e.getKey(), e.getValue(), Long::sum);
                            }
                            for (java.util.Map.Entry<String, Long> e : room.contribution.entrySet()) {
                                gave.merge(e.getKey(), e.getValue(), Long::sum);
                            }
                        }
                    }
                    o.add(type, J.o("gift", periods(partRank(st, got, "gift"), 3), "custom", periods(partRank(st, gave, "custom"), 3)));
                }
            }
            return o;
        });

        // Search (keywords, page p, 20 a page): users by alias or id, rooms by title or number, groups by name or id
        // (target_type 3: a member opens the chat, 4: others the group's page).
        s.script("index-search.php", r -> {
            String kw = r.p("keywords").trim();
            State.User me = r.user();
            List<JsonObject> users = new ArrayList<>();
            List<JsonObject> channels = new ArrayList<>();
            List<JsonObject> groups = new ArrayList<>();
            synchronized (st) {
                for (State.User u : st.users.values()) {
                    if (!kw.isEmpty() && (u.alias.contains(kw) || kw.equals(u.uid) || kw.equals(u.rid))) {
                        users.add(J.o("target_type", "2", "id", u.uid, "net_tid", "", "alias", u.alias, "pic", u.pic));
                    }
                }
                for (State.Room room : st.rooms.values()) {
                    if (!kw.isEmpty() && (room.title.contains(kw) || kw.equals(room.rid) || kw.equals(room.uid))) {
                        channels.add(J.o("target_type", "1", "id", room.uid, "net_tid", "", "alias", room.title,
                                "pic", room.pic.isEmpty() ? st.users.get(room.uid).pic : room.pic));
                    }
                }
                for (State.Group g : st.groups.values()) {
                    if (!kw.isEmpty() && (g.name.contains(kw) || kw.equals(g.gid))) {
                        groups.add(J.o("target_type", me != null && g.members.contains(me.uid) ? "3" : "4", "id", g.gid, "net_tid", g.gid, "alias", g.name, "pic", g.pic));
                    }
                }
            }
            int p = r.i("p", 1);
            return J.ok(J.o("user", GroupApi.page(users, p, "list", null, "total").get("list"),
                    "channel", GroupApi.page(channels, p, "list", null, "total").get("list"),
                    "group", GroupApi.page(groups, p, "list", null, "total").get("list")));
        });

        // The user accepts a recommend card (id "card" + room uid) before entering its room.
        s.script("recommend-appointment.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (!r.p("id").startsWith("card") || st.room(r.p("id").substring(4)) == null) {
                return J.fail("105", "推荐已失效");
            }
            synchronized (st) {
                u.appointments.add(r.p("id"));
            }
            return J.ok("ok");
        });

        // Play recommendations, 10 a page: players with a skill open for orders (data_type 0) and voice cards that
        // answer none (data_type 1); with the rooms (reclist) and their owners (starlist).
        s.script("index-recommend.php", r -> {
            List<JsonObject> items = new ArrayList<>();
            JsonArray rooms = new JsonArray();
            JsonArray stars = new JsonArray();
            synchronized (st) {
                for (State.User u : st.users.values()) {
                    State.Room room = st.rooms.get(u.uid);
                    for (Map.Entry<String, Map<String, String>> e : u.skills.entrySet()) {
                        Map<String, String> k = e.getValue();
                        int i = Integer.parseInt(e.getKey());
                        if ("1".equals(k.get("status")) && "1".equals(k.get("switch_status"))) {
                            items.add(J.o("data_type", "0", "data", J.o("audio", k.get("audio"), "uid", u.uid, "avatar", u.pic,
                                    "alias", u.alias, "duration", k.get("duration"), "price", k.get("price") + "/" + OrderApi.UNIT,
                                    "offline_tm", "", "car_name", "", "level", "1", "labels", new JsonArray(), "sex", u.sex,
                                    "room_alias", room == null ? "" : room.title, "room_uid", room == null ? "" : room.uid,
                                    "skill_title", i >= 1 && i <= ExtraApi.SKILLS.length ? ExtraApi.SKILLS[i - 1] : "",
                                    "voicePlay", false, "lastTime", "", "room_rid", room == null ? "" : room.rid, "sid", e.getKey())));
                        }
                    }
                }
                for (State.Card c : st.cards.values()) {
                    if ("voice".equals(c.kind) && c.replyId.isEmpty()) {
                        items.add(J.o("data_type", "1", "data", SocialApi.card(st, c, r.user())));
                    }
                }
                for (State.Room room : st.roomsSorted()) {
                    State.User owner = st.users.get(room.uid);
                    rooms.add(J.o("uid", room.uid, "rid", room.rid, "title", room.title, "pic", owner.pic,
                            "count", String.valueOf(room.online.size())));
                    stars.add(J.o("picuser", owner.pic, "alias", owner.alias, "uid", owner.uid));
                }
            }
            int page = Math.max(1, r.i("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < items.size() && i < page * 10; i++) {
                list.add(items.get(i));
            }
            return J.ok(J.o("page", String.valueOf(page), "page_total", String.valueOf(Math.max(1, (items.size() + 9) / 10)),
                    "list", list, "reclist", rooms, "starlist", stars));
        });
        s.script("v2-index-home.php", r -> {
            JsonArray labels = new JsonArray();
            synchronized (st) {
                for (Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                    labels.add(J.o("id", e.getKey(), "title", e.getValue()));
                }
            }
            return J.ok(J.o("label", labels, "list", new JsonArray(), "lastid", ""));
        });

        // Play rooms of a game (typeId), after lastId, 10 at a time.
        s.script("v2-team-list.php", r -> {
            String game = r.p("game");
            String lastId = r.p("lastId");
            JsonArray list = new JsonArray();
            boolean past = lastId.isEmpty() || "0".equals(lastId);
            String last = "";
            for (State.Room room : st.roomsSorted()) {
                if (!past) {
                    past = room.uid.equals(lastId);
                    continue;
                }
                if (!game.isEmpty() && !"0".equals(game) && !game.equals(room.typeId)) {
                    continue;
                }
                if (list.size() == 10) {
                    break;
                }
                State.User owner = st.users.get(room.uid);
                list.add(J.o("uid", room.uid, "rid", room.rid, "title", room.title, "channel_name", room.title,
                        "avatar", owner.pic, "count", String.valueOf(room.online.size()), "game", st.roomTypes.get(room.typeId),
                        "game_id", room.typeId, "is_team", "0", "level", "1", "area", "", "tm", "", "tag", J.o("icon", "")));
                last = room.uid;
            }
            return J.ok(J.o("list", list, "lastid", last));
        });

        // Sub tabs of a home tab: the room types.
        s.script("index-subType.php", r -> {
            JsonArray a = new JsonArray();
            synchronized (st) {
                for (Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                    a.add(J.o("id", e.getKey(), "typeId", e.getKey(), "title", e.getValue()));
                }
            }
            return J.ok(a);
        });

        // Car effects: act=source the effect files (GodsCarBean; no cars here), act=conf the user's cars (none).
        s.script("coop-mobile-godsDriving.php", r -> "conf".equals(r.p("act"))
                ? J.ok(J.a(java.util.Collections.singletonList(new JsonArray())))
                : J.ok(J.o("propList", new JsonArray(), "downUrl", "")));

        // Register gift box button of a room: no gift-box event runs on the stand-in.
        s.script("event-giftPackage-showBtn.php", r -> J.ok(J.o("is_show", "0")));
        // The 一元促 (first recharge) offer a room pops up: none runs on the stand-in.
        s.script("event-yiyuancu-getPopupInfo.php", r -> J.fail(r.user(), "暂无一元促活动"));
        // Gift package: type 3 is the free ticket of a login (one a day); 1 and 2 take a paid package, and pay stays unpaid.
        s.script("event-giftPackage-buy.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (!"3".equals(r.p("type"))) {
                return J.fail("105", "礼包尚未支付");
            }
            synchronized (st) {
                return st.freeTickets.add(u.uid + ":" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))
                        ? J.ok("恭喜获得今日免费券") : J.fail("105", "今日免费券已领取");
            }
        });
    }

    /** One of a rank page's lists (FansBean), highest money first. */
    private static JsonArray byMoney(List<JsonObject> rows) {
        Collections.sort(rows, (a, b) -> Long.compare(Long.parseLong(J.str(b, "money")), Long.parseLong(J.str(a, "money"))));
        return J.a(rows);
    }

    private static JsonObject fan(State.User u, long money) {
        return J.o("uid", u.uid, "uname", u.alias, "picuser", u.pic, "contribution", String.valueOf(money),
                "money", String.valueOf(money));
    }

    /** One hall rank row (RankingBean). */
    private static JsonObject ranking(State st, State.User u, long value) {
        State.Room room = st.rooms.get(u.uid);
        return J.o("isLive", room != null && !room.online.isEmpty() ? 1 : 0, "cid", u.uid, "rid", u.rid, "pic", u.pic,
                "coin6rank", String.valueOf(u.wealth / 1000), "username", u.alias, "wealthrank", String.valueOf(u.fansCoin / 1000),
                "cvalue", String.valueOf(value));
    }

    /** Users (uid -> value) as partition rank rows (PartRankingBean), highest first. */
    private static JsonArray partRank(State st, java.util.Map<String, Long> values, String key) {
        List<java.util.Map.Entry<String, Long>> rows = new ArrayList<>(values.entrySet());
        Collections.sort(rows, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray a = new JsonArray();
        for (java.util.Map.Entry<String, Long> e : rows) {
            State.User u = st.users.get(e.getKey());
            State.Room room = st.rooms.get(u.uid);
            a.add(J.o("uid", u.uid, "ckey", key, "value", String.valueOf(e.getValue()), "rid", u.rid, "alias", u.alias,
                    "coin6rank", u.wealth / 1000, "wealthrank", u.fansCoin / 1000, "picuser", u.pic,
                    "islive", room != null && !room.online.isEmpty() ? 1 : 0));
        }
        return a;
    }

    /** The same list for each period: an object d, w, m, a (4) or an array of day, week, month (3). */
    private static JsonElement periods(JsonArray list, int n) {
        if (n == 4) {
            return J.o("d", list, "w", list, "m", list, "a", list);
        }
        return J.a(java.util.Arrays.asList(list, list, list));
    }

    /** A week list banner (RankBannerBean): a picture and the names of the first three, as text. */
    private static JsonObject rank(Req r, List<State.User> users, boolean anchors) {
        StringBuilder names = new StringBuilder();
        int n = 0;
        for (State.User u : users) {
            long v = anchors ? u.fansCoin : u.wealth;
            if (v <= 0 || n >= 3) {
                continue;
            }
            names.append(n++ == 0 ? "" : ",").append(u.alias);
        }
        return J.o("pic", StartApi.imageUrl(r, anchors ? "rank-anchor" : "rank-fans"), "list", names.toString());
    }
}
