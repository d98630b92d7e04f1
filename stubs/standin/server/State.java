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
        /** users whose live notices the user takes, and whether live notices are on at all */
        public final Set<String> subscribes = new LinkedHashSet<>();
        public boolean notices = true;
        /** rooms (owner uid) the user keeps as favourites */
        public final Set<String> collections = new LinkedHashSet<>();
        /** rooms (owner uid) the user entered, latest last */
        public final Set<String> visits = new LinkedHashSet<>();
        /** users who opened this user's profile page: uid -> time (s) of the last visit, latest last */
        public final Map<String, Long> visitors = new LinkedHashMap<>();
        /** days (yyyy-MM-dd) the user took the daily task award */
        public final Set<String> awardDays = new LinkedHashSet<>();
        /** recommend cards (ids) the user accepted */
        public final Set<String> appointments = new LinkedHashSet<>();
        public final List<String> labels = new ArrayList<>();
        public final List<String> loveLabels = new ArrayList<>();
        /** the game role on the profile: the game (one of ProfileApi.GAMES) and the user's nickname in it */
        public String game = "";
        public String gameAlias = "";
        /** photo wall: id -> picture url, in the user's order */
        public final Map<String, String> album = new LinkedHashMap<>();
        /** muted IM sessions, "type:tid" */
        public final Set<String> mutedSessions = new LinkedHashSet<>();
        public String voiceUrl = "";
        public String voiceTime = "0";
        /** the last car team the user called together: game_id, area_id, level_id, title, crid */
        public final Map<String, String> lastTeam = new LinkedHashMap<>();
        /** shop props bought: prop id -> expiry (seconds) */
        public final Map<String, Long> props = new LinkedHashMap<>();
        /** mini game plays bought and not used: game id -> plays */
        public final Map<String, Integer> gamePlays = new LinkedHashMap<>();
        /** when the user's red packets began to come (seconds; 0 before the first ask): one a RED_SECONDS */
        public long redSince;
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
        /** match cards published per day: yyyy-MM-dd -> count */
        public final Map<String, Integer> cardPublishes = new LinkedHashMap<>();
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
        /** the voice level its user last reported */
        public int volume;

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
        /** users waiting for a mic, in order: uid -> opt ("1" order, "2" audition, "" a plain request) */
        public final Map<String, String> queue = new LinkedHashMap<>();
        public final Set<String> online = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** uid -> coins given as gifts in this room */
        public final Map<String, Long> contribution = new LinkedHashMap<>();
        /** uid -> coins received as gifts in this room */
        public final Map<String, Long> received = new LinkedHashMap<>();
        /** gifts given in this room, the newest first: {giver's uid ("0" anonymous), gift id, number} */
        public final List<String[]> given = new ArrayList<>();
        /** the owner's gift counter while open: propId (the gift), num (the goal), from (the size of given when it opened) */
        public final Map<String, String> giftCounter = new LinkedHashMap<>();
        /** visit password ("" = open room) */
        public String password = "";
        /** the owner's camera show: its stream name (flvtitle), "" when not live */
        public String live = "";
        /** the owner's last show: at its start, when (seconds), the coins the owner had received here, its fans; once ended, its numbers */
        public long showStart, showCoins;
        public final Set<String> showFans = new LinkedHashSet<>();
        public long[] showEnd;
        /** channel identities given by the owner: uid -> 10 channel admin, 7 sub-channel admin, 4 member */
        public final Map<String, String> identities = new LinkedHashMap<>();
        /** blocked chat words: id -> word */
        public final Map<String, String> keywords = new LinkedHashMap<>();
        /** sign-ins of the room's members, "uid:yyyy-MM-dd" */
        public final Set<String> signIns = new LinkedHashSet<>();
        /** channel settings: mic_mode (1 free, else managed), visitor_driving (1 on), is_summoned (1 off) */
        public String micMode = "0";
        public String visitorDriving = "0";
        public String isSummoned = "0";
        /** the title of the team last convened in the room (v2-team-add.php) */
        public String summoned = "";
        /** "1" when the channel has become a team (its sub-channels are open to its members) */
        public String isTeam = "0";
        /** channel power switches of managers: "type:power_id" (type 3 chief managers, 10 managers) -> "1" on, "2" off */
        public final Map<String, String> powers = new LinkedHashMap<>();
        /** day (yyyy-MM-dd) each member joined the channel: uid -> day */
        public final Map<String, String> joined = new LinkedHashMap<>();
        /** sub-channels: crid -> its room (uid and rid the crid) */
        public final Map<String, Room> subChannels = new LinkedHashMap<>();
        /** a sub-channel's channel (null for a room or channel) and its place among the channel's sub-channels (1 the first) */
        public Room parent;
        public int sort;
        /** users who gave the visit password: uid */
        public final Set<String> passed = new LinkedHashSet<>();
        /** applications to settle in as master: id -> uid, status (1 waiting, 2 passed, 3 refused), tm, game_id, game_alias, game_level, spic, online_tm, remark */
        public final Map<String, Map<String, String>> settleIns = new LinkedHashMap<>();
        /** love managers of the room: uid */
        public final Set<String> loveManagers = new LinkedHashSet<>();
        /** users kicked out of the room: uid -> seconds when */
        public final Map<String, Long> kicks = new LinkedHashMap<>();
        /** the grab-gift event of the room: eventId, propId, sendUid, propNum, state (1 running, 2 over); grabs: uid -> times */
        public final Map<String, String> grabEvent = new LinkedHashMap<>();
        public final Map<String, Long> grabs = new LinkedHashMap<>();

        Room(String uid, String rid, String title, String typeId) {
            this.uid = uid;
            this.rid = rid;
            this.title = title;
            this.typeId = typeId;
            for (int i = 0; i < 9; i++) {
                seats.add(new Seat(i));
            }
        }

        /** The channel whose owner and members rule this room: a sub-channel's channel, else the room itself. */
        public Room channel() {
            return parent == null ? this : parent;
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

        /** Its picture, as the gift config serves it. */
        String pic() {
            return "https://radio.service.example/standin/img/gift-" + id + ".png";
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
        /** "1" join by request (the owner's verification switch on), "2" anyone may join */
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

    /**
     * A car team (v2-driving-index), or party (v2-party-addParty), started in its owner's room: riders in boarding order,
     * the owner first; act is its last action; party: topic, game, intro, area it was opened with, and tm (seconds).
     */
    public static final class Car {
        public final String did;
        public final String owner;
        public String title;
        public String act = "startCar";
        public final Set<String> riders = new LinkedHashSet<>();
        public final Map<String, String> party = new LinkedHashMap<>();

        Car(String did, String owner, String title) {
            this.did = did;
            this.owner = owner;
            this.title = title;
            riders.add(owner);
            party.put("tm", String.valueOf(System.currentTimeMillis() / 1000));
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

    /**
     * A mini game between two users (from invited to) in a room (scene = room uid) or a private chat
     * (scene ""): act begin / running / penalty, each side's point of the round, the winner.
     */
    public static final class MiniGame {
        public final String gameid;
        public final String scene;
        public final String from;
        public final String to;
        public String act = "begin";
        public String fromPoint = "";
        public String toPoint = "";
        public String win = "";

        MiniGame(String gameid, String scene, String from, String to) {
            this.gameid = gameid;
            this.scene = scene;
            this.from = from;
            this.to = to;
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

    /** A voice card: kind "pair" (song lover card) or "voice" (a line sung or read); type 1 sing, 2 speak, 3 free talk. */
    public static final class Card {
        public final String id;
        public final String uid;
        public final String kind;
        public final String type;
        public final String voiceUrl;
        public final String duration;
        public final String lyricsId;
        /** the card this one answers ("" none) */
        public final String replyId;
        public long tm = System.currentTimeMillis() / 1000;
        /** users who liked / passed the card */
        public final Set<String> loves = new LinkedHashSet<>();
        public final Set<String> passes = new LinkedHashSet<>();

        Card(String id, String uid, String kind, String type, String voiceUrl, String duration, String lyricsId, String replyId) {
            this.id = id;
            this.uid = uid;
            this.kind = kind;
            this.type = type;
            this.voiceUrl = voiceUrl;
            this.duration = duration;
            this.lyricsId = lyricsId;
            this.replyId = replyId;
        }
    }

    /** Lines to sing (type 1, with singer and song) or to read (type 2, 3) on a voice card. */
    public static final class Lyrics {
        public final String id;
        public final String type;
        public final String singer;
        public final String song;
        public final List<String> lines;

        Lyrics(String id, String type, String singer, String song, String... lines) {
            this.id = id;
            this.type = type;
            this.singer = singer;
            this.song = song;
            this.lines = java.util.Arrays.asList(lines);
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
    /** mini games on offer (title, price of one play) and the penalties a winner may choose: id -> name */
    public final Map<String, Gift> miniGames = new LinkedHashMap<>();
    public final Map<String, String> penalties = new LinkedHashMap<>();
    /** mini games being played */
    public final List<MiniGame> miniGameRuns = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Msg> msgs = new ArrayList<>();
    /** master-apprentice applications, oldest first */
    public final List<Apply> applies = new ArrayList<>();
    /** small videos by vid, oldest first */
    public final Map<String, Video> videos = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    /** fans circle posts, oldest first: id -> {uid, msg, src, tm (seconds), mid (the post it reposts, "" none)} */
    public final Map<String, Map<String, String>> posts = new LinkedHashMap<>();
    /** car teams by did */
    public final Map<String, Car> cars = new LinkedHashMap<>();
    /** voice cards by id, oldest first, and the lines they are recorded from */
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final Map<String, Lyrics> lyrics = new LinkedHashMap<>();
    /** pretty room numbers: rid -> uid (owner), touid (lent to), is_use, get_tm, expire */
    public final Map<String, Map<String, String>> numbers = new LinkedHashMap<>();
    /** chat groups by gid */
    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** home banners: id -> title, image, type (1 room, 2 page, 3 find play, 4 channel rank), url, typeId ("" every tab) */
    public final Map<String, Map<String, String>> banners = new LinkedHashMap<>();
    /** daily tasks: id -> title, intro, reward (yellow diamonds), type (2 room, 3 page); done is worked out from the user */
    public final Map<String, Map<String, String>> tasks = new LinkedHashMap<>();
    /** uids of the customer service accounts */
    public final List<String> services = new ArrayList<>();
    /** room type id -> name */
    public final Map<String, String> roomTypes = new LinkedHashMap<>();
    /** mobile -> SMS code last sent to it */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** feedback texts, "uid: text" */
    public final List<String> feedback = new ArrayList<>();
    /** push registration id -> uid it is bound to (system-pushChange: a login binds the device, a logout unbinds it) */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** alerts for the legacy alert push socket: uid -> texts not yet delivered */
    public final Map<String, List<String>> alerts = new LinkedHashMap<>();
    /** IM custom notifications for the NIM stand-in (com.netease.nimlib.impl.NimCore): uid -> contents not yet delivered */
    public final Map<String, List<String>> imNotices = new LinkedHashMap<>();
    /** statistics beacons received, oldest first: their parameters, with "_path" the page or script */
    public final List<Map<String, String>> beacons = new ArrayList<>();
    /** the latest app version published (AppUpdateBean: appCode, appURL, title, description, isForce); empty: the asking app's own */
    public final Map<String, String> appVersion = new LinkedHashMap<>();
    /** the published version's file, served at its appURL (under /standin/files/) */
    public byte[] appFile;
    /** free tickets given at login (event-giftPackage-buy type 3), "uid:yyyy-MM-dd" */
    public final Set<String> freeTickets = new LinkedHashSet<>();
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
        miniGames.put("3", new Gift("3", "摇龙珠", 10));
        miniGames.put("2", new Gift("2", "石头剪刀布", 10));
        penalties.put("1", "唱一首歌");
        penalties.put("2", "真心话");
        penalties.put("3", "学猫叫");
        penalties.put("4", "送一个礼物");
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
        // gifts given so far: dj to anchor in the radio room, anchor to dj in the chat room (anchor's wealth above)
        r1.contribution.put(dj.uid, 800L);
        r1.received.put(anchor.uid, 800L);
        dj.wealth = 800;
        anchor.fansCoin = 800;
        r2.contribution.put(anchor.uid, 1200L);
        r2.received.put(dj.uid, 1200L);
        dj.fansCoin = 1200;
        anchor.follows.add(dj.uid);
        dj.follows.add(anchor.uid);
        Group fans = addGroup(anchor.uid, "小美的粉丝群");
        fans.pic = anchor.pic;
        fans.members.add(dj.uid);
        long now = System.currentTimeMillis() / 1000;
        tester.visitors.put(anchor.uid, now - 3600);
        tester.visitors.put(dj.uid, now - 60);
        anchor.visitors.put(tester.uid, now - 7200);
        banners.put("1", map("title", "周末K歌大赛", "image", "https://radio.service.example/standin/img/banner-1.png",
                "type", "2", "url", "https://radio.service.example/event/weekend-song", "typeId", ""));
        banners.put("2", map("title", "小美的电台", "image", "https://radio.service.example/standin/img/banner-2.png",
                "type", "1", "url", anchor.uid, "typeId", ""));
        tasks.put("profile", map("title", "完善资料", "intro", "填写昵称、生日和标签", "reward", "10", "type", "3",
                "url", "https://radio.service.example/app/profile"));
        tasks.put("follow", map("title", "关注一位用户", "intro", "关注你喜欢的主播", "reward", "20", "type", "3",
                "url", "https://radio.service.example/app/follow"));
        tasks.put("visit", map("title", "进入一个房间", "intro", "去房间里聊聊天", "reward", "30", "type", "2", "url", anchor.uid));
        lyrics.put("1", new Lyrics("1", "1", "小美", "月光", "月光洒在窗前", "我轻轻唱给你听"));
        lyrics.put("2", new Lyrics("2", "1", "夜猫DJ", "晚安", "晚安这座城市", "晚安还没睡的你"));
        lyrics.put("3", new Lyrics("3", "2", "", "", "如果可以重来", "我还是会选择遇见你"));
        lyrics.put("4", new Lyrics("4", "3", "", "", "今天想和你聊聊天"));
        addCard(anchor.uid, "pair", "1", "https://radio.service.example/standin/files/card-anchor.mp3", "12", "1", "");
        addCard(dj.uid, "pair", "2", "https://radio.service.example/standin/files/card-dj.mp3", "9", "3", "");
        addCard(anchor.uid, "voice", "1", "https://radio.service.example/standin/files/voice-anchor.mp3", "10", "2", "");
        addCard(dj.uid, "voice", "2", "https://radio.service.example/standin/files/voice-dj.mp3", "8", "3", "");
        services.add(addUser("10090", "100090", "kefu1", "kefu1234", "客服小安").uid);
        services.add(addUser("10091", "100091", "kefu2", "kefu1234", "客服小宁").uid);
        r1.contribution.put(tester.uid, 100L);
        r1.contribution.put(dj.uid, 50L);
        r1.given.add(new String[]{dj.uid, "2", "5"});
        r1.given.add(new String[]{tester.uid, "3", "1"});
        r1.received.put(anchor.uid, 150L);
        // The anchor's room staff (room admin screens): admins, chief managers (identity 3), love managers, a kick log.
        User chief = addUser("10031", "100031", "chief", "chief1234", "频道主阿星");
        User host = addUser("10032", "100032", "host", "host1234", "二当家");
        host.master = tester.uid;
        r1.admins.add(dj.uid);
        r1.admins.add(newbie.uid);
        r1.identities.put(host.uid, "3");
        r1.identities.put(chief.uid, "3");
        r1.loveManagers.add(tester.uid);
        r1.loveManagers.add(dj.uid);
        r1.kicks.put(chief.uid, System.currentTimeMillis() / 1000 - 3600);
        r1.kicks.put(host.uid, System.currentTimeMillis() / 1000 - 7200);
        tester.gamePlays.put("3", 2);
        tester.gamePlays.put("2", 1);
        // Channels: the chief's person channel (members, managers, sign-ins, master applications, a sub-channel,
        // a grab-gift event) and the host's channel.
        Room ch = addRoom(chief, "星光频道", "3");
        ch.tplType = "94";
        ch.notice = "欢迎来到星光频道";
        ch.isTeam = "1";
        ch.seats.get(0).uid = chief.uid;
        String[][] members = {{dj.uid, "10", "2"}, {host.uid, "10", "5"}, {tester.uid, "4", "3"}, {anchor.uid, "4", "1"}, {newbie.uid, "4", "0"}};
        for (String[] m : members) {
            ch.identities.put(m[0], m[1]);
            ch.joined.put(m[0], day(-Integer.parseInt(m[2])));
            if ("10".equals(m[1])) {
                ch.admins.add(m[0]);
            }
        }
        for (String[] signIn : new String[][]{{tester.uid, "1"}, {tester.uid, "2"}, {dj.uid, "0"}, {dj.uid, "1"}, {anchor.uid, "0"}, {host.uid, "3"}}) {
            ch.signIns.add(signIn[0] + ":" + day(-Integer.parseInt(signIn[1])));
        }
        String[][] applications = {{host.uid, "2"}, {anchor.uid, "2"}, {dj.uid, "1"}, {newbie.uid, "1"}};
        for (String[] a : applications) {
            Map<String, String> app = new LinkedHashMap<>();
            app.put("uid", a[0]);
            app.put("status", a[1]);
            app.put("tm", String.valueOf(System.currentTimeMillis() / 1000 - 86400));
            app.put("game_id", "1");
            app.put("game_alias", users.get(a[0]).alias);
            app.put("game_level", "黄金");
            app.put("spic", users.get(a[0]).pic);
            app.put("online_tm", "2-4小时");
            app.put("remark", "");
            ch.settleIns.put(String.valueOf(nextId()), app);
        }
        ch.received.put(host.uid, 300L);
        ch.received.put(anchor.uid, 200L);
        ch.contribution.put(tester.uid, 300L);
        ch.contribution.put(dj.uid, 200L);
        addSubChannel(ch, "开黑一队", "");
        ch.grabEvent.put("eventId", String.valueOf(nextId()));
        ch.grabEvent.put("propId", "2");
        ch.grabEvent.put("sendUid", chief.uid);
        ch.grabEvent.put("propNum", "10");
        ch.grabEvent.put("state", "1");
        Room ch2 = addRoom(host, "月光频道", "1");
        ch2.tplType = "95";
        ch2.seats.get(0).uid = host.uid;
        ch2.identities.put(tester.uid, "4");
        ch2.identities.put(chief.uid, "10");
        ch2.admins.add(chief.uid);
        ch2.joined.put(tester.uid, day(-6));
        ch2.joined.put(chief.uid, day(-6));
        ch2.signIns.add(tester.uid + ":" + day(0));
        ch2.signIns.add(chief.uid + ":" + day(-1));
    }

    /** A day (yyyy-MM-dd) offset days from today. */
    public static String day(int offset) {
        return java.time.LocalDate.now().plusDays(offset).toString();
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

    /** A sub-channel of the channel: a room of its own (seats, chat) under the channel, last in its order. */
    public synchronized Room addSubChannel(Room channel, String title, String password) {
        String crid = String.valueOf(nextId());
        Room sub = new Room(crid, crid, title, channel.typeId);
        sub.tplType = channel.tplType;
        sub.password = password;
        sub.parent = channel;
        sub.sort = channel.subChannels.size() + 1;
        channel.subChannels.put(crid, sub);
        return sub;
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

    /** A room by owner uid or by room number, or a sub-channel by its crid. */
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
        for (Room room : rooms.values()) {
            if (room.subChannels.containsKey(id)) {
                return room.subChannels.get(id);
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

    public synchronized Video addVideo(String uid, String title, String url) {
        Video v = new Video(String.valueOf(nextId()), uid, title, url);
        videos.put(v.vid, v);
        return v;
    }

    /** A post of uid (msg, picture url src), or a repost of post mid ("" none); returns its id. */
    public synchronized String addPost(String uid, String msg, String src, String mid) {
        String id = String.valueOf(nextId());
        Map<String, String> post = new LinkedHashMap<>();
        post.put("uid", uid);
        post.put("msg", msg);
        post.put("src", src);
        post.put("tm", String.valueOf(System.currentTimeMillis() / 1000));
        post.put("mid", mid);
        posts.put(id, post);
        return id;
    }

    public synchronized Group addGroup(String owner, String name) {
        Group g = new Group(String.valueOf(nextId()), owner, name);
        groups.put(g.gid, g);
        return g;
    }

    public synchronized Card addCard(String uid, String kind, String type, String voiceUrl, String duration, String lyricsId,
            String replyId) {
        Card c = new Card(String.valueOf(nextId()), uid, kind, type, voiceUrl, duration, lyricsId, replyId);
        cards.put(c.id, c);
        return c;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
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
