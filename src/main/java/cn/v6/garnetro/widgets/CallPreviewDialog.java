/*
 * Bottom-docked dialog that previews the camera image for a video call and lets the user pick
 * beauty values and a veil before applying the call. Two pages from CallPreviewDailogAdapter,
 * switched through a MagicIndicator bound to the ViewPagerSlide, get this dialog as their
 * CallPreviewDialogInterface. Their starShow, setBeautyData and setVeilData calls are forwarded to
 * a CallPreviewManager, which drives the GL preview and the veil image. The apply button passes
 * the chosen veil id and the logged-in user's id to the VideoCallsequence and closes the dialog,
 * and dismissing hides and tears down the preview.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CallPreviewDailogAdapter;
import cn.v6.garnetro.bean.VeilBean;
import cn.v6.garnetro.ui.phone.call.ICallSequence;
import cn.v6.garnetro.ui.phone.call.VideoCallsequence;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.view.interfaces.CallPreviewDialogInterface;
import cn.v6.garnetro.widgets.phone.ViewPagerSlide;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CallPreviewDialog extends AutoDismissDialog implements CallPreviewDialogInterface {
    private static final String TAG = CallPreviewDialog.class.getSimpleName();

    private CallPreviewManager previewManager;
    private GLSurfaceView previewGLView;
    private SimpleDraweeView veilView;
    private RelativeLayout previewRoot;
    private MagicIndicator magicIndicator;
    ViewPagerSlide viewPager;
    private TextView applyButton;
    private CallPreviewDailogAdapter adapter;

    public String[] titles = {"美颜","遮脸"};
    private RelativeLayout rootLayout;
    private Context context;
    VideoCallsequence callSequence;
    /**
     * The veil chosen on the veil page, or null when none is chosen; read only when apply is
     * clicked.
     */
    VeilBean veilBean;

    public CallPreviewDialog(@NonNull Context context, ICallSequence videoCallsequence) {
        super(context, R.style.custom_call_preview_dialog);
        this.context = context;
        // The argument must be a VideoCallsequence or null; any other ICallSequence makes this
        // cast throw ClassCastException.
        callSequence = (VideoCallsequence)videoCallsequence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG,"---------onCreate");
        setContentView(R.layout.dialog_call_preview);
        initViews();

        // Must come after initViews, which sets applyButton.
        initListener();
    }

    private void initViews() {
        magicIndicator = (MagicIndicator) findViewById(R.id.call_indicator);
        viewPager = (ViewPagerSlide) findViewById(R.id.call_viewager);
        applyButton = (TextView) findViewById(R.id.call_apply);

        // The pages get this dialog as their interface, but previewManager is created only further
        // down, so any call they make before then is dropped by the null checks.
        adapter = new CallPreviewDailogAdapter(context,titles,this);
        viewPager.setAdapter(adapter);

        previewGLView = (GLSurfaceView)findViewById(R.id.room_preview_glview);
        veilView = (SimpleDraweeView)findViewById(R.id.room_preview_veil);
        previewRoot = (RelativeLayout) findViewById(R.id.room_preview_root);
        initIndicator();

        // The context must be an Activity, or this cast throws ClassCastException.
        previewManager = new CallPreviewManager((Activity) context,previewGLView,veilView);

        rootLayout = (RelativeLayout)findViewById(R.id.rl_root);
        // A click on the root layout that no child view consumes closes the dialog, and through
        // dismiss it also tears down the preview.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs across the indicator's width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3333"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding(30, 0, 30, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(24));
                indicator.setLineHeight(DensityUtil.dip2px(2.5f));
                indicator.setRoundRadius(DensityUtil.dip2px(2));
                indicator.setColors(Color.parseColor("#ff3333"));
                indicator.setYOffset(DensityUtil.dip2px(0));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the highlighted tab and the indicator line in step with swipes on the
        // pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void initListener() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onDestory clears callSequence, a click only records the statistic and
                // leaves the dialog open.
                if (null != callSequence){
                    // The veil id is sent only for a chosen veil with a non-empty id; otherwise
                    // applyCall runs without setLianmeng.
                    if (veilBean != null && !TextUtils.isEmpty(veilBean.getId())) {
                        callSequence.setLianmeng(veilBean.getId());
                    }
                    callSequence.applyCall(UserInfoUtils.getLoginUID());
                    dismiss();
                }
                // Recorded on every click, whether or not a call was applied.
                StatiscProxy.clickStaticToPreviewCall();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        LogUtils.d(TAG,"---------show");

        // The attributes are changed after super.show() so that they apply to the window now
        // shown: pinned to the bottom, full width, height taken from the content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes. width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding removes the window's default inset, so the full width reaches the
        // screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtils.d(TAG,"---------dismiss");
        // Each dismiss, from the root layout, the apply button or elsewhere, stops and tears down
        // the preview; the manager object itself is kept.
        if (previewManager != null) {
            previewManager.hide();
            previewManager.onDestory();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        LogUtils.d(TAG,"---------cancel");

    }

    @Override
    public void setVeilData(int forBack, VeilBean item) {
        // forBack 0 clears the selection whatever item is; any other value stores item, which may
        // itself be null. The result, null or not, is then passed to the preview.
        if (forBack == 0){
            veilBean = null;
        }else {
            veilBean = item;
        }
        if (previewManager!=null)
            previewManager.veilOnSetting(veilBean);
    }

    @Override
    public void setBeautyData(HashMap<String, Integer> params) {
        if (previewManager != null)
            previewManager.beautyOnSetting(params);
    }

    @Override
    public void starShow(HashMap<String, Integer> params) {
        if (previewManager!=null)
            previewManager.showCallPreview(params);
    }

    /**
     * Clears callSequence so later apply clicks no longer reach the call, and tears down the
     * preview; the dialog itself is not dismissed here.
     */
    public void onDestory(){
        callSequence = null;
        if (previewManager != null) {
            previewManager.onDestory();
        }
    }
}
