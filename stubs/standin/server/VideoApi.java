// Stand-in for the back-end's small video calls (minivideo-*.php) and the comment and fans circle calls (message-*.php).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class VideoApi {

    private VideoApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // The video file comes as the multipart part "video"; the cover is a generated picture.
        s.script("minivideo-upload.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (!r.files.containsKey("video")) {
                return J.fail("105", "没有视频数据");
            }
            String url = MiscApi.store(r, MiscApi.FILES, "video/mp4", ".mp4");
            State.Video v = st.addVideo(u.uid, r.p("title"), url);
            return J.ok(J.o("shareurl", "https://" + r.host + "/share/video/" + v.vid, "title", v.title,
                    "content", v.title, "picurl", pic(r, v), "vid", v.vid));
        });

        // act recommend (all), follow (by followed users), user / room (by uid), newest first.
        s.script("minivideo-getlist.php", r -> {
            State.User me = r.user();
            String act = r.p("act", "recommend");
            int size = Math.max(1, r.i("pagesize", 20));
            int page = Math.max(1, r.i("page", 1));
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                List<State.Video> all = new ArrayList<>(st.videos.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    State.Video v = all.get(i);
                    boolean take = "follow".equals(act) ? me != null && me.follows.contains(v.uid)
                            : "user".equals(act) || "room".equals(act) ? v.uid.equals(r.p("uid")) : true;
                    if (take) {
                        rows.add(item(st, r, v));
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
                list.add(rows.get(i));
            }
            return J.ok(J.o("list", list, "bannerList", new JsonArray(), "firstPlace", null,
                    "recid", r.p("recid", act), "pagename", act));
        });

        s.script("minivideo-auth.php", r -> {
            State.Video v = video(st, r);
            return v == null ? J.fail("105", "视频不存在") : J.ok(J.o("mp4url", v.url));
        });

        s.script("minivideo-watchVideo.php", r -> {
            State.User me = r.user();
            synchronized (st) {
                State.Video v = st.videos.get(r.p("vid"));
                if (v == null) {
                    return J.fail("105", "视频不存在");
                }
                v.views++;
                State.User u = st.users.get(v.uid);
                State.Room room = st.rooms.get(v.uid);
                return J.ok(J.o("vid", v.vid, "uid", v.uid, "plnum", comments(st, v.vid).size(),
                        "iszan", me != null && v.zans.contains(me.uid) ? "1" : "0", "sharepic", pic(r, v),
                        "islive", room != null && !room.online.isEmpty() ? "1" : "0", "picuser", u == null ? "" : u.pic,
                        "alias", u == null ? "" : u.alias, "isanchor", room == null ? "0" : "1", "rank", "0",
                        "isfollow", me != null && me.follows.contains(v.uid) ? "1" : "0", "title", v.title,
                        "znum", v.zans.size(), "rid", u == null ? "" : u.rid, "picurl", pic(r, v),
                        "vnum", String.valueOf(v.views)));
            }
        });

        s.script("minivideo-num.php", r -> {
            synchronized (st) {
                State.Video v = st.videos.get(r.p("vid"));
                return v == null ? J.fail("105", "视频不存在") : J.ok(J.o("plnum", comments(st, v.vid).size(), "vid", v.vid));
            }
        });

        // A like; notice 1 also tells the uploader.
        s.script("minivideo-zan.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.o("flag", "203", "content", J.o("msg", "请先登录"));
            }
            synchronized (st) {
                State.Video v = st.videos.get(r.p("vid"));
                if (v == null) {
                    return J.o("flag", "105", "content", J.o("msg", "视频不存在"));
                }
                if (!v.zans.add(me.uid)) {
                    return J.o("flag", "105", "content", J.o("msg", "你已经赞过了", "starsNum", String.valueOf(v.zans.size())));
                }
                if ("1".equals(r.p("notice")) && !v.uid.equals(me.uid)) {
                    st.addMsg(me.uid, v.uid, me.alias + "赞了你的视频" + v.title);
                }
                return J.ok(J.o("msg", "点赞成功", "starsNum", String.valueOf(v.zans.size())));
            }
        });

        StandInServer.Script zanStatus = r -> {
            State.User me = r.user();
            State.Video v = video(st, r);
            if (v == null) {
                return J.fail("105", "视频不存在");
            }
            synchronized (st) {
                return J.ok(J.o("iszan", me != null && v.zans.contains(me.uid) ? "1" : "0"));
            }
        };
        s.script("minivideo-zanStatus.php", zanStatus);
        s.script("minivideo-iszan.php", zanStatus);

        s.script("minivideo-delete.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Video v = st.videos.get(r.p("vid"));
                if (v == null || !v.uid.equals(me.uid)) {
                    return J.fail("105", "视频不存在");
                }
                st.videos.remove(v.vid);
                st.comments.removeAll(comments(st, v.vid));
            }
            return J.ok("删除成功");
        });

        // vids: "[id,id,...]", the user's own videos to delete (MiniVideoActivity's edit mode).
        s.script("user-deleteVideoBatch.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            int n = 0;
            synchronized (st) {
                for (String vid : r.p("vids").replaceAll("[\\[\\]\" ]", "").split(",")) {
                    State.Video v = st.videos.get(vid);
                    if (v != null && v.uid.equals(me.uid)) {
                        st.videos.remove(vid);
                        st.comments.removeAll(comments(st, vid));
                        n++;
                    }
                }
            }
            return n == 0 ? J.fail("105", "没有可删除的视频") : J.ok("删除成功");
        });

        // The play address of a video (WeiboVideoEngine).
        s.script("v27Json.php", r -> {
            State.Video v = video(st, r);
            return v == null ? J.o("flag", "105", "content", J.o("msg", "视频不存在")) : J.ok(J.o("mp4", v.url));
        });

        // Interaction messages on the user's videos, newest first, 20 a page (p): type 1 likes of a video
        // (num likers, the last one named), 2 comments on it, 3 replies to the user.
        s.script("coop-mobile-mvideomessage_get.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.o("flag", "203", "content", J.o("msg", "请先登录"));
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Video v : st.videos.values()) {
                    if (v.uid.equals(me.uid) && !v.zans.isEmpty()) {
                        State.User last = st.users.get(new ArrayList<>(v.zans).get(v.zans.size() - 1));
                        rows.add(message(r, v, "1", last, "", v.zans.size(), v.time));
                    }
                }
                for (State.Comment c : st.comments) {
                    State.Video v = st.videos.get(c.target);
                    boolean reply = me.uid.equals(c.tuid);
                    if (v != null && !c.uid.equals(me.uid) && (reply || c.tuid.isEmpty() && v.uid.equals(me.uid))) {
                        rows.add(message(r, v, reply ? "3" : "2", st.users.get(c.uid), c.msg, 1, c.tm / 1000));
                    }
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("tm").getAsLong(), a.get("tm").getAsLong()));
            int p = Math.max(1, r.i("p", 1));
            JsonArray list = new JsonArray();
            for (int i = (p - 1) * 20; i < rows.size() && i < p * 20; i++) {
                list.add(rows.get(i));
            }
            return J.ok(J.o("p", String.valueOf(p), "pageCount", String.valueOf(Math.max(1, (rows.size() + 19) / 20)), "content", list));
        });

        // Counts of the likes (znum) and comments (com) on the user's videos.
        s.script("coop-mobile-mvideonewmessage_watch.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.o("flag", "203", "content", J.o("msg", "请先登录"));
            }
            int zans = 0;
            int coms = 0;
            synchronized (st) {
                for (State.Video v : st.videos.values()) {
                    if (v.uid.equals(me.uid)) {
                        zans += v.zans.size();
                        coms += comments(st, v.vid).size();
                    }
                }
            }
            return J.ok(J.o("znum", String.valueOf(zans), "com", String.valueOf(coms)));
        });

        s.script("minivideo-report.php", r -> {
            State.User me = r.user();
            State.Video v = video(st, r);
            if (v == null) {
                return J.fail("105", "视频不存在");
            }
            synchronized (st) {
                st.feedback.add((me == null ? r.p("logiuid") : me.uid) + " reports video " + v.vid + ": type " + r.p("type", "0"));
            }
            return J.ok("举报成功");
        });

        // A comment on a video or post (id); tuid is the user replied to ("" none), quote where it was written.
        s.script("message-comment_add.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            String msg = r.p("msg").trim();
            if (msg.isEmpty()) {
                return J.fail("105", "评论内容不能为空");
            }
            synchronized (st) {
                String owner = owner(st, r.p("id"));
                if (owner == null) {
                    return J.fail("105", "内容不存在");
                }
                long tm = System.currentTimeMillis();
                for (State.Comment c : st.comments) {
                    tm = Math.max(tm, c.tm + 1);
                }
                State.Comment c = new State.Comment(r.p("id"), me.uid, r.p("tuid"), msg, r.p("quote"), tm);
                st.comments.add(c);
                String to = c.tuid.isEmpty() ? owner : c.tuid;
                if (!to.equals(me.uid)) {
                    st.addMsg(me.uid, to, me.alias + "评论了你：" + msg);
                }
                return J.ok(comment(st, c));
            }
        });

        // Comments of id, newest first, max a page (p from 1); each with tm in seconds and its key stm.
        s.script("message-comment_get.php", r -> {
            synchronized (st) {
                String owner = owner(st, r.p("id"));
                if (owner == null) {
                    return J.fail("105", "内容不存在");
                }
                List<State.Comment> all = comments(st, r.p("id"));
                int max = Math.max(1, r.i("max", 10));
                int p = Math.max(1, r.i("p", 1));
                JsonArray list = new JsonArray();
                for (int i = all.size() - 1 - (p - 1) * max; i >= 0 && i > all.size() - 1 - p * max; i--) {
                    list.add(comment(st, all.get(i)));
                }
                return J.ok(J.o("p", p, "pageCount", Math.max(1, (all.size() + max - 1) / max), "id", r.p("id"),
                        "belongUid", owner, "content", list));
            }
        });

        // The comment of id written by uid with the key tm (the comment's stm): its writer or the owner of id may delete it.
        s.script("message-comment_del.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                String owner = owner(st, r.p("id"));
                for (Iterator<State.Comment> it = st.comments.iterator(); it.hasNext(); ) {
                    State.Comment c = it.next();
                    if (c.target.equals(r.p("id")) && String.valueOf(c.tm).equals(r.p("tm")) && c.uid.equals(r.p("uid", c.uid))) {
                        if (!me.uid.equals(c.uid) && !me.uid.equals(owner)) {
                            return J.fail("105", "没有权限删除");
                        }
                        it.remove();
                        return J.ok("删除成功");
                    }
                }
            }
            return J.fail("105", "评论不存在");
        });

        // A fans circle post (msg; src = picture urls from message-fansq_message_uploadpic).
        s.script("message-message_add.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            if (r.p("msg").trim().isEmpty() && r.p("src").isEmpty()) {
                return J.fail("105", "内容不能为空");
            }
            return J.ok(J.o("id", st.addPost(me.uid, r.p("msg"), r.p("src"), "")));
        });

        // act add / del: mark a followed user special.
        s.script("message-special.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            String tuid = r.p("tuid");
            synchronized (st) {
                if ("add".equals(r.p("act"))) {
                    if (!me.follows.contains(tuid)) {
                        return J.fail("105", "请先关注对方");
                    }
                    me.specials.add(tuid);
                    return J.ok("设置成功");
                } else if ("del".equals(r.p("act"))) {
                    me.specials.remove(tuid);
                    return J.ok("取消成功");
                }
            }
            return J.fail("105", "参数错误");
        });
    }

    private static State.Video video(State st, Req r) {
        synchronized (st) {
            return st.videos.get(r.p("vid"));
        }
    }

    private static String pic(Req r, State.Video v) {
        return StartApi.imageUrl(r, "video-" + v.vid);
    }

    private static JsonObject item(State st, Req r, State.Video v) {
        State.User u = st.users.get(v.uid);
        return J.o("vid", v.vid, "picurl", pic(r, v), "bigpicurl", pic(r, v), "alias", u == null ? "" : u.alias,
                "title", v.title, "picuser", u == null ? "" : u.pic, "vnum", String.valueOf(v.views), "znum", v.zans.size(),
                "uid", v.uid, "playurl", v.url, "recid", "", "sec", "0", "recommend", false);
    }

    /** The profile page's video row of uid (user-getProfile's miniVideo), newest first. */
    static JsonArray miniVideos(State st, Req r, String uid) {
        JsonArray list = new JsonArray();
        synchronized (st) {
            List<State.Video> all = new ArrayList<>(st.videos.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).uid.equals(uid)) {
                    String pic = pic(r, all.get(i));
                    list.add(J.o("vid", all.get(i).vid, "pic", pic, "memo", J.o("pic_s", pic)));
                }
            }
        }
        return list;
    }

    private static JsonObject message(Req r, State.Video v, String type, State.User from, String msg, int num, long tm) {
        return J.o("type", type, "vid", v.vid, "pic", pic(r, v), "bpic", pic(r, v), "uid", from == null ? "" : from.uid,
                "ualias", from == null ? "" : from.alias, "userpic", from == null ? "" : from.pic, "msg", msg,
                "num", String.valueOf(num), "tm", tm);
    }

    /** The user who owns a video or post id, or null. */
    private static String owner(State st, String id) {
        State.Video v = st.videos.get(id);
        if (v != null) {
            return v.uid;
        }
        Map<String, String> post = st.posts.get(id);
        return post == null ? null : post.get("uid");
    }

    static List<State.Comment> comments(State st, String id) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment c : st.comments) {
            if (c.target.equals(id)) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject comment(State st, State.Comment c) {
        State.User u = st.users.get(c.uid);
        State.User t = st.users.get(c.tuid);
        return J.o("uid", c.uid, "tm", String.valueOf(c.tm / 1000), "msg", c.msg, "stm", String.valueOf(c.tm), "sit", "",
                "tuid", c.tuid.isEmpty() ? "0" : c.tuid, "talias", t == null ? "" : t.alias, "trid", t == null ? "" : t.rid, "from", c.from,
                "rid", u == null ? "" : u.rid, "alias", u == null ? "" : u.alias, "userpic", u == null ? "" : u.pic,
                "wealthrank", String.valueOf(u == null ? 0 : u.wealth / 1000), "coin6rank", String.valueOf(u == null ? 0 : u.wealth / 1000),
                "vid", c.target);
    }
}
