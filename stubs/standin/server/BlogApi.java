// Stand-in for the back-end's blog ("dynamics") calls: feeds, one post, delete, repost (message-*.php), photos (coop-mobile-photo.php).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BlogApi {

    private static final int PAGE = 10;

    private BlogApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // The session user's feed: own posts and those of followed users.
        s.script("message-message_get.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            return feed(st, r, uid -> uid.equals(me.uid) || me.follows.contains(uid));
        });

        // The posts of one user (uid).
        s.script("message-message_home_get.php", r -> feed(st, r, uid -> uid.equals(r.p("uid"))));

        // One post (tid), in a feed's form.
        s.script("message-message_home_get_one.php", r -> {
            synchronized (st) {
                Map<String, String> post = st.posts.get(r.p("tid"));
                return post == null ? J.ok(new JsonArray())
                        : J.ok(J.o("p", "1", "pageCount", "1", "content", J.a(java.util.Collections.singletonList(item(st, r, r.p("tid"), post)))));
            }
        });

        s.script("message-message_del.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                Map<String, String> post = st.posts.get(r.p("id"));
                if (post == null || !me.uid.equals(post.get("uid"))) {
                    return J.fail("105", "动态不存在");
                }
                st.posts.remove(r.p("id"));
            }
            return J.ok("删除成功");
        });

        // A repost of mid with the user's words (content); is_comment 1 also comments them on mid.
        s.script("message-message_forward.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                Map<String, String> orig = st.posts.get(r.p("mid"));
                if (orig == null) {
                    return J.fail("105", "动态不存在");
                }
                String id = st.addPost(me.uid, r.p("content"), "", r.p("mid"));
                if ("1".equals(r.p("is_comment")) && !r.p("content").trim().isEmpty()) {
                    st.comments.add(new State.Comment(r.p("mid"), me.uid, "", r.p("content"), "", System.currentTimeMillis()));
                }
                return J.ok(item(st, r, id, st.posts.get(id)));
            }
        });

        // Photos of a user (rid, or uid): act "" the photo wall (max), list a page of it (page, max), watch one (pid,
        // also a post's picture).
        s.script("coop-mobile-photo.php", r -> {
            synchronized (st) {
                State.User u = st.userByName(r.p("rid").isEmpty() ? r.p("uid") : r.p("rid"));
                if ("watch".equals(r.p("act"))) {
                    String src = u == null ? null : u.album.get(r.p("pid"));
                    Map<String, String> post = st.posts.get(r.p("pid"));
                    src = src != null ? src : post == null ? "" : post.get("src");
                    return src.isEmpty() ? J.fail("105", "照片不存在") : J.ok(J.o("sourcepath", src).toString());
                }
                List<Map.Entry<String, String>> photos = new ArrayList<>(u == null ? new ArrayList<>() : u.album.entrySet());
                int max = Math.max(1, r.i("max", 20));
                int page = Math.max(1, r.i("page", 1));
                JsonArray info = new JsonArray();
                for (int i = (page - 1) * max; i < photos.size() && i < page * max; i++) {
                    String id = photos.get(i).getKey();
                    info.add(J.o("sourcepath", photos.get(i).getValue(), "picid", id, "tid", id,
                            "comNum", String.valueOf(VideoApi.comments(st, id).size())));
                }
                return "list".equals(r.p("act"))
                        ? J.ok(J.o("totalpage", String.valueOf(Math.max(1, (photos.size() + max - 1) / max)), "info", info).toString())
                        : J.ok(J.o("total", photos.size(), "info", info));
            }
        });
    }

    private interface Filter {
        boolean take(String uid);
    }

    /** A page (p) of the posts whose writer passes, newest first; "[]" when there are none. */
    private static Object feed(State st, Req r, Filter filter) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            List<String> ids = new ArrayList<>(st.posts.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) {
                Map<String, String> post = st.posts.get(ids.get(i));
                if (filter.take(post.get("uid"))) {
                    rows.add(item(st, r, ids.get(i), post));
                }
            }
        }
        if (rows.isEmpty()) {
            return J.ok(new JsonArray());
        }
        int p = Math.max(1, r.i("p", 1));
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE; i < rows.size() && i < p * PAGE; i++) {
            list.add(rows.get(i));
        }
        return J.ok(J.o("p", String.valueOf(p), "pageCount", String.valueOf((rows.size() + PAGE - 1) / PAGE),
                "newid", J.str(rows.get(0), "id"), "content", list));
    }

    /** A post as the feeds give it: type 1 (words, picture) or 18 (a repost, with the post it reposts as forward). */
    private static JsonObject item(State st, Req r, String id, Map<String, String> post) {
        State.User u = st.users.get(post.get("uid"));
        String mid = post.get("mid");
        int forwards = 0;
        for (Map<String, String> other : st.posts.values()) {
            if (id.equals(other.get("mid"))) {
                forwards++;
            }
        }
        JsonObject content = J.o("msg", post.get("msg"));
        if (!mid.isEmpty()) {
            Map<String, String> orig = st.posts.get(mid);
            content.addProperty("mid", mid);
            content.addProperty("rootid", orig == null || orig.get("mid").isEmpty() ? mid : orig.get("mid"));
        } else if (!post.get("src").isEmpty()) {
            content.add("pic", J.o("url", post.get("src"), "pid", id,
                    "link", "https://" + r.host + "/photo?act=watch&pid=" + id + "&uid=" + post.get("uid")));
        }
        JsonObject o = J.o("id", id, "type", mid.isEmpty() ? "1" : "18", "commnum", String.valueOf(VideoApi.comments(st, id).size()),
                "forwardnum", String.valueOf(forwards), "tm", post.get("tm"), "uid", post.get("uid"),
                "rid", u == null ? "" : u.rid, "alias", u == null ? "" : u.alias, "userpic", u == null ? "" : u.pic,
                "content", content);
        if (!mid.isEmpty() && st.posts.containsKey(mid)) {
            o.add("forward", item(st, r, mid, st.posts.get(mid)));
        }
        return o;
    }
}
