/*
 * Carries two UserInfoBean users, master and disciple, plus a share address under the
 * "DT:teacherRelCard" tag. parseData builds each bean from its nested JSON object and packData
 * writes them back under the same keys, including "avatar_border" and "share_url". UserInfoBean
 * also implements Parcelable so its four strings can travel in an Android Parcel, and its write
 * order and read order must stay matched.
 */
package cn.v6.garnetro.netease.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息拜师
 */
public class TeacherSuccessAttachment extends CustomAttachment {

    private UserInfoBean master;
    private UserInfoBean disciple;
    private String shareUrl;


    /**
     * Holds one user's uid, alias, avatar and avatar border. The same shape is used for both
     * roles.
     */
    public static class UserInfoBean implements Parcelable {

        private String uid;
        private String alias;
        private String avatar;
        private String avatarBorder;


        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * The getter and setter use the underscore name that matches the JSON key "avatar_border",
         * while the field itself is camel case.
         */
        public String getAvatar_border() {
            return avatarBorder;
        }

        public void setAvatar_border(String avatarBorder) {
            this.avatarBorder = avatarBorder;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcelled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings are written in a fixed order and the Parcel constructor reads them
            // in that same order. Reordering either side would swap values between fields.
            dest.writeString(this.uid);
            dest.writeString(this.alias);
            dest.writeString(this.avatar);
            dest.writeString(this.avatarBorder);
        }

        public UserInfoBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them.
         */
        protected UserInfoBean(Parcel in) {
            this.uid = in.readString();
            this.alias = in.readString();
            this.avatar = in.readString();
            this.avatarBorder = in.readString();
        }

        /**
         * Android calls CREATOR to rebuild beans from a Parcel. Both callbacks delegate to
         * helpers: one calls the Parcel constructor, the other allocates an empty array of the
         * requested size.
         */
        public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return createBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return createBeanArray(size);
            }

            public UserInfoBean createBean(Parcel in) {
                return new UserInfoBean(in);
            }

            public UserInfoBean[] createBeanArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    public TeacherSuccessAttachment() {
        super("DT:teacherRelCard");
    }

    /**
     * Sets the tag through this(), then stores the two beans and the share address as given.
     */
    public TeacherSuccessAttachment(UserInfoBean master, UserInfoBean disciple, String shareUrl) {
        this();
        this.master = master;
        this.disciple = disciple;
        this.shareUrl = shareUrl;
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject data) {
        // A fresh bean is built for each role, so reparsing replaces the master and disciple
        // objects instead of changing them in place. If "master" or "disciple" is absent, its
        // JSONObject is null and the first read from it throws.
        UserInfoBean userInfoBean = new UserInfoBean();
        JSONObject masterObj = data.getJSONObject("master");
        userInfoBean.setUid(masterObj.getString("uid"));
        userInfoBean.setAlias(masterObj.getString("alias"));
        userInfoBean.setAvatar(masterObj.getString("avatar"));
        userInfoBean.setAvatar_border(masterObj.getString("avatar_border"));
        setMaster(userInfoBean);

        UserInfoBean userInfoBeanDisciple = new UserInfoBean();
        JSONObject discipleObj = data.getJSONObject("disciple");
        userInfoBeanDisciple.setUid(discipleObj.getString("uid"));
        userInfoBeanDisciple.setAlias(discipleObj.getString("alias"));
        userInfoBeanDisciple.setAvatar(discipleObj.getString("avatar"));
        userInfoBeanDisciple.setAvatar_border(discipleObj.getString("avatar_border"));
        setDisciple(userInfoBeanDisciple);

        setShare_url(data.getString("share_url"));
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        // packData reads through this.master and this.disciple directly, so both must be set
        // first, by parseData, the three-argument constructor or the setters, or a
        // NullPointerException follows. The local objects named master and disciple shadow the
        // fields, which is why this. is needed.
        JSONObject data = new JSONObject();
        JSONObject master = new JSONObject();
        master.put("uid", this.master.getUid());
        master.put("alias", this.master.getAlias());
        master.put("avatar", this.master.getAvatar());
        master.put("avatar_border", this.master.getAvatar_border());
        data.put("master", master);

        JSONObject disciple = new JSONObject();
        disciple.put("uid", this.disciple.getUid());
        disciple.put("alias", this.disciple.getAlias());
        disciple.put("avatar", this.disciple.getAvatar());
        disciple.put("avatar_border", this.disciple.getAvatar_border());
        data.put("disciple", disciple);

        data.put("share_url", this.shareUrl);
        return data;
    }

    public UserInfoBean getMaster() {
        return master;
    }

    public void setMaster(UserInfoBean master) {
        this.master = master;
    }

    public UserInfoBean getDisciple() {
        return disciple;
    }

    public void setDisciple(UserInfoBean disciple) {
        this.disciple = disciple;
    }

    public String getShare_url() {
        return shareUrl;
    }

    public void setShare_url(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
