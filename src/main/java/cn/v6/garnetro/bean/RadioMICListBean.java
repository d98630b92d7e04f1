/*
 * Carries one mic-list message on top of MessageBean: a list of seat entries plus a compere entry
 * held apart from that list. Each entry is a RadioMICContentBean, a flat holder of string, int and
 * boolean fields with getters and setters. Entries count as equal when their uid matches, whatever
 * their seat or other fields hold, so lookups in hash-based collections go by uid alone. The four
 * fields marked transient are skipped by any serializer that honors that modifier. toString on the
 * outer bean prints every entry, transient fields included.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.util.List;

public class RadioMICListBean extends MessageBean {

    /**
     * An int, while seat in RadioMICContentBean is a String, so any comparison between them has to
     * convert one side.
     */
    public static final int COMPERE_SEAT = 99; //主持的麦序

    /**
     * Stays null until setContent is called, so readers must check for null before iterating.
     */
    private List<RadioMICContentBean> content;
    /**
     * Kept outside content, so iterating content alone never reaches the compere entry.
     */
    private RadioMICContentBean compere;

    public List<RadioMICContentBean> getContent() {
        return content;
    }

    public void setContent(List<RadioMICContentBean> content) {
        this.content = content;
    }

    public RadioMICContentBean getCompere() {
        return compere;
    }

    public void setCompere(RadioMICContentBean compere) {
        this.compere = compere;
    }

    /**
     * Cloneable through Object.clone, which makes a shallow field copy; every field is a String,
     * int or boolean, so the copy shares no mutable state with the source.
     */
    public static class RadioMICContentBean implements Cloneable {

        private String channel;
        private String uploadip;
        private String flvtitle;
        private String uid;
        private String alias;
        private String picuser;
        private String flag;
        private String seat;
        private String sound;
        private String network;
        /**
         * Transient like canClose, volume and locatVolume, so it is absent from serialized output
         * and must be set locally after reading.
         */
        private transient String hat;
        private String utype;
        private transient boolean canClose;
        private transient String volume;
        private transient String locatVolume;
        private String light;
        private String sex;
        /**
         * Primitive ints default to 0 when the source gives no value, so 0 cannot be told apart
         * from a missing value.
         */
        private int blindDataCustomFileld;
        private int blindDateLoveHeartType;
        private int blindDateStep;
        private String blindLoveSeate;
        private String blidDateHatPic;
        private String opt;
        private String power_id;
        private String shutup;
        private String kick;
        //我的在麦头像框
        private String avatar_border;
        /**
         * "0" applies only at construction; setSaysomething_game(null) or a serializer that writes
         * null replaces it.
         */
        private String saysomething_game = "0";

        //是否是双上麦
        private String is_coupling ="0";

        /**
         * Not transient, unlike canClose, and toString does not print it.
         */
        private boolean isSelectSendGift;

        public boolean isSelectSendGift() {
            return isSelectSendGift;
        }

        public void setSelectSendGift(boolean selectSendGift) {
            isSelectSendGift = selectSendGift;
        }

        public String getIs_coupling() {
            return is_coupling;
        }

        public void setIs_coupling(String is_coupling) {
            this.is_coupling = is_coupling;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }

        public String getShutup() {
            return shutup;
        }

        public void setShutup(String shutup) {
            this.shutup = shutup;
        }

        public String getKick() {
            return kick;
        }

        public void setKick(String kick) {
            this.kick = kick;
        }

        public String getPower_id() {
            return power_id;
        }

        public void setPower_id(String power_id) {
            this.power_id = power_id;
        }

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getUploadip() {
            return uploadip;
        }

        public void setUploadip(String uploadip) {
            this.uploadip = uploadip;
        }

        public String getFlvtitle() {
            return flvtitle;
        }

        public void setFlvtitle(String flvtitle) {
            this.flvtitle = flvtitle;
        }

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

        public String getPicuser() {
            return picuser;
        }

        public void setPicuser(String picuser) {
            this.picuser = picuser;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getHat() {
            return hat;
        }

        public void setHat(String hat) {
            this.hat = hat;
        }

        public String getUtype() {
            return utype;
        }

        public void setUtype(String utype) {
            this.utype = utype;
        }

        public boolean isCanClose() {
            return canClose;
        }

        public void setCanClose(boolean canClose) {
            this.canClose = canClose;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getLocatVolume() {
            return locatVolume;
        }

        public void setLocatVolume(String locatVolume) {
            this.locatVolume = locatVolume;
        }

        @Override
        public boolean equals(Object o) {
            // The same reference short-circuits to true before any field is read.
            if (this == o) return true;

            // instanceof also rejects null, and it lets a subclass instance equal a plain instance
            // with the same uid.
            if (!(o instanceof RadioMICContentBean)) return false;

            RadioMICContentBean that = (RadioMICContentBean) o;

            // Equal when both uids are null or both are equal strings; for example, seat "1" and
            // seat "2" with uid "5" are equal.
            return !(uid != null ? !uid.equals(that.uid) : that.uid != null);

        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Narrowed only by Object.clone's contract; since the class implements Cloneable, the
            // declared exception is not thrown here.
            return super.clone();
        }

        @Override
        public int hashCode() {
            // Hashes uid only, matching equals; a null uid hashes to 0, so every uid-less entry
            // lands in the same bucket.
            return uid != null ? uid.hashCode() : 0;
        }

        public int getBlindDataCustomFileld() {
            return blindDataCustomFileld;
        }

        public void setBlindDataCustomFileld(int blindDataCustomFileld) {
            this.blindDataCustomFileld = blindDataCustomFileld;
        }

        public int getBlindDateLoveHeartType() {
            return blindDateLoveHeartType;
        }

        public void setBlindDateLoveHeartType(int blindDateLoveHeartType) {
            this.blindDateLoveHeartType = blindDateLoveHeartType;
        }

        public int getBlindDateStep() {
            return blindDateStep;
        }

        public void setBlindDateStep(int blindDateStep) {
            this.blindDateStep = blindDateStep;
        }

        public String getBlidDateHatPic() {
            return blidDateHatPic;
        }

        public void setBlidDateHatPic(String blidDateHatPic) {
            this.blidDateHatPic = blidDateHatPic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBlindLoveSeate() {
            return blindLoveSeate;
        }

        public void setBlindLoveSeate(String blindLoveSeate) {
            this.blindLoveSeate = blindLoveSeate;
        }

        public String getSaysomething_game() {
            return saysomething_game;
        }

        public void setSaysomething_game(String saysomething_game) {
            this.saysomething_game = saysomething_game;
        }

        @Override
        public String toString() {
            // Prints transient fields too, so logged output can show values that serialization
            // drops.
            return "RadioMICContentBean{" +
                    "channel='" + channel + '\'' +
                    ", uploadip='" + uploadip + '\'' +
                    ", flvtitle='" + flvtitle + '\'' +
                    ", uid='" + uid + '\'' +
                    ", alias='" + alias + '\'' +
                    ", picuser='" + picuser + '\'' +
                    ", flag='" + flag + '\'' +
                    ", seat='" + seat + '\'' +
                    ", sound='" + sound + '\'' +
                    ", network='" + network + '\'' +
                    ", hat='" + hat + '\'' +
                    ", utype='" + utype + '\'' +
                    ", canClose=" + canClose +
                    ", volume='" + volume + '\'' +
                    ", locatVolume='" + locatVolume + '\'' +
                    ", light='" + light + '\'' +
                    ", sex='" + sex + '\'' +
                    ", blindDataCustomFileld=" + blindDataCustomFileld +
                    ", blindDateLoveHeartType=" + blindDateLoveHeartType +
                    ", blindDateStep=" + blindDateStep +
                    ", blindLoveSeate='" + blindLoveSeate + '\'' +
                    ", blidDateHatPic='" + blidDateHatPic + '\'' +
                    ", opt='" + opt + '\'' +
                    ", power_id='" + power_id + '\'' +
                    ", shutup='" + shutup + '\'' +
                    ", kick='" + kick + '\'' +
                    ", avatar_border='" + avatar_border + '\'' +
                    ", saysomething_game='" + saysomething_game + '\'' +
                    ", is_coupling='" + is_coupling + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        // content is printed through List.toString, which calls each entry's toString; a null list
        // prints as "null".
        return "RadioMICListBean{" +
                "content=" + content +
                ", compere=" + compere +
                '}';
    }
}
