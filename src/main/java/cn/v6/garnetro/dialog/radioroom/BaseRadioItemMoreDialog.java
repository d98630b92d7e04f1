/*
 * An abstract bottom sheet shows one mic-list entry: its avatar and alias at the top, and content
 * supplied by subclasses below. In onCreate the subclass first sets its layout through
 * setSubContentView, then the window is pinned to the bottom at full width with a height chosen
 * from the room template type. The header views are looked up only in setRadioMICContentBean, so
 * that method must run after the layout exists. Subclasses extend setContent to fill their own
 * parts.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseRadioItemMoreDialog extends AutoDismissDialog {
    private static final String TAG = "BaseRadioItemMoreDialog";
    protected Activity mActivity;

    protected boolean isHasSecond;//当前固定位是否含有中级操作
    protected boolean isSelectSecond;//当前选中的是否出现中间操作
    protected SimpleDraweeView ivItemMoreHead;
    protected TextView tvItmeMoreName;
    protected RadioMICListBean.RadioMICContentBean radioMICContentBean;
    protected RadioActivityBusiness roomActivityBusinessable;

    public RadioMICListBean.RadioMICContentBean getRadioMICContentBean() {
        return radioMICContentBean;
    }

    /**
     * Must be called after onCreate has set the layout, otherwise findViewById finds nothing and
     * setHeadContent fails on the null views.
     */
    public void setRadioMICContentBean(RadioMICListBean.RadioMICContentBean radioMICContentBean) {
        this.radioMICContentBean = radioMICContentBean;
        initHeadView();
        setContent();
    }

    public abstract void setSubContentView();

    /**
     * Hook for subclasses; an override should call super to keep the avatar and name filled.
     */
    protected void setContent() {
        setHeadContent();
    }


    /**
     * Only stores the bean; views cannot be filled yet because no layout exists until onCreate.
     */
    protected BaseRadioItemMoreDialog(@NonNull Activity context, RadioActivityBusiness roomActivityBusinessable, RadioMICListBean.RadioMICContentBean radioMICContentBean) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        this.mActivity = context;
        this.roomActivityBusinessable = roomActivityBusinessable;
        this.radioMICContentBean = radioMICContentBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the window sizing, and applyWindowLayout also sets isHasSecond,
        // which subclasses can read only after this point.
        setSubContentView();
        applyWindowLayout();
    }

    protected void initHeadView() {
        ivItemMoreHead = findViewById(R.id.iv_item_more_head);
        tvItmeMoreName = findViewById(R.id.tv_item_more_name);
    }

    /**
     * A null bean leaves the header untouched, but the two views must already be found by
     * initHeadView.
     */
    protected void setHeadContent() {
        if (radioMICContentBean != null) {
            ivItemMoreHead.setImageURI(radioMICContentBean.getPicuser());
            tvItmeMoreName.setText(radioMICContentBean.getAlias());
        }
    }


    /**
     * 设置dialog对话框位置
     */
    private void applyWindowLayout() {
        // Without a window the dialog keeps its default size and position.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With isSelectSecond true the height is 200dp; otherwise template "3" outside blind-date
        // mode gives 150dp, or 200dp when isCompre is true, template "4" gives 200dp, and anything
        // else gives 150dp.
        if (!isSelectSecond) {
            // Comparing on the literal avoids a null template type, but roomActivityBusinessable
            // and its room info must be non-null.
            if ("3".equals(roomActivityBusinessable.getWrapRoomInfo().getTplType())
                    &&
                    !roomActivityBusinessable.isBlindDateType()) {
                params.height = DensityUtil.dip2px(150);
                isHasSecond = true;
                if (isCompre()) {
                    params.height = DensityUtil.dip2px(200);
                }
            } else if ("4".equals(roomActivityBusinessable.getWrapRoomInfo().getTplType())) {
                if (isCompre() && !UserInfoUtils.getLoginUID().equals(radioMICContentBean.getUid())) {
                    params.height = DensityUtil.dip2px(200);
                } else {
                    params.height = DensityUtil.dip2px(200);
                }
            } else {
                params.height = DensityUtil.dip2px(150);
            }
        } else {
            params.height = DensityUtil.dip2px(200);
        }

        window.setBackgroundDrawableResource(R.drawable.bg_round_corner_white);
        window.setAttributes(params);
    }

    /**
     * Default false; a subclass returning true raises the template "3" height from 150dp to 200dp.
     */
    public boolean isCompre() {
        return false;
    }
}
