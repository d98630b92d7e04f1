/*
 * Renders a master–apprentice task list as rows with an icon, title, subtitle, intro text and one
 * action button, and routes taps on that button. The button's label and colours come from the
 * task's status, its id and the adapter's role; its click handling is keyed by role, then by the
 * task's type and id. For role "2", a pending task opens a room, a web page, the master's profile
 * page or a private chat, using the master data from setMasterData. For any other role, the tap is
 * first reported to the MasterTaskCallback and may then open the profile page, send an invite
 * through MasterTaskGamePresenter, or request the good-night action.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ApprenticeDetailsBean;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.MasterTaskGamePresenter;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:MasterApprenticeTaskAdapter<／p>
 * <p>Description:师徒双方收徒列表任务详情适配器<／p>
 */
public class MasterApprenticeTaskAdapter extends RecyclerView.Adapter<MasterApprenticeTaskAdapter.MasterApprenticeTaskHolder> {
    /**
     * Backing list for binding and getItemCount; setData replaces its contents and never swaps the
     * list object itself.
     */
    List<ApprenticeDetailsBean.ContentBean.TasksBean> tasks = new ArrayList<>();
    Activity activity;
    MasterTaskCallback callback;
    /**
     * Compared only as a string: "1" selects the master button labels, and "2" selects the
     * apprentice click dispatch; any other value takes the non-"2" click path.
     */
    String role;//"1"代表师父，"2"代表徒弟

    /**
     * Used as the target uid for the profile-page route and the P2P session; it stays null until
     * setMasterData is called, and the profile route is then skipped by its isEmpty check.
     */
    String masterUid;
    /**
     * Passed as the page title when the web page is opened for a type "3" task.
     */
    String masterName;

    /**
     * Only stores values read at click time, so no row refresh is triggered; call it before the
     * user can tap a task.
     */
    public void setMasterData(String masterUid, String masterName) {
        this.masterUid = masterUid;
        this.masterName = masterName;
    }

    /**
     * 构造方法
     * @param activity 用于跳转各种链接
     */
    public MasterApprenticeTaskAdapter(Activity activity, String role) {
        this.activity = activity;
        this.role = role;
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears every row, and any
     * change redraws the whole list.
     */
    public void setData(List<ApprenticeDetailsBean.ContentBean.TasksBean> list) {
        if (list != null) {
            tasks.clear();
            tasks.addAll(list);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public MasterApprenticeTaskHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the global context from ContextHolder rather than the parent's, and
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_master_apprentice_task, viewGroup, false);
        return new MasterApprenticeTaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MasterApprenticeTaskHolder holder, int position) {
        // Skips binding for a position outside the current list, leaving the holder as it was.
        if (position < 0 || position >= tasks.size()) {
            return;
        }
        final ApprenticeDetailsBean.ContentBean.TasksBean bean = tasks.get(position);//一条任务对应的实体类
        if (holder == null) {
            return;
        }
        // type drives most of the click dispatch, while the task id drives the button style.
        final String type = tasks.get(position).getType();


        // The icon string is parsed only when present, because Uri.parse cannot take null.
        holder.icon.setImageURI(bean.getIcon() == null ? null : Uri.parse(bean.getIcon()));
        holder.title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        holder.subtitle.setText(TextUtils.isEmpty(bean.getSubtitle()) ? "" : bean.getSubtitle());
        //经验值
        holder.experience.setText(TextUtils.isEmpty(bean.getIntro()) ? "" : bean.getIntro());
        //已经完成的任务
        if ("1".equals(bean.getStatus())) {
            holder.actionButton.setText("已完成");
            holder.actionButton.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_a6a9ae));
            holder.actionButton.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_eeeeee_30dp));
        }
        //未完成的任务设计分为两部分，设计游戏的通用设计和其他任务的通用设计
        else {
            //游戏任务的设计
            if ("3".equals(tasks.get(position).getId())) {
                if ("1".equals(role)) {
                    holder.actionButton.setText("发起邀请");
                } else {
                    holder.actionButton.setText("去完成");
                }
                holder.actionButton.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_333333));
                holder.actionButton.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_ffdf37_bg));
            }
            else if ("2".equals(tasks.get(position).getId()) && "1".equals(role) && !"2".equals(type)) {
                holder.actionButton.setText("未完成");
                holder.actionButton.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_ff4f3f));
                holder.actionButton.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_5dp_white));
            }

            //其他的未完成任务的设计
            else {
                holder.actionButton.setText("去完成");
                holder.actionButton.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_333333));
                holder.actionButton.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_ffdf37_bg));
            }
        }
        // The listener is set on every bind and captures this row's bean, type and position,
        // replacing the one left by a recycled row.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要判断当前role是师父还是徒弟，当前任务是否已经完成才能触发下面的事件
                if ("0".equals(tasks.get(position).getStatus())) {
                    // For the apprentice, the type decides the action: "2" enters the room named
                    // by the url, "3" opens the url in a web page with request code 1001, "4"
                    // opens the master's profile, and "5" starts a private chat; any other type
                    // does nothing.
                    if ("2".equals(role)) {
                        if ("2".equals(type)) {
                            if (!TextUtils.isEmpty(bean.getUrl())) {
                                enterRoom(bean.getUrl());
                            }
                        } else if ("3".equals(type)) {
                            RecordWebviewActivity.startWebViewActivity(activity, masterName, bean.getUrl(), 1001);
                        } else if ("4".equals(type)) {
                            if (!TextUtils.isEmpty(masterUid)) {
                                Intent intent = new Intent();
                                intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
                                intent.putExtra("uid", masterUid);
                                intent.putExtra("from", "1");
                                Routers.routeActivity(activity, intent);
                            }
                        } else if ("5".equals(type)) {
                            //私聊界面
                            startPrivateChat("lottie/master");
                        }
                    } else {
                        // Mirrors the red "未完成" case above: no callback and no navigation for that
                        // task.
                        if ("2".equals(tasks.get(position).getId()) && !"2".equals(type)) {
                            return;
                        }
                        // The callback always gets the task type before any navigation below.
                        if (callback != null) {
                            callback.onClickRightButton(tasks.get(position).getType());
                        }
                        // Type "4" is checked before the id, so a task with id "3" and type "4"
                        // opens only the profile page and sends no invite.
                        if ("4".equals(type)) {
                            if (!TextUtils.isEmpty(masterUid)) {
                                Intent intent = new Intent();
                                intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
                                intent.putExtra("uid", masterUid);
                                intent.putExtra("from", "1");
                                Routers.routeActivity(activity, intent);
                            }
                        } else if ("3".equals(tasks.get(position).getId())) {
                            doInviteTask();
                        } else if ("4".equals(tasks.get(position).getId())) {
                            if (callback != null) {
                                callback.goToSayGoodNight();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Role "2" opens a private chat with the master; any other role asks MasterTaskGamePresenter
     * to run the "invite" task, and the success handler has an empty body.
     */
    final void doInviteTask() {
        if ("2".equals(role)) {
            startPrivateChat("lottie/master");
        } else {
            new MasterTaskGamePresenter().doTask("invite", new MasterTaskGamePresenter.MasterTaskGameCallback() {
                @Override
                public void onSucceed(String url) {

                }
            });
        }
    }

    /**
     * Opens a P2P session with masterUid for any role except "1"; attachMsg is passed straight
     * through with the fixed value 1.
     */
    final void startPrivateChat(String attachMsg) {
        if (!"1".equals(role)) {
            SessionHelper.startP2PSession(activity, masterUid, attachMsg, 1);
        }
    }

    /**
     * Room entry is refused with a toast while the floating voice-chat view is shown; otherwise
     * the floating room view is closed first, then a SimpleRoomBean (template "3", uid set to rid,
     * source 6) drives navigation, and a click statistic labelled "search" records rid.
     */
    final void enterRoom(String rid) {
        if (FloatChatViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
            return;
        }
        FloatRoomViewManager.closeFloatView(false);
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setTplType("3");
        simpleRoomBean.setUid(rid);
        simpleRoomBean.setRoomFrom(6);
        IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
        StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(),
                "search", rid);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Caches the five row views once per inflated row, so binding does no lookups.
     */
    public static class MasterApprenticeTaskHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView subtitle;
        TextView experience;
        TextView actionButton;

        public MasterApprenticeTaskHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_task_bg);
            title = view.findViewById(R.id.tv_task_title);
            subtitle = view.findViewById(R.id.tv_task_details);
            experience = view.findViewById(R.id.tv_experience_num);
            actionButton = view.findViewById(R.id.tv_to_task);
        }
    }

    /**
     * Receives the master-side taps: onClickRightButton gets the task type of every actionable
     * tap, and goToSayGoodNight runs for task id "4" unless its type is "4".
     */
    public interface MasterTaskCallback {
        void onClickRightButton(String type);

        void goToSayGoodNight();
    }

    public void setCallback(MasterTaskCallback callback) {
        this.callback = callback;
    }
}
