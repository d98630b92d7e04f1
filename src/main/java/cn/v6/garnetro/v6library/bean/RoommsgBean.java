/*
 * Carries one room message: its text, sender and receiver values, display flags and counters, and
 * attached objects such as a RoomInfo, a Gift, an OnHeadlineBeans and a sender badge. Almost every
 * member is a getter and setter pair that stores and returns the field directly, so lists and maps
 * handed out are the bean's own and unset objects read null. getBadgeBean is the exception: it
 * creates an empty BadgeBean on first read, so it never returns null. The nested BadgeBean turns
 * its text priv into an int only when analyze() is called, and reports 0 until then.
 */
package cn.v6.garnetro.v6library.bean;

import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RoommsgBean implements Serializable {
    /**
     * Each string field reads null until its setter runs; no setter trims, checks or converts its
     * argument.
     */
    private String content;
    private String from;
    private String fid;
    private String toid;
    private String torid;
    private String tPic;
    private String to;
    private String frid;
    private String fPic;
    private String cr;
    private String tm;
    /**
     * Primitive flags and counters from here on default to false or 0 rather than null, so an
     * unset value cannot be told apart from an explicit false or 0.
     */
    private boolean read;
    /**
     * chatStyle has no range check; any int, including a negative one, is stored as given.
     */
    private int chatStyle;
    private boolean releaseRollChat;
    private boolean rollChat;
    private String typeID;
    private String ticketPropUrl;
    /**
     * firstFans and fistThirtyFans are two independent flags; each has its own getter and setter,
     * and setting one leaves the other unchanged.
     */
    private boolean firstFans;
    private boolean fistThirtyFans;
    private int position;
    /**
     * redNum is stored as given with no lower bound; nothing here increments or clears it.
     */
    private int redNum;
    private boolean channelSystemMessage;
    /**
     * Despite its name this holds a plain String; any styled text has to be built from it by the
     * caller.
     */
    private String spannableStringBuilder;
    private String url;
    /**
     * Returned as stored by getRoomInfo, so it can be null, unlike badgeBean.
     */
    private RoomInfo roomInfo;
    /**
     * Never exposed as null, because getBadgeBean fills it in on first read.
     */
    private BadgeBean badgeBean;
    private String sex;
    /**
     * Same pair of names as in UserBean.Master, but kept here as two flat strings that are set
     * separately.
     */
    private String master_uid;
    private String rel_sort;
    private Gift giftItemBean;
    /**
     * rankFlag is a boolean and rank is text; neither is set from the other, so they can disagree
     * and each is checked by its own type.
     */
    private boolean rankFlag;
    private String mtype;
    private String rank;
    private String shareNum;
    private String customRuid;
    private OnHeadlineBeans headlineBeans;
    /**
     * getShare returns this flag; it is independent of shareNum, which stays text and may be null.
     */
    private boolean share;
    private String tpriv;
    /**
     * getTprop and getTpropGrade return this list and map themselves, so a caller that changes
     * them changes this message too; both read null until set.
     */
    private List<String> tprop;
    private Map<String,String> tpropGrade;
    private String tr;
    private String tadmgrade;
    private String fpriv;
    /**
     * prop and propGrade follow the same rule as tprop and tpropGrade: returned as stored, shared
     * with the caller, null until set.
     */
    private List<String> prop;
    private Map<String,String> propGrade;
    private String admgrade;
    /**
     * Counts and amounts such as acepartnerNum and wealth are held as strings; callers must parse
     * them and cope with null.
     */
    private String acepartnerNum;
    private String wealth;
    private String eid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public String getTorid() {
        return torid;
    }

    public void setTorid(String torid) {
        this.torid = torid;
    }

    public String gettPic() {
        return tPic;
    }

    public void settPic(String tPic) {
        this.tPic = tPic;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrid() {
        return frid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public String getfPic() {
        return fPic;
    }

    public void setfPic(String fPic) {
        this.fPic = fPic;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getChatStyle() {
        return chatStyle;
    }

    public void setChatStyle(int chatStyle) {
        this.chatStyle = chatStyle;
    }

    public boolean isReleaseRollChat() {
        return releaseRollChat;
    }

    public void setReleaseRollChat(boolean releaseRollChat) {
        this.releaseRollChat = releaseRollChat;
    }

    public boolean isRollChat() {
        return rollChat;
    }

    public void setRollChat(boolean rollChat) {
        this.rollChat = rollChat;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getTicketPropUrl() {
        return ticketPropUrl;
    }

    public void setTicketPropUrl(String ticketPropUrl) {
        this.ticketPropUrl = ticketPropUrl;
    }

    public boolean getFirstFans() {
        return firstFans;
    }

    public void setFirstFans(boolean firstFans) {
        this.firstFans = firstFans;
    }

    public boolean getFistThirtyFans() {
        return fistThirtyFans;
    }

    public void setFistThirtyFans(boolean fistThirtyFans) {
        this.fistThirtyFans = fistThirtyFans;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public boolean isChannelSystemMessage() {
        return channelSystemMessage;
    }

    public void setChannelSystemMessage(boolean channelSystemMessage) {
        this.channelSystemMessage = channelSystemMessage;
    }

    public String getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public void setSpannableStringBuilder(String spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public BadgeBean getBadgeBean() {
        // A message without a badge reads as identity 0.
        if (badgeBean == null) {
            // Created once and kept, so later reads and a chained analyze() act on the same
            // object; after setBadgeBean(null), the next read makes a fresh empty badge.
            badgeBean = new BadgeBean();
        }
        return badgeBean;
    }

    public void setBadgeBean(BadgeBean badgeBean) {
        this.badgeBean = badgeBean;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMaster_uid() {
        return master_uid;
    }

    public void setMaster_uid(String master_uid) {
        this.master_uid = master_uid;
    }

    public String getRel_sort() {
        return rel_sort;
    }

    public void setRel_sort(String rel_sort) {
        this.rel_sort = rel_sort;
    }

    public Gift getGiftItemBean() {
        return giftItemBean;
    }

    public void setGiftItemBean(Gift giftItemBean) {
        this.giftItemBean = giftItemBean;
    }

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getCustomRuid() {
        return customRuid;
    }

    public void setCustomRuid(String customRuid) {
        this.customRuid = customRuid;
    }

    public OnHeadlineBeans getHeadlineBeans() {
        return headlineBeans;
    }

    public void setHeadlineBeans(OnHeadlineBeans headlineBeans) {
        this.headlineBeans = headlineBeans;
    }

    public boolean getShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getTpriv() {
        return tpriv;
    }

    public void setTpriv(String tpriv) {
        this.tpriv = tpriv;
    }

    public List<String> getTprop() {
        return tprop;
    }

    public void setTprop(List<String> tprop) {
        this.tprop = tprop;
    }

    public Map<String,String> getTpropGrade() {
        return tpropGrade;
    }

    public void setTpropGrade(Map<String,String> tpropGrade) {
        this.tpropGrade = tpropGrade;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getTadmgrade() {
        return tadmgrade;
    }

    public void setTadmgrade(String tadmgrade) {
        this.tadmgrade = tadmgrade;
    }

    public String getFpriv() {
        return fpriv;
    }

    public void setFpriv(String fpriv) {
        this.fpriv = fpriv;
    }

    public List<String> getProp() {
        return prop;
    }

    public void setProp(List<String> prop) {
        this.prop = prop;
    }

    public Map<String,String> getPropGrade() {
        return propGrade;
    }

    public void setPropGrade(Map<String,String> propGrade) {
        this.propGrade = propGrade;
    }

    public String getAdmgrade() {
        return admgrade;
    }

    public void setAdmgrade(String admgrade) {
        this.admgrade = admgrade;
    }

    public String getAcepartnerNum() {
        return acepartnerNum;
    }

    public void setAcepartnerNum(String acepartnerNum) {
        this.acepartnerNum = acepartnerNum;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    /**
     * The sender's badge: priv is the user's room identity as text, read into userIdentity by
     * analyze().
     */
    public static class BadgeBean implements Serializable {
        /**
         * Has a setter but no getter; analyze() is its only reader.
         */
        private String priv;
        /**
         * Starts at 0 and changes only inside analyze(), so a later setPriv leaves it stale until
         * analyze() runs again; on a fresh badge, setPriv followed by getUserIdentity without
         * analyze() returns 0.
         */
        private int userIdentity;

        /**
         * Returns this so calls chain, as in getBadgeBean().analyze().getUserIdentity(); the value
         * for a null or non-numeric priv is whatever SafeNumberSwitchUtils.switchIntValue gives.
         */
        public BadgeBean analyze() {
            userIdentity = SafeNumberSwitchUtils.switchIntValue(priv);
            return this;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        /**
         * Stores the text only; call analyze() afterwards for the identity to follow.
         */
        public void setPriv(String priv) {
            this.priv = priv;
        }
    }
}
