/*
 * Carries a list of RadioGiftListContentBean entries as the content of a MessageBean. Each entry
 * has four string fields, and equals, hashCode and toString all use those four fields. Entries
 * with the same uid, num, hat and hat_pic therefore compare equal and can be matched or
 * deduplicated in lists and sets.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.util.List;

public class RadioGiftListBean extends MessageBean {

    private List<RadioGiftListContentBean> content;

    public List<RadioGiftListContentBean> getContent() {
        return content;
    }

    public void setContent(List<RadioGiftListContentBean> content) {
        this.content = content;
    }

    /**
     * A static nested class, so entries can be built without an outer list bean.
     */
    public static class RadioGiftListContentBean {

        private String uid;
        private String num;
        private String hat;
        private String hat_pic;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getHat() {
            return hat;
        }

        public void setHat(String hat) {
            this.hat = hat;
        }

        public String getHat_pic() {
            return hat_pic;
        }

        public void setHat_pic(String hat_pic) {
            this.hat_pic = hat_pic;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses getClass rather than instanceof, so a subclass instance never equals a plain
            // entry, even when all four fields match.
            if (o == null || getClass() != o.getClass()) return false;

            RadioGiftListContentBean that = (RadioGiftListContentBean) o;

            // Each field check treats two nulls as equal, and a null against a non-null as
            // different.
            if (uid != null ? !uid.equals(that.uid) : that.uid != null) return false;
            if (num != null ? !num.equals(that.num) : that.num != null) return false;
            if (hat != null ? !hat.equals(that.hat) : that.hat != null) return false;
            return hat_pic != null ? hat_pic.equals(that.hat_pic) : that.hat_pic == null;

        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals uses, so equal entries always get equal
            // hash codes, and a null field counts as 0. For example, with only uid set, the result
            // is uid.hashCode() multiplied by 31 three times, with int overflow.
            int result = uid != null ? uid.hashCode() : 0;
            result = 31 * result + (num != null ? num.hashCode() : 0);
            result = 31 * result + (hat != null ? hat.hashCode() : 0);
            result = 31 * result + (hat_pic != null ? hat_pic.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Prints a null field as null inside quotes, for example hat='null', so a missing
            // value and the string "null" look the same in the output.
            return "RadioGiftListContentBean{" +
                    "uid='" + uid + '\'' +
                    ", num='" + num + '\'' +
                    ", hat='" + hat + '\'' +
                    ", hat_pic='" + hat_pic + '\'' +
                    '}';
        }
    }
}
