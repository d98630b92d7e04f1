/*
 * Lets the user pick one of two room games, dragon ball or turn plate, from buttons whose selected
 * state mirrors the gameType field. Clicking the game that is already current does nothing;
 * clicking the other one notifies the listener with that game's constant and dismisses the dialog.
 * A click does not change gameType itself, so the owner must call notifyByGameType to record the
 * game in use. show(boolean) shows the dialog and swaps the turn plate icon between its normal and
 * disabled drawables.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;

public class RadioGameDialog extends AutoDismissDialog {

    public static final int GAME_DRAGON_BALL = 1;
    public static final int GAME_TURN_PLATE = 2;

    private Context context;
    private TextView dragonBallView;
    private TextView turnPlateView;

    OnGameSelectedListener listener;

    /**
     * Starts at 0, matching neither constant, so before notifyByGameType is called both buttons
     * fire the listener, even though dragon ball is drawn as selected.
     */
    int gameType;

    public RadioGameDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_radio_game);
        dragonBallView = (TextView) findViewById(R.id.tv_dragon_ball);
        turnPlateView = (TextView) findViewById(R.id.tv_turn_plate);

        // 默认选择龙珠游戏
        dragonBallView.setSelected(true);
        turnPlateView.setSelected(false);

        // Both icons are loaded once here, so show(boolean) only swaps drawables and does no
        // lookups.
        turnPlateIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_radio_game_pop_turn_plate);
        turnPlateDisabledIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_radio_game_pop_turn_plate_disabled);

        // 设置回调事件
        dragonBallView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Compares with the recorded game: with gameType 1 this click is ignored, while
                // with 0 or 2 the listener receives 1.
                if (gameType == GAME_DRAGON_BALL) {
                    return;
                }

                if (listener != null) {
                    listener.onGameSelected(GAME_DRAGON_BALL);
                }
                dismiss();
            }
        });

        turnPlateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (gameType == GAME_TURN_PLATE) {
                    return;
                }

                if (listener != null) {
                    listener.onGameSelected(GAME_TURN_PLATE);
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

    }

    public void setOnGameSelectedListener(OnGameSelectedListener listener) {
        this.listener = listener;
    }

    // 对外统一接口
    public boolean isDragonBall() {
        return gameType == GAME_DRAGON_BALL;
    }

    public boolean isTurnPlate() {
        return gameType == GAME_TURN_PLATE;
    }

    // 私有接口
    private void selectDragonBall() {
        gameType = GAME_DRAGON_BALL;
        dragonBallView.setSelected(true);
        turnPlateView.setSelected(false);
    }

    private void selectTurnPlate() {
        gameType = GAME_TURN_PLATE;
        dragonBallView.setSelected(false);
        turnPlateView.setSelected(true);
    }

    /**
     * 根据最后的游戏类型改变游戏类型
     * 
     * @param gametype
     *            1代表龙珠，2代表转盘
     */
    public void notifyByGameType(int gametype) {
        // Only 2 selects the turn plate; any other value, such as 0 or 5, selects dragon ball.
        if (gametype == GAME_TURN_PLATE) {
            selectTurnPlate();
        } else {
            selectDragonBall();
        }
    }

    private Drawable turnPlateIcon;
    private Drawable turnPlateDisabledIcon;

    /**
     * 显示 Dialog，并根据参数切换转盘游戏图标
     */
    public void show(boolean hasEquippedLauncher) {
        // The dialog is shown first; the flag then chooses between the normal and disabled icon,
        // and clicks on the turn plate are not blocked either way.
        super.show();
        if (turnPlateView == null) {
            return;
        }
        if (hasEquippedLauncher) {
            turnPlateView.setCompoundDrawablesWithIntrinsicBounds(null, turnPlateIcon, null, null);
        } else {
            turnPlateView.setCompoundDrawablesWithIntrinsicBounds(null, turnPlateDisabledIcon, null, null);
        }
    }

    public interface OnGameSelectedListener {
        /**
         * Receives GAME_DRAGON_BALL or GAME_TURN_PLATE, and only for a game different from the
         * recorded gameType.
         */
        void onGameSelected(int gameType);
    }

}
