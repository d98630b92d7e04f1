/*
 * Shows the awards of a gift package in a horizontal list, with a title image and button text
 * chosen by the box type. Views and data are set up in onCreate, so the bean and type given to the
 * constructor must be in place before the first show, and setCallback can be called before or
 * after it. Pressing the commit image passes the package's rmb and the box type to the callback
 * and closes the dialog; the close area only closes it.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radio.RoomLibaoBoxAdapter;
import cn.v6.garnetro.bean.radio.RadioRoomSixGiftBoxBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.radioroom.GiftBoxCustomDecoration;

public class MysteriousBoxDialog extends Dialog implements View.OnClickListener {
    private RadioRoomSixGiftBoxBean sixGiftBoxBean;
    private Activity activity;
    RelativeLayout closeLayout;
    RelativeLayout rootLayout;
    ImageView commitImage;
    RecyclerView boxRecycler;
    private TextView commitText;
    private ImageView titleImage;
    private LinearLayoutManager layoutManager;
    RoomLibaoBoxAdapter adapter;
    int layoutWidth;
    private SixGiftBoxCallback callback;
    private String boxType;

    public MysteriousBoxDialog(@NonNull Context context, String boxType, RadioRoomSixGiftBoxBean sixGiftBoxBean) {
        this(context, R.style.share_dialog);
        this.boxType = boxType;
        this.sixGiftBoxBean = sixGiftBoxBean;
    }

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException here.
     */
    public MysteriousBoxDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mysterious_box);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rl_card_close);
        commitImage = (ImageView) findViewById(R.id.iv_room_box_commit);
        boxRecycler = (RecyclerView) findViewById(R.id.rv_room_libao_box);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_room_libao_view);
        titleImage = (ImageView) findViewById(R.id.iv_box_title);
        commitText = (TextView) findViewById(R.id.tv_gift_box_commit);
    }

    private void initData() {
        adapter = new RoomLibaoBoxAdapter(activity);
        layoutManager = new LinearLayoutManager(activity);
        boxRecycler.addItemDecoration(new GiftBoxCustomDecoration(activity, 0, R.drawable.icon_libao_jia, DensityUtil.dip2px(15)));
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        boxRecycler.setLayoutManager(layoutManager);
        boxRecycler.setAdapter(adapter);

        // If the bean, its content or its package is missing, the list stays empty and the title,
        // text and close area keep their layout defaults.
        if (sixGiftBoxBean != null
                && sixGiftBoxBean.getContent() != null
                && sixGiftBoxBean.getContent().getGift_package() != null) {
            adapter.setData(sixGiftBoxBean.getContent().getGift_package().getAward());
            // Type "1" keeps the close area and shows the price, e.g. rmb "6" gives "￥6 购买"; types
            // "2" and "3" hide the close area, so the commit image is the only on-screen way to
            // close. Any other type leaves the defaults.
            if ("1".equals(boxType)) {
                closeLayout.setVisibility(View.VISIBLE);
                titleImage.setImageResource(R.drawable.icon_shenmi_box);
                commitText.setText("￥" + sixGiftBoxBean.getContent().getGift_package().getRmb() + " 购买");
            } else if ("2".equals(boxType)) {
                closeLayout.setVisibility(View.GONE);
                titleImage.setImageResource(R.drawable.icon_gongxihuode);
                commitText.setText("确定");
            } else if ("3".equals(boxType)) {
                closeLayout.setVisibility(View.GONE);
                titleImage.setImageResource(R.drawable.icon_gongxihuode);
                commitText.setText("领取");
            }
        }

        // Waits for the first layout to learn the root width, hands it to the adapter 300 ms
        // later, and removes itself so this runs once; below API 16 the older method name is used.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutWidth = rootLayout.getWidth();
                rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setWidth(layoutWidth);
                    }
                }, 300);
                if (Build.VERSION.SDK_INT < 16) {
                    rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void initListeners() {
        closeLayout.setOnClickListener(this);
        commitImage.setOnClickListener(this);
    }

    public void setCallback(SixGiftBoxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Compared by reference against the two views that initListeners gave this listener.
        if (v == closeLayout) {
            dismiss();
        } else if (v == commitImage) {
            // The callback gets the package price only when the whole bean chain is present; the
            // dialog closes either way.
            if (callback != null
                    && sixGiftBoxBean != null
                    && sixGiftBoxBean.getContent() != null
                    && sixGiftBoxBean.getContent().getGift_package() != null) {
                callback.onClickPaySixGift(sixGiftBoxBean.getContent().getGift_package().getRmb(), boxType);
            }
            dismiss();
        }
    }

    public interface SixGiftBoxCallback {
        void onClickPaySixGift(String rmb, String boxType);
    }
}
