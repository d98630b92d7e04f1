/*
 * Shows a group join-request message with agree and refuse buttons. Each bind resets the card to
 * its pending state. A click sends opApplyGroupMessage with the attachment's request id and an op
 * code. On success, showApplyResult swaps the buttons for a colored status label; on failure, the
 * reason is shown as a toast. The outcome is kept only in the views, so nothing in this class
 * shows it again after a rebind.
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.GroupRequestAttachment;
import cn.v6.garnetro.presenter.GroupPresenter;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class GroupMsgViewHolder extends MsgViewHolderBase {
    TextView titleView;
    TextView refuseButton;
    TextView agreeButton;
    TextView stateText;
    View buttonLine;

    public GroupMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_group_msg;
    }

    @Override
    protected void inflateContentView() {
        titleView = (TextView)findViewById(R.id.tv_group_title);
        refuseButton = (TextView)findViewById(R.id.tv_group_jujue);
        agreeButton = (TextView)findViewById(R.id.tv_group_agree);
        stateText = (TextView)findViewById(R.id.tv_group_state);
        buttonLine = findViewById(R.id.view_button_line);
    }

    @Override
    protected void bindContentView() {
        final GroupRequestAttachment attachment = (GroupRequestAttachment) message.getAttachment();
        titleView.setText(attachment.getMsg());
        // Holders are recycled, so a card that showed a result for an earlier message must get its
        // buttons back and its label hidden.
        agreeButton.setVisibility(View.VISIBLE);
        refuseButton.setVisibility(View.VISIBLE);
        buttonLine.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when the clicked view's context is an Activity;
                // otherwise the click does nothing.
                if (view.getContext() instanceof Activity){
                    // A fresh presenter is made for each click, and op code "2" is sent for a
                    // refusal.
                    new GroupPresenter().opApplyGroupMessage(new GroupPresenter.CallBack() {
                        @Override
                        public void onSucceed(String result) {
                            GroupMsgViewHolder.this.showApplyResult(false);
                        }

                        @Override
                        public void onFailed(String reason) {
                            ToastUtils.showToast(reason);
                        }
                    },attachment.getRequestid(),"2");
                }
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getContext() instanceof Activity){
                    // Same request as refuse, but with op code "1", and success shows the agreed
                    // state.
                    new GroupPresenter().opApplyGroupMessage(new GroupPresenter.CallBack() {
                        @Override
                        public void onSucceed(String result) {
                            GroupMsgViewHolder.this.showApplyResult(true);
                        }

                        @Override
                        public void onFailed(String reason) {
                            ToastUtils.showToast(reason);
                        }
                    },attachment.getRequestid(),"1");
                }
            }
        });
    }
    /**
     * Hides both buttons and the divider and shows the label: true gives the agreed text in
     * c_157efb, false the refused text in c_999999.
     */
    final void showApplyResult(boolean isSucceed){
        agreeButton.setVisibility(View.GONE);
        refuseButton.setVisibility(View.GONE);
        buttonLine.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        if (isSucceed){
            stateText.setText("已同意");
            stateText.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_157efb));
        }else {
            stateText.setText("已拒绝");
            stateText.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_999999));
        }
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Join-request cards show no read receipt and no message bubble.
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
