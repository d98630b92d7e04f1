/*
 * Renders the entry banner for beans with a card type, a guard type or both. drawAnimation lets
 * the base class run, derives three flags from the bean and sets the list-god and level badges.
 * bindViews then picks guard resources, text colour, card image and background, and fills the
 * views. The flags and resource fields are per-bean state written during drawAnimation and read
 * later by showAfterInAnimator. showAfterInAnimator starts the tail-light, guard-star, card-light,
 * bottom-light and star animations according to those flags. onGetBackgroundRes stores a
 * background id that bindViews uses for dynamic cars.
 */
package cn.v6.garnetro.common.animation.entrance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

public class VipEnterView extends BaseSpecialEnterView {

    private View rootView;

    private ImageView backgroundImage;

    private ImageView backgroundEndImage;

    private AnimationDrawable guardStarDrawable;

    /**
     * This field and the background, end background, tail light and text colour fields start with
     * card-style defaults. setGuardStyle overwrites all five on every bind, so the initial values
     * matter only before the first bean.
     */
    private int guardIconRes = R.drawable.silver_guard;

    private int backgroundRes = R.drawable.prop_special_enter_bg;

    private int endBackgroundRes = R.drawable.prop_special_enter_end_bg;

    private int tailLightRes = R.drawable.prop_special_tail_light;

    private String textColor = "#EBD9AE";

    private TextView nickNameText;

    private ImageView levelImage;

    private View cardLayout;

    private ImageView cardImage;

    /**
     * Set in drawAnimation and read by bindViews and showAfterInAnimator. For example, cardType 1
     * makes both blackCardFlag and cardFlag true, while cardType 2 sets only cardFlag.
     */
    private boolean blackCardFlag;

    private boolean guardFlag;

    private boolean cardFlag;

    private View guardLayout;

    private ImageView guardImage;

    private ImageView guardStarImage;

    private ImageView lightImage;

    private ImageView lightCardImage;

    /**
     * Neither this nor cardLightRes is reassigned anywhere here.
     */
    private int bottomLightRes = R.drawable.prop_special_bottom_light;

    private int cardLightRes = R.drawable.prop_special_card_light;

    private ImageView lightBottomImage;

    private View cardStarView;

    private ImageView topStarImage;

    /**
     * Holds the last id passed to onGetBackgroundRes; it is 0 until then and is not reset between
     * beans.
     */
    private int backgroundResId = 0;

    private ImageView listGodImage;

    public VipEnterView(Context context) {
        super(context);
        // Inflated detached; the manager attaches it through getAttachView.
        rootView = LayoutInflater.from(context).inflate(R.layout.anim_vip_in, this, false);
        backgroundImage = rootView.findViewById(R.id.iv_bg);
        backgroundEndImage = rootView.findViewById(R.id.iv_bg_end);
        svgaImageView = rootView.findViewById(R.id.svgaPlayer);
        lightCardImage = rootView.findViewById(R.id.iv_light_card);
        lightImage = rootView.findViewById(R.id.iv_light);
        nickNameText = rootView.findViewById(R.id.nickName);
        cardLayout = rootView.findViewById(R.id.layout_card);
        cardImage = rootView.findViewById(R.id.iv_card);
        lightBottomImage = rootView.findViewById(R.id.iv_light_bottom);
        guardLayout = rootView.findViewById(R.id.layout_guard);
        guardImage = rootView.findViewById(R.id.iv_guard);
        guardStarImage = rootView.findViewById(R.id.iv_guard_star);
        levelImage = rootView.findViewById(R.id.iv_level);
        cardStarView = rootView.findViewById(R.id.iv_card_star);
        topStarImage = rootView.findViewById(R.id.iv_top_star);
        listGodImage = rootView.findViewById(R.id.iv_list_god);
        // Has to follow the svgaImageView lookup, because the parser uses that view's context.
        parser = new SVGAParser(svgaImageView.getContext());
    }

    @Override
    public void drawAnimation(WelcomeBean bean) {
        // The base class runs before the flags and bindViews. Any id it passes to
        // onGetBackgroundRes during this call is therefore already in backgroundResId when
        // bindViews reads it.
        super.drawAnimation(bean);
        guardFlag = bean.getGuardType() != 0;
        blackCardFlag = bean.getCardType() == 1;
        cardFlag = bean.getCardType() != 0;

        if (bean.isListGod()) {// 是否是排位榜
            listGodImage.setVisibility(View.VISIBLE);
            // The level is hidden only for a listed bean that has both a card and a guard. A
            // listed bean with cardType 2 and guardType 3 hides it; a listed bean with a card only
            // keeps it.
            if (cardFlag && guardFlag) {// 既有卡又是守护
                levelImage.setVisibility(View.GONE);
            } else {
                levelImage.setVisibility(View.VISIBLE);
            }
        } else {
            listGodImage.setVisibility(View.GONE);
            levelImage.setVisibility(View.VISIBLE);
        }
        bindViews(bean);
    }

    @Override
    public View getAttachView() {
        return rootView;
    }

    @Override
    public void onGetBackgroundRes(int bgRes) {
        backgroundResId = bgRes;
    }

    private void bindViews(WelcomeBean bean) {
        if (rootView == null) {
            return;
        }
        // 护卫样式
        setGuardStyle(bean.getGuardType(), cardFlag);
        // 动态座驾样式 动态座驾不显示背景尾图
        if (isDynamicCar(bean)) {
            // A dynamic car replaces the guard background chosen just above. setGuardStyle
            // reassigns backgroundRes on the next bind, so the override lasts only for this bean.
            backgroundRes = backgroundResId;
            backgroundEndImage.setVisibility(View.GONE);
        } else {
            backgroundEndImage.setVisibility(View.VISIBLE);
        }
        // 昵称
        nickNameText.setText(bean.getEnterMsg());
        // textColor was just chosen by setGuardStyle, from the guard type and whether a card is
        // present.
        nickNameText.setTextColor(Color.parseColor(textColor));

        // 贵族样式
        cardImage.setImageResource(getCardResource(blackCardFlag, guardFlag));
        cardLayout.setVisibility(cardFlag ? View.VISIBLE : View.GONE);

        // A card-only bean has guardType 0 and falls to the diamond default in setGuardStyle, but
        // guardLayout is GONE for it.
        guardImage.setImageResource(guardIconRes);
        guardLayout.setVisibility(guardFlag ? View.VISIBLE : View.GONE);

        LogUtils.d("TAG", "金卡：" + cardFlag + " 守护：" + guardFlag);

        // 等级
        levelImage.setImageResource(WealthRankImageUtils.getLocationWealthRankImg("", bean.getRich()));
        // backgroundRes comes from setGuardStyle, or from backgroundResId for a dynamic car.
        backgroundImage.setBackgroundResource(backgroundRes);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
        // Sets the margin to 16 dp converted to pixels on each bind, so the pixel value follows
        // screen density.
        ll.leftMargin = DensityUtil.dip2px(16);
        backgroundEndImage.setBackgroundResource(endBackgroundRes);
    }

    @Override
    public void showAfterInAnimator() {
        // The tail light runs for every bean. A guard without a card adds the guard star; a card
        // adds the top star, card light and bottom light, and cardType 1 also adds the black-card
        // stars. Views for skipped animations are hidden, so the previous bean's state does not
        // show.
        startLightAnimation();
        if (guardFlag && !cardFlag) {
            startGuardStarAnimation();
        } else {
            guardStarImage.setVisibility(View.GONE);
        }
        if (cardFlag) {
            startTopStarAnimation();
            startCardLightAnimation();
            startBottomLightAnimation();
            if (blackCardFlag) {
                startBlackCardStarAnimation();
            }
        } else {
            cardStarView.setVisibility(View.GONE);
            lightBottomImage.setVisibility(View.GONE);
        }
    }

    /** 守护之星动画 */
    private void startGuardStarAnimation() {
        guardStarImage.setImageResource(R.drawable.guard_enter_star_anim);
        // The cast requires guard_enter_star_anim to be a frame-animation drawable, which start()
        // then plays.
        guardStarDrawable = (AnimationDrawable) guardStarImage.getDrawable();
        guardStarImage.setVisibility(View.VISIBLE);
        guardStarDrawable.start();
    }

    /** 尾光动画 */
    private void startLightAnimation() {
        lightImage.setBackgroundResource(tailLightRes);
        // The span passed is the sum of both background widths. getWidth returns 0 before layout,
        // so the sweep relies on the banner having been laid out by the time this runs.
        ObjectAnimator animator =
                        createXAnimator(lightImage, 20, backgroundImage.getWidth() + backgroundEndImage.getWidth(), 500,
                                        new DecelerateInterpolator());
        animator.setStartDelay(500);
        animator.start();
    }

    /** 卡闪动画 */
    private void startCardLightAnimation() {
        lightCardImage.setBackgroundResource(cardLightRes);
        ObjectAnimator animator =
                        createXAnimator(lightCardImage, 0, cardImage.getWidth(), 500, new DecelerateInterpolator());
        animator.setStartDelay(500);
        // Four repeats in REVERSE mode give five passes (forward, back, forward, back, forward),
        // so the card light ends at the far position.
        animator.setRepeatCount(4);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /*监听动画 并动画结束重置动画属性*/
    private void startBottomLightAnimation() {
        lightBottomImage.setVisibility(View.VISIBLE);
        lightBottomImage.setBackgroundResource(bottomLightRes);
        // Passes the background width minus 75 dp as the span, so the bottom light stops 75 dp
        // short of the background's width.
        ObjectAnimator animator = createXAnimator(lightBottomImage, 20, backgroundImage.getWidth() - DensityUtil.dip2px(75),
                        800, new DecelerateInterpolator());
        animator.setStartDelay(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Moves the bottom light back to x 0 and hides it, so the next card bean starts it
                // from the same place; the next run makes it visible again.
                lightBottomImage.setX(0);
                lightBottomImage.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    /** 黑卡闪烁星星动画 */
    private void startBlackCardStarAnimation() {
        cardStarView.setVisibility(View.VISIBLE);
        cardStarView.setBackgroundResource(R.drawable.black_card_star);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardStarView, "alpha", 0f, 1f);
        objectAnimator.setStartDelay(500);
        objectAnimator.setDuration(400);
        // Five repeats in REVERSE mode give six 400 ms passes, 2400 ms after the 500 ms delay. An
        // even number of passes ends at alpha 0.
        objectAnimator.setRepeatCount(5);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
    }

    /** 卡标上 闪星星 动画 */
    private void startTopStarAnimation() {
        // Centres the star over the card: x = card x + (card width - star width) / 2. A card at
        // 100 with width 60 and a star of width 20 gives 120; the int division drops any half
        // pixel.
        topStarImage.setX(cardImage.getX() + (cardImage.getWidth() - topStarImage.getWidth()) / 2);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(topStarImage, "alpha", 0f, 1f);
        objectAnimator.setStartDelay(500);
        objectAnimator.setDuration(300);
        // Three repeats give four 300 ms passes, 1200 ms in all, ending at alpha 0.
        objectAnimator.setRepeatCount(3);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
    }

    /**
     * Types 1 and 2 have their own cases, and every other value, 0 and 3 included, takes the
     * diamond default. With a card, every field except the icon uses the shared prop_special set
     * and the text is #EBD9AE, so the card style overrides guard colours. Gold without a card
     * gives gold_guard_enter_bg and #FFE610.
     */
    private void setGuardStyle(int guardType, boolean isHasCard) {
        switch (guardType) {
            case 1:// 银色守护
                guardIconRes = isHasCard ? R.drawable.silver_guard : R.drawable.silver_guard_enter_icon;
                backgroundRes = isHasCard ? R.drawable.prop_special_enter_bg : R.drawable.silver_guard_enter_bg;
                endBackgroundRes =
                                isHasCard ? R.drawable.prop_special_enter_end_bg : R.drawable.silver_guard_enter_end_bg;
                tailLightRes = isHasCard ? R.drawable.prop_special_tail_light : R.drawable.silver_guard_white_light;
                textColor = isHasCard ? "#EBD9AE" : "#ECECEC";
                break;
            case 2:// 金色守护
                guardIconRes = isHasCard ? R.drawable.gold_guard : R.drawable.gold_guard_enter_icon;
                backgroundRes = isHasCard ? R.drawable.prop_special_enter_bg : R.drawable.gold_guard_enter_bg;
                endBackgroundRes =
                                isHasCard ? R.drawable.prop_special_enter_end_bg : R.drawable.gold_guard_enter_end_bg;
                tailLightRes = isHasCard ? R.drawable.prop_special_tail_light : R.drawable.gold_guard_white_light;
                textColor = isHasCard ? "#EBD9AE" : "#FFE610";
                break;
            default:
                guardIconRes = isHasCard ? R.drawable.diamond_guard : R.drawable.diamond_guard_enter_icon;
                backgroundRes = isHasCard ? R.drawable.prop_special_enter_bg : R.drawable.diamond_guard_enter_bg;
                endBackgroundRes =
                                isHasCard ? R.drawable.prop_special_enter_end_bg : R.drawable.diamond_guard_enter_end_bg;
                tailLightRes = isHasCard ? R.drawable.prop_special_tail_light : R.drawable.diamond_guard_white_light;
                textColor = isHasCard ? "#EBD9AE" : "#ffffff";
                break;
        }
    }

    /**
     * Chooses one of four images from the two flags; a black card with a guard gives
     * prop_balck_card_guard.
     */
    private int getCardResource(boolean blackCard, boolean isGuard) {
        return blackCard
                        ? (isGuard ? R.drawable.prop_balck_card_guard : R.drawable.prop_balck_card)
                        : (isGuard ? R.drawable.prop_white_card_guard : R.drawable.prop_white_card);
    }

    @Override
    public void destroy() {
    }
}
