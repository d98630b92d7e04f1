/*
 * Describes one call-connection result and can cross process or component boundaries as an Android
 * Parcelable. writeToParcel and the Parcel constructor move the same six strings in the same
 * order, and CREATOR routes unmarshalling through that constructor. Layout and userlist are not
 * part of the parcel, so a rebuilt copy has them null, and nothing from MessageBean is written
 * either.
 */
package cn.v6.garnetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.util.List;

/**
 * 语音or视频连线上麦，返回的bean
 *
 */
public class CallConnnectBean extends MessageBean implements Parcelable{
	
    /**
     * Only relevant under Java serialization; the Parcelable path does not use it.
     */
    private static final long serialVersionUID = -6604704257237010369L;
    /**
     * 上麦通道
     */
    private String channel;
    /**
     * 上麦通道
     */
    private String uploadip;
    /**
     * 主麦链接
     */
    private String flvtitle;
    /**
     * 主麦通道
     */
    private String channelKey;

    private String ispk;
    /**
     * 连麦勋章
     */
    private String lianmengimg;

    /**
     * 连线模式布局
     */
    private LayoutBean layout;

    /**
     * 连线模式下麦模板
     */
    private List<CallUserListBean> userlist;

    public String getLianmengimg() {
        return lianmengimg;
    }

    public void setLianmengimg(String lianmengimg) {
        this.lianmengimg = lianmengimg;
    }

    /**
     * Reads the six strings in the exact order writeToParcel writes them. Reordering either side
     * alone shifts every value into the wrong field, e.g. channel would receive uploadip.
     */
    public CallConnnectBean(Parcel in) {
        this.channel = in.readString();
        this.uploadip = in.readString();
        this.flvtitle = in.readString();
        this.channelKey = in.readString();
        this.ispk = in.readString();
        this.lianmengimg = in.readString();
    }

    public String getIspk() {
        return ispk;
    }

    public void setIspk(String ispk) {
        this.ispk = ispk;
    }

    public CallConnnectBean() {
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling, so
     * renaming it breaks recreation from a Parcel.
     */
    public static final Creator<CallConnnectBean> CREATOR = new Creator<CallConnnectBean>() {
        @Override
        public CallConnnectBean createFromParcel(Parcel source) {
            return new CallConnnectBean(source);
        }

        @Override
        public CallConnnectBean[] newArray(int size) {
            return new CallConnnectBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read contract with the Parcel constructor; a new field must
        // be added at the same position in both.
        dest.writeString(this.channel);
        dest.writeString(this.uploadip);
        dest.writeString(this.flvtitle);
        dest.writeString(this.channelKey);
        dest.writeString(this.ispk);
        dest.writeString(this.lianmengimg);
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

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }



    public LayoutBean getLayout() {
        return layout;
    }

    public void setLayout(LayoutBean layout) {
        this.layout = layout;
    }

    public List<CallUserListBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<CallUserListBean> userlist) {
        this.userlist = userlist;
    }

    @Override
    public String toString() {
        // Prints layout and userlist through their own toString; lianmengimg is not included.
        return "CallConnnectBean{" +
                "channel='" + channel + '\'' +
                ", uploadip='" + uploadip + '\'' +
                ", flvtitle='" + flvtitle + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", layout=" + layout +
                ", userlist=" + userlist +
                ", ispk='" + ispk + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
