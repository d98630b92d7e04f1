/*
 * Builds a horizontal bar of equal-width tabs, one for each entry of the radio_main_tab string
 * array. Each tab is inflated from the same item layout and has a title, an icon and an unread
 * dot. setSelectedPos repaints every tab's text color and icon from the selected index.
 * setItemClickLinstener reports taps by tab index, and setUnReadNum toggles the dot on the tab
 * chosen through setChatTabPos. The tabs are created once in the constructor, so the other methods
 * work any time after construction.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class ViewMainBottomBar extends LinearLayout {
    private Context context;
    private String[] tabTitles;
    private int[] normalIcons;
    private int[] selectedIcons;
    private int selectedPos=0;
    /**
     * -1 means no chat tab has been set, and setUnReadNum then does nothing.
     */
    private int chatTabPos = -1;   // 消息标签的位置

    public ViewMainBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setOrientation(HORIZONTAL);
        initTabs();
    }

    private void initTabs() {
        tabTitles = context.getResources().getStringArray(R.array.radio_main_tab);
        // Icons are read by tab index, so both arrays need at least as many entries as the title
        // array.
        normalIcons = new int[] {R.drawable.icon_main_tab_home_default,R.drawable.icon_home_hall_un_select,R.drawable.icon_main_tab_yuewan_default,R.drawable.icon_main_tab_xiaoxi_default,R.drawable.icon_main_tab_me_default};
        selectedIcons = new int[] {R.drawable.icon_main_tab_home_pressed,R.drawable.icon_home_hall_select,R.drawable.icon_main_tab_yuewan_pressed,R.drawable.icon_main_tab_xiaoxi_pressed,R.drawable.icon_main_tab_me_pressed};
        for (int i = 0; i < tabTitles.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_main_activity_bottom, null);
            ((TextView) view.findViewById(R.id.tv_item_view_title)).setText(tabTitles[i]);
            ((ImageView) view.findViewById(R.id.iv_item_view_icon)).setImageResource(selectedPos == i ? selectedIcons[i] : normalIcons[i]);
            // Weight 1 on every tab splits the bar width equally, e.g. 5 tabs each get a fifth.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            addView(view, layoutParams);
        }
    }
    public interface OnItemClickLinstener{
        void itemClick(int pos);
    }
    public void setItemClickLinstener(OnItemClickLinstener linstener){
        for (int i = 0; i <getChildCount() ; i++) {
            // The index is copied into a final local so that each click lambda keeps its own tab
            // index.
            final int index = i;
            View childAt = getChildAt(i);
            childAt.setOnClickListener(view -> {
                dispatchItemClick(linstener,index,view);
            });
        }
    }
    /**
     * Passing null detaches nothing: the click listeners stay on the tabs and taps are simply not
     * reported.
     */
    private static void dispatchItemClick(OnItemClickLinstener linstener, int index,View view){
        if (linstener!=null){
            linstener.itemClick(index);
        }
    }
    public void setSelectedPos(int pos){
        // Every tab is redrawn, not only the old and new selection. The selected tab gets one text
        // color and its pressed icon, and the rest get the other color and the default icon.
        this.selectedPos = pos;
        for (int i = 0; i <getChildCount() ; i++) {
            View view = getChildAt(i);
            ((TextView) view.findViewById(R.id.tv_item_view_title)).setText(tabTitles[i]);
            if (selectedPos == i){
                ((TextView) view.findViewById(R.id.tv_item_view_title)).setTextColor(Color.parseColor("#242629"));
            }else{
                ((TextView) view.findViewById(R.id.tv_item_view_title)).setTextColor(Color.parseColor("#707275"));
            }
            ((ImageView) view.findViewById(R.id.iv_item_view_icon)).setImageResource(selectedPos == i ? selectedIcons[i] : normalIcons[i]);
        }

    }

    /**
     * 设置消息tab的Position
     * @param pos 消息tab的Position
     */
    public void setChatTabPos(int pos){
        this.chatTabPos = pos;
    }

    /**
     * 设置未读消息的个数
     * @param num 消息个数
     */
    public void setUnReadNum(int num){
        if(chatTabPos!=-1){
            // Call setChatTabPos first. A num of zero or below hides the dot, and any positive
            // count shows it without showing the number.
            ImageView ivNum = (ImageView)getChildAt(chatTabPos).findViewById(R.id.iv_item_view_num);
            ivNum.setVisibility(num>0?VISIBLE:GONE);
        }
    }
}
