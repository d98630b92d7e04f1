/*
 * Shows skills on a NumberPicker wheel whose values are list indexes and whose labels are skill
 * names, without wrapping from last to first. A user scroll, or setCurrentPosition with notify
 * true, hands the chosen SkillsBean and its index to the OnWheelChangeListener.
 */
package cn.v6.garnetro.ui.phone.skill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import cn.v6.garnetro.v6library.bean.SkillsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of play types (skills) in the find-player dialog; reports the selected skill.
 */
public class WheelPicker extends NumberPicker {

    private final List<SkillsBean> dataList = new ArrayList<>();
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so the wheel is not edited by
        // typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The size check stops the blank entry of an empty list from being reported.
                if (listener != null && newVal < dataList.size()) {
                    listener.onWheelSelected(dataList.get(newVal), newVal);
                }
            }
        });
    }

    public void setDataList(List<SkillsBean> list) {
        dataList.clear();
        dataList.addAll(list);
        // An empty list still gets one blank name, since the wheel needs at least one value; three
        // skills give names of length 3 and a range of 0 to 2.
        String[] names = new String[Math.max(1, dataList.size())];
        for (int i = 0; i < dataList.size(); i++) {
            names[i] = dataList.get(i).getName();
        }
        if (dataList.isEmpty()) {
            names[0] = "";
        }
        // Labels are cleared before the range changes, so the old array is never read past its end
        // while the new maximum is applied.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
    }

    /**
     * @param notify whether the listener hears about this selection
     */
    public void setCurrentPosition(int position, boolean notify) {
        // setValue does not fire the value-change listener, so the notify flag decides here
        // whether the listener hears of the selection.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        setValue(position);
        if (notify && listener != null) {
            listener.onWheelSelected(dataList.get(position), position);
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public interface OnWheelChangeListener {
        void onWheelSelected(SkillsBean item, int position);
    }
}
