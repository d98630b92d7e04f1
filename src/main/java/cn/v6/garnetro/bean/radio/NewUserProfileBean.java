/*
 * Holds one user profile as a tree of plain serializable value objects: the top-level bean keeps
 * strings, string lists, and lists or single instances of the nested types, plus UserLabelBean and
 * Coupling objects from the library package. Nothing is validated or derived on set, and getters
 * return the stored references, including lists, without copying. The only behaviour beyond
 * accessors is SkillsBean.resetLastTime, which copies duration into lastTime. Every class relies
 * on Java serialization, so each object reachable from a field must be Serializable at runtime or
 * writing the profile fails.
 */
package cn.v6.garnetro.bean.radio;

import cn.v6.garnetro.v6library.bean.Coupling;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class NewUserProfileBean implements Serializable {
    /**
     * label, loveLabel and userLabels are three separate lists of the same UserLabelBean type, and
     * setting one leaves the others untouched.
     */
    private List<UserLabelBean> label;
    private List<UserLabelBean> loveLabel;
    /**
     * A single UserLabelBean rather than a list, unlike the three label fields.
     */
    private UserLabelBean my_game;
    /**
     * Top-level duration string, separate from SkillsBean.duration; resetLastTime reads only the
     * skill's own field.
     */
    private String duration;
    /**
     * Two cover collections coexist: coversArray holds bare strings and covers holds Covers
     * objects with id and photo. Nothing keeps them in step.
     */
    private List<String> coversArray;
    private String avatar;
    /**
     * bpic and isbpic are stored independently, and nothing here ties the flag string to whether
     * bpic is set.
     */
    private String bpic;
    private List<Covers> covers;
    private String avatar_border;
    /**
     * Null unless set. Its avatar and avatar_border are separate from the profile's own fields of
     * the same names.
     */
    private Master master;
    private String alias;
    /**
     * honorTags and prop_id are raw string lists with no size or content limits.
     */
    private List<String> honorTags;
    private List<String> prop_id;
    /**
     * Numeric-looking fields such as skill_level, fansNum and follownum are Strings, so a reader
     * needing numbers must parse them and handle null and empty text.
     */
    private String skill_level;
    private String master_icon;
    private String disciple_icon;
    /**
     * sex appears here and again in StarDisciple and Channel.UserinfoBean; each copy is set on its
     * own.
     */
    private String sex;
    /**
     * Stored as text with no URL check.
     */
    private String voice_url;
    /**
     * car and in_room are single nested objects that stay null until their setters run, so check
     * them before reading carName or rid.
     */
    private Car car;
    private InRoom in_room;
    /**
     * Held by reference like every other field. Java serialization of the profile works only if
     * the Coupling instance stored here is serializable.
     */
    private Coupling coupling;
    /**
     * Flag-like values (is_new, isfollow, isbpic) are Strings, not booleans. Tests should call
     * equals on a literal, so that a null field yields false instead of a NullPointerException.
     */
    private String is_new;
    private String disciple_sign;
    private String isfollow;
    private String uid;
    private String isbpic;
    private String fansNum;
    private String userMood;
    private String follownum;
    private List<UserLabelBean> userLabels;
    /**
     * Each miniVideo entry carries vid, pic and an optional memo whose pic_s is a second image
     * string.
     */
    private List<MiniVideoBean> miniVideo;
    /**
     * A single StarDisciple object, not a list, whereas channel and skills are lists.
     */
    private StarDisciple star_disciple;
    /**
     * List of Channel entries, kept in whatever order the setter received.
     */
    private List<Channel> channel;
    /**
     * Each SkillsBean keeps its own duration and lastTime pair, which resetLastTime links.
     */
    private List<SkillsBean> skills;
    /**
     * Birthday text is stored as given, with no date parsing or format check here.
     */
    private String birthday;

    public List<UserLabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<UserLabelBean> label) {
        this.label = label;
    }

    public List<UserLabelBean> getLoveLabel() {
        return loveLabel;
    }

    public void setLoveLabel(List<UserLabelBean> loveLabel) {
        this.loveLabel = loveLabel;
    }

    public UserLabelBean getMy_game() {
        return my_game;
    }

    public void setMy_game(UserLabelBean my_game) {
        this.my_game = my_game;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<String> getCoversArray() {
        return coversArray;
    }

    public void setCoversArray(List<String> coversArray) {
        this.coversArray = coversArray;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBpic() {
        return bpic;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public List<Covers> getCovers() {
        return covers;
    }

    public void setCovers(List<Covers> covers) {
        this.covers = covers;
    }

    public String getAvatar_border() {
        return avatar_border;
    }

    public void setAvatar_border(String avatar_border) {
        this.avatar_border = avatar_border;
    }

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<String> getHonorTags() {
        return honorTags;
    }

    public void setHonorTags(List<String> honorTags) {
        this.honorTags = honorTags;
    }

    public List<String> getProp_id() {
        return prop_id;
    }

    public void setProp_id(List<String> prop_id) {
        this.prop_id = prop_id;
    }

    public String getSkill_level() {
        return skill_level;
    }

    public void setSkill_level(String skill_level) {
        this.skill_level = skill_level;
    }

    public String getMaster_icon() {
        return master_icon;
    }

    public void setMaster_icon(String master_icon) {
        this.master_icon = master_icon;
    }

    public String getDisciple_icon() {
        return disciple_icon;
    }

    public void setDisciple_icon(String disciple_icon) {
        this.disciple_icon = disciple_icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public InRoom getIn_room() {
        return in_room;
    }

    public void setIn_room(InRoom in_room) {
        this.in_room = in_room;
    }

    public Coupling getCoupling() {
        return coupling;
    }

    public void setCoupling(Coupling coupling) {
        this.coupling = coupling;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getDisciple_sign() {
        return disciple_sign;
    }

    public void setDisciple_sign(String disciple_sign) {
        this.disciple_sign = disciple_sign;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsbpic() {
        return isbpic;
    }

    public void setIsbpic(String isbpic) {
        this.isbpic = isbpic;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getUserMood() {
        return userMood;
    }

    public void setUserMood(String userMood) {
        this.userMood = userMood;
    }

    public String getFollownum() {
        return follownum;
    }

    public void setFollownum(String follownum) {
        this.follownum = follownum;
    }

    public List<UserLabelBean> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<UserLabelBean> userLabels) {
        this.userLabels = userLabels;
    }

    public List<MiniVideoBean> getMiniVideo() {
        return miniVideo;
    }

    public void setMiniVideo(List<MiniVideoBean> miniVideo) {
        this.miniVideo = miniVideo;
    }

    public StarDisciple getStar_disciple() {
        return star_disciple;
    }

    public void setStar_disciple(StarDisciple star_disciple) {
        this.star_disciple = star_disciple;
    }

    public List<Channel> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    public List<SkillsBean> getSkills() {
        return skills;
    }

    public void setSkills(List<SkillsBean> skills) {
        this.skills = skills;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Pairs an id string with a photo string for one entry of covers.
     */
    public static class Covers implements Serializable {
        private String id;
        private String photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * Four unchecked strings stored by the master field: uid, rel_sort, avatar and avatar_border.
     */
    public static class Master implements Serializable {
        private String uid;
        /**
         * rel_sort is text, so ordering by it as text ranks "10" before "2"; numeric order needs
         * parsing first.
         */
        private String rel_sort;
        private String avatar;
        private String avatar_border;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRel_sort() {
            return rel_sort;
        }

        public void setRel_sort(String rel_sort) {
            this.rel_sort = rel_sort;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }
    }

    /**
     * Holds carName with a uid, and nothing checks that this uid matches the profile's own uid.
     */
    public static class Car implements Serializable {
        private String carName;
        private String uid;

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Pairs a uid with a rid; the outer bean's in_room stays null until setIn_room runs.
     */
    public static class InRoom implements Serializable {
        private String uid;
        private String rid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }
    }

    /**
     * Describes one entry of skills: display strings, an optional GameSkillBean, a list of
     * MasterTagsBean icons, an audio string, sid, and the duration and lastTime pair that
     * resetLastTime links.
     */
    public static class SkillsBean implements Serializable {
        private SkillsBean.GameSkillBean gameSkill;
        private String title;
        /**
         * score and orderNum are strings, so comparing them as text misorders numbers, for example
         * "9" sorts after "10" in ascending order.
         */
        private String score;
        private String orderNum;
        private String icon;
        /**
         * price and unit are kept apart and unparsed, so any arithmetic on price needs a parse
         * that tolerates null.
         */
        private String price;
        private String unit;
        private List<SkillsBean.MasterTagsBean> masterTags;
        private String duration;
        /**
         * Changes only through setLastTime or resetLastTime. It starts as null, not equal to
         * duration, until one of them runs.
         */
        private String lastTime;
        private String audio;
        private String sid;

        public SkillsBean.GameSkillBean getGameSkill() {
            return gameSkill;
        }

        public void setGameSkill(SkillsBean.GameSkillBean gameSkill) {
            this.gameSkill = gameSkill;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<SkillsBean.MasterTagsBean> getMasterTags() {
            return masterTags;
        }

        public void setMasterTags(List<SkillsBean.MasterTagsBean> masterTags) {
            this.masterTags = masterTags;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * Wraps a single gameLevel string; gameSkill stays null unless set.
         */
        public static class GameSkillBean implements Serializable {
            private String gameLevel;

            public String getGameLevel() {
                return gameLevel;
            }

            public void setGameLevel(String gameLevel) {
                this.gameLevel = gameLevel;
            }
        }

        /**
         * Carries one icon string for each tag in masterTags.
         */
        public static class MasterTagsBean implements Serializable {
            private String icon;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * Puts the remaining play time back to the full duration.
         */
        public void resetLastTime() {
            // Copies the reference, so lastTime and duration then point at the same immutable
            // String, and a later setDuration does not touch lastTime. For example, duration "60"
            // and lastTime "15" give lastTime "60"; if duration is null, lastTime becomes null
            // too.
            lastTime = duration;
        }
    }

    /**
     * memo is optional nested data, so check getMemo() before calling getPic_s() to avoid a
     * NullPointerException when it was never set.
     */
    public static class MiniVideoBean implements Serializable {
        private String vid;
        private String pic;
        private MiniVideoBean.MemoBean memo;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public MiniVideoBean.MemoBean getMemo() {
            return memo;
        }

        public void setMemo(MiniVideoBean.MemoBean memo) {
            this.memo = memo;
        }

        public static class MemoBean implements Serializable {
            private String pic_s;

            public String getPic_s() {
                return pic_s;
            }

            public void setPic_s(String pic_s) {
                this.pic_s = pic_s;
            }
        }
    }

    /**
     * Holds a subset of the top-level profile fields (uid, avatar, alias, avatar_border, label,
     * sex, master_icon, disciple_icon) for the star_disciple entry. These values are set
     * separately and are never copied from the outer bean.
     */
    public static class StarDisciple implements Serializable {
        private String uid;
        private String avatar;
        private String alias;
        private String avatar_border;
        private List<UserLabelBean> label;
        private String sex;
        private String master_icon;
        private String disciple_icon;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }

        public List<UserLabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<UserLabelBean> label) {
            this.label = label;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMaster_icon() {
            return master_icon;
        }

        public void setMaster_icon(String master_icon) {
            this.master_icon = master_icon;
        }

        public String getDisciple_icon() {
            return disciple_icon;
        }

        public void setDisciple_icon(String disciple_icon) {
            this.disciple_icon = disciple_icon;
        }
    }

    /**
     * One element of channel: cover, title, member, power, verify_master and crid strings, plus a
     * UserinfoBean holding only sex.
     */
    public static class Channel implements Serializable {
        private String cover;
        private String title;
        /**
         * member and power are stored as text, so numeric use needs parsing with null handling.
         */
        private String member;
        private String power;
        private Channel.UserinfoBean userinfo;
        private String verify_master;
        private String crid;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public Channel.UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(Channel.UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public String getVerify_master() {
            return verify_master;
        }

        public void setVerify_master(String verify_master) {
            this.verify_master = verify_master;
        }

        public String getCrid() {
            return crid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }

        /**
         * Holds a single sex string. Reading it through getUserinfo().getSex() throws a
         * NullPointerException if userinfo was never set.
         */
        public static class UserinfoBean implements Serializable {
            private String sex;

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }

    /**
     * Standalone value type with icon, price, unit and title strings. It is independent of
     * SkillsBean even though both use these four field names.
     */
    public static class MiniGameBean implements Serializable {
        private String icon;
        private String price;
        private String unit;
        private String title;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
