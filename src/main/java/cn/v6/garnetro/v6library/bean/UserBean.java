/*
 * Holds one user's profile: ids and display strings, follow and live states, coin and wealth
 * figures, a FansBean rank list, tag, badge and label lists, and three nested static groups,
 * Master, My_gameBean and TeacherBean. Most values are Strings, including flags and counts, so
 * callers compare and parse text themselves; isGodPic and isAnchor are the only ints and read 0
 * when unset. Every accessor stores or returns its field directly, with no defaults, copies or
 * checks, so unset lists and objects read null and a caller's edits to a returned list change this
 * bean.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    /**
     * id and rid are separate strings; neither is derived from the other, and both read null until
     * set.
     */
    private String id;
    private String isOpenGoldCard;
    private String alias;
    private String sex;
    /**
     * May be null; Master holds rel_sort and master_uid, the same pair RoommsgBean stores as two
     * flat fields.
     */
    private Master master;
    /**
     * Flags such as this one are kept as text, so a check compares strings and must also handle
     * null.
     */
    private String isfriend;
    private String picuser;
    private String userfrom;
    private String coin6all;
    /**
     * bigPicuser, bpic and is_bpic are set independently; nothing keeps them consistent.
     */
    private String bigPicuser;
    private String is_perfect;
    private String rid;
    private String isfollow;
    /**
     * getRanklist returns this list itself: null until set, and shared with any caller that
     * changes it.
     */
    private List<FansBean> ranklist;
    /**
     * coin6rank, coin6late and coinstep are unrelated strings here; any progress value must be
     * computed by the caller after parsing each one.
     */
    private String coin6rank;
    /**
     * An int, so an unset value reads 0, whereas the string flags around it read null.
     */
    private int isGodPic;
    private String coin6late;
    private String coinstep;
    /**
     * wealthrank, wealtlate and wealthstep follow the same rule as the coin figures: text,
     * unlinked, parsed by the caller.
     */
    private String wealthrank;
    private String wealtlate;
    private String wealthstep;
    /**
     * Also an int defaulting to 0; isVoiceAnchor is a String, so the two are tested by different
     * means.
     */
    private int isAnchor;
    private String anchorIntegral;
    private String userMood;
    /**
     * fansnum and the other counts (weiboall, follownum, collectionnum, visitor_num) are text;
     * parse them before comparing or adding, since "10" sorts before "9" as a string.
     */
    private String fansnum;
    private String weiboall;
    /**
     * isLive and imIsLive are two separate strings with their own setters; changing one leaves the
     * other as it was.
     */
    private String isLive;
    /**
     * approveTag, badge and loveLabel are returned as stored, so each may be null and is shared
     * with callers.
     */
    private List<HotTag> approveTag;
    private List<String> badge;
    /**
     * isfollow, ismfollow and is_follow are three independent fields; none is set from another, so
     * they can disagree.
     */
    private String ismfollow;
    private String imIsLive;
    private String tplType;
    /**
     * coin6 and wealth are amounts kept as text, like money and diamonds; null means never set.
     */
    private String coin6;
    private String wealth;
    private String is_bpic;
    private String follownum;
    private String collectionnum;
    private String visitor_num;
    private String isVoiceAnchor;
    /**
     * signing_url, event_url and invite_url are stored unchecked and may be null or empty.
     */
    private String signing_url;
    private String myChannelTeam;
    private String event_url;
    private String invite_url;
    /**
     * Any sum over these values needs parsing first, plus a choice of how to treat null or
     * malformed text.
     */
    private String money;
    private String diamonds;
    /**
     * May be null; My_gameBean carries only an id and an alias.
     */
    private My_gameBean my_game;
    private String bpic;
    private String is_follow;
    /**
     * channel_id and myChannelTeam are separate strings with no link enforced here.
     */
    private String channel_id;
    private List<UserLabelBean> loveLabel;
    /**
     * May be null; TeacherBean holds only disciple_num, as text.
     */
    private TeacherBean teacher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsOpenGoldCard() {
        return isOpenGoldCard;
    }

    public void setIsOpenGoldCard(String isOpenGoldCard) {
        this.isOpenGoldCard = isOpenGoldCard;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getUserfrom() {
        return userfrom;
    }

    public void setUserfrom(String userfrom) {
        this.userfrom = userfrom;
    }

    public String getCoin6all() {
        return coin6all;
    }

    public void setCoin6all(String coin6all) {
        this.coin6all = coin6all;
    }

    public String getBigPicuser() {
        return bigPicuser;
    }

    public void setBigPicuser(String bigPicuser) {
        this.bigPicuser = bigPicuser;
    }

    public String getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public List<FansBean> getRanklist() {
        return ranklist;
    }

    public void setRanklist(List<FansBean> ranklist) {
        this.ranklist = ranklist;
    }

    public String getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(String coin6rank) {
        this.coin6rank = coin6rank;
    }

    public int getIsGodPic() {
        return isGodPic;
    }

    public void setIsGodPic(int isGodPic) {
        this.isGodPic = isGodPic;
    }

    public String getCoin6late() {
        return coin6late;
    }

    public void setCoin6late(String coin6late) {
        this.coin6late = coin6late;
    }

    public String getCoinstep() {
        return coinstep;
    }

    public void setCoinstep(String coinstep) {
        this.coinstep = coinstep;
    }

    public String getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(String wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getWealtlate() {
        return wealtlate;
    }

    public void setWealtlate(String wealtlate) {
        this.wealtlate = wealtlate;
    }

    public String getWealthstep() {
        return wealthstep;
    }

    public void setWealthstep(String wealthstep) {
        this.wealthstep = wealthstep;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getAnchorIntegral() {
        return anchorIntegral;
    }

    public void setAnchorIntegral(String anchorIntegral) {
        this.anchorIntegral = anchorIntegral;
    }

    public String getUserMood() {
        return userMood;
    }

    public void setUserMood(String userMood) {
        this.userMood = userMood;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getWeiboall() {
        return weiboall;
    }

    public void setWeiboall(String weiboall) {
        this.weiboall = weiboall;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public List<HotTag> getApproveTag() {
        return approveTag;
    }

    public void setApproveTag(List<HotTag> approveTag) {
        this.approveTag = approveTag;
    }

    public List<String> getBadge() {
        return badge;
    }

    public void setBadge(List<String> badge) {
        this.badge = badge;
    }

    public String getIsmfollow() {
        return ismfollow;
    }

    public void setIsmfollow(String ismfollow) {
        this.ismfollow = ismfollow;
    }

    public String getImIsLive() {
        return imIsLive;
    }

    public void setImIsLive(String imIsLive) {
        this.imIsLive = imIsLive;
    }

    public String getTplType() {
        return tplType;
    }

    public void setTplType(String tplType) {
        this.tplType = tplType;
    }

    public String getCoin6() {
        return coin6;
    }

    public void setCoin6(String coin6) {
        this.coin6 = coin6;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getIs_bpic() {
        return is_bpic;
    }

    public void setIs_bpic(String is_bpic) {
        this.is_bpic = is_bpic;
    }

    public String getFollownum() {
        return follownum;
    }

    public void setFollownum(String follownum) {
        this.follownum = follownum;
    }

    public String getCollectionnum() {
        return collectionnum;
    }

    public void setCollectionnum(String collectionnum) {
        this.collectionnum = collectionnum;
    }

    public String getVisitor_num() {
        return visitor_num;
    }

    public void setVisitor_num(String visitor_num) {
        this.visitor_num = visitor_num;
    }

    public String getIsVoiceAnchor() {
        return isVoiceAnchor;
    }

    public void setIsVoiceAnchor(String isVoiceAnchor) {
        this.isVoiceAnchor = isVoiceAnchor;
    }

    public String getSigning_url() {
        return signing_url;
    }

    public void setSigning_url(String signing_url) {
        this.signing_url = signing_url;
    }

    public String getMyChannelTeam() {
        return myChannelTeam;
    }

    public void setMyChannelTeam(String myChannelTeam) {
        this.myChannelTeam = myChannelTeam;
    }

    public String getEvent_url() {
        return event_url;
    }

    public void setEvent_url(String event_url) {
        this.event_url = event_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public My_gameBean getMy_game() {
        return my_game;
    }

    public void setMy_game(My_gameBean my_game) {
        this.my_game = my_game;
    }

    public String getBpic() {
        return bpic;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public List<UserLabelBean> getLoveLabel() {
        return loveLabel;
    }

    public void setLoveLabel(List<UserLabelBean> loveLabel) {
        this.loveLabel = loveLabel;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    /**
     * Static and serializable, so it can be built or sent without a UserBean; both fields read
     * null until set.
     */
    public static class Master implements Serializable {
        private String rel_sort;
        private String master_uid;

        public String getRel_sort() {
            return rel_sort;
        }

        public void setRel_sort(String rel_sort) {
            this.rel_sort = rel_sort;
        }

        public String getMaster_uid() {
            return master_uid;
        }

        public void setMaster_uid(String master_uid) {
            this.master_uid = master_uid;
        }
    }

    /**
     * Static and serializable; its id and alias are plain strings with no checks.
     */
    public static class My_gameBean implements Serializable {
        private String id;
        private String alias;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * disciple_num is text, so a count must be parsed by the caller.
     */
    public static class TeacherBean implements Serializable {
        private String disciple_num;

        public String getDisciple_num() {
            return disciple_num;
        }

        public void setDisciple_num(String disciple_num) {
            this.disciple_num = disciple_num;
        }
    }
}
