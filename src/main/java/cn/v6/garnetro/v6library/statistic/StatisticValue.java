/*
 * A process-wide holder for the statistics context: where the user came from for each kind of
 * target page, page ids, recommendation ids, the watch id and the anchors shown in lists. One
 * instance is made lazily by getInstance; the public static fields beside it are read and written
 * directly, with no lock. Setters that take a page and a module either store them joined by join
 * or store the parts and join them on read. The watch id is made by setWatchid, kept by
 * roomGenerateWatchid and emptied by clearWatchid. The anchor list is the only state guarded by a
 * lock, through its three synchronized methods.
 */
package cn.v6.garnetro.v6library.statistic;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.v6.garnetro.v6library.statistic.bean.ShowAnchorBean;

/**
 * The statistics state: the page/module the user came from for each kind of target page
 * (room, recharge, register, attention, video), page ids, recommendation ids and the watch id.
 * A "page module" value is the page and module joined with '_'.
 */
public class StatisticValue {

    /**
     * Shared mutable flags and ids that other code sets and reads directly; nothing in this class
     * resets them or guards them with a lock.
     */
    public static boolean CLICKMORE = false;
    public static boolean IS_FIND_SHOW_VIDEO_ACTIVETY = false;
    public static boolean IS_HALL_SHOW_VIDEO_ACTIVETY = false;
    public static boolean IS_PLAY_VIDEO_IN_ROOM = false;
    public static boolean IS_ROOM_CLICK_INFO = false;
    public static boolean IS_ROOM_SLIDE = false;
    public static boolean IS_SHOW_LIVE_PAGE = false;
    public static boolean isLiveRoom = false;
    public static boolean isSmallVideo = false;
    public static boolean onKeyBackRoom = false;
    /**
     * Read by getHomeModule: 0 picks homeEffectModule, and any other value picks effectModule.
     */
    public static int TITLE_INDEX = 0;
    public static String HOME_FROM_RECID = "";
    public static String ROOM_FROM_RECID = "";
    public static String ROOM_RECID = "";
    public static String ROOM_VOICE_FROM_RECID = "";
    public static String VIDEO_FROM_RECID = "";
    public static String VIDEO_PLAY_FROM_RECID = "";
    public static String followTagModule = "";
    public static String homeTagModule = "";
    public static String musicTagModule = "";
    /**
     * The fallback module in getSmallVideoModule when no video type is given.
     */
    public static String videoTagModule = "";

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile StatisticValue instance;

    private String currentPage = "";
    private String upPage = "";
    private String homeTypePage = "";
    /**
     * Both start as "hot", the same name getModuleName gives for an empty tag.
     */
    private String effectModule = "hot";
    private String homeEffectModule = "hot";
    private String fromPageModule = "";
    private String fromRoomPage = "";
    private String fromRoomModule = "";
    private String fromRechargePageModule = "";
    private String fromRegisterPageModule = "";
    private String fromAttentionPageModule = "";
    private String fromVideoPageModule = "";
    private String rechargePage = "";
    private String rechargeModule = "";
    private String registerPage = "";
    private String registerModule = "";
    private String attentionPage = "";
    private String attentionModule = "";
    private String radioHomePage = "";
    private String radioHomeMoudle = "";
    private String radioFromPage = "";
    private String radioFromMoudle = "";
    private String roomGiftModule = "";
    private String roomPageId = "";
    private String rechargePageId = "";
    private String registerPageId = "";
    private String attentionPageId = "";
    private String loadFromPageId = "";
    private String videoPageName = "";
    private String videoPlayPageId = "";
    private String videoPlayFromPageId = "";
    private String videoOwnerUid = "";
    private String watchid = "";
    private boolean callUseBeauty;
    private boolean callCoverFace;
    /**
     * Keyed by type + "_" + page. These maps are not synchronized, unlike the anchor list.
     */
    private final Map<String, String> liveTypeRecids = new HashMap<>();
    private final Map<String, String> videoTypeRecids = new HashMap<>();
    /**
     * Holds at most one bean per uid, as collectAnchorUid enforces.
     */
    private final List<ShowAnchorBean> anchorUidList = new ArrayList<>();

    /**
     * The unlocked first check skips the lock once the instance exists; the second check inside
     * the lock keeps two racing first calls from making two instances.
     */
    public static StatisticValue getInstance() {
        if (instance == null) {
            synchronized (StatisticValue.class) {
                if (instance == null) {
                    instance = new StatisticValue();
                }
            }
        }
        return instance;
    }

    /**
     * Examples: ("room", "hot") gives "room_hot"; ("", "hot") gives "hot"; ("room", null) gives
     * "room"; (null, null) gives "". A null or empty part never leaves a stray '_'.
     */
    private static String join(String page, String module) {
        if (TextUtils.isEmpty(page)) {
            return module == null ? "" : module;
        }
        if (TextUtils.isEmpty(module)) {
            return page;
        }
        return page + "_" + module;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /** The page left behind becomes the "up" page. */
    public void setCurrentPage(String currentPage) {
        // TextUtils.equals accepts nulls. Setting the same page twice keeps upPage, so "hall" then
        // "room" then "room" still leaves upPage as "hall".
        if (!TextUtils.equals(this.currentPage, currentPage)) {
            this.upPage = this.currentPage;
        }
        this.currentPage = currentPage;
    }

    public String getUpPage() {
        return upPage;
    }

    public String getHomeTypePage() {
        return homeTypePage;
    }

    public void setHomeTypePage(String homeTypePage) {
        this.homeTypePage = homeTypePage;
    }

    public String getEffectModule() {
        return effectModule;
    }

    public void setEffectModule(String effectModule) {
        this.effectModule = effectModule;
    }

    public String getHomeEffectModule() {
        return homeEffectModule;
    }

    public void setHomeEffectModule(String homeEffectModule) {
        this.homeEffectModule = homeEffectModule;
    }

    /** The module of the home list the action was made from; the action itself when named. */
    public String getHomeModule(String intoToAction) {
        if (!TextUtils.isEmpty(intoToAction)) {
            return intoToAction;
        }
        // Example: getHomeModule(null) with TITLE_INDEX 0 gives homeEffectModule, which is "hot"
        // until changed.
        return TITLE_INDEX == 0 ? homeEffectModule : effectModule;
    }

    /** Module name of a home tag; an empty tag is the "hot" list. */
    public String getModuleName(String homeEffectModule) {
        return TextUtils.isEmpty(homeEffectModule) ? "hot" : homeEffectModule;
    }

    public String getFromPageModule() {
        return fromPageModule;
    }

    public void setFromPageModule(String page, String module) {
        // Stored already joined, so the page and module can't be read back apart.
        this.fromPageModule = join(page, module);
    }

    public String getFromRoomPage() {
        return fromRoomPage;
    }

    public String getFromRoomModule() {
        return fromRoomModule;
    }

    public String getFromRoomPageModule() {
        // Joined on every read, so getFromRoomPage and getFromRoomModule still give the two parts
        // separately.
        return join(fromRoomPage, fromRoomModule);
    }

    public void setFromRoomPageModule(String page, String module) {
        // Stored as given, nulls included; join treats a null part as empty on read.
        this.fromRoomPage = page;
        this.fromRoomModule = module;
    }

    public String getFromRechargePageModule() {
        return fromRechargePageModule;
    }

    public void setFromRechargePageModule(String page, String module) {
        this.fromRechargePageModule = join(page, module);
    }

    public String getFromRegisterPageModule() {
        return fromRegisterPageModule;
    }

    public void setFromRegisterPageModule(String page, String module) {
        this.fromRegisterPageModule = join(page, module);
    }

    public void setFromAttentionPageModule(String page, String module) {
        this.fromAttentionPageModule = join(page, module);
    }

    public String getFromVideoPageModule() {
        return fromVideoPageModule;
    }

    public void setFromVideoPageModule(String page, String module) {
        this.fromVideoPageModule = join(page, module);
    }

    public String getRechargePage() {
        return rechargePage;
    }

    public String getRechargeModule() {
        return rechargeModule;
    }

    public void setRechargePageModule(String page, String module) {
        // Kept as two fields with no join.
        this.rechargePage = page;
        this.rechargeModule = module;
    }

    public String getRegisterPage() {
        return registerPage;
    }

    public String getRegisterModule() {
        return registerModule;
    }

    public void setRegisterModule(String module) {
        this.registerModule = module;
    }

    public void setRegisterPageModule(String page, String module) {
        this.registerPage = page;
        this.registerModule = module;
    }

    public String getAttentionPage() {
        return attentionPage;
    }

    public void setAttentionPageModule(String page, String module) {
        this.attentionPage = page;
        this.attentionModule = module;
    }

    public String getRadioHomePage() {
        return radioHomePage;
    }

    public void setRadioHomePage(String radioHomePage) {
        this.radioHomePage = radioHomePage;
    }

    public String getRadioHomeMoudle() {
        return radioHomeMoudle;
    }

    public void setRadioHomeMoudle(String radioHomeMoudle) {
        this.radioHomeMoudle = radioHomeMoudle;
    }

    public String getRadioFromPage() {
        return radioFromPage;
    }

    public String getRadioFromMoudle() {
        return radioFromMoudle;
    }

    public void setRadioLoginPageMoudle(String page, String module) {
        this.radioFromPage = page;
        this.radioFromMoudle = module;
    }

    public String getRadioPageName(boolean isFMHomesb, boolean isRadio) {
        // Examples: (true, anything) gives "fm_home"; (false, true) gives "room_voice"; (false,
        // false) gives "fm".
        if (isFMHomesb) {
            return "fm_home";
        }
        return isRadio ? "room_voice" : "fm";
    }

    public void setRoomGiftModule(String roomGiftModule) {
        this.roomGiftModule = roomGiftModule;
    }

    public String getRoomPageId() {
        return roomPageId;
    }

    public void setRoomPageId(String roomPageId) {
        this.roomPageId = roomPageId;
    }

    public void setRechargePageId(String rechargePageId) {
        this.rechargePageId = rechargePageId;
    }

    public void setRegisterPageId(String registerPageId) {
        this.registerPageId = registerPageId;
    }

    public void setAttentionPageId(String attentionPageId) {
        this.attentionPageId = attentionPageId;
    }

    public String getLoadFromPageId() {
        return loadFromPageId;
    }

    public void setLoadFromPageId(String loadFromPageId) {
        this.loadFromPageId = loadFromPageId;
    }

    public String getVideoPageName() {
        return videoPageName;
    }

    public void setVideoPageName(String videoPageName) {
        this.videoPageName = videoPageName;
    }

    public String getSmallVideoPage() {
        // Returns the same field as getVideoPageName.
        return videoPageName;
    }

    public String getSmallVideoModule(String type) {
        // Example: type "hot" gives "video_hot"; null or "" gives the shared videoTagModule.
        return TextUtils.isEmpty(type) ? videoTagModule : "video_" + type;
    }

    public String getVideoPlayPageId() {
        return videoPlayPageId;
    }

    public void setVideoPlayPageId(String videoPlayPageId) {
        this.videoPlayPageId = videoPlayPageId;
    }

    public String getVideoPlayFromPageId() {
        return videoPlayFromPageId;
    }

    public void setVideoPlayFromPageId(String videoPlayFromPageId) {
        this.videoPlayFromPageId = videoPlayFromPageId;
    }

    public String getVideoOwnerUid() {
        return videoOwnerUid;
    }

    public void setVideoOwnerUid(String videoOwnerUid) {
        this.videoOwnerUid = videoOwnerUid;
    }

    public String getLiveTypeRecid(String type, String page) {
        // The key is plain concatenation, so ("a_b", "c") and ("a", "b_c") share the key "a_b_c",
        // and a null part becomes the text "null". A missing key or a stored null recid reads as
        // "".
        String recid = liveTypeRecids.get(type + "_" + page);
        return recid == null ? "" : recid;
    }

    public void setLiveTypeRecid(String type, String page, String recid) {
        liveTypeRecids.put(type + "_" + page, recid);
    }

    public String getVideoTypeRecid(String type, String page) {
        String recid = videoTypeRecids.get(type + "_" + page);
        return recid == null ? "" : recid;
    }

    public void setVideoTypeRecid(String type, String page, String recid) {
        // Keyed the same way as getVideoTypeRecid reads it; a later recid for the same type and
        // page replaces the earlier one.
        videoTypeRecids.put(type + "_" + page, recid);
    }

    public String getWatchid() {
        return watchid;
    }

    /** A new watch id for the next entry. */
    public void setWatchid() {
        // 32 hex characters once the dashes are removed; replaces any id already held.
        watchid = UUID.randomUUID().toString().replace("-", "");
    }

    /** A room keeps the watch id it was entered with and makes one only when there is none. */
    public void roomGenerateWatchid() {
        if (TextUtils.isEmpty(watchid)) {
            setWatchid();
        }
    }

    /**
     * After this, the next roomGenerateWatchid makes a fresh id.
     */
    public void clearWatchid() {
        watchid = "";
    }

    public boolean isCallUseBeauty() {
        return callUseBeauty;
    }

    public void setCallUseBeauty(boolean callUseBeauty) {
        this.callUseBeauty = callUseBeauty;
    }

    public boolean isCallCoverFace() {
        return callCoverFace;
    }

    public void setCallCoverFace(boolean callCoverFace) {
        this.callCoverFace = callCoverFace;
    }

    /** Records an anchor shown in a list, once per uid until the list is cleared. */
    public synchronized void collectAnchorUid(String uid, String recid, String module) {
        // A null or empty uid is ignored.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // A linear scan per call; when a uid is already held, its first recid and module are kept
        // and the new ones are dropped.
        for (ShowAnchorBean bean : anchorUidList) {
            if (uid.equals(bean.getUid())) {
                return;
            }
        }
        anchorUidList.add(new ShowAnchorBean(uid, recid, module));
    }

    /** A copy of the anchors shown since the last clear. */
    public synchronized List<ShowAnchorBean> getAnchorUidList(boolean usingForStatistic) {
        // A snapshot, so callers can iterate it while other threads keep collecting.
        return new ArrayList<>(anchorUidList);
    }

    public synchronized void clearCopyAnchaorUidList() {
        // Once cleared, an anchor already seen can be collected again.
        anchorUidList.clear();
    }
}
