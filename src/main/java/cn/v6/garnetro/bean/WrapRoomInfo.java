/*
 * Gathers the data for one room into a single Serializable object made of strings, flags,
 * counters, lists and nested beans. Each field has a getter and setter that store and return the
 * reference as given, with no copy or check. Three nested static classes hold small sub-parts:
 * GroupRow behind groupRow, VideoListBean behind videoList, and GameinfoBean behind gameinfo,
 * which wraps a ZxhdmxBean. Every reference field stays null until its setter runs, and a list
 * changed after it was set changes what later getters return. Java serialization writes all these
 * non-transient fields, so each object placed in them must itself be serializable, or writing
 * fails with NotSerializableException.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.QuickSpeakBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrapRoomInfo implements Serializable {
    /**
     * tplType, isShopAnchor, isBirth and isCollection are strings, not booleans, so callers
     * compare their text rather than test a flag.
     */
    private String tplType;
    /**
     * roominfoBean is a RoominfoBean, a different type from ZxhdmxBean.RoomInfoBean despite the
     * similar name.
     */
    private RoominfoBean roominfoBean;
    private String isShopAnchor;
    private ShopNoticeInfoBean shopNoticeInfo;
    private RoomParamInfoBean roomParamInfoBean;
    /**
     * utype is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int utype;
    /**
     * voiceSecond and danceRoomPropIdConfig hold raw strings with no parsing or validation here.
     */
    private List<String> voiceSecond;
    /**
     * channelRoomType and roomManager default to false. roomManager is read through getRoomManager
     * rather than an is-prefixed accessor like isChannelRoomType.
     */
    private boolean channelRoomType;
    private LiveinfoBean liveinfoBean;
    /**
     * giftUserConf holds the package-level UserInfoBean, not the nested ZxhdmxBean.UserInfoBean of
     * the same simple name.
     */
    private List<UserInfoBean> giftUserConf;
    private String isBirth;
    private List<RoomEventFloatBean> eventFloats;
    private LotteryGameInfoBean lotteryGameInfo;
    private OfficialRoomConfBean officialRoomConf;
    /**
     * The two message lists are declared as ArrayList, not List, so their setters accept only
     * ArrayList instances and their getters hand back the same mutable object.
     */
    private ArrayList<RoommsgBean> publicRoommsgBeans;
    private ArrayList<RoommsgBean> privateRoommsgBeans;
    private boolean roomManager;
    /**
     * The users in the room are reached through this nested object, as
     * getWrapUserInfo().getAllList(), with a null check at each step.
     */
    private WrapUserInfo wrapUserInfo;
    private List<String> danceRoomPropIdConfig;
    private VideoListBean videoList;
    private String openLiveTitle;
    private RoomSuperSofaBean roomSuperSofaBean;
    private String iframeUrl;
    private GroupRow groupRow;
    private String appimg;
    private List<QuickSpeakBean> quickSpeakBeans;
    private String isCollection;
    private GameinfoBean gameinfo;

    public String getTplType() {
        return tplType;
    }

    public void setTplType(String tplType) {
        this.tplType = tplType;
    }

    public RoominfoBean getRoominfoBean() {
        return roominfoBean;
    }

    public void setRoominfoBean(RoominfoBean roominfoBean) {
        this.roominfoBean = roominfoBean;
    }

    public String getIsShopAnchor() {
        return isShopAnchor;
    }

    public void setIsShopAnchor(String isShopAnchor) {
        this.isShopAnchor = isShopAnchor;
    }

    public ShopNoticeInfoBean getShopNoticeInfo() {
        return shopNoticeInfo;
    }

    public void setShopNoticeInfo(ShopNoticeInfoBean shopNoticeInfo) {
        this.shopNoticeInfo = shopNoticeInfo;
    }

    public RoomParamInfoBean getRoomParamInfoBean() {
        return roomParamInfoBean;
    }

    public void setRoomParamInfoBean(RoomParamInfoBean roomParamInfoBean) {
        this.roomParamInfoBean = roomParamInfoBean;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public List<String> getVoiceSecond() {
        return voiceSecond;
    }

    public void setVoiceSecond(List<String> voiceSecond) {
        this.voiceSecond = voiceSecond;
    }

    public boolean isChannelRoomType() {
        return channelRoomType;
    }

    public void setChannelRoomType(boolean channelRoomType) {
        this.channelRoomType = channelRoomType;
    }

    public LiveinfoBean getLiveinfoBean() {
        return liveinfoBean;
    }

    public void setLiveinfoBean(LiveinfoBean liveinfoBean) {
        this.liveinfoBean = liveinfoBean;
    }

    public List<UserInfoBean> getGiftUserConf() {
        return giftUserConf;
    }

    public void setGiftUserConf(List<UserInfoBean> giftUserConf) {
        this.giftUserConf = giftUserConf;
    }

    public String getIsBirth() {
        return isBirth;
    }

    public void setIsBirth(String isBirth) {
        this.isBirth = isBirth;
    }

    public List<RoomEventFloatBean> getEventFloats() {
        return eventFloats;
    }

    public void setEventFloats(List<RoomEventFloatBean> eventFloats) {
        this.eventFloats = eventFloats;
    }

    public LotteryGameInfoBean getLotteryGameInfo() {
        return lotteryGameInfo;
    }

    public void setLotteryGameInfo(LotteryGameInfoBean lotteryGameInfo) {
        this.lotteryGameInfo = lotteryGameInfo;
    }

    public OfficialRoomConfBean getOfficialRoomConf() {
        return officialRoomConf;
    }

    public void setOfficialRoomConf(OfficialRoomConfBean officialRoomConf) {
        this.officialRoomConf = officialRoomConf;
    }

    public ArrayList<RoommsgBean> getPublicRoommsgBeans() {
        return publicRoommsgBeans;
    }

    public void setPublicRoommsgBeans(ArrayList<RoommsgBean> publicRoommsgBeans) {
        this.publicRoommsgBeans = publicRoommsgBeans;
    }

    public ArrayList<RoommsgBean> getPrivateRoommsgBeans() {
        return privateRoommsgBeans;
    }

    public void setPrivateRoommsgBeans(ArrayList<RoommsgBean> privateRoommsgBeans) {
        this.privateRoommsgBeans = privateRoommsgBeans;
    }

    public boolean getRoomManager() {
        return roomManager;
    }

    public void setRoomManager(boolean roomManager) {
        this.roomManager = roomManager;
    }

    public WrapUserInfo getWrapUserInfo() {
        return wrapUserInfo;
    }

    public void setWrapUserInfo(WrapUserInfo wrapUserInfo) {
        this.wrapUserInfo = wrapUserInfo;
    }

    public List<String> getDanceRoomPropIdConfig() {
        return danceRoomPropIdConfig;
    }

    public void setDanceRoomPropIdConfig(List<String> danceRoomPropIdConfig) {
        this.danceRoomPropIdConfig = danceRoomPropIdConfig;
    }

    public VideoListBean getVideoList() {
        return videoList;
    }

    public void setVideoList(VideoListBean videoList) {
        this.videoList = videoList;
    }

    public String getOpenLiveTitle() {
        return openLiveTitle;
    }

    public void setOpenLiveTitle(String openLiveTitle) {
        this.openLiveTitle = openLiveTitle;
    }

    public RoomSuperSofaBean getRoomSuperSofaBean() {
        return roomSuperSofaBean;
    }

    public void setRoomSuperSofaBean(RoomSuperSofaBean roomSuperSofaBean) {
        this.roomSuperSofaBean = roomSuperSofaBean;
    }

    public String getIframeUrl() {
        return iframeUrl;
    }

    public void setIframeUrl(String iframeUrl) {
        this.iframeUrl = iframeUrl;
    }

    public GroupRow getGroupRow() {
        return groupRow;
    }

    public void setGroupRow(GroupRow groupRow) {
        this.groupRow = groupRow;
    }

    public String getAppimg() {
        return appimg;
    }

    public void setAppimg(String appimg) {
        this.appimg = appimg;
    }

    public List<QuickSpeakBean> getQuickSpeakBeans() {
        return quickSpeakBeans;
    }

    public void setQuickSpeakBeans(List<QuickSpeakBean> quickSpeakBeans) {
        this.quickSpeakBeans = quickSpeakBeans;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public GameinfoBean getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(GameinfoBean gameinfo) {
        this.gameinfo = gameinfo;
    }

    /**
     * GroupRow declares no no-argument constructor, so code that creates one must supply all five
     * strings up front. The setters then let single fields change later.
     */
    public static class GroupRow implements Serializable {
        private String groupId;
        private String isInGroup;
        private String net_tid;
        private String groupName;
        private String groupAvatar;

        /**
         * Argument order differs from field order: net_tid comes last here though it is the third
         * field. Callers must pass groupName and groupAvatar before it, or the values land in the
         * wrong fields.
         */
        public GroupRow(String groupId, String isInGroup, String groupName, String groupAvatar, String net_tid) {
            this.groupId = groupId;
            this.isInGroup = isInGroup;
            this.groupName = groupName;
            this.groupAvatar = groupAvatar;
            this.net_tid = net_tid;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getIsInGroup() {
            return isInGroup;
        }

        public void setIsInGroup(String isInGroup) {
            this.isInGroup = isInGroup;
        }

        public String getNet_tid() {
            return net_tid;
        }

        public void setNet_tid(String net_tid) {
            this.net_tid = net_tid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }
    }

    /**
     * VideoListBean only wraps a list of CallUserListBean under userlist, and that list is stored
     * and returned by reference.
     */
    public static class VideoListBean implements Serializable {
        private List<CallUserListBean> userlist;

        public List<CallUserListBean> getUserlist() {
            return userlist;
        }

        public void setUserlist(List<CallUserListBean> userlist) {
            this.userlist = userlist;
        }
    }

    /**
     * GameinfoBean only wraps a single ZxhdmxBean, so game state is reached as
     * getGameinfo().getZxhdmx(), with a null check at each step.
     */
    public static class GameinfoBean implements Serializable {
        private ZxhdmxBean zxhdmx;

        public ZxhdmxBean getZxhdmx() {
            return zxhdmx;
        }

        public void setZxhdmx(ZxhdmxBean zxhdmx) {
            this.zxhdmx = zxhdmx;
        }
    }
}
