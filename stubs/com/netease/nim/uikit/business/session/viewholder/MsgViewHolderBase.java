// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Base of a message item: the subclass's layout (getContentResId) is inflated once as the item
 * view; on every bind the message is set, then inflateContentView() and bindContentView() run,
 * in that order. The context is public: helper classes of the app read it.
 */
public abstract class MsgViewHolderBase {
    protected BaseMultiItemFetchLoadAdapter adapter;
    public Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        return view;
    }

    public void convert(IMMessage data) {
        message = data;
        inflateContentView();
        bindContentView();
    }
}
