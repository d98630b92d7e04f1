/*
 * Connects an EditUserNameActivity's view fields to views found under a source view, and wires two
 * click areas to listeners that call the activity's back and save methods. The constructor does
 * all lookups and wiring at once, and unbind undoes them. The binding holds the target and both
 * clickable views so that unbind can reach them later. Unbind can succeed only once per binding.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class EditUserNameActivity_ViewBinding<T extends EditUserNameActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View saveView;

    @UiThread
    public EditUserNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'mBackIV'", ImageView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
        target.mAliasEditText = Utils.findRequiredViewAsType(source, R.id.et_edit_user_info, "field 'mAliasEditText'", EditText.class);
        target.mSignEdittext = Utils.findRequiredViewAsType(source, R.id.et_edit_user_sign, "field 'mSignEdittext'", EditText.class);
        target.mAliasNumTV = Utils.findRequiredViewAsType(source, R.id.tv_alias_num, "field 'mAliasNumTV'", TextView.class);
        target.mSignNumTV = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'mSignNumTV'", TextView.class);
        target.mSignRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_user_info_sign, "field 'mSignRelativeLayout'", RelativeLayout.class);
        target.mAliasRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_user_info_alias, "field 'mAliasRelativeLayout'", RelativeLayout.class);
        // The back listener goes on a separate view, not on the mBackIV image, which gets no
        // listener here.
        view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_edit_info_save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackIV = null;
        target.mTitleTV = null;
        target.mAliasEditText = null;
        target.mSignEdittext = null;
        target.mAliasNumTV = null;
        target.mSignNumTV = null;
        target.mSignRelativeLayout = null;
        target.mAliasRelativeLayout = null;

        // Removing the listeners drops their references to the activity, so these views no longer
        // call into it.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        this.target = null;
    }
}
