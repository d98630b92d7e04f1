/*
 * Holds a gift's data as plain fields: text ids and paths, int counters and two boolean selection
 * flags, each set and read without checks. Two nested picture types, MpicBean and SpicBean, are
 * held by reference, and clone makes a field-by-field copy that still shares those picture objects
 * with its source.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class Gift implements Serializable, Cloneable {
    private String id;
    /**
     * Separate from select below: getSelected reads this field and isSelect reads the other, so
     * setting one leaves the other as it was.
     */
    private boolean selected;
    /**
     * An int, so a num that was never set reads 0.
     */
    private int num;
    private String uids;
    private boolean select;
    private MpicBean mpic;
    /**
     * Kept as a String; any arithmetic on it needs parsing by the caller, who must also handle
     * null.
     */
    private String price;
    private String title;
    private SpicBean spic;
    private String gtype;
    private boolean showCoolEffect;
    private String msg;
    private String type;
    private String lottieJsonPath;
    private String lottieImagesPath;
    private String svgaPath;
    private String to;
    private String from;
    /**
     * fid, frid, item, tid and trid are ints, so any of them that is never set reads 0 and cannot
     * be told apart from an explicit zero.
     */
    private int fid;
    private String anigiftmd5;
    private String anigift;
    private String mobilenewpath;
    private String mobilenewpathmd5;
    private int frid;
    private int item;
    private int tid;
    private int trid;
    private String coin6Rank;
    private String msgflag;
    private String msgnum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public MpicBean getMpic() {
        return mpic;
    }

    public void setMpic(MpicBean mpic) {
        this.mpic = mpic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SpicBean getSpic() {
        return spic;
    }

    public void setSpic(SpicBean spic) {
        this.spic = spic;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public boolean isShowCoolEffect() {
        return showCoolEffect;
    }

    public void setShowCoolEffect(boolean showCoolEffect) {
        this.showCoolEffect = showCoolEffect;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLottieJsonPath() {
        return lottieJsonPath;
    }

    public void setLottieJsonPath(String lottieJsonPath) {
        this.lottieJsonPath = lottieJsonPath;
    }

    public String getLottieImagesPath() {
        return lottieImagesPath;
    }

    public void setLottieImagesPath(String lottieImagesPath) {
        this.lottieImagesPath = lottieImagesPath;
    }

    public String getSvgaPath() {
        return svgaPath;
    }

    public void setSvgaPath(String svgaPath) {
        this.svgaPath = svgaPath;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getAnigiftmd5() {
        return anigiftmd5;
    }

    public void setAnigiftmd5(String anigiftmd5) {
        this.anigiftmd5 = anigiftmd5;
    }

    public String getAnigift() {
        return anigift;
    }

    public void setAnigift(String anigift) {
        this.anigift = anigift;
    }

    public String getMobilenewpath() {
        return mobilenewpath;
    }

    public void setMobilenewpath(String mobilenewpath) {
        this.mobilenewpath = mobilenewpath;
    }

    public String getMobilenewpathmd5() {
        return mobilenewpathmd5;
    }

    public void setMobilenewpathmd5(String mobilenewpathmd5) {
        this.mobilenewpathmd5 = mobilenewpathmd5;
    }

    public int getFrid() {
        return frid;
    }

    public void setFrid(int frid) {
        this.frid = frid;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getTrid() {
        return trid;
    }

    public void setTrid(int trid) {
        this.trid = trid;
    }

    public String getCoin6Rank() {
        return coin6Rank;
    }

    public void setCoin6Rank(String coin6Rank) {
        this.coin6Rank = coin6Rank;
    }

    public String getMsgflag() {
        return msgflag;
    }

    public void setMsgflag(String msgflag) {
        this.msgflag = msgflag;
    }

    public String getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(String msgnum) {
        this.msgnum = msgnum;
    }

    /**
     * Holds two image strings, img and img3x; a Gift keeps a reference to one instance, so
     * changing it through a clone also changes what the source gift sees.
     */
    public static class MpicBean implements Serializable {
        private String img;
        private String img3x;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg3x() {
            return img3x;
        }

        public void setImg3x(String img3x) {
            this.img3x = img3x;
        }
    }

    /**
     * Object.clone copies every field value: ints and booleans are copied, Strings are shared but
     * cannot change, while mpic and spic become shared references. Example: after g2 = g1.clone(),
     * g2.setNum(5) leaves g1.getNum() as it was, but g2.getMpic().setImg(x) makes
     * g1.getMpic().getImg() return x too.
     */
    @Override
    public Gift clone() throws CloneNotSupportedException {
        // Gift implements Cloneable, so Object.clone does not throw here; the declared
        // CloneNotSupportedException still forces callers to catch or declare it.
        return (Gift) super.clone();
    }

    /**
     * Holds a single img string; like MpicBean it is not copied with the gift and is shared
     * between a clone and its source.
     */
    public static class SpicBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
