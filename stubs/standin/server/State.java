// Stand-in for the app's back-end data (users, sessions, rooms, seats, follows, gifts, coins, messages, orders): in memory.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All state of the stand-in. Callers lock on the instance (every method here is synchronized).
 */
public final class State {

    public static final class User {
        public final String uid;
        public final String rid;
        public String username;
        public String password;
        public String alias;
        public String sex = "1";
        public String birthday = "1995-01-01";
        public String pic = "";
        public String sign = "";
        public String isPerfect = "1";
        public String phone = "";
        public String secret = "";
        public long coin6;
        public long wealth;
        public long fansCoin;
        /** earnings in yellow diamonds (withdrawable, 1 = 1 coin or 1 yuan), and those asked to be paid out */
        public long yellow;
        public long withdrawing;
        /** withdraw steps done on the back end's H5 pages: isSigning, isBank, isUpIdPic ("1" done) */
        public final Map<String, String> withdrawSteps = new LinkedHashMap<>();
        public final Set<String> follows = new LinkedHashSet<>();
        /** rooms (owner uid) the user keeps as favourites */
        public final Set<String> collections = new LinkedHashSet<>();
        /** rooms (owner uid) the user entered, latest last */
        public final Set<String> visits = new LinkedHashSet<>();
        public final List<String> labels = new ArrayList<>();
        public final List<String> loveLabels = new ArrayList<>();
        /** photo wall: id -> picture url, in the user's order */
        public final Map<String, String> album = new LinkedHashMap<>();
        /** muted IM sessions, "type:tid" */
        public final Set<String> mutedSessions = new LinkedHashSet<>();
        public String voiceUrl = "";
        public String voiceTime = "0";
        /** the last car team the user called together: game_id, area_id, level_id, title, crid */
        public final Map<String, String> lastTeam = new LinkedHashMap<>();
        /** the party (car team) the user opened in its room (v2-party-addParty): title, topic, game, intro, area, tm */
        public final Map<String, String> party = new LinkedHashMap<>();
        /** shop props bought: prop id -> expiry (seconds) */
        public final Map<String, Long> props = new LinkedHashMap<>();
        /** backpack: coin coupons (id -> price), gifts in stock (gift id -> number), days card gifts were taken ("giftid:yyyy-MM-dd") */
        public final Map<String, String> backpack = new LinkedHashMap<>();
        public final Map<String, Integer> stockGifts = new LinkedHashMap<>();
        public final Set<String> lvCardDays = new LinkedHashSet<>();
        /** safe box: coins kept, room numbers kept (rid -> time), its log, and the pass of the last verified code */
        public long cofferCoin;
        public final Map<String, String> cofferRids = new LinkedHashMap<>();
        public final List<String> cofferLog = new ArrayList<>();
        public String coffer = "";
        /** game gold bought per game: gid -> gold */
        public final Map<String, Long> gameGold = new LinkedHashMap<>();
        /** legacy IM: blacklisted uids, uids asking to be friends, refusal flags (1 = refused / hidden) */
        public final Set<String> blacklist = new LinkedHashSet<>();
        public final Set<String> friendRequests = new LinkedHashSet<>();
        public int imFriend;
        public int imGroup;
        public int imHide;
        /** skills offered: sid -> status, switch_status, price, audio, duration */
        public final Map<String, Map<String, String>> skills = new LinkedHashMap<>();
        /** order taking settings: btime, etime, cycle, wrest, delivery */
        public final Map<String, String> orderSetting = new LinkedHashMap<>();
        /** coupons: id -> type, price, price_condition, title, status (1 unused, 2 used, 3 expired), begin_tm, ineffective_tm (seconds) */
        public final Map<String, Map<String, String>> coupons = new LinkedHashMap<>();
        /** checkpoint quiz: level (rid) -> answers given, "qid:answer,..."; revive cards held and used */
        public final Map<String, String> quiz = new LinkedHashMap<>();
        public int quizCards;
        public int quizCardsUsed;
        /** followed users marked special (their posts first) */
        public final Set<String> specials = new LinkedHashSet<>();
        /** master-apprentice match card (teacher-match-publish): card_type, game_type, level_limit, ... */
        public final Map<String, String> masterCard = new LinkedHashMap<>();
        /** days (yyyy-MM-dd) the user signed in as master or apprentice */
        public final Set<String> teacherSigns = new LinkedHashSet<>();
        /** uid of the user's master ("" none) */
        public String master = "";
        /** legacy IM: chat partner (uid or gid) -> id of the last message read */
        public final Map<String, Long> imRead = new LinkedHashMap<>();

        User(String uid, String rid, String username, String password, String alias) {
            this.uid = uid;
            this.rid = rid;
            this.username = username;
            this.password = password;
            this.alias = alias;
        }
    }

    public static final class Seat {
        public final int index;
        public String uid = "";
        public boolean locked;
        public boolean muted;

        Seat(int index) {
            this.index = index;
        }
    }

    public static final class Room {
        public final String uid;
        public final String rid;
        public String title;
        public String typeId;
        public String tplType = "3";
        /** voice template: "4" a room that dispatches orders, "5" a reception room, else "0" */
        public String voiceTemplate = "0";
        public String notice = "";
        public String pic = "";
        public final List<Seat> seats = new ArrayList<>();
        public final Set<String> online = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** uid -> coins given as gifts in this room */
        public final Map<String, Long> contribution = new LinkedHashMap<>();
        /** uid -> coins received as gifts in this room */
        public final Map<String, Long> received = new LinkedHashMap<>();
        /** visit password ("" = open room) */
        public String password = "";
        /** channel identities given by the owner: uid -> 10 channel admin, 7 sub-channel admin, 4 member */
        public final Map<String, String> identities = new LinkedHashMap<>();
        /** blocked chat words: id -> word */
        public final Map<String, String> keywords = new LinkedHashMap<>();
        /** sign-ins of the room's members, "uid:yyyy-MM-dd" */
        public final Set<String> signIns = new LinkedHashSet<>();

        Room(String uid, String rid, String title, String typeId) {
            this.uid = uid;
            this.rid = rid;
            this.title = title;
            this.typeId = typeId;
            for (int i = 0; i < 9; i++) {
                seats.add(new Seat(i));
            }
        }
    }

    public static final class Gift {
        public final String id;
        public final String title;
        public final long price;

        Gift(String id, String title, long price) {
            this.id = id;
            this.title = title;
            this.price = price;
        }
    }

    public static final class Order {
        public final String orderId;
        public final String uid;
        public final String kind;
        public final String amount;
        public final long time;
        public String status = "0";
        public final Map<String, String> fields = new LinkedHashMap<>();

        Order(String orderId, String uid, String kind, String amount) {
            this.orderId = orderId;
            this.uid = uid;
            this.kind = kind;
            this.amount = amount;
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    /** A chat group: members in joining order (the owner first), join requests (uid -> 1 waiting, 2 agreed, 3 refused). */
    public static final class Group {
        public final String gid;
        public final String owner;
        public String name;
        public String pic = "";
        public String notice = "";
        public String intro = "";
        public String type = "0";
        /** "1" public (anyone may join), "0" join by request */
        public String priv = "1";
        public String shareCar = "0";
        public String labelId = "";
        public final long created = System.currentTimeMillis() / 1000;
        public final Set<String> members = new LinkedHashSet<>();
        public final Map<String, String> requests = new LinkedHashMap<>();

        Group(String gid, String owner, String name) {
            this.gid = gid;
            this.owner = owner;
            this.name = name;
            members.add(owner);
        }

        /** Settles a waiting request of uid; true when one was waiting. */
        public boolean decide(String uid, boolean agree) {
            if (!"1".equals(requests.get(uid))) {
                return false;
            }
            requests.put(uid, agree ? "2" : "3");
            if (agree) {
                members.add(uid);
            }
            return true;
        }
    }

    /** A master-apprentice application: act initiative = from asks to to be its master, passive = from asks to to be its apprentice. */
    public static final class Apply {
        public final String id;
        public final String from;
        public final String to;
        public final String act;
        /** 1 waiting, 2 agreed, 3 refused */
        public String status = "1";

        Apply(String id, String from, String to, String act) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.act = act;
        }
    }

    /** A small video a user uploaded. */
    public static final class Video {
        public final String vid;
        public final String uid;
        public final String title;
        public final String url;
        public final long time = System.currentTimeMillis() / 1000;
        public int views;
        public final Set<String> zans = new LinkedHashSet<>();

        Video(String vid, String uid, String title, String url) {
            this.vid = vid;
            this.uid = uid;
            this.title = title;
            this.url = url;
        }
    }

    /** A comment on a video or fans circle post (target id); tuid is the user it replies to. */
    public static final class Comment {
        public final String target;
        public final String uid;
        public final String tuid;
        public final String msg;
        public final String from;
        /** time in milliseconds, also the comment's key within its target */
        public final long tm;

        Comment(String target, String uid, String tuid, String msg, String from, long tm) {
            this.target = target;
            this.uid = uid;
            this.tuid = tuid;
            this.msg = msg;
            this.from = from;
            this.tm = tm;
        }
    }

    /** A message from one user to another (system and private messages, fly messages). */
    public static final class Msg {
        public final long id;
        public final String from;
        public final String to;
        public final String text;
        public final long time;
        /** IM picture / voice messages: the file url, and the voice length in seconds */
        public String pic = "";
        public String voice = "";
        public int second;

        Msg(long id, String from, String to, String text) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100000);
    public final Map<String, User> users = new LinkedHashMap<>();
    /** encpass -> uid */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** passport ticket -> uid */
    public final Map<String, String> tickets = new LinkedHashMap<>();
    /** device id -> guest uid */
    public final Map<String, String> guests = new LinkedHashMap<>();
    /** room owner uid -> room */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Msg> msgs = new ArrayList<>();
    /** master-apprentice applications, oldest first */
    public final List<Apply> applies = new ArrayList<>();
    /** small videos by vid, oldest first */
    public final Map<String, Video> videos = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    /** fans circle posts: id -> {uid, msg, src} */
    public final Map<String, Map<String, String>> posts = new LinkedHashMap<>();
    /** pretty room numbers: rid -> uid (owner), touid (lent to), is_use, get_tm, expire */
    public final Map<String, Map<String, String>> numbers = new LinkedHashMap<>();
    /** chat groups by gid */
    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** room type id -> name */
    public final Map<String, String> roomTypes = new LinkedHashMap<>();
    /** mobile -> SMS code last sent to it */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** feedback texts, "uid: text" */
    public final List<String> feedback = new ArrayList<>();
    /** uid -> push token reported by the app */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** uid -> private key of the last user-userSecret getKey (PKCS#8, Base64) */
    public final Map<String, java.security.PrivateKey> secretKeys = new LinkedHashMap<>();

    State() {
        roomTypes.put("1", "聊天");
        roomTypes.put("2", "电台");
        roomTypes.put("3", "交友");
        roomTypes.put("4", "游戏");
        gifts.put("1", new Gift("1", "玫瑰", 1));
        gifts.put("2", new Gift("2", "棒棒糖", 10));
        gifts.put("3", new Gift("3", "爱心", 100));
        gifts.put("4", new Gift("4", "跑车", 1000));
        User tester = addUser("10001", "100001", "tester", "test1234", "测试用户");
        tester.coin6 = 1000;
        tester.phone = "13800000001";
        numbers.put("888888", WalletApi.number(tester.uid));
        User anchor = addUser("10002", "100002", "anchor", "anchor1234", "主播小美");
        anchor.sex = "0";
        anchor.coin6 = 500;
        anchor.wealth = 3000;
        User newbie = addUser("10003", "100003", "newbie", "newbie1234", "新用户10003");
        newbie.isPerfect = "0";
        Room r1 = addRoom(anchor, "小美的电台", "2");
        r1.notice = "欢迎来到小美的电台";
        r1.seats.get(0).uid = anchor.uid;
        User dj = addUser("10004", "100004", "dj", "dj1234", "夜猫DJ");
        Room r2 = addRoom(dj, "深夜聊天室", "1");
        r2.seats.get(0).uid = dj.uid;
        anchor.follows.add(dj.uid);
        dj.follows.add(anchor.uid);
        Group fans = addGroup(anchor.uid, "小美的粉丝群");
        fans.pic = anchor.pic;
        fans.members.add(dj.uid);
    }

    public synchronized User addUser(String uid, String rid, String username, String password, String alias) {
        User u = new User(uid, rid, username, password, alias);
        u.pic = "https://radio.service.example/standin/img/avatar-" + uid + ".png";
        users.put(uid, u);
        return u;
    }

    public synchronized Room addRoom(User owner, String title, String typeId) {
        Room r = new Room(owner.uid, owner.rid, title, typeId);
        rooms.put(owner.uid, r);
        return r;
    }

    public synchronized User userByName(String name) {
        if (name == null) {
            return null;
        }
        for (User u : users.values()) {
            if (name.equals(u.username) || name.equals(u.phone) || name.equals(u.rid) || name.equals(u.uid)) {
                return u;
            }
        }
        return null;
    }

    /** The logged-in user of an encpass, or null. */
    public synchronized User userBySession(String encpass) {
        if (encpass == null || encpass.isEmpty()) {
            return null;
        }
        String uid = sessions.get(encpass);
        return uid == null ? null : users.get(uid);
    }

    /** A room by owner uid or by room number. */
    public synchronized Room room(String id) {
        if (id == null) {
            return null;
        }
        Room r = rooms.get(id);
        if (r != null) {
            return r;
        }
        for (Room room : rooms.values()) {
            if (id.equals(room.rid)) {
                return room;
            }
        }
        return null;
    }

    public synchronized String newTicket(User u) {
        String t = token();
        tickets.put(t, u.uid);
        return t;
    }

    public synchronized String newSession(User u) {
        String e = token();
        sessions.put(e, u.uid);
        return e;
    }

    public synchronized User register(String username, String password) {
        long n = 10000 + users.size() + 1;
        while (users.containsKey(String.valueOf(n))) {
            n++;
        }
        User u = addUser(String.valueOf(n), String.valueOf(100000 + n - 10000), username, password, username);
        u.isPerfect = "0";
        return u;
    }

    public synchronized List<User> fansOf(String uid) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.follows.contains(uid)) {
                list.add(u);
            }
        }
        return list;
    }

    public synchronized Msg addMsg(String from, String to, String text) {
        Msg m = new Msg(nextId(), from, to, text);
        msgs.add(m);
        return m;
    }

    public synchronized Group addGroup(String owner, String name) {
        Group g = new Group(String.valueOf(nextId()), owner, name);
        groups.put(g.gid, g);
        return g;
    }

    public synchronized Order addOrder(String uid, String kind, String amount) {
        Order o = new Order("SI" + nextId(), uid, kind, amount);
        orders.put(o.orderId, o);
        return o;
    }

    public synchronized List<Room> roomsSorted() {
        List<Room> list = new ArrayList<>(rooms.values());
        Collections.sort(list, (a, b) -> b.online.size() - a.online.size());
        return list;
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
