/*
 * Holds one song-lover list as plain mutable data. The top object wraps a ContentBean, which wraps
 * a list of ListBean entries. Each entry carries its own profile strings plus two nested lists:
 * label entries, and love-user entries whose type comes from MySoundCardBean. Nothing is computed:
 * every getter returns the stored reference and every setter replaces it, so a bean is only as
 * complete as whatever filled it. All nested classes are Serializable, so the whole tree can go
 * through Java serialization together.
 */
package cn.v6.garnetro.bean.sing;

import cn.v6.garnetro.bean.card.MySoundCardBean;
import java.io.Serializable;
import java.util.List;

public class SongLoverListBean implements Serializable {
    /**
     * Null until setContent is called, so readers must check it before reaching the list.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The getter returns this same list, not a copy, so changes made through it show up here;
         * it may also be null or empty.
         */
        private List<ContentBean.ListBean> list;

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * Every field is kept as a String, including ones that look numeric or flag-like such
             * as sex, voiceType and isLianMai, so nothing is range-checked and any comparison
             * needs the exact text.
             */
            private String id;
            private String sex;
            private String voiceType;
            private String isLianMai;
            /**
             * The element type is shared with MySoundCardBean, so any change to that class changes
             * the shape of this field too.
             */
            private List<MySoundCardBean.LoveUserInfoArrBean> loveUserInfoArr;
            /**
             * Written with its fully qualified nested name, which resolves to the LabelBean
             * declared further down in this class.
             */
            private List<SongLoverListBean.ContentBean.ListBean.LabelBean> label;
            private String avatar;
            private String alias;
            private String uid;
            private String crid;
            private String voiceUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getVoiceType() {
                return voiceType;
            }

            public void setVoiceType(String voiceType) {
                this.voiceType = voiceType;
            }

            public String getIsLianMai() {
                return isLianMai;
            }

            public void setIsLianMai(String isLianMai) {
                this.isLianMai = isLianMai;
            }

            public List<MySoundCardBean.LoveUserInfoArrBean> getLoveUserInfoArr() {
                return loveUserInfoArr;
            }

            public void setLoveUserInfoArr(List<MySoundCardBean.LoveUserInfoArrBean> loveUserInfoArr) {
                this.loveUserInfoArr = loveUserInfoArr;
            }

            public List<SongLoverListBean.ContentBean.ListBean.LabelBean> getLabel() {
                return label;
            }

            public void setLabel(List<SongLoverListBean.ContentBean.ListBean.LabelBean> label) {
                this.label = label;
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

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getCrid() {
                return crid;
            }

            public void setCrid(String crid) {
                this.crid = crid;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            public static class LabelBean implements Serializable {
                private String type;
                private String name;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
