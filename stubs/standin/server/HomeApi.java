// Stand-in for the back-end's home-tab calls: banners, rank banner, random room, play recommendations, bound phone, gift box.
package standin.server;

import com.google.gson.JsonArray;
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

        // No event banners are running on the stand-in.
        s.script("index-bannerList.php", r -> J.ok(new JsonArray()));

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

        // Play recommendations (skills on offer): none are offered on the stand-in yet.
        s.script("index-recommend.php", r -> J.ok(J.o("page", String.valueOf(r.i("page", 1)), "page_total", "1",
                "list", new JsonArray(), "reclist", new JsonArray(), "starlist", new JsonArray())));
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
