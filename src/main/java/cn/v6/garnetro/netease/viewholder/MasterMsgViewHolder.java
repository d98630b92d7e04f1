package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.RongMessageListener;
import cn.v6.garnetro.netease.RongMessageManager;
import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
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
 * Chat item for a master/apprentice request (act "addTeacher" or "addStudent"). It shows
 * refuse/accept buttons while the request is pending, and a one-line status tip once it is settled
 * or expired.
 */
public class MasterMsgViewHolder extends MsgViewHolderBase {
    RelativeLayout rootView;
    TextView contentView;
    TextView leftButton;
    TextView rightButton;
    TextView tipsView;
    /**
     * The listener registered by the last bind, unregistered before the next one is registered.
     */
    RongMessageListener statusListener;

    public MasterMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        contentView = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.tv_btn_left);
        rightButton = findViewById(R.id.tv_btn_right);
        tipsView = findViewById(R.id.tv_tips);
        rootView = findViewById(R.id.rootView);
    }

    @Override
    protected void bindContentView() {
        final MasterAttachment attachment = (MasterAttachment) message.getAttachment();
        contentView.setText(attachment.getMsg());
        final String act = attachment.getAct();
        // Stored results use the form "status&id;status&id". Blank entries and entries without
        // exactly two parts are skipped. The loop does not stop at a match, so the last entry for
        // an id wins. For example, "agree&7;refused&7" with id 7 yields "refused".
        String orderResultList = (String) SharedPreferencesUtils.get(4, "sp_master_status", "");
        String status = "";
        for (String s : orderResultList.split(";")) {
            if (!TextUtils.isEmpty(s)) {
                String[] split = s.split("&");
                if (split.length == 2) {
                    if (split[1].equals(attachment.getId())) {
                        status = split[0];
                    }
                }
            }
        }
        // Requests older than one day without a stored result count as timed out
        if (TextUtils.isEmpty(status)) {
            // create_time is compared in seconds, so the current time is divided down from
            // milliseconds. A request created 90000 s ago exceeds 86400 (24 h) and becomes
            // "timeout". One created 3600 s ago stays pending.
            long timestamp = SafeNumberSwitchUtils.switchLongValue(attachment.getCreate_time());
            long currentTime = System.currentTimeMillis()/1000;
            long lastTime = currentTime - timestamp;
            if (lastTime >= 1*60*60*24) {
                status = "timeout";
            }
        }
        // Only "agree", "refused" and "timeout" change the views. Any other stored status leaves
        // the views as they are.
        if (!TextUtils.isEmpty(status)) {
            if ("agree".equals(status)) {
                // 103 dp is the height for the tip-only layout. The pending-with-buttons layout
                // uses 121 dp.
                rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                // Wording depends on whether the logged-in user is the master. For "addTeacher"
                // the master is the one who answers, so they see "已同意" and the requester sees
                // "对方已同意". For "addStudent" the roles are reversed.
                if ("addTeacher".equals(act)) {
                    if (UserInfoUtils.getLoginUID().equals(attachment.getMaster_uid())) {
                        tipsView.setText("已同意");
                    } else {
                        tipsView.setText("对方已同意");
                    }
                } else if ("addStudent".equals(act)) {
                    if (UserInfoUtils.getLoginUID().equals(attachment.getMaster_uid())) {
                        tipsView.setText("对方已同意");
                    } else {
                        tipsView.setText("已同意");
                    }
                }
            } else if ("refused".equals(status)) {
                rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                if ("addTeacher".equals(act)) {
                    if (UserInfoUtils.getLoginUID().equals(attachment.getMaster_uid())) {
                        tipsView.setText("已拒绝");
                    } else {
                        tipsView.setText("对方已拒绝");
                    }
                } else if ("addStudent".equals(act)) {
                    if (UserInfoUtils.getLoginUID().equals(attachment.getMaster_uid())) {
                        tipsView.setText("对方已拒绝");
                    } else {
                        tipsView.setText("已拒绝");
                    }
                }
            } else if ("timeout".equals(status)) {
                rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText("已超时");
            }
        } else {
            // A pending request shows "waiting for the other side" to its sender (from_uid). Only
            // the receiver gets the two buttons. The right button's label and background differ
            // per act.
            if ("addTeacher".equals(act)) {
                if (UserInfoUtils.getLoginUID().equals(attachment.getFrom_uid())) {
                    rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                    tipsView.setText("等待对方操作");
                    tipsView.setVisibility(View.VISIBLE);
                } else {
                    rootView.getLayoutParams().height = DensityUtil.dip2px(121);
                    leftButton.setBackgroundResource(R.drawable.shape_master_msg_btn);
                    rightButton.setBackgroundResource(R.drawable.icon_bg_shoutu_btn);
                    rightButton.setText("收徒");
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.GONE);
                }
            } else if ("addStudent".equals(act)) {
                if (UserInfoUtils.getLoginUID().equals(attachment.getFrom_uid())) {
                    rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                    tipsView.setText("等待对方操作");
                    tipsView.setVisibility(View.VISIBLE);
                } else {
                    rootView.getLayoutParams().height = DensityUtil.dip2px(121);
                    leftButton.setBackgroundResource(R.drawable.shape_master_msg_btn);
                    leftButton.setBackgroundResource(R.drawable.shape_master_msg_btn);
                    rightButton.setBackgroundResource(R.drawable.icon_bg_baishi_btn);
                    rightButton.setText("拜师");
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.GONE);
                }
            }
        }

        // The left button always sends "refused" and the right button "agree". Both are bound even
        // when hidden, and a click uses this bind's attachment id.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOperation("refused", attachment.getId());
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOperation("agree", attachment.getId());
            }
        });

        // Pushed status changes for this request update the item live, without a rebind. Each
        // bind replaces the previous bind's listener.
        RongMessageManager.getInstance().unRegisterListener(statusListener);
        RongMessageManager.getInstance().registerListener(statusListener = new RongMessageListener() {

            @Override
            public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment allMasterTaskAttachment) {
            }

            @Override
            public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment masterGradeUpdateAttachment) {

            }

            @Override
            public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment getPerfectInfoGiftAttachment) {
            }

            @Override
            public void onGetSmallGameMessage(SmallGameAttachment smallGameAttachment) {
            }

            @Override
            public void onStatusChanged(String content, String logout) {
            }

            @Override
            public void onGetMasterMessage(final MasterStatusAttachment onGetMasterData) {
                // A push is ignored unless it carries this request's id and is addressed to the
                // logged-in user (to_uid). The view changes are posted to the UI thread, and only
                // when the context is an Activity. Otherwise the push changes nothing.
                if (onGetMasterData != null && onGetMasterData.getId().equals(attachment.getId()) && UserInfoUtils.getLoginUID().equals(onGetMasterData.getTo_uid())) {
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getAttachment() != attachment) {
                                    return;
                                }
                                String act = onGetMasterData.getAct();
                                // Here the logged-in user is the recipient, so the tip always
                                // names the other side as the one who acted.
                                if ("agree".equals(act)) {
                                    rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                                    leftButton.setVisibility(View.GONE);
                                    rightButton.setVisibility(View.GONE);
                                    tipsView.setVisibility(View.VISIBLE);
                                    tipsView.setText("对方已同意");
                                    onGetMasterData.setAct("agree");
                                } else if ("refused".equals(act)) {
                                    rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                                    leftButton.setVisibility(View.GONE);
                                    rightButton.setVisibility(View.GONE);
                                    tipsView.setVisibility(View.VISIBLE);
                                    tipsView.setText("对方已拒绝");
                                    onGetMasterData.setAct("refused");
                                }
                            }
                        });
                    }
                } else {
                    return;
                }
            }

            @Override
            public void onGetCarTeamMessage(CarTeamAttachment carTeamAttachment) {
            }

            @Override
            public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment oneMasterTaskDoneAttachment) {
            }

            @Override
            public void onGetTeacherSuccessMsg(TeacherSuccessAttachment teacherSuccessAttachment) {
            }

            @Override
            public void onGetMasterTaskMessage(TeacherTaskStatusAttachment teacherTaskStatusAttachment) {
            }
        });
    }

    /**
     * Posts the user's answer ("agree" or "refused") for request id to the "teacher-operation.php"
     * endpoint. The stored encpass is sent as a form field alongside it.
     */
    final void sendOperation(final String act, String id) {
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", "teacher-operation.php"));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("encpass", Provider.readEncpass());
        map.put("act", act);
        map.put("id", id);
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, params);
        // On network error nothing happens, so the buttons stay visible and the user can try
        // again.
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void error(Throwable e) {
            }

            @Override
            public void onSucceed(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws if "flag" or "content" is missing, which lands in the
                    // parse-failure toast below.
                    String flag = jsonObject.getString("flag");
                    String content = jsonObject.getString("content");
                    // Only flag "001" collapses the item to a tip. Any other flag only toasts the
                    // server's content and keeps the buttons.
                    if ("001".equals(flag)) {
                        ToastUtils.showToast(content);
                        rootView.getLayoutParams().height = DensityUtil.dip2px(103);
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                        tipsView.setVisibility(View.VISIBLE);
                        if ("agree".equals(act)) {
                            tipsView.setText("已同意");
                        } else if ("refused".equals(act)) {
                            tipsView.setText("已拒绝");
                        }
                    } else {
                        ToastUtils.showToast(content);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("解析失败");
                    e.printStackTrace();
                }
            }
        }, url, null, map);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_master_msg;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
