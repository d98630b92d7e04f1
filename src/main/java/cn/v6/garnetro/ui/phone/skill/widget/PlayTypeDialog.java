/*
 * Bottom dialog with a wheel picker for choosing one skill, reporting the choice through
 * ClickListener on confirm. Skills come from the list passed to the constructor, or else from JSON
 * cached under "sp_play_type_list", the key PlayTypeManager writes. The wheel listener keeps
 * selectedSkill and selectedPos current. show() refuses to display when no skill was ever chosen,
 * which is the case when no skill data was found.
 */
package cn.v6.garnetro.ui.phone.skill.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.PlayTypeBean;
import cn.v6.garnetro.v6library.bean.SkillsBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.List;

public class PlayTypeDialog extends Dialog  {
    ClickListener clickListener;
    private TextView cancelView;
    private TextView confirmView;
    private WheelPicker wheelPicker;
    SkillsBean selectedSkill;
    /**
     * Index into the skill list; it starts at 0, so the first skill is the default choice.
     */
    int selectedPos = 0;
    private List<SkillsBean> skills;

    public PlayTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog_voice_user_info);
        initViews();
    }

    /**
     * skills is assigned before initViews because initViews reads it through getSkillList.
     */
    public PlayTypeDialog(@NonNull Context context, List<SkillsBean> skills) {
        super(context, R.style.dialog_voice_user_info);
        this.skills = skills;
        initViews();
    }

    private void initViews() {
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_play_type_picker);

        cancelView = (TextView) findViewById(R.id.tv_cancle);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        wheelPicker = (WheelPicker) findViewById(R.id.pickerview);

        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(SkillsBean item, int position) {
                selectedSkill = item;
                selectedPos = position;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickCancle();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickConfirm(selectedSkill, selectedPos);
                }

                dismiss();
            }
        });

        // With data, the entry at selectedPos becomes the default, so confirming without scrolling
        // still returns a skill. With no data, a toast is shown and the dialog is dismissed,
        // leaving selectedSkill null.
        List<SkillsBean> skillBeans = getSkillList();
        if (skillBeans != null && skillBeans.size() > 0) {
            wheelPicker.setDataList(skillBeans);
            selectedSkill = skillBeans.get(selectedPos);
        } else {
            ToastUtils.showToast("没有技能数据~~");
            dismiss();
        }
    }

    /**
     * A non-null constructor list wins even when it is empty. Otherwise the cached JSON is parsed,
     * and an empty cache or a null parse result gives null.
     */
    private List<SkillsBean> getSkillList() {
        if (skills != null) {
            return skills;
        }

        String str = (String) SharedPreferencesUtils.get("sp_play_type_list", "");
        if (!TextUtils.isEmpty(str)) {
            PlayTypeBean playTypeBean = JsonParseUtils.json2Obj(str, PlayTypeBean.class);
            if (playTypeBean != null) {
                return playTypeBean.getSkills();
            }
        }

        return null;
    }

    /**
     * Moves the wheel to the given position without animation.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        if (wheelPicker != null) {
            wheelPicker.setCurrentPosition(selectedPos, false);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void show() {
        // A null skill means no data was available, so the dialog is not shown at all.
        if (selectedSkill == null) {
            return;
        }
        super.show();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();//宽度设置为屏幕宽度
        getWindow().setAttributes(p);
    }

    public interface ClickListener {
        void onClickCancle();

        void onClickConfirm(SkillsBean item, int position);
    }
}
