/*
 * Builds a face keyboard entirely in code: a 180dp scrolling grid of face strings, seven per row,
 * above a 40dp bar of four equal-width text buttons. Face taps go through onFaceClicked and bar
 * taps through onClick to an OnOperateListener whose methods all do nothing by default, so each
 * screen overrides only what it needs. The finish button alone reports to a separate
 * OnFinishButtonClickListener. Either listener may be null, and then the taps it would receive are
 * ignored.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.v6.garnetro.v6library.bean.SmileyVo;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;

/**
 * Face keyboard under a text input: a grid of faces plus a bottom bar with the keyboard switch,
 * the delete key and the finish button. Taps are reported to the OnOperateListener; each screen
 * handles the callbacks it needs.
 */
public class ExpressionKeyboard extends LinearLayout implements View.OnClickListener {

    /**
     * 56 entries, exactly eight full rows of seven; each string is both the text shown and the
     * value reported on tap.
     */
    private static final String[] FACES = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE17",
            "\uD83D\uDE10", "\uD83D\uDE11", "\uD83D\uDE36", "\uD83D\uDE0F", "\uD83D\uDE23", "\uD83D\uDE25", "\uD83D\uDE2E",
            "\uD83D\uDE2A", "\uD83D\uDE2B", "\uD83D\uDE34", "\uD83D\uDE0C", "\uD83D\uDE1B", "\uD83D\uDE1C", "\uD83D\uDE1D",
            "\uD83D\uDE12", "\uD83D\uDE13", "\uD83D\uDE14", "\uD83D\uDE15", "\uD83D\uDE32", "\uD83D\uDE37", "\uD83D\uDE16",
            "\uD83D\uDE1E", "\uD83D\uDE1F", "\uD83D\uDE24", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE26", "\uD83D\uDE27",
            "\uD83D\uDE28", "\uD83D\uDE29", "\uD83D\uDE2C", "\uD83D\uDE30", "\uD83D\uDE31", "\uD83D\uDE33", "\uD83D\uDE35",
            "\uD83D\uDE21", "\uD83D\uDE20", "\uD83D\uDE07", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764"
    };
    /**
     * Sets the grid's column count and is also the divisor for the cell width.
     */
    private static final int COLUMNS = 7;

    private final TextView expressTab;
    private final TextView keyboardButton;
    private final TextView deleteButton;
    private final TextView finishButton;
    private OnOperateListener operateListener;
    private OnFinishButtonClickListener finishListener;

    public ExpressionKeyboard(Context context) {
        this(context, null);
    }

    public ExpressionKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));

        ScrollView scrollView = new ScrollView(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        // Each cell is a seventh of the screen width, using integer division; for example, 1080px
        // gives 154px cells and leaves 2px spare.
        int cell = DensityUtil.getScreenWidth() / COLUMNS;
        for (final String face : FACES) {
            TextView faceView = new TextView(context);
            faceView.setText(face);
            faceView.setTextSize(24);
            faceView.setGravity(Gravity.CENTER);
            // The loop variable is final, so each listener captures its own face string.
            faceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFaceClicked(face);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = DensityUtil.dip2px(44);
            grid.addView(faceView, params);
        }
        // Eight rows of 44dp come to 352dp, which is more than the 180dp area, so the grid
        // scrolls.
        scrollView.addView(grid);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(180)));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        expressTab = barButton(bar, "表情");
        keyboardButton = barButton(bar, "键盘");
        deleteButton = barButton(bar, "删除");
        finishButton = barButton(bar, "完成");
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40)));
    }

    /**
     * Zero width with weight 1 shares the bar equally; a button hidden with GONE gives its share
     * to the others.
     */
    private TextView barButton(LinearLayout bar, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setOnClickListener(this);
        bar.addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /**
     * Without a listener the tap is ignored; each tap builds a new SmileyVo with only its face
     * name set.
     */
    private void onFaceClicked(String face) {
        if (operateListener == null) {
            return;
        }
        operateListener.clickFace(face);
        SmileyVo smileyVo = new SmileyVo();
        smileyVo.setFaceName(face);
        operateListener.selectedSmileyVo(smileyVo);
    }

    @Override
    public void onClick(View v) {
        // Finish is checked first because it uses its own listener and must work even when no
        // OnOperateListener is set.
        if (v == finishButton) {
            if (finishListener != null) {
                finishListener.onFinishButtonClicked(v);
            }
            return;
        }
        if (operateListener == null) {
            return;
        }
        if (v == deleteButton) {
            // Delete calls clickDel with an empty string, then onDelete, then deleteSmileyVo with
            // the parser instance taken from the application context, in that order.
            operateListener.clickDel("");
            operateListener.onDelete();
            operateListener.deleteSmileyVo(PhoneSmileyParser.getInstance(ContextHolder.getContext()));
        } else if (v == keyboardButton) {
            // The keyboard switch calls openKeyboard first and then onHideKeyboard.
            operateListener.openKeyboard();
            operateListener.onHideKeyboard();
        }
    }

    /**
     * Hides the finish button of the bottom bar.
     */
    public void disableFinishButton() {
        // GONE rather than INVISIBLE, so the remaining bar buttons widen to fill the bar.
        finishButton.setVisibility(GONE);
    }

    /**
     * Hides the face tab of the bottom bar; the faces themselves stay.
     */
    public void disableExpress() {
        expressTab.setVisibility(GONE);
    }

    /**
     * Takes effect on the next tap; null turns off face, delete and keyboard-switch taps.
     */
    public void setOnOperateListener(OnOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * With a null listener, finish taps do nothing.
     */
    public void setOnFinishButtonClickLister(OnFinishButtonClickListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Taps on the keyboard. A face is reported both as its text (clickFace) and as a SmileyVo;
     * delete and the keyboard switch likewise reach every matching callback.
     */
    public interface OnOperateListener {
        default void clickFace(String face) {
        }

        default void clickDel(String str) {
        }

        default void selectedSmileyVo(SmileyVo smileyVo) {
        }

        default void deleteSmileyVo(PhoneSmileyParser parser) {
        }

        default void onDelete() {
        }

        default void openKeyboard() {
        }

        default void closeKeyboard() {
        }

        default void onHideKeyboard() {
        }
    }

    public interface OnFinishButtonClickListener {
        void onFinishButtonClicked(View view);
    }
}
