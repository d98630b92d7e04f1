/*
 * Handles the order-info reply on the looper it is given. The bundle's "result" string is parsed
 * as JSON, and only a reply whose flag is "001" updates the screen. From that reply it fills the
 * activity's orderId, its conversation bean and its taskSource. It then picks one of two header
 * layouts: a list of skills and mini games when there is no order, or an order-progress panel when
 * there is one. Apprentice-task views, the affection count, the teacher icons and a tip that hides
 * itself after three seconds are all driven by the same parsed bean.
 */
package cn.v6.garnetro.netease;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.skill.ConversationBean;
import cn.v6.garnetro.bean.skill.ImSkillListBean;
import cn.v6.garnetro.presenter.MasterApprenticePresenterNew;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class RConversationActivity$16 extends Handler {
    final RConversationActivity activity;

    RConversationActivity$16(RConversationActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // "result" is the bundle key the sender fills, and the literal "fail" marks a request that
        // did not succeed.
        String result = msg.getData().getString("result");
        if (!"fail".equals(result)) {
            try {
                String tsid;
                List<ConversationBean.ContentBean.MiniGamesBean> miniGames;
                JSONObject json = new JSONObject(result);
                // Only flag "001" counts as success; any other flag leaves every view as it was.
                if ("001".equals(json.optString("flag"))) {
                    JSONObject orderData = json.getJSONObject("content");
                    if (orderData != null) {
                        // getString throws if "oid" or "tsid" is missing, so such a reply stops
                        // here and is only logged by the catch below.
                        this.activity.orderId = orderData.getString("oid");
                        // tsid is compared with the logged-in uid further down to decide which
                        // action button the current user sees.
                        tsid = orderData.getString("tsid");
                        // The whole reply, not just its content object, is mapped into
                        // ConversationBean, so the bean and orderData describe the same response.
                        this.activity.conversation = JsonParseUtils.json2Obj(result, ConversationBean.class);
                        this.activity.headerContainer.setVisibility(View.VISIBLE);
                        if (!(this.activity.conversation == null || this.activity.conversation.getContent() == null)) {
                            if (!this.activity.isEmpty(this.activity.conversation.getContent().getMaster_uid())) {
                                this.activity.taskSource = this.activity.conversation.getContent().getMaster_uid();
                                // The master task panel is shown only when the reply's master uid
                                // is this conversation's target user.
                                if (this.activity.taskSource.equals(this.activity.targetId)) {
                                    this.activity.masterTaskLayout.setVisibility(View.VISIBLE);
                                    // The presenter is created once and reused on later replies,
                                    // so a refresh does not replace it.
                                    if (this.activity.apprenticePresenter == null) {
                                        this.activity.apprenticePresenter = new MasterApprenticePresenterNew(this.activity);
                                    }
                                    // Arrivals from "lottie/master" or "teacher_success_dialog"
                                    // show the apprentice task directly; every other entry point
                                    // loads apprentice data with an empty argument instead.
                                    if ("lottie/master".equals(this.activity.from) || "teacher_success_dialog".equals(this.activity.from)) {
                                        this.activity.showApprenticeTask();
                                    } else {
                                        this.activity.apprenticePresenter.loadApperenticeData("");
                                    }
                                } else {
                                    this.activity.masterTaskLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // With no master uid, arriving from "card_master" sends an
                                // "initiative" teacher request for the target user.
                                if ("card_master".equals(this.activity.from)) {
                                    this.activity.requestTeacherApply("initiative", this.activity.targetId);
                                }
                                this.activity.masterTaskLayout.setVisibility(View.GONE);
                            }
                            this.activity.xnNum.setText(TextUIUtils.formatNum(this.activity.conversation.getContent().getAffection()));
                        }
                        // An empty orderId or "0" means there is no active order. In that case the
                        // combined skill and mini-game list replaces the progress panel.
                        if (TextUtils.isEmpty(this.activity.orderId) || "0".equals(this.activity.orderId)) {
                            this.activity.skillRecycler.setVisibility(View.VISIBLE);
                            this.activity.step2Container.setVisibility(View.GONE);
                            this.activity.gameControlIcon.setVisibility(View.GONE);
                            List<ConversationBean.ContentBean.SkillsBean> skills = this.activity.conversation.getContent().getSkills();
                            miniGames = this.activity.conversation.getContent().getMiniGames();
                            // Mini games go first, then skills, into one list for skillAdapter.
                            // For example, a game with price "10" and unit "u" is named "10心币/u".
                            List<ImSkillListBean> list = new ArrayList<>();
                            for (ConversationBean.ContentBean.MiniGamesBean bean : miniGames) {
                                if (bean == null) {
                                    // A null game makes the whole handler return at once. The
                                    // adapter is not updated, and the mini-game refresh, teacher
                                    // icons and tip below are skipped for this reply.
                                    return;
                                }
                                ImSkillListBean item = new ImSkillListBean();
                                item.setIsGame(true);
                                item.setIconUrl(bean.getIcon());
                                item.setName(bean.getPrice() + "心币/" + bean.getUnit());
                                item.setNum(bean.getNum());
                                item.setSkillId(bean.getId());
                                list.add(item);
                            }
                            for (ConversationBean.ContentBean.SkillsBean skillsBean : skills) {
                                if (skillsBean != null) {
                                    ImSkillListBean bean2 = new ImSkillListBean();
                                    bean2.setIsGame(false);
                                    bean2.setIconUrl(skillsBean.getIcon());
                                    bean2.setName(skillsBean.getTitle());
                                    // Skill rows always carry the count "0"; only game rows take
                                    // their count from the reply.
                                    bean2.setNum("0");
                                    bean2.setSkillId(skillsBean.getSid());
                                    list.add(bean2);
                                } else {
                                    return;
                                }
                            }
                            this.activity.skillAdapter.setData(list);
                        } else {
                            this.activity.skillRecycler.setVisibility(View.GONE);
                            this.activity.gameControlIcon.setVisibility(View.GONE);
                            this.activity.step2Container.setVisibility(View.VISIBLE);
                            this.activity.step2Container.requestLayout();
                            // On this order path, a missing conversation or content shows a
                            // failure toast and closes the activity.
                            if (this.activity.conversation == null || this.activity.conversation.getContent() == null) {
                                ToastUtils.showToast("获取数据失败~~");
                                this.activity.finish();
                                return;
                            }
                            ConversationBean.ContentBean.MiniGamesBean miniGamesBean;
                            miniGames = this.activity.conversation.getContent().getMiniGames();
                            // Only the first two mini games have count badges: index 0 feeds
                            // game1Num and index 1 feeds game2Num. A null, empty or "0" count
                            // hides the badge. If the list is shorter, the badge keeps whatever an
                            // earlier reply set.
                            if (miniGames != null && miniGames.size() >= 1) {
                                miniGamesBean = miniGames.get(0);
                                if (miniGamesBean == null || TextUtils.isEmpty(miniGamesBean.getNum()) || "0".equals(miniGamesBean.getNum())) {
                                    this.activity.game1Num.setVisibility(View.GONE);
                                } else {
                                    this.activity.game1Num.setText(miniGamesBean.getNum());
                                    this.activity.game1Num.setVisibility(View.VISIBLE);
                                }
                            }
                            if (miniGames != null && miniGames.size() >= 2) {
                                miniGamesBean = miniGames.get(1);
                                if (miniGamesBean == null || TextUtils.isEmpty(miniGamesBean.getNum()) || "0".equals(miniGamesBean.getNum())) {
                                    this.activity.game2Num.setVisibility(View.GONE);
                                } else {
                                    this.activity.game2Num.setText(miniGamesBean.getNum());
                                    this.activity.game2Num.setVisibility(View.VISIBLE);
                                }
                            }
                            this.activity.skillIcon2.setImageURI(this.activity.conversation.getContent().getSkill().getIcon());
                            this.activity.skillName2.setText(this.activity.conversation.getContent().getSkill().getName());
                            this.activity.skillPrice2.setText(this.activity.conversation.getContent().getSkill().getPrice() + "心币/" + this.activity.conversation.getContent().getSkill().getUnit());
                            // btm is parsed with Long.valueOf, so a non-numeric value throws and
                            // is caught below. Date text D, unit "h" and hours "2" produce "D  |
                            // h*2".
                            String dateText = TimeUtils.getDateForTime_MMDD(Long.valueOf(this.activity.conversation.getContent().getBtm()));
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(dateText);
                            stringBuilder.append("  |  ");
                            stringBuilder.append(this.activity.conversation.getContent().getSkill().getUnit());
                            stringBuilder.append("*");
                            stringBuilder.append(this.activity.conversation.getContent().getHours());
                            this.activity.timeText.setText(stringBuilder.toString());
                            // The order progress decides which steps are highlighted and which action is offered
                            String progress = orderData.getString("progress");
                            // Progress moves from "0" to "4", lighting steps 2 to 4 in turn. Any
                            // value outside these five leaves the steps and the button as an
                            // earlier reply set them.
                            if ("0".equals(progress)) {
                                this.activity.stepImage2.setSelected(false);
                                this.activity.stepText2.setSelected(false);
                                this.activity.stepImage3.setSelected(false);
                                this.activity.stepText3.setSelected(false);
                                this.activity.stepImage4.setSelected(false);
                                this.activity.stepText4.setSelected(false);
                                // At "0" the button is offered only to users other than tsid.
                                if (!UserInfoUtils.getLoginUID().equals(tsid)) {
                                    this.activity.actionButton.setText("去付款");
                                    this.activity.actionButton.setBackgroundResource(R.drawable.bg_conversation_btn);
                                    this.activity.actionButton.setVisibility(View.VISIBLE);
                                }
                            } else if ("1".equals(progress)) {
                                this.activity.stepImage2.setSelected(false);
                                this.activity.stepText2.setSelected(false);
                                this.activity.stepImage3.setSelected(false);
                                this.activity.stepText3.setSelected(false);
                                this.activity.stepImage4.setSelected(false);
                                this.activity.stepText4.setSelected(false);
                                // At "1" the tsid user and the other party get different labels,
                                // and the other party's button uses the cancel background.
                                if (UserInfoUtils.getLoginUID().equals(tsid)) {
                                    this.activity.actionButton.setText("接单");
                                    this.activity.actionButton.setBackgroundResource(R.drawable.bg_conversation_btn);
                                    this.activity.actionButton.setVisibility(View.VISIBLE);
                                } else {
                                    this.activity.actionButton.setText("取消订单");
                                    this.activity.actionButton.setBackgroundResource(R.drawable.bg_conversation_btn_cancle);
                                    this.activity.actionButton.setVisibility(View.VISIBLE);
                                }
                            } else if ("2".equals(progress)) {
                                this.activity.stepImage2.setSelected(true);
                                this.activity.stepText2.setSelected(true);
                                this.activity.stepImage3.setSelected(false);
                                this.activity.stepText3.setSelected(false);
                                this.activity.stepImage4.setSelected(false);
                                this.activity.stepText4.setSelected(false);
                                // At "2" step 2 is lit and only the tsid user gets a button.
                                if (UserInfoUtils.getLoginUID().equals(tsid)) {
                                    this.activity.actionButton.setText("立即服务");
                                    this.activity.actionButton.setBackgroundResource(R.drawable.bg_conversation_btn);
                                    this.activity.actionButton.setVisibility(View.VISIBLE);
                                } else {
                                    this.activity.actionButton.setVisibility(View.GONE);
                                }
                            } else if ("3".equals(progress)) {
                                this.activity.stepImage2.setSelected(true);
                                this.activity.stepText2.setSelected(true);
                                this.activity.stepImage3.setSelected(true);
                                this.activity.stepText3.setSelected(true);
                                this.activity.stepImage4.setSelected(false);
                                this.activity.stepText4.setSelected(false);
                                // At "3" steps 2 and 3 are lit and no one gets a button.
                                this.activity.actionButton.setVisibility(View.GONE);
                            } else if ("4".equals(progress)) {
                                this.activity.stepImage2.setSelected(true);
                                this.activity.stepText2.setSelected(true);
                                this.activity.stepImage3.setSelected(true);
                                this.activity.stepText3.setSelected(true);
                                this.activity.stepImage4.setSelected(true);
                                this.activity.stepText4.setSelected(true);
                                // At "4" every step is lit and only users other than tsid get the
                                // button.
                                if (!UserInfoUtils.getLoginUID().equals(tsid)) {
                                    this.activity.actionButton.setText("评价");
                                    this.activity.actionButton.setBackgroundResource(R.drawable.bg_conversation_btn);
                                    this.activity.actionButton.setVisibility(View.VISIBLE);
                                } else {
                                    this.activity.actionButton.setVisibility(View.GONE);
                                }
                            }
                        }
                        // refreshMiniGame runs after either layout has been filled.
                        this.activity.refreshMiniGame();
                        // Only the exact teacher value "0" hides both icons; any other value,
                        // including null, shows them.
                        if ("0".equals(this.activity.conversation.getContent().getTeacher())) {
                            this.activity.shoutuIcon.setVisibility(View.GONE);
                            this.activity.baishiIcon.setVisibility(View.GONE);
                        } else {
                            this.activity.shoutuIcon.setVisibility(View.VISIBLE);
                            this.activity.baishiIcon.setVisibility(View.VISIBLE);
                        }
                        this.activity.xnLayout.setVisibility(View.VISIBLE);
                        this.activity.xnTipLayout.setVisibility(View.VISIBLE);
                        // Each successful reply shows the tip and posts its own hide 3000 ms
                        // later, and that hide checks whether the activity is finishing first.
                        this.activity.xnTipLayout.postDelayed(new RConversationActivity$16$1(this), 3000L);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
