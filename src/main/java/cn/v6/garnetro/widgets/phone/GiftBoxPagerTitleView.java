/*
 * Title tab for a MagicIndicator pager strip that swaps its background as it gets selected or
 * deselected. A drawable resource given through the setters is used, and without one the
 * background goes transparent. The constructor fixes grey normal text, red selected text, text
 * size 12 and 12dp side padding.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Color;

import cn.v6.garnetro.v6library.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GiftBoxPagerTitleView extends SimplePagerTitleView{
    /**
     * -1 means no resource has been set, so onDeselected paints the tab transparent instead.
     * Backgrounds are applied only in the select and deselect callbacks, so a value set here shows
     * from the next such callback.
     */
    private int normalBackground = -1;
    private int selectedBackground = -1;
    private boolean isFlagged;
    public GiftBoxPagerTitleView(Context context, boolean isFlagged) {
        super(context);
        this.isFlagged = isFlagged;
        setNormalColor(Color.parseColor("#808080"));
        setSelectedColor(Color.RED);
        setTextSize(12);
        setPadding(DensityUtil.dip2px(12), 0,DensityUtil.dip2px(12), 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (selectedBackground != -1) {
            setBackgroundResource(selectedBackground);
        } else {

            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (normalBackground != -1) {
            setBackgroundResource(normalBackground);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setNormalBackground(int normalBackground) {
        this.normalBackground = normalBackground;
    }

    public void setSelectedBackground(int selectedBackground) {
        this.selectedBackground = selectedBackground;
    }
}
