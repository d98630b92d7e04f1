// Stand-in for the back-end calls of the app's start path and home screen (splash ad, guest id, switches, tabs, lists, counters).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartApi {

    private StartApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // Splash ad: the ad of the room with most listeners (none when no room is live).
        s.script("index-coopen.php", r -> {
            List<State.Room> rooms = st.roomsSorted();
            State.Room top = rooms.isEmpty() ? null : rooms.get(0);
            boolean live = top != null && !top.online.isEmpty();
            return J.ok(J.o("pic", live ? imageUrl(r, "ad-" + top.uid) : "", "url", "",
                    "urlType", live ? "1" : "0", "rid", live ? top.rid : "", "uid", live ? top.uid : "",
                    "title", live ? top.title : "", "showtm", "3", "musicList", new JsonArray()));
        });
        // Older ad call (GetAppStartAdRequest, AppStartAdBean): the same room ad as index-coopen, type 1 = room.
        s.script("coop-mobile-getAppStartAd.php", r -> {
            List<State.Room> rooms = st.roomsSorted();
            State.Room top = rooms.isEmpty() ? null : rooms.get(0);
            boolean live = top != null && !top.online.isEmpty();
            return J.ok(J.o("eventpic", live ? imageUrl(r, "ad-" + top.uid) : "", "type", live ? "1" : "0"));
        });

        s.script("coop-mobile-getGuestUid.php", r -> {
            String id;
            synchronized (st) {
                id = String.valueOf(900000000L + st.nextId());
                st.guests.put(id, id);
            }
            return J.ok(id);
        });

        // App switches for the user (logiuid + encpass).
        s.script("coop-mobile-getInfo.php", r -> {
            boolean in = r.user() != null;
            return J.ok(J.o("gps", "0", "livesize", "1", "banzou", "1", "game", "1", "gameuser", in ? "1" : "0",
                    "linkmic", "1", "linkusermic", "1", "h5flag", "0", "yl", "1", "voiceflag", "1",
                    "minivideo", "1", "ch", "1", "deleteUser", in ? "1" : "0"));
        });

        s.script("index-getTypeIdList.php", r -> {
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                    list.add(J.o("typeId", e.getKey(), "typeName", e.getValue(), "title", e.getValue()));
                }
            }
            return J.ok(list);
        });

        // Rooms of a type (typeId; "" or "0" = all), 10 a page (p from 1).
        s.script("index-getVoiceRoomList.php", r -> {
            String typeId = r.p("typeId");
            List<State.Room> all = new ArrayList<>();
            for (State.Room room : st.roomsSorted()) {
                if (typeId.isEmpty() || "0".equals(typeId) || "999".equals(typeId) || typeId.equals(room.typeId)) {
                    all.add(room);
                }
            }
            return J.ok(J.o("list", page(all, r.i("p", 1), 10, room -> roomItem(st, r, room)), "recid", "standin",
                    "pagename", "fm_" + (typeId.isEmpty() ? "all" : typeId), "page", String.valueOf(r.i("p", 1)),
                    "total", String.valueOf(all.size())));
        });

        // Counters polled by the home screen: orders waiting for the user, fly messages after lastid.
        s.script("system-messageNum.php", r -> {
            State.User u = r.user();
            long lastId;
            try {
                lastId = Long.parseLong(r.p("lastid", "0"));
            } catch (NumberFormatException e) {
                lastId = 0;
            }
            int waiting = 0;
            JsonArray fly = new JsonArray();
            synchronized (st) {
                if (u != null) {
                    for (State.Order o : st.orders.values()) {
                        if (u.uid.equals(o.fields.get("tuid")) && "1".equals(o.status)) {
                            waiting++;
                        }
                    }
                }
                for (State.Msg m : st.msgs) {
                    if (m.to.isEmpty() && m.id > lastId) {
                        State.User from = st.users.get(m.from);
                        fly.add(J.o("mtime", String.valueOf(m.id), "msg", m.text, "type", "1", "url", "", "target", "",
                                "user", J.o("uid", m.from, "alias", from == null ? "" : from.alias,
                                        "avatar", from == null ? "" : from.pic), "vs_user", null));
                    }
                }
            }
            List<State.Room> rooms = st.roomsSorted();
            State.Room rand = rooms.isEmpty() ? null : rooms.get(0);
            return J.ok(J.o("distributedOrderNum", String.valueOf(waiting), "teacher_msgnum", "0",
                    "fly_message", fly, "randRid", rand == null ? null : J.o("uid", rand.uid, "rid", rand.rid)));
        });

        // Recommend card: the fullest live room that is not the user's own and not followed yet.
        s.script("recommend-showContents.php", r -> {
            State.User u = r.user();
            for (State.Room room : st.roomsSorted()) {
                if (room.online.isEmpty() || (u != null && (room.uid.equals(u.uid) || u.follows.contains(room.uid)))) {
                    continue;
                }
                State.User owner = st.users.get(room.uid);
                return J.ok(J.o("id", "card" + room.uid, "uid", room.uid, "rid", room.rid, "alias", owner.alias,
                        "picuser", owner.pic, "room_name", room.title, "typeID", room.typeId));
            }
            return J.ok(new JsonObject());
        });

        // Push registration report, info = [{regId, regIdOld, channel}]: with a session the device's ids are bound
        // to its user, with none (log out) they are unbound.
        s.script("system-pushChange.php", r -> {
            State.User u = r.user();
            if (u == null && !r.p("encpass").isEmpty()) {
                return J.fail("203", "请重新登录");
            }
            JsonElement info;
            try {
                info = new JsonParser().parse(r.p("info"));
            } catch (RuntimeException e) {
                info = null;
            }
            if (info == null || !info.isJsonArray()) {
                return J.fail("1001", "推送信息有误");
            }
            synchronized (st) {
                for (JsonElement e : info.getAsJsonArray()) {
                    JsonObject d = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    st.pushTokens.remove(J.str(d, "regIdOld"));
                    if (u == null) {
                        st.pushTokens.remove(J.str(d, "regId"));
                    } else if (!J.str(d, "regId").isEmpty()) {
                        st.pushTokens.put(J.str(d, "regId"), u.uid);
                    }
                }
            }
            return J.ok("ok");
        });
    }

    interface Item<T> {
        Object make(T t);
    }

    static <T> JsonArray page(List<T> all, int p, int size, Item<T> item) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (p - 1) * size);
        for (int i = from; i < all.size() && i < from + size; i++) {
            a.add(J.el(item.make(all.get(i))));
        }
        return a;
    }

    /** One room of a room list (RadioBean). */
    static JsonObject roomItem(State st, Req r, State.Room room) {
        State.User owner = st.users.get(room.uid);
        JsonArray sound = new JsonArray();
        String mcAlias = "";
        String mcPic = "";
        synchronized (st) {
            for (State.Seat seat : room.seats) {
                State.User u = st.users.get(seat.uid);
                if (u == null) {
                    continue;
                }
                if (seat.index == 0) {
                    mcAlias = u.alias;
                    mcPic = u.pic;
                } else {
                    sound.add(J.o("uid", u.uid, "picuser", u.pic));
                }
            }
        }
        return J.o("uid", room.uid, "tplType", room.tplType, "num", String.valueOf(room.online.size()),
                "totalNum", String.valueOf(room.online.size()), "typeId", room.typeId,
                "typeTitle", st.roomTypes.get(room.typeId), "tags", "", "badge", "", "rank", "", "isGame", "0",
                "userInfo", J.o("alias", owner.alias, "picuser", owner.pic,
                        "rid", owner.rid, "pos_pic", "", "honor_tag_icon", new JsonArray()),
                "roomInfo", J.o("title", room.title, "title_alias", room.title, "playIntro", room.notice),
                "soundlist", sound, "mc_user", J.o("alias", mcAlias, "picuser", mcPic));
    }

    /** A picture the stand-in draws (see MiscApi), on the host the request came to. */
    static String imageUrl(Req r, String name) {
        return "https://" + (r.host.isEmpty() ? "radio.service.example" : r.host) + "/standin/img/" + name + ".png";
    }
}
