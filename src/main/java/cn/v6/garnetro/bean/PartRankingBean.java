/*
 * Holds one ranking entry of six strings and three ints and copies it into and out of an Android
 * Parcel field by field. writeToParcel and the Parcel constructor walk the nine fields in the same
 * order. PartRankingBeanCreator calls that constructor when Android rebuilds entries, including
 * the entries inside PartBean's lists.
 */
package cn.v6.garnetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PartRankingBean implements Parcelable {
    private String uid;
    private String ckey;
    private String value;
    private String rid;
    private String alias;
    /**
     * coin6rank and wealthrank are ints here, so they are 0 rather than null when never set.
     */
    private int coin6rank;
    private int wealthrank;
    private String picuser;
    private int islive;



    /**
     * The no-arg constructor leaves the strings null and the ints 0.
     */
    public PartRankingBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCkey() {
        return ckey;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(int coin6rank) {
        this.coin6rank = coin6rank;
    }

    public int getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(int wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (uid, ckey, value, rid, alias, coin6rank, wealthrank, picuser, islive)
        // must mirror the reads below. Parcel stores no field names, so a mismatch silently shifts
        // values, for example reading alias into rid.
        dest.writeString(this.uid);
        dest.writeString(this.ckey);
        dest.writeString(this.value);
        dest.writeString(this.rid);
        dest.writeString(this.alias);
        dest.writeInt(this.coin6rank);
        dest.writeInt(this.wealthrank);
        dest.writeString(this.picuser);
        dest.writeInt(this.islive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected PartRankingBean(Parcel in) {
        // readString gives back null where null was written, so null strings round-trip unchanged.
        this.uid = in.readString();
        this.ckey = in.readString();
        this.value = in.readString();
        this.rid = in.readString();
        this.alias = in.readString();
        this.coin6rank = in.readInt();
        this.wealthrank = in.readInt();
        this.picuser = in.readString();
        this.islive = in.readInt();
    }

    /**
     * The static CREATOR that Parcelable requires; PartBean also passes it to createTypedArrayList
     * for each of its lists.
     */
    public static final Parcelable.Creator<PartRankingBean> CREATOR = new PartRankingBeanCreator();
}
