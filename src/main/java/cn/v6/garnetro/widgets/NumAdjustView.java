/*
 * Counter widget with minus and plus buttons around an editable number, kept between 1 and a
 * maximum that defaults to 99. Button taps and typed text both update currentValue and report it
 * to an optional listener. refreshValueText writes the value back into the field, which runs the
 * text watcher again.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

public class NumAdjustView extends RelativeLayout implements View.OnClickListener{

    private ImageView reduceButton;
    private ImageView addButton;
    EditText valueEdit;
    /**
     * Starts at 1; the constructor's refreshValueText writes it into the field before any listener
     * is set, so that first pass notifies no one.
     */
    int currentValue = 1;
    private int maxValue = 99;
    /**
     * Inside this class the simple name OnClickListener means the nested interface below, not
     * View.OnClickListener.
     */
    OnClickListener clickListener;

    public NumAdjustView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_num_adjust_layout, this, true);
        reduceButton = (ImageView) findViewById(R.id.view_num_adjust_reduce);
        addButton = (ImageView) findViewById(R.id.view_num_adjust_add);
        valueEdit = (EditText) findViewById(R.id.view_num_adjust_value);
        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed input is held to the floor of 1 and to maxValue.
                currentValue = SafeNumberSwitchUtils.switchIntValue(valueEdit.getText().toString().trim());

                // Math.max guards against a cap below 1: with maxValue 0 the cap becomes 1.
                // Calling setText here runs this watcher again, so the listener may hear the
                // corrected value more than once.
                if (currentValue > Math.max(maxValue, 1)) {
                    currentValue = Math.max(maxValue, 1);
                    valueEdit.setText(String.valueOf(currentValue));
                }

                if(currentValue < 1){
                    currentValue = 1;
                    valueEdit.setText(String.valueOf(currentValue));
                }

                if (clickListener != null) {
                    clickListener.clickChangeValue(currentValue);
                }
            }
        });
        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        refreshValueText();
    }

    public void setListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * The new maximum is only stored; the current value is not clamped until the next tap or text
     * change.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getCurrentValue(){
        return currentValue;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_num_adjust_reduce) {
            // Values are clamped at the bounds; for example, at 99 with the default cap, plus
            // leaves 99 and still notifies the listener.
            currentValue--;
            if (currentValue < 1) {
                currentValue = 1;
            }
        } else if (v.getId() == R.id.view_num_adjust_add) {
            currentValue++;
            if (currentValue > maxValue) {
                currentValue = maxValue;
            }
        }
        if (clickListener != null) {
            clickListener.clickChangeValue(currentValue);
        }
        // Rewriting the text triggers the watcher, which notifies the listener again.
        refreshValueText();
    }

    private void refreshValueText() {
        valueEdit.setText(String.valueOf(currentValue));
    }


    public interface OnClickListener {
        void clickChangeValue(int value);
    }
}
