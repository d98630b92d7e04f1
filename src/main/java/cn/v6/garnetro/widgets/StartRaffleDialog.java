/*
 * Collects raffle settings (prize name, number of winners, entry condition and duration) and hands
 * them to a listener when the start button is tapped. setData keeps the bean and fills the
 * defaults from the first entry of each option list. Each setting row opens a SelectRaffleItemPop
 * built from the matching list, and the chosen value is written back into the fields and labels.
 * The start handler reads those fields, so whatever was last picked, or else the defaults, is what
 * gets sent.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * Description 设置抽奖的弹窗
 */
public class StartRaffleDialog extends Dialog {
    /**
     * These four hold the current selections; they stay 0 or null until setData or a popup pick
     * sets them.
     */
    int peopleNum;
    int conditionId;
    int timeMinutes;
    String conditionMsg;
    ClickListener clickListener;
    //    奖品名字输入框
    EditText editPrizeName;
    //    选择人数的容器
    RelativeLayout peopleNumContainer;
    //    选择人数的文本
    TextView peopleNumText;
    //    选择条件的容器
    RelativeLayout conditionContainer;
    //    选择条件的文本
    TextView conditionText;
    //    选择时间的容器
    RelativeLayout timeContainer;
    //    选择时间的文本
    TextView timeText;

    private ChannelRaffleSocketBean raffleData;
    /**
     * At most one option popup is held here at a time; showPop closes an open one before making a
     * new one, and the dismiss listener clears the reference.
     */
    SelectRaffleItemPop itemPop = null;

    private Context context;

    public interface ClickListener {

        void onClickStart(String num, String prizeName, String conditionId, String time);

    }

    public StartRaffleDialog(@NonNull Context context) {
        super(context, R.style.share_dialog);
        this.context = context;
        setContentView(R.layout.dialog_start_raffle);
        // initViews needs the content view set first, since it looks up every child by id.
        initViews();
    }

    private void initViews() {
        editPrizeName = (EditText) findViewById(R.id.et_prize_name);
        peopleNumContainer = (RelativeLayout) findViewById(R.id.people_num_container);
        peopleNumText = (TextView) findViewById(R.id.tv_people_num);
        conditionContainer = (RelativeLayout) findViewById(R.id.condition_container);
        conditionText = (TextView) findViewById(R.id.tv_condition);
        timeContainer = (RelativeLayout) findViewById(R.id.time_container);
        timeText = (TextView) findViewById(R.id.tv_time);
        findViewById(R.id.view_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.iv_start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                开始抽奖按钮
                String prizeName = editPrizeName.getText().toString().trim();
                // An empty or whitespace-only prize name stops here with a toast, and the dialog
                // stays open.
                if (TextUtils.isEmpty(prizeName)) {
                    ToastUtils.showToast("奖品名不能为空~");
                    return;
                }
                if (clickListener != null) {
                    // All values go out as strings; numbers not yet set are sent as "0".
                    clickListener.onClickStart(peopleNum + "", prizeName, conditionId + "", timeMinutes + "");
                }
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        peopleNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(1, peopleNumContainer);
            }
        });
        conditionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(2, conditionContainer);
            }
        });
        timeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(3, timeContainer);
            }
        });
    }


    /**
     * type 1, 2 and 3 select the winner count, condition and duration lists, and the popup opens
     * under the tapped row. raffleData must have been set by setData before a row is tapped,
     * because each branch reads its lists.
     */
    final void showPop(int type, View as) {
        if (null != itemPop && itemPop.isShowing()) {
            itemPop.dismiss();
            itemPop = null;
        }
        // The current choice is passed as text so the popup can mark it, e.g. peopleNum 5 becomes
        // "5".
        if (type == 1) {
//            选择抽奖人数逻辑
            itemPop = new SelectRaffleItemPop(context, raffleData.getNums_list(), type, peopleNum + "");
        } else if (type == 2) {
            //            选择抽奖条件逻辑
            itemPop = new SelectRaffleItemPop(context, raffleData.getCondition_list(), type, conditionMsg);
        } else if (type == 3) {
            //            选择抽奖时间逻辑
            itemPop = new SelectRaffleItemPop(context, raffleData.getTime_list(), type, timeMinutes + "");
        }
        itemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                itemPop = null;
            }
        });
        if (null != itemPop) {
            itemPop.setClickListener(new SelectRaffleItemPop.ClickListener() {
                @Override
                public void onClickItem(String data, String id, int type) {

//                    type 1：data为人数；type 2：data为条件文案，id为条件id；type 3：data为分钟数
                    if (type == 1) {
                        // Integer.valueOf throws NumberFormatException if the popup hands back
                        // non-numeric text.
                        peopleNum = Integer.valueOf(data);
                        peopleNumText.setText(peopleNum + "人");
                    } else if (type == 2) {
                        // The condition keeps both its id, which is sent on start, and its text,
                        // which is shown and also marks it in the next popup.
                        conditionId = Integer.valueOf(id);
                        conditionMsg = data;
                        conditionText.setText(conditionMsg);
                    } else if (type == 3) {
                        timeMinutes = Integer.valueOf(data);
                        timeText.setText(timeMinutes + "分钟");
                    }
                }
            });
            itemPop.showAsDropDown(as);
        }
    }


    /**
     * 设置数据源
     *
     * @param listBean
     */
    public void setData(ChannelRaffleSocketBean listBean) {
        // A null bean is ignored, leaving earlier data and labels as they were.
        if (listBean == null) {
            return;
        }
        raffleData = listBean;
        // Each default is taken only from a non-empty list; an empty or null list leaves that
        // setting's previous value.
        if (raffleData.getNums_list() != null && raffleData.getNums_list().size() > 0) {
//            拿到默认显示的人数
            peopleNum = raffleData.getNums_list().get(0);
        }
        if (raffleData.getCondition_list() != null && raffleData.getCondition_list().size() > 0) {
//            拿到默认显示的抽奖条件
            conditionId = raffleData.getCondition_list().get(0).getId();
            conditionMsg = raffleData.getCondition_list().get(0).getMsg();
        }
        if (raffleData.getTime_list() != null && raffleData.getTime_list().size() > 0) {
//          拿到默认显示的抽奖时间
            timeMinutes = raffleData.getTime_list().get(0);
        }

        // Labels are refreshed even when no list had data, so they show the held values, e.g. 0人
        // and 0分钟 on first use.
        peopleNumText.setText(peopleNum + "人");
        conditionText.setText(conditionMsg);
        timeText.setText(timeMinutes + "分钟");

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
