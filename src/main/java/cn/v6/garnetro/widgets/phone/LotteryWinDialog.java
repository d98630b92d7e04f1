/*
 * Shows won prizes one at a time from a queue. Callers add prizes with addPrize and then call
 * show. show takes the first queued prize, displays its gift title, removes it from the queue and
 * posts a message that dismisses the dialog after 5000 ms. dismiss cancels that message and, while
 * prizes remain, shows the next one. For example, three queued prizes appear in turn, each for at
 * most 5 seconds or until closed. A WeakHandler posts the timed dismissal.
 */
package cn.v6.garnetro.widgets.phone;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LotteryWinDialog extends AutoDismissDialog implements View
        .OnClickListener {

    private ImageView closeView;
    private TextView giftDesc;
    private BaseRoomActivity activity;
    private List<LotteryGameBean.Prize> prizes = new ArrayList<>();
    private ReadGiftEngine giftEngine;
    private WeakHandler handler = new WeakHandler(this);

    public LotteryWinDialog(BaseRoomActivity activity) {
        super(activity, R.style.CommonEvent_NoTitle);
        this.activity = activity;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_lottery_win);
        initViews();
        bindListeners();
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.close);
        giftDesc = (TextView) findViewById(R.id.gift_desc);
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
    }

    /**
     * The text is updated only when the gift engine finds a gift with a title. Otherwise the
     * previous prize's text stays visible.
     */
    private void showPrize(LotteryGameBean.Prize prize) {
        if (giftEngine == null) {
            giftEngine = new ReadGiftEngine();
        }
        Gift giftBean = giftEngine.getGiftBeanById(prize.getItemId());
        if (giftBean != null && giftBean.getTitle() != null) {
            giftDesc.setText(giftBean.getTitle() + "1个");
        }
    }

    public void addPrize(LotteryGameBean.Prize prize) {
        prizes.add(prize);
    }

    /**
     * Hook from AutoDismissDialog. It empties the queue so no further prizes are shown.
     */
    @Override
    public void clearAfterDismiss() {
        prizes.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // At least one prize must be queued before show is called, otherwise get(0) throws.
        showPrize(prizes.get(0));
        prizes.remove(0);
        // Message code 100 is used both to post and to cancel the timed dismissal, so the same
        // code must be used in dismiss.
        handler.sendEmptyMessageDelayed(100, 5000);
        super.show();
    }

    @Override
    public void dismiss() {
        // The pending timer is removed first, so a manual close does not leave a timer that would
        // later dismiss the next prize early.
        handler.removeMessages(100);
        super.dismiss();
        if (prizes.size() > 0){
            show();
        }
    }

    /**
     * Holds the dialog only weakly, so a pending delayed message does not keep the dialog alive.
     * If the dialog has been collected, the message is ignored.
     */
    private static final class WeakHandler extends Handler {
        private final WeakReference<LotteryWinDialog> dialogRef;

        public WeakHandler(LotteryWinDialog dialog) {
            dialogRef = new WeakReference<LotteryWinDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LotteryWinDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            dialog.dismiss();
        }
    }
}
