/*
 * Builds and fills the plain entry banner that the manager uses for beans with neither a card type
 * nor a guard type. The constructor inflates the layout once, detached, and fills the inherited
 * svgaImageView and parser fields. getAttachView hands that layout to the caller for attaching.
 * drawAnimation sets the title badge, text colour, background and light images from the bean's
 * prop and then defers to the base class. The light image stays hidden until showAfterInAnimator
 * runs.
 */
package cn.v6.garnetro.common.animation.entrance;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.constants.PropsIdConstants;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

public class SpecialEnterView extends BaseSpecialEnterView {

    private static final String TAG = "SpecialEnterView";

    private ImageView wealthImage;

    private TextView contentText;

    private ImageView contentImage;

    private ImageView lightImage;

    private ImageView endImage;

    private View attachView;

    private ImageView godListImage;

    @Override
    public View getAttachView() {
        return attachView;
    }

    public SpecialEnterView(Context context) {
        super(context);
        // Inflated with attachToRoot false, so the layout is not a child of this view; the manager
        // adds it to its own container instead.
        attachView = LayoutInflater.from(context).inflate(R.layout.fragment_room_enter_animation, this, false);
        // A hardware layer renders the layout into an offscreen buffer, which keeps repeated
        // redraws during movement cheap.
        attachView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Starts shifted right by mScreenWidth, before any animation moves it.
        attachView.setX(mScreenWidth);

        svgaImageView = attachView.findViewById(R.id.svgaPlayer);
        contentText = attachView.findViewById(R.id.tv_enter_content);
        lightImage = attachView.findViewById(R.id.iv_enter_light);
        endImage = attachView.findViewById(R.id.iv_enter_end);
        // Has to follow the svgaImageView lookup, because the parser is built from that view's
        // context.
        parser = new SVGAParser(svgaImageView.getContext());
        wealthImage = attachView.findViewById(R.id.iv_enter_wealth);
        contentImage = attachView.findViewById(R.id.iv_enter_content);
        godListImage = attachView.findViewById(R.id.iv_enter_god_list);
    }

    @Override
    public void drawAnimation(WelcomeBean bean) {
        /* 排位称号 */
        if (bean.isListGod()) {
            godListImage.setImageResource(R.drawable.enter_list_god);
            godListImage.setVisibility(View.VISIBLE);
        } else {
            // One instance serves every plain bean, so the badge is hidden explicitly here instead
            // of keeping the state left by the previous bean.
            godListImage.setVisibility(View.GONE);
        }

        contentText.setText(bean.getEnterMsg());
        // Dynamic-car branch: the text is always white and the end image is hidden. The background
        // is first chosen as rich or activity style, and the chain below may replace it for
        // specific prop ids; a prop that matches none keeps the rich or activity background.
        if (isDynamicCar(bean)) {
            contentText.setTextColor(Color.parseColor("#ffffff"));
            if (PropsIdConstants.isRichCar(bean.getProp())) {// 财富座驾
                contentImage.setBackgroundResource(R.drawable.enter_content_rich_bg);
            } else {// 活动座驾
                contentImage.setBackgroundResource(R.drawable.enter_content_active_bg);
            }
            lightImage.setImageResource(R.drawable.special_enter_dynamic_car_star);
            endImage.setVisibility(View.INVISIBLE);

            // Only the first matching test applies, and the MengXin check comes before the numeric
            // prop ids.
            if (PropsIdConstants.isMengXin(bean.getProp())) {// 萌新
                contentImage.setBackgroundResource(R.drawable.icon_mengxin_enter_bg);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9501".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_mengxin_enter_bg);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9506".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_master_enter_bg_3);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9507".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_master_enter_bg_4);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9508".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_master_enter_bg_5);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9509".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_master_enter_bg_6);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9510".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_master_enter_bg_7);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9511".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_master_enter_bg_8);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9502".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_master_enter_bg_identify_master);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9512".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_enter_christmas_bg);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            } else if ("9518".equals(bean.getProp())) {
                contentImage.setBackgroundResource(R.drawable.icon_enter_xn_bg);
                contentText.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            // An 8-digit colour string is read as ARGB, here with full alpha. This branch restores
            // the end image and the standard light that the dynamic branch hid or replaced.
            contentText.setTextColor(Color.parseColor("#fffff700"));
            contentImage.setBackgroundResource(R.drawable.enter_content_bg);
            endImage.setVisibility(View.VISIBLE);

            lightImage.setImageResource(R.drawable.special_enter_light);
        }


        // Hidden during the entry and shown by showAfterInAnimator. INVISIBLE keeps the view's
        // layout space, so revealing it later does not shift its siblings.
        lightImage.setVisibility(View.INVISIBLE);

        // The base drawing runs last, so it starts with every view here already configured.
        super.drawAnimation(bean);
    }



    @Override
    public void showAfterInAnimator() {
        // The base step runs first, and the light is revealed after it.
        super.showAfterInAnimator();
        showLightImage();
    }

    private void showLightImage() {
        lightImage.setVisibility(View.VISIBLE);
    }
}
