/*
 * Renders a chat message that carries a teacher task attachment as a card. The card's buttons and
 * tip text depend on whether the logged-in user is the master named in the attachment, and on the
 * task's stored status. bindContentView looks up a status for the task id in a preferences string
 * and treats tasks older than an hour as timed out. It then shows one of three things: a final
 * tip, agree/refuse buttons for the master, or a waiting tip for the other user, who also gets a
 * listener for the master's reply. Button clicks go through sendTaskAction, which posts the choice
 * to the server and switches the card to its final tip when the server returns flag "001".
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.RongMessageListener;
import cn.v6.garnetro.netease.RongMessageManager;
import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 显示师傅任务的view
 */
public class TeacherTaskMsgViewHolder extends MsgViewHolderBase{

    /**
     * Its height is set to 96 dip when only the tip shows and 116 dip when the buttons show. Its
     * layout params are cast to FrameLayout.LayoutParams, so its parent must be a FrameLayout or
     * the cast throws.
     */
    RelativeLayout masterTaskLayout;
    /**
     * Refuse button, shown only to the master while the task has no status.
     */
    TextView leftButton;
    /**
     * Agree button, shown only to the master while the task has no status.
     */
    TextView rightButton;
    /**
     * Shows either the final outcome or the waiting text, and is always toggled opposite to the
     * two buttons.
     */
    TextView tipsView;
    /**
     * Visible together with the tip and hidden together with the buttons.
     */
    View separatorView;
    /**
     * The listener registered by the last bind, unregistered when the holder is bound again.
     */
    RongMessageListener taskListener;

    public TeacherTaskMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_master_task_msg;
    }

    @Override
    protected void inflateContentView() {
        // These lookups fill the fields that every bind and callback below reads.
        leftButton = (TextView) view.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) view.findViewById(R.id.tv_right_btn);
        tipsView = (TextView) view.findViewById(R.id.tv_tips);
        separatorView = view.findViewById(R.id.view_separate);
        masterTaskLayout = (RelativeLayout) view.findViewById(R.id.layout_master_task);
    }

    @Override
    protected void bindContentView() {
        // The cast throws ClassCastException if the message carries another attachment type.
        final TeacherTaskAttachment attachment = (TeacherTaskAttachment) message.getAttachment();
        // Holders are rebound to other messages, so the listener from the previous bind is dropped
        // before a new one may be registered below.
        RongMessageManager.getInstance().unRegisterListener(taskListener);

        // The stored string holds entries separated by ';', each written as "status&id". For
        // example, "agree&12;refused&15" gives "refused" for id "15". With the empty default,
        // split yields one empty entry, which the isEmpty check skips.
        String tasks = (String) SharedPreferencesUtils.get(4, "sp_master_task_status", "");
        String[] strings = tasks.split(";");
        String status = "";
        for (String task : strings) {
            if(!TextUtils.isEmpty(task)) {
                String[] idAndStatus = task.split("&");
                // Entries that do not split into exactly two parts are ignored. If the id appears
                // more than once, the last matching entry wins.
                if (idAndStatus.length == 2 && idAndStatus[1].equals(attachment.getId())) {
                    status = idAndStatus[0];
                }
            }
        }
        // Both values are in seconds. For example, taskTime 1000 and currentTime 4601 differ by
        // 3601, which is more than 3600, so status becomes "time_out".
        long currentTime = System.currentTimeMillis() / 1000;
        long taskTime = SafeNumberSwitchUtils.switchLongValue(attachment.getTime());
        // The timeout replaces whatever status was read from preferences.
        if (currentTime - taskTime > 3600) {//一小时后
            status = "time_out";
        }
        // Any non-empty status collapses the card to the tip-only layout.
        if (!TextUtils.isEmpty(status)) {//如果是点过按钮的
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            separatorView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
            // The tip-only layout uses 96 dip.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) masterTaskLayout.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(96);
            masterTaskLayout.setLayoutParams(layoutParams);
            // The same outcome is worded from the master's side here and from the other user's
            // side in the else branch.
            if (UserInfoUtils.getLoginUID().equals(attachment.getMaster_uid())) {//如果是师傅
                if ("time_out".equals(status) || "refused".equals(status)) {
                    tipsView.setText("未接受");
                } else if ("agree".equals(status)) {
                    tipsView.setText("已确认带徒弟飞");
                }
            } else {//如果是徒弟
                if ("time_out".equals(status) || "refused".equals(status)) {
                    tipsView.setText("师傅未接受");
                } else if ("agree".equals(status)) {
                    tipsView.setText("师傅已确认带飞");
                }
            }
        } else {//没点过按钮的
            // With no status yet, only the master gets the buttons, and the card grows to 116 dip
            // to fit them.
            if (UserInfoUtils.getLoginUID().equals(attachment.getMaster_uid())) {
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                separatorView.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) masterTaskLayout.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(116);
                masterTaskLayout.setLayoutParams(layoutParams);
                // Each bind installs new click listeners that capture this bind's attachment, so a
                // recycled holder sends the id of the message it currently shows.
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//拒绝接受徒弟任务
                        sendTaskAction("refused", attachment.getId());
                    }
                });
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//接受徒弟任务
                        sendTaskAction("agree", attachment.getId());
                    }
                });
            } else {
                // The non-master sees a waiting tip until the master's reply arrives through the
                // listener registered below.
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                separatorView.setVisibility(View.VISIBLE);
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText("等待师傅带飞");
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) masterTaskLayout.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(96);
                masterTaskLayout.setLayoutParams(layoutParams);
                // The listener is stored in taskListener so the next bind can unregister it. Only
                // onGetMasterTaskMessage acts; every other callback is empty.
                RongMessageManager.getInstance().registerListener(taskListener = new RongMessageListener() {
                    @Override
                    public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment content) {

                    }

                    @Override
                    public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment content) {

                    }

                    @Override
                    public void onGetMasterTaskMessage(final TeacherTaskStatusAttachment content) {
                        // 收到接受或拒绝
                        if (content!=null&&
                                content.getId().equals(attachment.getId())&&UserInfoUtils.getLoginUID().equals(content.getUid())) {
                            // The reply is handled only if its id matches this card's task and its
                            // uid matches the logged-in user. View changes are posted through the
                            // Activity's runOnUiThread; when context is not an Activity, the card
                            // is not updated.
                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The holder may have been rebound to another message
                                        // before the runnable runs. The identity check drops
                                        // updates meant for the old message.
                                        if (message.getAttachment() != attachment) {
                                            return;
                                        }
                                        // Acts other than "agree" and "refused" leave the card
                                        // unchanged.
                                        String act = content.getAct();
                                        if("agree".equals(act)){
                                            // Both branches switch to the 96 dip tip-only layout
                                            // and differ only in the tip text.
                                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) masterTaskLayout.getLayoutParams();
                                            layoutParams.height = DensityUtil.dip2px(96);
                                            masterTaskLayout.setLayoutParams(layoutParams);
                                            leftButton.setVisibility(View.GONE);
                                            rightButton.setVisibility(View.GONE);
                                            separatorView.setVisibility(View.VISIBLE);
                                            tipsView.setVisibility(View.VISIBLE);
                                            tipsView.setText("师父已确认带飞");
                                            content.setAct("agree");
                                        } else if("refused".equals(act)){
                                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) masterTaskLayout.getLayoutParams();
                                            layoutParams.height = DensityUtil.dip2px(96);
                                            masterTaskLayout.setLayoutParams(layoutParams);
                                            leftButton.setVisibility(View.GONE);
                                            rightButton.setVisibility(View.GONE);
                                            separatorView.setVisibility(View.VISIBLE);
                                            tipsView.setVisibility(View.VISIBLE);
                                            tipsView.setText("师父未接受");
                                            content.setAct("refused");
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Like the other empty callbacks here, this message type does not affect the
                    // task card.
                    @Override
                    public void onGetCarTeamMessage(CarTeamAttachment content) {

                    }

                    @Override
                    public void onGetTeacherSuccessMsg(TeacherSuccessAttachment content) {

                    }

                    @Override
                    public void onStatusChanged(String prevMsgContentId, String lastMessageContentId) {

                    }

                    @Override
                    public void onGetMasterMessage(MasterStatusAttachment content) {

                    }

                    @Override
                    public void onGetSmallGameMessage(SmallGameAttachment content) {

                    }

                    @Override
                    public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment content) {

                    }

                    @Override
                    public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment content) {

                    }
                });
            }
        }
    }

    @Override
    protected boolean isShowBubble() {
        // Returning false turns off the bubble for this card.
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Returning false turns off the receipt display for this card.
        return false;
    }

    /**
     * 提交师傅对任务的处理结果（agree / refused）
     */
    final void sendTaskAction(final String act, String task_id) {

        // 拼装参数
        List<BasicNameValuePair> baseParamList = HttpParamUtils.getBaseParamList();
        // "padapi" goes into the URL's query parameters through UrlUtils.getUrl, while the task
        // fields travel in the POST params map.
        baseParamList.add(new BasicNameValuePair("padapi", "teacher-task.php"));
        HashMap<String, String> params = new HashMap<>();
        // encpass is read from Provider and sent along with the act and the task id.
        String encpass = Provider.readEncpass();
        params.put("encpass", encpass);
        params.put("act",act);
        params.put("id", task_id);
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, baseParamList);
        // The body params are passed as the last argument, and the callback below handles both the
        // response and any network error.
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "flag" or "content" is missing. The
                    // catch below then shows a parse-failure toast and the card stays as it was.
                    String flag = jsonObject.getString("flag");
                    String content = jsonObject.getString("content");
                    // Only flag "001" counts as success. Any other flag just shows the server's
                    // content as a toast and leaves the buttons in place, so the master can press
                    // again.
                    if ("001".equals(flag)) {
                        ToastUtils.showToast(content);
                        // On success the card collapses to the 96 dip tip-only layout, the same
                        // one used after a reload with a stored status.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) masterTaskLayout.getLayoutParams();
                        layoutParams.height = DensityUtil.dip2px(96);
                        masterTaskLayout.setLayoutParams(layoutParams);
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                        tipsView.setVisibility(View.VISIBLE);
                        separatorView.setVisibility(View.VISIBLE);
                        // The texts match the master-side wording used in bindContentView for the
                        // same status.
                        if ("agree".equals(act)) {
                            tipsView.setText("已确认带徒弟飞");
                        } else if ("refused".equals(act)) {
                            tipsView.setText("未接受");
                        }
                    } else {
                        ToastUtils.showToast(content);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                // A failed request only shows a toast and the buttons stay visible, so the action
                // can be retried.
                ToastUtils.showToast("网络请求失败");
                e.printStackTrace();
            }
        }, url, null, params);
    }

}
