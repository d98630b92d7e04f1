/*
 * Holds the identifiers and display details of one room as a single Serializable object that can
 * be passed around or serialized. Most accessors store and return values unchanged. The uid and
 * rid getters instead replace a null or empty value with an empty string and write it back to the
 * field. Identity rests on uid alone, so two beans with the same uid but different titles or
 * channels compare equal.
 */
package cn.v6.garnetro.v6library.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SimpleRoomBean implements Serializable{

    /**
     * Java serialization uses this fixed value to match stored or transmitted instances to this
     * class, and changing it makes previously serialized beans fail to deserialize.
     */
    private static final long serialVersionUID = -5211859235470032857L;
    private String uid;
    private String rid;
    private String recid;
    private String flvtitle;
    private String pospic;
    private String videotype;
    private String secflvtitle;
    private String tplType;
    private String islinkmac;
    private boolean isAutoGetMic;// 是否自动连麦
    private String  isSendOrderType;
    private boolean isFromFloatView;
    /**
     * 直播间来源
     */

    private int roomFrom;
    /**
     * 推荐位id
     */
    private String mRecommendHomeCardID;
    /**
     * 渠道号
     */
    private String channel;
    private String channelKey;




    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
    public int getRoomFrom(){
        return roomFrom;
    }

    public void setRoomFrom(int roomFrom){
        this.roomFrom = roomFrom;
    }
    public String getmRecommendHomeCardID() {
        return mRecommendHomeCardID;
    }

    public void setmRecommendHomeCardID(String mRecommendHomeCardID) {
        this.mRecommendHomeCardID = mRecommendHomeCardID;
    }


    public boolean isAutoGetMic() {
        return isAutoGetMic;
    }

    public void setAutoGetMic(boolean autoGetMic) {
        isAutoGetMic = autoGetMic;
    }

    public String getIsSendOrderType() {
        return isSendOrderType;
    }

    public void setIsSendOrderType(String isSendOrderType) {
        this.isSendOrderType = isSendOrderType;
    }

    public boolean isFromFloatView(){
        return isFromFloatView;
    }


    public void setFromFloatView(boolean fromFloatView){
        isFromFloatView = fromFloatView;

    }

    public String getRecid() {
        return recid;
    }

    /**
     * Leaves every field at its default (null, false or 0), yet getUid and getRid still return an
     * empty string rather than null.
     */
    public SimpleRoomBean(){

    }


    /**
     * Sets only the two identifiers, and all other fields keep their defaults until their setters
     * are called.
     */
    public SimpleRoomBean(String uid, String rid){
        this.uid = uid;
        this.rid = rid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null uid becomes "" here and stays ""
     * afterwards, and callers never receive null from this getter.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * Normalises rid the same way as getUid, and because the field itself is overwritten, a later
     * toString shows rid='' instead of rid='null'.
     */
    public String getRid() {
        if(TextUtils.isEmpty(rid)){
            rid = "";
        }
        return rid;
    }
    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getFlvtitle() {
        return flvtitle;
    }

    public void setFlvtitle(String flvtitle) {
        this.flvtitle = flvtitle;
    }

    public String getPospic() {
        return pospic;
    }

    public void setPospic(String pospic) {
        this.pospic = pospic;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getSecflvtitle() {
        return secflvtitle;
    }

    public void setSecflvtitle(String secflvtitle) {
        this.secflvtitle = secflvtitle;
    }

    public String getTplType() {
        return tplType;
    }

    public void setTplType(String tplType) {
        this.tplType = tplType;
    }

    /**
     * Equality needs a non-empty uid on this object. Two beans that both have a null or "" uid are
     * equal only when they are the same reference, while two beans with uid "123" match whatever
     * their rid or other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleRoomBean bean = (SimpleRoomBean) o;

        return !TextUtils.isEmpty(uid) && uid.equals(bean.uid);
    }

    /**
     * Stays consistent with equals because both use only uid. A null uid hashes to 0, and
     * "".hashCode() is also 0, so a getUid call that turns null into "" leaves the hash unchanged.
     */
    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    public String getIslinkmac() {
        return islinkmac;
    }

    public void setIslinkmac(String islinkmac) {
        this.islinkmac = islinkmac;
    }

    /**
     * Prints nine fields and leaves roomFrom, channel, channelKey, the recommendation card id,
     * isSendOrderType and the boolean flags out of the text.
     */
    @Override
    public String toString() {
        return "SimpleRoomBean{" +
                "uid='" + uid + '\'' +
                ", rid='" + rid + '\'' +
                ", flvtitle='" + flvtitle + '\'' +
                ", pospic='" + pospic + '\'' +
                ", videotype='" + videotype + '\'' +
                ", secflvtitle='" + secflvtitle + '\'' +
                ", recid='" + recid + '\'' +
                ", tplType='" + tplType + '\'' +
                ", islinkmac='" + islinkmac + '\'' +
                '}';
    }
}
