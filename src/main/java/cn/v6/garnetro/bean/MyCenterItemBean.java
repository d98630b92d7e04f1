/*
 * Describes one row by a type code fixed in the constructor, plus icon ids, texts, flags and an
 * optional list of EventBean banners. Nothing checks the type value or links the fields to each
 * other. Each setter stores its value as given, and unset fields keep Java defaults: 0, false or
 * null.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.EventBean;

import java.util.List;

public class MyCenterItemBean {

    /**
     * The two named type codes are 100 and 200; the constructor and setType accept any int, so
     * these are the only values that have a name.
     */
    public static final int TYPE_1 = 100;
    public static final int TYPE_2 = 200;

    // TYPE_1 或 TYPE_2
    private int type;

    /**
     * iconId and rightIconId are plain ints, and both are 0 until their setters are called.
     */
    private int iconId;
    private int rightIconId;
    private String itemName;
    /**
     * count and showCountString are separate strings; neither is derived from the other here.
     */
    private String count;
    /**
     * Defaults to false, so an item is only marked after setNeedLogin(true) is called.
     */
    private boolean needLogin;
    private int position;
    private String rightString;
    private boolean isShowRedDot;
    private String showCountString;

    /**
     * Null until setBannerList is called; the list reference is stored as passed, so later changes
     * the caller makes to that list show up through getBannerList.
     */
    private List<EventBean> bannerList;

    /**
     * Only the type is set here; every other field keeps its Java default until its setter runs.
     */
    public MyCenterItemBean(int type) {
        this.type = type;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public String getShowCountString() {
        return showCountString;
    }

    public void setShowCountString(String showCountString) {
        this.showCountString = showCountString;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRightString() {
        return rightString;
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getRightIconId() {
        return rightIconId;
    }

    public void setRightIconId(int rightIconId) {
        this.rightIconId = rightIconId;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<EventBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<EventBean> bannerList) {
        this.bannerList = bannerList;
    }
}
