/*
 * Looks up the eleven views of an OpenGameHolder row by id, stores them in the holder's fields,
 * and clears those fields again on unbind. The constructor does every lookup at once. unbind works
 * only once: it checks the stored target, nulls each field and then drops the target, so a second
 * call throws.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OpenGameAdapter$OpenGameHolder_ViewBinding<T extends OpenGameAdapter.OpenGameHolder> implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null to mark the bindings as cleared.
     */
    protected T target;

    @UiThread
    public OpenGameAdapter$OpenGameHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or the view has another type, so a layout mismatch shows up as soon as the holder
        // is built.
        target.mGameLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_game_label, "field 'mGameLabelTV'", TextView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_open_game_title, "field 'mTitleTV'", TextView.class);
        target.mSpicIV = Utils.findRequiredViewAsType(source, R.id.iv_open_game_spic, "field 'mSpicIV'", SimpleDraweeView.class);
        target.mDaShenIV = Utils.findRequiredViewAsType(source, R.id.iv_open_game_dashen, "field 'mDaShenIV'", ImageView.class);
        target.tv_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tv_label_1'", TextView.class);
        target.tv_label_2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tv_label_2'", TextView.class);
        target.tv_label_3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tv_label_3'", TextView.class);
        target.tv_label_4 = Utils.findRequiredViewAsType(source, R.id.tv_label_4, "field 'tv_label_4'", TextView.class);
        target.tv_label_5 = Utils.findRequiredViewAsType(source, R.id.tv_label_5, "field 'tv_label_5'", TextView.class);
        target.ll_open_game_label1 = Utils.findRequiredViewAsType(source, R.id.ll_open_game_label1, "field 'll_open_game_label1'", LinearLayout.class);
        target.ll_open_game_label2 = Utils.findRequiredViewAsType(source, R.id.ll_open_game_label2, "field 'll_open_game_label2'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call it, because this is what clears the fields and the
     * target.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local, so the null check and the clearing work on the same
        // reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mGameLabelTV = null;
        target.mTitleTV = null;
        target.mSpicIV = null;
        target.mDaShenIV = null;
        target.tv_label_1 = null;
        target.tv_label_2 = null;
        target.tv_label_3 = null;
        target.tv_label_4 = null;
        target.tv_label_5 = null;
        target.ll_open_game_label1 = null;
        target.ll_open_game_label2 = null;
        this.target = null;
    }
}
