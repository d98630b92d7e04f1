// Stand-in for the back-end's account calls: passport login/register, login client, user secret, IM token, user info, follows.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

final class UserApi {

    private UserApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // Passport pre-check: content.type 0 = no slide check needed.
        StandInServer.Script pre = r -> {
            String name = r.p("username").trim();
            if (name.isEmpty()) {
                return J.fail("105", "请输入用户名");
            }
            boolean exists = st.userByName(name) != null;
            if ("reg".equals(r.p("act"))) {
                return exists ? J.fail("105", "用户名已被注册") : J.ok(J.o("type", 0));
            }
            return exists ? J.ok(J.o("type", 0)) : J.fail("105", "用户名不存在");
        };
        s.path("/sso/aPadPre.php", pre);
        s.path("/sso/aPadPre_test1.php", pre);

        s.path("/sso/aPadLogin_test1.php", r -> {
            State.User u = st.userByName(r.p("username").trim());
            if (u == null || !u.password.equals(r.p("password"))) {
                return J.fail("105", "用户名或密码错误");
            }
            return J.ok(J.o("ticket", st.newTicket(u), "uid", u.uid));
        });

        s.path("/sso/aPadReg.php", r -> {
            String name = r.p("username").trim();
            String pass = r.p("password");
            if (name.length() < 4 || pass.length() < 6) {
                return J.fail("105", "用户名至少4位，密码至少6位");
            }
            synchronized (st) {
                if (st.userByName(name) != null) {
                    return J.fail("105", "用户名已被注册");
                }
                State.User u = st.register(name, pass);
                return J.ok(J.o("ticket", st.newTicket(u), "uid", u.uid));
            }
        });

        // Ticket -> encpass of a new session.
        s.path("/login_client.php", r -> {
            String uid;
            synchronized (st) {
                uid = st.tickets.remove(r.p("ticket"));
            }
            State.User u = uid == null ? null : st.users.get(uid);
            if (u == null) {
                return J.fail("105", "登录凭证无效，请重新登录");
            }
            return J.ok(J.o("encpass", st.newSession(u), "uid", u.uid, "op", ""));
        });

        // Outside-account sign-in is not available here: answers not signed in.
        s.script("coop-mobile-cooperateLogin.php", r -> J.fail("105", "第三方登录不可用"));

        s.script("coop-mobile-logout.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "未登录");
            }
            synchronized (st) {
                st.sessions.remove(r.p("encpass"));
            }
            JsonObject o = J.ok("退出成功");
            o.addProperty("key", "0");
            return o;
        });

        // act=getKey: a new RSA key (X.509, Base64) for the user; act=secret: passwd encrypted with it.
        s.script("user-userSecret.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请重新登录");
            }
            if ("getKey".equals(r.p("act"))) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                KeyPair kp = g.generateKeyPair();
                synchronized (st) {
                    st.secretKeys.put(u.uid, kp.getPrivate());
                }
                return J.ok(J.o("key", Base64.getEncoder().encodeToString(kp.getPublic().getEncoded())));
            }
            PrivateKey key;
            synchronized (st) {
                key = st.secretKeys.remove(u.uid);
            }
            if (key == null) {
                return J.fail("105", "请先获取密钥");
            }
            String plain = rsaDecrypt(key, r.p("passwd"));
            if (plain == null) {
                return J.fail("105", "密码解密失败");
            }
            if (!plain.equals(u.password)) {
                return J.fail("105", "密码错误");
            }
            synchronized (st) {
                u.secret = plain;
            }
            return J.ok("保存成功");
        });

        // NIM token of the session's user.
        s.script("im-getNetToken.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请重新登录");
            }
            return J.ok(J.o("token", sha1(u.uid + ":" + r.p("encpass")), "accid", u.uid));
        });

        // User info (UserInfoEngine): the session user's, or uid's when given.
        StandInServer.Script info = r -> {
            State.User me = r.user();
            String uid = r.p("uid");
            State.User u = uid.isEmpty() || (me != null && uid.equals(me.uid)) ? me : st.users.get(uid);
            if (u == null) {
                return uid.isEmpty() ? J.fail("203", "登录已失效，请重新登录") : J.fail("105", "用户不存在");
            }
            return J.ok(userBean(st, r, u, me));
        };
        s.script("coop-mobile-getUserInfo.php", info);

        s.script("coop-mobile-follow_add.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            State.User t = st.users.get(r.p("tuid"));
            if (t == null) {
                return J.fail("105", "用户不存在");
            }
            if (t == u) {
                return J.fail("105", "不能关注自己");
            }
            synchronized (st) {
                if (!u.follows.add(t.uid)) {
                    return J.fail("105", "已经关注过了");
                }
            }
            return J.ok("关注成功");
        });
        s.script("coop-mobile-follow_del.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if (!u.follows.remove(r.p("tuid"))) {
                    return J.fail("105", "没有关注该用户");
                }
            }
            return J.ok("取消关注成功");
        });
        // content "1" when uid follows ruid.
        s.script("coop-mobile-isFollow.php", r -> {
            State.User u = st.users.get(r.p("uid"));
            if (u == null) {
                u = r.user();
            }
            return J.ok(u != null && u.follows.contains(r.p("ruid")) ? "1" : "0");
        });

        // Follow list of the session's user, 20 a page (p).
        s.script("follow-followList.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<State.User> list = new ArrayList<>();
            synchronized (st) {
                for (String id : u.follows) {
                    State.User f = st.users.get(id);
                    if (f != null) {
                        list.add(f);
                    }
                }
            }
            int p = r.i("p", 1);
            return J.ok(J.o("follownum", String.valueOf(list.size()), "p", String.valueOf(p),
                    "totalpage", String.valueOf(Math.max(1, (list.size() + 19) / 20)),
                    "info", StartApi.page(list, p, 20, f -> relation(st, r, f))));
        });
        StandInServer.Script fans = r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<State.User> list = st.fansOf(u.uid);
            int p = r.i("p", 1);
            return J.ok(J.o("fansnum", String.valueOf(list.size()), "page", String.valueOf(p),
                    "page_total", String.valueOf(Math.max(1, (list.size() + 19) / 20)),
                    "list", StartApi.page(list, p, 20, f -> relation(st, r, f))));
        };
        s.script("follow-fansList.php", fans);
        // Fans of the session's user with their coins given to the user's room (MineFansesBean), 20 a page.
        s.script("user-fans.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<State.User> list = st.fansOf(u.uid);
            State.Room room = st.rooms.get(u.uid);
            int p = r.i("p", 1);
            return J.ok(J.o("p", String.valueOf(p), "totalpage", String.valueOf(Math.max(1, (list.size() + 19) / 20)),
                    "info", StartApi.page(list, p, 20, f -> {
                        Long given = room == null ? null : room.contribution.get(f.uid);
                        return J.o("uid", f.uid, "uname", f.username, "alias", f.alias, "userpic", f.pic, "picuser", f.pic,
                                "coin6rank", String.valueOf(f.wealth / 1000), "money", String.valueOf(given == null ? 0 : given),
                                "propid", "", "etm", "");
                    })));
        });
    }

    /** One user of a follow or fans list. */
    static JsonObject relation(State st, Req r, State.User f) {
        State.Room room = st.rooms.get(f.uid);
        boolean live = room != null && !room.online.isEmpty();
        return J.o("uid", f.uid, "rid", f.rid, "username", f.alias, "alias", f.alias, "pic", pic(r, f), "isSpecial", "0",
                "picuser", pic(r, f), "isLive", live ? "1" : "0", "offline_tm", "",
                "room_uid", room == null ? "" : room.uid, "room_rid", room == null ? "" : room.rid,
                "tag_id", "", "tag_name", "", "honorTags", new JsonArray());
    }

    static String pic(Req r, State.User u) {
        return u.pic;
    }

    /** The user info (UserBean) the app keeps for the logged-in user. */
    static JsonObject userBean(State st, Req r, State.User u, State.User viewer) {
        State.Room room = st.rooms.get(u.uid);
        int fans = st.fansOf(u.uid).size();
        return J.o("id", u.uid, "uid", u.uid, "rid", u.rid, "alias", u.alias, "uname", u.username,
                "sex", u.sex, "birthday", u.birthday, "picuser", pic(r, u), "bigPicuser", pic(r, u), "userpic", pic(r, u),
                "coin6", String.valueOf(u.coin6), "money", String.valueOf(u.coin6), "diamonds", String.valueOf(u.wealth),
                "wealth", String.valueOf(u.wealth), "coin6all", String.valueOf(u.wealth),
                "coin6rank", String.valueOf(u.wealth / 1000), "wealthrank", String.valueOf(u.fansCoin / 1000),
                "coinstep", "1000", "coin6late", String.valueOf(1000 - u.wealth % 1000), // a level each 1000, and what is left of it
                "wealthstep", "1000", "wealtlate", String.valueOf(1000 - u.fansCoin % 1000),
                "fansnum", String.valueOf(fans), "follownum", String.valueOf(u.follows.size()),
                "is_perfect", u.isPerfect, "userMood", u.sign, "master", SocialApi.relation(st, u), "teacher", J.o("disciple_num", String.valueOf(SocialApi.disciples(st, u.uid).size())),
                "tplType", room == null ? "" : room.tplType, "myChannelTeam", "",
                // the me tab's 签约入驻 and 我的活动 pages (MiscApi's H5 pages)
                "signing_url", "https://" + r.host + "/appmate/signing?uid=" + u.uid, "invite_url", "https://" + r.host + "/share/invite?uid=" + u.uid, "event_url", "https://" + r.host + "/event/mine?uid=" + u.uid, "my_game", J.o("id", "", "alias", ""),
                "isOpenGoldCard", "0", "channel_id", room != null && ("94".equals(room.tplType) || "95".equals(room.tplType)) ? room.uid : "", "collectionnum", String.valueOf(u.collections.size()),
                "visitor_num", String.valueOf(visitors(st, u)),
                "isAnchor", room == null ? "0" : "1", "isVoiceAnchor", takesOrders(u) ? "1" : "0", "isLive", room != null && !room.online.isEmpty() ? "1" : "0",
                "is_follow", viewer != null && viewer.follows.contains(u.uid) ? "1" : "0",
                "isfollow", viewer != null && viewer.follows.contains(u.uid) ? "1" : "0",
                "voice", u.voiceUrl, "voiceTime", u.voiceTime, "loveLabel", ProfileApi.userLabels(u.loveLabels, ProfileApi.LOVES, 101),
                "isGodPic", 0, "anchorIntegral", String.valueOf(u.fansCoin), "weiboall", String.valueOf(posts(st, u)),
                // legacy IM friends are the users one follows (ImCommands.friends); ismfollow: following each other
                "isfriend", viewer != null && viewer.follows.contains(u.uid) && !viewer.blacklist.contains(u.uid) ? "1" : "0",
                "ismfollow", viewer != null && viewer.follows.contains(u.uid) && u.follows.contains(viewer.uid) ? "1" : "0",
                "imIsLive", room != null && !room.online.isEmpty() ? "1" : "0", "ranklist", topFans(st, room),
                "approveTag", new JsonArray(), "badge", new JsonArray());
    }

    /** A player: one of the user's skills has passed (its orders come to the order centre's second tab). */
    private static boolean takesOrders(State.User u) {
        for (java.util.Map<String, String> k : u.skills.values()) {
            if ("1".equals(k.get("status"))) {
                return true;
            }
        }
        return false;
    }

    /** The three biggest givers in the room (FansBean), or none. */
    private static JsonArray topFans(State st, State.Room room) {
        JsonArray a = new JsonArray();
        if (room == null) {
            return a;
        }
        List<java.util.Map.Entry<String, Long>> given;
        synchronized (st) {
            given = new ArrayList<>(room.contribution.entrySet());
        }
        given.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        for (java.util.Map.Entry<String, Long> e : given.subList(0, Math.min(3, given.size()))) {
            State.User f = st.users.get(e.getKey());
            if (f != null) {
                a.add(J.o("uid", f.uid, "uname", f.alias, "picuser", f.pic, "contribution", String.valueOf(e.getValue()),
                        "money", String.valueOf(e.getValue())));
            }
        }
        return a;
    }

    private static int posts(State st, State.User u) {
        int n = 0;
        synchronized (st) {
            for (java.util.Map<String, String> p : st.posts.values()) {
                n += u.uid.equals(p.get("uid")) ? 1 : 0;
            }
        }
        return n;
    }

    /** How many users opened the user's profile page (the visitors list). */
    static int visitors(State st, State.User u) {
        synchronized (st) {
            return u.visitors.size();
        }
    }

    /** RSA decryption (PKCS#1 or raw, of Base64 or hex text); null when it does not decrypt. */
    static String rsaDecrypt(PrivateKey key, String text) {
        List<byte[]> codings = new ArrayList<>();
        try {
            codings.add(Base64.getMimeDecoder().decode(text));
        } catch (IllegalArgumentException e) {
            // not Base64
        }
        try {
            codings.add(new BigInteger(text, 16).toByteArray());
        } catch (NumberFormatException e) {
            // not hex
        }
        for (byte[] data : codings) {
            for (String padding : new String[]{"RSA/ECB/PKCS1Padding", "RSA/ECB/NoPadding"}) {
                try {
                    Cipher c = Cipher.getInstance(padding);
                    c.init(Cipher.DECRYPT_MODE, key);
                    byte[] out = c.doFinal(data.length == 129 && data[0] == 0 ? Arrays.copyOfRange(data, 1, 129) : data);
                    int i = 0;
                    while (padding.endsWith("NoPadding") && i < out.length && out[i] == 0) {
                        i++;
                    }
                    return new String(out, i, out.length - i, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    // try the next coding
                }
            }
        }
        return null;
    }

    static String sha1(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
