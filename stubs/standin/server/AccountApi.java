// Stand-in for the back-end's account side calls: SMS codes (kept in state, none is sent), password reset, favourites, visits, feedback, share texts, gift list.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AccountApi {

    private AccountApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // SMS code: act=rpw (uname + mobile of one user) or finduname (mobile of any user). The code
        // is kept in State.smsCodes; no SMS leaves the machine.
        s.script("auth-getAuthCode.php", r -> {
            if ("coin6Coffer".equals(r.p("act"))) {
                return WalletApi.cofferCode(st, r);
            }
            String mobile = r.p("mobile");
            if (!mobile.matches("\\d{6,15}")) {
                return J.fail("105", "手机号格式错误");
            }
            if ("bundle".equals(r.p("act"))) {
                return bindCode(st, r, mobile);
            }
            State.User u = null;
            synchronized (st) {
                for (State.User x : st.users.values()) {
                    if (mobile.equals(x.phone) && ("rpw".equals(r.p("act")) ? st.userByName(r.p("uname")) == x : true)) {
                        u = x;
                    }
                }
                if (u == null) {
                    return J.fail("105", "rpw".equals(r.p("act")) ? "用户名与手机号不匹配" : "该手机号未绑定账号");
                }
                st.smsCodes.put(mobile, String.format("%06d", (int) (st.nextId() * 7919 % 1000000)));
            }
            return "rpw".equals(r.p("act")) ? J.ok(J.o("uid", u.uid, "msg", "验证码已发送")) : J.ok("验证码已发送");
        });

        // Binds the phone that got the act=bundle code to the session's user.
        s.script("auth-bundleMobile.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (!checkCode(st, r.p("mobile"), r.p("code"))) {
                return J.fail("105", "验证码错误");
            }
            synchronized (st) {
                u.phone = r.p("mobile");
                st.smsCodes.remove(r.p("mobile"));
            }
            return J.ok("绑定成功");
        });

        s.script("auth-findUsername.php", r -> {
            if (!checkCode(st, r.p("mobile"), r.p("code"))) {
                return J.fail("105", "验证码错误");
            }
            List<Object> names = new ArrayList<>();
            synchronized (st) {
                for (State.User x : st.users.values()) {
                    if (r.p("mobile").equals(x.phone)) {
                        names.add(J.o("username", x.username));
                    }
                }
            }
            return J.ok(J.a(names));
        });

        s.path("/api/resetPwd.php", r -> {
            State.User u = st.users.get(r.p("uid"));
            if (u == null || st.userByName(r.p("username")) != u || !r.p("mobile").equals(u.phone)) {
                return J.fail("105", "账号信息不匹配");
            }
            if (!checkCode(st, r.p("mobile"), r.p("code"))) {
                return J.fail("105", "验证码错误");
            }
            if (r.p("passwd").length() < 6 || !r.p("passwd").equals(r.p("passwd2"))) {
                return J.fail("105", "两次密码不一致或少于6位");
            }
            synchronized (st) {
                u.password = r.p("passwd");
                st.smsCodes.remove(r.p("mobile"));
            }
            return J.ok(String.valueOf(System.currentTimeMillis() / 1000));
        });

        // Change password (passport page): ticket = encpass; the outcome is the retcode of the redirect to url.
        s.path("/sso/editProfile.php", r -> {
            State.User u = st.userBySession(r.p("ticket"));
            String pass = r.p("passwd");
            String retcode = u == null ? "-1" : !u.password.equals(r.p("oldpasswd")) ? "-213"
                    : !pass.equals(r.p("passwd2")) ? "-210" : pass.length() < 4 || pass.length() > 12 ? "-209" : "0";
            if ("0".equals(retcode)) {
                synchronized (st) {
                    u.password = pass;
                }
            }
            String url = r.p("url");
            return new StandInServer.Redirect(url + (url.contains("?") ? "&" : "?") + "retcode=" + retcode);
        });
        s.script("auth-modifyPwdSuccess.php", r -> r.user() == null ? J.fail("203", "请先登录") : J.ok("ok"));

        // Gifts the room gift box offers (ids), and props allowed there.
        s.script("config-giftList.php", r -> {
            List<String> ids;
            synchronized (st) {
                ids = new ArrayList<>(st.gifts.keySet());
            }
            return J.ok(J.o("list", J.a(ids), "prop", new JsonArray()));
        });

        s.script("collection-addUserCollection.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (st.room(r.p("collection_id")) == null) {
                return J.fail("105", "房间不存在");
            }
            synchronized (st) {
                if (!u.collections.add(st.room(r.p("collection_id")).uid)) {
                    return J.fail("105", "已经收藏过了");
                }
            }
            return J.ok("收藏成功");
        });
        s.script("collection-delUserCollection.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            State.Room room = st.room(r.p("collection_id"));
            synchronized (st) {
                if (room == null || !u.collections.remove(room.uid)) {
                    return J.fail("105", "没有收藏该房间");
                }
            }
            return J.ok("已取消收藏");
        });
        s.script("collection-collectionList.php", r -> roomPage(st, r, true));
        s.script("visit-visitList.php", r -> roomPage(st, r, false));

        s.script("coop-mobile-feedback.php", r -> {
            if (r.p("content").trim().isEmpty()) {
                return J.fail("105", "请填写反馈内容");
            }
            synchronized (st) {
                st.feedback.add(r.actingUid() + ": " + r.p("content") + " (" + r.p("contact") + ")");
            }
            // SendFeedbackActivity reads "1" as sent.
            return J.ok("1");
        });

        s.script("system-shareContents.php", r -> {
            State.User u = st.users.get(r.p("uid"));
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            String title = room != null ? room.title : u != null ? u.alias : "一起来聊天";
            return J.ok(J.o("title", title, "contents", u == null ? "快来和我一起聊天吧" : u.alias + "邀请你一起来玩",
                    "stype", r.p("stype"), "url", "https://" + r.host + "/share/" + r.p("uid"), "pic", u == null ? "" : u.pic));
        });

        s.script("system-errorlog.php", r -> J.ok("ok"));
    }

    /** act=bundle: a code for binding a new phone to the session's user (passwd, when sent, is the account's). */
    private static Object bindCode(State st, Req r, String mobile) {
        State.User u = r.user();
        if (u == null) {
            return J.fail("203", "请先登录");
        }
        if (!r.p("passwd").isEmpty() && !r.p("passwd").equals(u.password)) {
            return J.fail("105", "密码错误");
        }
        synchronized (st) {
            if (st.userByName(mobile) != null) {
                return J.fail("105", "该手机号已绑定其他账号");
            }
            st.smsCodes.put(mobile, String.format("%06d", (int) (st.nextId() * 7919 % 1000000)));
        }
        return J.ok("验证码已发送");
    }

    private static boolean checkCode(State st, String mobile, String code) {
        synchronized (st) {
            String c = st.smsCodes.get(mobile);
            return c != null && c.equals(code);
        }
    }

    /** Favourite (or visited) rooms of the user, 20 a page. */
    private static Object roomPage(State st, Req r, boolean favourites) {
        State.User u = r.user();
        if (u == null) {
            return J.fail("203", "请先登录");
        }
        List<State.Room> rooms = new ArrayList<>();
        synchronized (st) {
            for (String id : favourites ? u.collections : u.visits) {
                State.Room room = st.rooms.get(id);
                if (room != null) {
                    rooms.add(room);
                }
            }
        }
        if (!favourites) {
            Collections.reverse(rooms);
        }
        int p = r.i("p", 1);
        return J.ok(J.o("list", StartApi.page(rooms, p, 20, room -> J.o("uid", room.uid, "rid", room.rid,
                        "alias", room.title, "avatar", st.users.get(room.uid).pic, "roomNum", String.valueOf(room.online.size()))),
                "page", String.valueOf(p), "pageTotal", String.valueOf(Math.max(1, (rooms.size() + 19) / 20)),
                "totalNum", String.valueOf(rooms.size())));
    }
}
