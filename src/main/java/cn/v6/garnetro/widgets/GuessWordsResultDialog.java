/*
 * A dialog that shows the results of the guess-words game as a vertical list, with a light image
 * spinning behind it. The constructor inflates the layout, starts the rotation, copies the given
 * results into its own list for the adapter, and wires the close button to dismiss(). The dismiss
 * listener stops the animation however the dialog is closed.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GuessWordsResultDialogAdapter;
import cn.v6.garnetro.bean.AllGuessWordsOverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜词游戏结果Dialog
 */
public class GuessWordsResultDialog extends Dialog {

    RecyclerView recyclerView;
    GuessWordsResultDialogAdapter resultAdapter;
    List<AllGuessWordsOverBean.ContentBean.ListBean> results = new ArrayList<>();
    ImageView lightView;

    public GuessWordsResultDialog(@NonNull Context context, List<AllGuessWordsOverBean.ContentBean.ListBean> list) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_guess_words_result);

        lightView = findViewById(R.id.iv_light);

        // Rotates 0 to 360 degrees around the image's center every 4000 ms. The linear
        // interpolator and infinite RESTART repeat keep the speed constant.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(4000);
        lightView.startAnimation(rotateAnimation);

        // The adapter gets the dialog's own copy, not the caller's list.
        results.clear();
        results.addAll(list);
        resultAdapter = new GuessWordsResultDialogAdapter(context);
        resultAdapter.setData(results);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Changes to the adapter contents are not expected to change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(resultAdapter);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels the infinite animation on dismiss, but only when the view and its
                // animation are both present.
                if (lightView!=null&&lightView.getAnimation()!=null) {
                    lightView.getAnimation().cancel();
                }
            }
        });
    }
}
