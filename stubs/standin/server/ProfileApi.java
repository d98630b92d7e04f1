// Stand-in for the back-end's profile calls: profile page (and its visitors), completing a new user's profile, nickname,
// signature, birthday, labels, album, avatar.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

final class ProfileApi {

    private ProfileApi() {
    }

    static final List<String> IMPRESSIONS = Arrays.asList("温柔", "幽默", "高冷", "话痨", "声控", "夜猫子");
    static final List<String> LOVES = Arrays.asList("唱歌", "旅行", "电影", "美食", "运动", "游戏");
    /** the games a game role picks from: the skills that are games (sid 1 to 3, the ids here) */
    static final List<String> GAMES = Arrays.asList(ExtraApi.SKILLS).subList(0, 3);

    /** Gives the user the alias, or answers why not (empty, or another user's); the caller holds the state's lock. */
    private static JsonObject rename(State st, State.User u, String alias) {
        if (alias.isEmpty()) {
            return J.fail("105", "请填写昵称");
        }
        for (State.User o : st.users.values()) {
            if (o != u && alias.equals(o.alias)) {
                return J.fail("105", "昵称已被使用");
            }
        }
        u.alias = alias;
        return null;
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        s.script("label-labelList.php", r -> J.ok(J.o("impressionLabelList", labels(IMPRESSIONS, 1),
                "loveLabelList", labels(LOVES, 101), "gameList", labels(GAMES, 1))));

        // Completing the profile of a new user (alias, sex, birthday, pictures, labels).
        s.script("user-addUserInfo.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                JsonObject refused = rename(st, u, r.p("alias").trim());
                if (refused != null) {
                    return refused;
                }
                if (!r.p("sex").isEmpty()) {
                    u.sex = r.p("sex");
                }
                if (!r.p("birthday").isEmpty()) {
                    u.birthday = date(r.p("birthday"));
                }
                if (!r.p("pic").isEmpty()) {
                    u.pic = r.p("pic");
                }
                setLabels(u.labels, r.p("label_ids"), IMPRESSIONS, 1);
                setLabels(u.loveLabels, r.p("love_label_ids"), LOVES, 101);
                u.isPerfect = "1";
            }
            return J.ok("资料已保存");
        });

        StandInServer.Script birthday = r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String b = date(r.p("birthday"));
            int age = age(b);
            if (age < 0) {
                return J.fail("105", "生日格式错误");
            }
            synchronized (st) {
                u.birthday = b;
            }
            return J.ok(J.o("birthday", b, "age", String.valueOf(age), "constellation", constellation(b), "list", birthdayLabels(b)));
        };
        s.script("user-updateUserBirthday.php", birthday);
        s.script("label-birthdayChangeLabel.php", birthday);

        // Profile page of tuid as seen by the session's user.
        s.script("user-getProfile.php", r -> {
            State.User me = r.user();
            State.User u = st.users.get(r.p("tuid", me == null ? "" : me.uid));
            if (u == null) {
                return J.fail("105", "用户不存在");
            }
            State.Room room = st.rooms.get(u.uid);
            JsonArray covers = new JsonArray();
            JsonArray photos = new JsonArray();
            JsonArray skills = new JsonArray();
            synchronized (st) {
                if (me != null && me != u) {
                    u.visitors.remove(me.uid);
                    u.visitors.put(me.uid, System.currentTimeMillis() / 1000);
                }
                // Skills that passed and are open for orders (one's own page shows the closed ones too).
                for (java.util.Map.Entry<String, java.util.Map<String, String>> e : u.skills.entrySet()) {
                    java.util.Map<String, String> k = e.getValue();
                    if ("1".equals(k.get("status")) && (me == u || "1".equals(k.get("switch_status")))) {
                        skills.add(J.o("sid", e.getKey(), "title", OrderApi.title(e.getKey()), "icon", OrderApi.icon(r, e.getKey()),
                                "score", score(st, u, e.getKey()), "orderNum", String.valueOf(OrderApi.orderCount(st, u.uid, e.getKey())),
                                "price", k.get("price"), "unit", OrderApi.UNIT, "audio", k.get("audio"), "duration", k.get("duration"),
                                "lastTime", k.get("duration"), "masterTags", new JsonArray(), "gameSkill", J.o("gameLevel", "")));
                    }
                }
                for (java.util.Map.Entry<String, String> a : u.album.entrySet()) {
                    covers.add(J.o("id", a.getKey(), "photo", a.getValue()));
                    photos.add(a.getValue());
                }
            }
            // label: as the profile form reads it, the age (type 1), the constellation (type 2), the impressions (type 3)
            JsonArray impressions = birthdayLabels(u.birthday);
            for (com.google.gson.JsonElement e : userLabels(u.labels, IMPRESSIONS, 1)) {
                e.getAsJsonObject().addProperty("type", "3");
                impressions.add(e);
            }
            String game = u.game.isEmpty() ? "" : String.valueOf(GAMES.indexOf(u.game) + 1);
            return J.ok(J.o("uid", u.uid, "rid", u.rid, "alias", u.alias, "avatar", u.pic, "bpic", u.pic, "isbpic", "1",
                    "sex", u.sex, "birthday", u.birthday.replace("-", ""), "age", String.valueOf(age(u.birthday)),
                    "userMood", u.sign, "fansNum", String.valueOf(st.fansOf(u.uid).size()),
                    "follownum", String.valueOf(u.follows.size()),
                    "isfollow", me != null && me.follows.contains(u.uid) ? "1" : "0",
                    "is_new", "1".equals(u.isPerfect) ? "0" : "1", "voice_url", u.voiceUrl, "duration", u.voiceTime,
                    "covers", covers, "coversArray", photos, "label", impressions, "userLabels", impressions,
                    "loveLabel", userLabels(u.loveLabels, LOVES, 101), "skills", skills, "miniVideo", VideoApi.miniVideos(st, r, u.uid),
                    "my_game", J.o("id", game, "game", u.game, "icon", game.isEmpty() ? "" : OrderApi.icon(r, game), "alias", u.gameAlias),
                    "channel", new JsonArray(), "honorTags", new JsonArray(),
                    "in_room", room != null && room.online.contains(u.uid) ? J.o("uid", room.uid, "rid", room.rid) : J.o("uid", "0", "rid", ""),
                    "master", J.o("uid", "", "avatar", "", "avatar_border", "", "rel_sort", ""), "car", J.o("carName", "", "uid", ""), "coupling", null, "star_disciple", J.o("uid", ""), "avatar_border", "",
                    "skill_level", "0", "prop_id", new JsonArray(), "master_icon", "", "disciple_icon", "",
                    "disciple_sign", "0"));
        });

        // Visitors of the user's profile (type 2) or the profiles the user visited (type 1), latest first, 20 a page.
        s.script("user-footprint.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            boolean mine = "1".equals(r.p("type"));
            List<JsonObject> rows = new java.util.ArrayList<>();
            long dayStart;
            int today = 0;
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            dayStart = c.getTimeInMillis() / 1000;
            synchronized (st) {
                java.util.Map<String, Long> seen = new java.util.LinkedHashMap<>();
                if (mine) {
                    for (State.User o : st.users.values()) {
                        if (o.visitors.containsKey(u.uid)) {
                            seen.put(o.uid, o.visitors.get(u.uid));
                        }
                    }
                } else {
                    seen.putAll(u.visitors);
                }
                for (java.util.Map.Entry<String, Long> e : seen.entrySet()) {
                    State.User o = st.users.get(e.getKey());
                    int age = age(o.birthday);
                    today += e.getValue() >= dayStart ? 1 : 0;
                    JsonObject row = J.o("uid", o.uid, "avatar", o.pic, "alias", o.alias, "intro", o.sign, "tm", String.valueOf(e.getValue()),
                            "age", age < 0 ? "" : age + "岁", "sex", o.sex, "constellation", age < 0 ? "" : constellation(o.birthday));
                    int at = 0;
                    while (at < rows.size() && Long.parseLong(J.str(rows.get(at), "tm")) >= e.getValue()) {
                        at++;
                    }
                    rows.add(at, row);
                }
            }
            JsonObject o = GroupApi.page(rows, r.i("page", 1), "list", "page", "page_count");
            o.addProperty("all", String.valueOf(rows.size()));
            o.addProperty("today", String.valueOf(today));
            return J.ok(o);
        });

        // Nickname (alias) and signature (mood) of the session's user.
        s.script("coop-mobile-modifyAlias.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                JsonObject refused = rename(st, u, r.p("alias").trim());
                return refused != null ? refused : J.ok("昵称修改成功");
            }
        });
        s.script("coop-mobile-modifyMood.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (r.p("mood").length() > 40) {
                return J.fail("105", "签名不能超过40个字");
            }
            synchronized (st) {
                u.sign = r.p("mood").trim();
            }
            return J.ok("签名修改成功");
        });

        // Photo wall: act add (photo = uploaded url) or delete (id).
        s.script("user-saveAlbum.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if ("delete".equals(r.p("act"))) {
                    if (u.album.remove(r.p("id")) == null) {
                        return J.fail("105", "照片不存在");
                    }
                    return J.ok(J.o("id", r.p("id"), "msg", "删除成功"));
                }
                if (r.p("photo").isEmpty()) {
                    return J.fail("105", "没有图片");
                }
                if (u.album.size() >= 10) {
                    return J.fail("105", "最多上传10张照片");
                }
                String id = String.valueOf(st.nextId());
                u.album.put(id, r.p("photo"));
                return J.ok(J.o("id", id, "msg", "上传成功"));
            }
        });

        // Photo wall order: sortArr = [{"id":..,"sort":"1"},..].
        s.script("user-updateUserPhotoWallSort.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            com.google.gson.JsonElement arr = new com.google.gson.JsonParser().parse(r.p("sortArr", "[]"));
            if (!arr.isJsonArray()) {
                return J.fail("105", "排序参数错误");
            }
            java.util.TreeMap<Integer, String> order = new java.util.TreeMap<>();
            for (com.google.gson.JsonElement e : arr.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                order.put(Integer.parseInt(J.str(o, "sort")), J.str(o, "id"));
            }
            synchronized (st) {
                java.util.Map<String, String> sorted = new java.util.LinkedHashMap<>();
                for (String id : order.values()) {
                    if (u.album.containsKey(id)) {
                        sorted.put(id, u.album.get(id));
                    }
                }
                for (java.util.Map.Entry<String, String> e : u.album.entrySet()) {
                    sorted.putIfAbsent(e.getKey(), e.getValue());
                }
                u.album.clear();
                u.album.putAll(sorted);
            }
            return J.ok("排序已保存");
        });

        s.script("user-updatePic.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (r.p("pic").isEmpty()) {
                return J.fail("105", "没有头像");
            }
            synchronized (st) {
                u.pic = r.p("pic");
            }
            return J.ok("头像已更新");
        });

        s.script("user-updateVoice.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                u.voiceUrl = r.p("voice_url");
                u.voiceTime = r.p("duration", "0");
            }
            return J.ok("语音签名已更新");
        });

        // Labels: impression_ids / love_ids (user-updateAllLabel, user-updateUserLabel), love_label_ids; act game: game_id, game_alias.
        StandInServer.Script updateLabels = r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if (r.params.containsKey("impression_ids")) {
                    setLabels(u.labels, r.p("impression_ids"), IMPRESSIONS, 1);
                }
                if (r.params.containsKey("love_ids") || r.params.containsKey("love_label_ids")) {
                    setLabels(u.loveLabels, r.p("love_ids", r.p("love_label_ids")), LOVES, 101);
                }
                if ("game".equals(r.p("act"))) {
                    List<String> game = new java.util.ArrayList<>();
                    setLabels(game, r.p("game_id"), GAMES, 1);
                    u.game = game.isEmpty() ? "" : game.get(0);
                    u.gameAlias = r.p("game_alias").trim();
                }
            }
            return J.ok("标签已保存");
        };
        s.script("user-updateAllLabel.php", updateLabels);
        s.script("user-updateUserLabel.php", updateLabels);
        s.script("user-updateUserLoveLabel.php", updateLabels);
    }

    /** Mean score buyers gave the user's orders of a skill, "0" when none gave one. */
    private static String score(State st, State.User u, String sid) {
        double sum = 0;
        int n = 0;
        for (State.Order o : st.orders.values()) {
            if ("skill".equals(o.kind) && u.uid.equals(o.fields.get("tuid")) && sid.equals(o.fields.get("sid")) && o.fields.containsKey("score")) {
                sum += Double.parseDouble(o.fields.get("score"));
                n++;
            }
        }
        return n == 0 ? "0" : String.format("%.1f", sum / n);
    }

    /** The age (type 1) and constellation (type 2) labels of a yyyy-MM-dd birthday, none when it is not one. */
    private static JsonArray birthdayLabels(String b) {
        int age = age(b);
        return age < 0 ? new JsonArray() : J.a(Arrays.asList(J.o("type", "1", "id", String.valueOf(age), "name", age + "岁"),
                J.o("type", "2", "id", constellation(b), "name", constellation(b))));
    }

    static JsonArray labels(List<String> names, int firstId) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            a.add(label(String.valueOf(firstId + i), names.get(i), false));
        }
        return a;
    }

    /** The chosen labels (UserLabelBean) of a user, with their ids in names (firstId = id of names[0]). */
    static JsonArray userLabels(List<String> chosen, List<String> names, int firstId) {
        JsonArray a = new JsonArray();
        for (String n : chosen) {
            a.add(label(String.valueOf(firstId + names.indexOf(n)), n, true));
        }
        return a;
    }

    private static JsonObject label(String id, String name, boolean selected) {
        return J.o("id", id, "name", name, "alias", name, "type", "1", "selected", selected, "icon", "",
                "icon_selected", "", "game", "");
    }

    /** Replaces names with the labels of the ids (firstId = id of names[0]). */
    private static void setLabels(List<String> target, String ids, List<String> names, int firstId) {
        target.clear();
        for (String id : ids.split("[,|]")) {
            try {
                int n = Integer.parseInt(id.trim()) - firstId;
                if (n >= 0 && n < names.size() && !target.contains(names.get(n))) {
                    target.add(names.get(n));
                }
            } catch (NumberFormatException e) {
                // not a label id
            }
        }
    }

    /** The app sends (and the profile editor reads) dates as yyyyMMdd; kept as yyyy-MM-dd. */
    static String date(String b) {
        return b.matches("\\d{8}") ? b.substring(0, 4) + "-" + b.substring(4, 6) + "-" + b.substring(6) : b;
    }

    /** Age in years of a yyyy-MM-dd birthday, -1 when it is not one. */
    static int age(String birthday) {
        String[] p = birthday.split("-");
        try {
            int y = Integer.parseInt(p[0]);
            int m = Integer.parseInt(p[1]);
            int d = Integer.parseInt(p[2]);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - y;
            if (now.get(Calendar.MONTH) + 1 < m || (now.get(Calendar.MONTH) + 1 == m && now.get(Calendar.DAY_OF_MONTH) < d)) {
                age--;
            }
            return age < 0 || m < 1 || m > 12 || d < 1 || d > 31 ? -1 : age;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String constellation(String birthday) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] p = birthday.split("-");
        int m = Integer.parseInt(p[1]);
        int d = Integer.parseInt(p[2]);
        return d < starts[m - 1] ? names[m - 1] : names[m % 12];
    }
}
