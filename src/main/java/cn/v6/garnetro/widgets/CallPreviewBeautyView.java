/*
 * Shows four beauty sliders, each with a floating value label, and keeps their values stored and
 * reported. At construction the defaults from STBeautifyParamHelp are put in a map under keys "3"
 * to "6" and passed to SharedPreferencesUtils.get, and the map's values are then applied to the
 * bars. Every progress change, whether from code or from the user, collects all four bars into a
 * new map, stores it with SharedPreferencesUtils.put, moves and updates the changed bar's label,
 * and forwards the map to the CallPreviewDialogInterface if one is set. Touch start fades the
 * label in and touch stop fades it out.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6streamer.STBeautifyParamHelp;
import cn.v6.garnetro.view.interfaces.CallPreviewDialogInterface;

import java.util.HashMap;

public class CallPreviewBeautyView extends LinearLayout implements SeekBar.OnSeekBarChangeListener{
    private Context context;
    private SeekBar alphaSeekBar;//磨皮
    private SeekBar betaSeekBar;//美白
    private SeekBar enlargeEyeSeekBar;//大眼
    private SeekBar shrinkFaceSeekBar;//瘦脸
    TextView alphaText, betaText,enlargeEyeText,shrinkFaceText;
    /**
     * Holds the values read at construction; onProgressChanged builds fresh maps and never writes
     * back here, so this keeps the construction-time values.
     */
    HashMap<String, Integer> beautyParams;
    /**
     * 滑动条动画
     */
    private Animation[] animations;

    private CallPreviewDialogInterface dialogInterface;

    public CallPreviewDialogInterface getCallPreviewDialogInterface() {
        return dialogInterface;
    }

    /**
     * Passes the view's own beautyParams map to starShow for any non-null interface; initView
     * always sets beautyParams, so after construction the inner null check passes.
     */
    public void setCallPreviewDialogInterface(CallPreviewDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
        if (null != dialogInterface){
            if (beautyParams!=null)
                dialogInterface.starShow(beautyParams);
        }
    }

    public CallPreviewBeautyView(Context context) {
        this(context, null);
    }

    public CallPreviewBeautyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallPreviewBeautyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Reached only from the three-argument constructor, which the other two constructors call
     * through this(...), so it runs once per instance.
     */
    private void initView(Context context){
        this.context = context;
        // Inflates into this view, so the ids looked up below must exist in that layout or the
        // listener setup throws NullPointerException.
        inflate(context, R.layout.dialog_call_preview_beauty, this);
        setOrientation(LinearLayout.VERTICAL);

        alphaText= (TextView)findViewById(R.id.text_alpha);
        betaText= (TextView)findViewById(R.id.text_beta);
        enlargeEyeText= (TextView)findViewById(R.id.text_enlarge_eye);
        shrinkFaceText= (TextView)findViewById(R.id.text_shrink_face);

        alphaSeekBar = (SeekBar) findViewById(R.id.seek_alpha);
        betaSeekBar = (SeekBar) findViewById(R.id.seek_beta);
        enlargeEyeSeekBar = (SeekBar) findViewById(R.id.seek_enlarge_eye);
        shrinkFaceSeekBar = (SeekBar) findViewById(R.id.seek_shrink_face);

        alphaSeekBar.setOnSeekBarChangeListener(this);
        betaSeekBar.setOnSeekBarChangeListener(this);
        enlargeEyeSeekBar.setOnSeekBarChangeListener(this);
        shrinkFaceSeekBar.setOnSeekBarChangeListener(this);

        // Defaults go in first and the same map is handed to SharedPreferencesUtils.get; the
        // setProgress calls read whatever it holds afterwards, so each key must map to a non-null
        // Integer or unboxing throws.
        beautyParams = new HashMap<>();
        beautyParams.put("3",STBeautifyParamHelp.SMOOTH_STRENGTH_DEFVALUE);
        beautyParams.put("4",STBeautifyParamHelp.WHITEN_STRENGTH_DEFVALUE);
        beautyParams.put("5",STBeautifyParamHelp.ENLARGE_EYE_RATIO_DEFVALUE);
        beautyParams.put("6",STBeautifyParamHelp.SHRINK_FACE_RATIO_DEFVALUE);

        SharedPreferencesUtils.get(beautyParams);

        // The listeners are already attached. Each setProgress that changes a value runs
        // onProgressChanged, which saves all four values without any touch.
        alphaSeekBar.setProgress(beautyParams.get("3"));
        betaSeekBar.setProgress(beautyParams.get("4"));
        enlargeEyeSeekBar.setProgress(beautyParams.get("5"));
        shrinkFaceSeekBar.setProgress(beautyParams.get("6"));


        // Each bar asks its ancestors not to intercept the gesture, so a scrolling or paging
        // parent does not take over a horizontal drag; returning false leaves the event to the
        // SeekBar itself. The next three listeners do the same for the other bars.
        alphaSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        betaSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        enlargeEyeSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        shrinkFaceSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // onStartTrackingTouch and onStopTrackingTouch index this array, so it must be filled
        // before the user can touch a bar.
        initAnimations();
    }

    private void initAnimations() {
        animations = new Animation[8];
        // Each label gets its own Animation instances because each hide animation carries a
        // listener bound to one specific label.
        animations[0] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_show);
        animations[1] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_hide);

        animations[1].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Leaves the label transparent once the fade-out ends, so it stays hidden until
                // onStartTrackingTouch sets alpha back to 1.
                alphaText.setAlpha(0);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animations[2] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_show);
        animations[3] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_hide);

        animations[3].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                betaText.setAlpha(0);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animations[4] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_show);
        animations[5] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_hide);

        animations[5].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                enlargeEyeText.setAlpha(0);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animations[6] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_show);
        animations[7] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_hide);

        animations[7].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                shrinkFaceText.setAlpha(0);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads all four bars, not only the one that moved, so the stored map and the callback
        // always hold four keys. Example: betaSeekBar dragged to 70 with the others at 40, 50 and
        // 30 gives {3=40, 4=70, 5=50, 6=30}.
        HashMap<String,Integer> beauty = new HashMap<>();
        beauty.put("3",alphaSeekBar.getProgress());
        beauty.put("4",betaSeekBar.getProgress());
        beauty.put("5",enlargeEyeSeekBar.getProgress());
        beauty.put("6",shrinkFaceSeekBar.getProgress());
        // Runs once per progress step, so a single drag writes the store many times.
        SharedPreferencesUtils.put(beauty);

        updateThumbPosition(seekBar);
        String value = "" + seekBar.getProgress();
        // A bar with any other id is still saved and forwarded, but no label changes.
        int id = seekBar.getId();
        if (id == R.id.seek_alpha) {
            alphaText.setText(value);
        } else if (id == R.id.seek_beta) {
            betaText.setText(value);
        }else if (id == R.id.seek_enlarge_eye) {
            enlargeEyeText.setText(value);
        }else if (id == R.id.seek_shrink_face) {
            shrinkFaceText.setText(value);
        }

        // While initView runs, dialogInterface is still null, so the initial setProgress calls
        // only save; the dialog first gets values through starShow.
        if (dialogInterface != null){
            dialogInterface.setBeautyData(beauty);
        }
        // Set only on progress changes made by the user.
        if (fromUser) {
            // setProgress called from code reports fromUser as false, so the calls in initView
            // never set this flag.
            StatisticValue.getInstance().setCallUseBeauty(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The label is moved before it becomes visible, so the fade-in starts over the thumb.
        updateThumbPosition(seekBar);

        int id = seekBar.getId();
        if (id == R.id.seek_alpha) {
            // Alpha is set back to 1 because the end of the matching hide animation set it to 0.
            alphaText.setAlpha(1);
            alphaText.setText("" + seekBar.getProgress());
            alphaText.startAnimation(animations[0]);
        } else if (id == R.id.seek_beta) {
            betaText.setAlpha(1);
            betaText.setText("" + seekBar.getProgress());
            betaText.startAnimation(animations[2]);
        }else if (id == R.id.seek_enlarge_eye) {
            enlargeEyeText.setAlpha(1);
            enlargeEyeText.setText("" + seekBar.getProgress());
            enlargeEyeText.startAnimation(animations[4]);
        }else if (id == R.id.seek_shrink_face) {
            shrinkFaceText.setAlpha(1);
            shrinkFaceText.setText("" + seekBar.getProgress());
            shrinkFaceText.startAnimation(animations[6]);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updateThumbPosition(seekBar);

        int id = seekBar.getId();
        if (id == R.id.seek_alpha) {
            alphaText.setText("" + seekBar.getProgress());
            // The end listener of this fade-out sets alpha to 0, so the label stays hidden
            // whatever state the animation leaves.
            alphaText.startAnimation(animations[1]);
        } else if (id == R.id.seek_beta) {
            betaText.setText("" + seekBar.getProgress());
            betaText.startAnimation(animations[3]);
        }else if (id == R.id.seek_enlarge_eye) {
            enlargeEyeText.setText("" + seekBar.getProgress());
            enlargeEyeText.startAnimation(animations[5]);
        }else if (id == R.id.seek_shrink_face) {
            shrinkFaceText.setText("" + seekBar.getProgress());
            shrinkFaceText.startAnimation(animations[7]);
        }
    }

    /**
     * 更新滑动条上的提示 View 位置
     */
    private void updateThumbPosition(SeekBar seekBar) {
        int[] screenPos = new int[2]; // 获得滑动条左上角的屏幕坐标
        seekBar.getLocationOnScreen(screenPos);

        // 计算滑动条当前进度对应的像素偏移
        int pos = seekBar.getProgress() * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / seekBar.getMax();

        int id = seekBar.getId();
        if (id == R.id.seek_alpha) {
            // The label's layout params must be MarginLayoutParams, or this cast throws
            // ClassCastException.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) alphaText.getLayoutParams();
            // leftMargin is the bar's screen x plus its left padding plus pos, minus half the
            // label width. Multiplying before the integer division keeps precision: progress 50,
            // width 600, padding 20 on each side and max 100 give pos = 50 * 560 / 100 = 280; with
            // screen x 0 and a 60 px label, leftMargin = 0 + 20 - 30 + 280 = 270.
            marginLayoutParams.leftMargin = screenPos[0] + seekBar.getPaddingLeft() - alphaText.getWidth() / 2 + pos;
            alphaText.setLayoutParams(marginLayoutParams);
        } else if (id == R.id.seek_beta) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) betaText.getLayoutParams();
            marginLayoutParams.leftMargin = screenPos[0] + seekBar.getPaddingLeft() - betaText.getWidth() / 2 + pos;
            betaText.setLayoutParams(marginLayoutParams);
        }else if (id == R.id.seek_enlarge_eye) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) enlargeEyeText.getLayoutParams();
            marginLayoutParams.leftMargin = screenPos[0] + seekBar.getPaddingLeft() - enlargeEyeText.getWidth() / 2 + pos;
            enlargeEyeText.setLayoutParams(marginLayoutParams);
        }
        else if (id == R.id.seek_shrink_face) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) shrinkFaceText.getLayoutParams();
            marginLayoutParams.leftMargin = screenPos[0] + seekBar.getPaddingLeft() - shrinkFaceText.getWidth() / 2 + pos;
            shrinkFaceText.setLayoutParams(marginLayoutParams);
        }
    }


}
