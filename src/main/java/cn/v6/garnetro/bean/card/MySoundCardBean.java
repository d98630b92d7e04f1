/*
 * Describes a page of sound cards: page and pageCount strings plus a list of MySoundCardInfo
 * entries. Each entry carries display strings, a voiceUrl, a list of lyric strings and a list of
 * LoveUserInfoArrBean, each of which holds only a picuser string. All accessors store and return
 * values unchanged; the only behaviour is resetLastTime, which copies duration into lastTime.
 */
package cn.v6.garnetro.bean.card;

import java.io.Serializable;
import java.util.List;

public class MySoundCardBean implements Serializable {
    /**
     * page and pageCount are strings, so comparing them needs parsing first; compared as text,
     * "10" sorts before "9".
     */
    private String page;
    private String pageCount;
    private List<MySoundCardInfo> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public List<MySoundCardInfo> getList() {
        return list;
    }

    public void setList(List<MySoundCardInfo> list) {
        this.list = list;
    }

    public static class MySoundCardInfo implements Serializable {
        /**
         * lastTime and duration are both strings, so resetLastTime can move one into the other
         * without any parsing or unit conversion.
         */
        private String lastTime;
        private String duration;
        private String avatar;
        private String alias;
        private String tm;
        private List<String> lyrics;
        private List<LoveUserInfoArrBean> loveUserInfoArr;
        private String id;
        private String voiceUrl;

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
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

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public List<String> getLyrics() {
            return lyrics;
        }

        public void setLyrics(List<String> lyrics) {
            this.lyrics = lyrics;
        }

        public List<LoveUserInfoArrBean> getLoveUserInfoArr() {
            return loveUserInfoArr;
        }

        public void setLoveUserInfoArr(List<LoveUserInfoArrBean> loveUserInfoArr) {
            this.loveUserInfoArr = loveUserInfoArr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        /**
         * Puts the remaining play time back to the full duration.
         */
        public void resetLastTime() {
            // Copies the duration reference: duration "15" with lastTime "3" leaves lastTime "15".
            // If duration is null, lastTime becomes null too. Strings are immutable, so sharing
            // the reference cannot let one field change the other.
            lastTime = duration;
        }
    }

    public static class LoveUserInfoArrBean implements Serializable {
        private String picuser;

        public String getPicuser() {
            return picuser;
        }

        public void setPicuser(String picuser) {
            this.picuser = picuser;
        }
    }
}
