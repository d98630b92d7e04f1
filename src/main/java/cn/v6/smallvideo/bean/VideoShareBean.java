/*
 * Describes one share option: its index, the drawable resources for the unselected and selected
 * states, a platform tag string, and a selected flag. VideoShareData builds one of these per
 * platform when its class loads. Display code can pick between normalDrawable and selectDrawable
 * according to isSelect.
 */
package cn.v6.smallvideo.bean;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * 短视频分享对象实体
 */

public class VideoShareBean implements Serializable {
    /**
     * position equals the key under which VideoShareData stores the bean, from 0 through 4.
     */
    private int position;// 位置下标
    @DrawableRes
    private int normalDrawable;// 未选中的图标
    @DrawableRes
    private int selectDrawable;// 选中的图标
    /**
     * shareName holds one of the VideoShareData constants, such as WX_SHARE.
     */
    private String shareName;// 平台分享字符串标记
 
    private boolean isSelect; // 是否选中
 

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getSelectDrawable() {
        return selectDrawable;
    }

    public void setSelectDrawable(int selectDrawable) {
        this.selectDrawable = selectDrawable;
    }

    public int getNormalDrawable() {
        return normalDrawable;
    }

    public void setNormalDrawable(int normalDrawable) {
        this.normalDrawable = normalDrawable;
    }
}
