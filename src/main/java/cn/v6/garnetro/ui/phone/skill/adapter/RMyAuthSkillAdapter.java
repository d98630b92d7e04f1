/*
 * Lists the user's skills with icon, title and price per unit, and lets the user turn an approved
 * skill on or off or open it for editing. The adapter also acts as the view of an
 * RSkillSwitchPresenter. A tap on the switch shows loading through MySkillCallback and asks the
 * presenter for the opposite state. The presenter answers through switchSucess, error or
 * handleErrorInfo, and each of these hides loading again. Status codes are strings: status 1
 * approved, 0 under review, 2 failed; switch_status 1 shows the switch selected and 2 unselected.
 */
package cn.v6.garnetro.ui.phone.skill.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.skill.RMySkillBean;
import cn.v6.garnetro.interfaces.RSkillSwitchInterface;
import cn.v6.garnetro.presenter.skill.RSkillSwitchPresenter;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RMyAuthSkillAdapter extends RecyclerView.Adapter<RMyAuthSkillAdapter.RMySkillHolder> implements RSkillSwitchInterface {
    private List<RMySkillBean.MySkillBean> skills = new ArrayList<>();
    private Activity activity;
    RSkillSwitchPresenter switchPresenter;

    public RMyAuthSkillAdapter(Activity activity) {
        this.activity = activity;
        // The presenter receives this adapter as its RSkillSwitchInterface, so switch results come
        // back to the methods below.
        switchPresenter = new RSkillSwitchPresenter(this);
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the contents are replaced and
     * every row is redrawn.
     */
    public void setData(List<RMySkillBean.MySkillBean> skills) {
        if (skills != null) {
            this.skills.clear();
            this.skills.addAll(skills);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public RMySkillHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_view_my_skill,
                viewGroup, false);
        return new RMySkillHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RMySkillHolder holder, int position) {
        if (position >= skills.size()) {
            return;
        }

        if (holder == null) {
            return;
        }

        final RMySkillBean.MySkillBean skill = skills.get(position);
        String title = skill.getTitle();
        String icon = skill.getIcon();
        final String switch_status = skill.getSwitch_status();
        final String status = skill.getStatus();
        final String sid = skill.getSid();
        // An empty or null title is shown as blank text.
        holder.titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.priceView.setText((skill.getPrice()+"/"+skill.getUnit()));
        // Setting a null URI when there is no icon clears any image left in a recycled row.
        if (!TextUtils.isEmpty(icon)) {
            SimpleDraweeView iconView = holder.iconView;
            Uri iconUri = Uri.parse(icon);
            iconView.setImageURI(iconUri);
        } else {
            holder.iconView.setImageURI((Uri) null);
        }

        // Only approved skills show the switch; the other two states hide it and show a text label
        // instead.
        if ("1".equals(status)) {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.checkingView.setVisibility(View.GONE);
            if ("1".equals(switch_status)) {
                holder.switchView.setSelected(true);
            } else if ("2".equals(switch_status)) {
                holder.switchView.setSelected(false);
            }
        } else if ("2".equals(status)) {//审核失败
            holder.switchView.setVisibility(View.GONE);
            holder.checkingView.setVisibility(View.VISIBLE);
            holder.checkingView.setText(activity.getResources().getString(R.string.auth_fail));
        } else if ("0".equals(status)) {//审核中
            holder.switchView.setVisibility(View.GONE);
            holder.checkingView.setVisibility(View.VISIBLE);
            holder.checkingView.setText(activity.getResources().getString(R.string.auditing));
        }
        // The selection is applied again here for every status, so a hidden switch still carries
        // the bean's state.
        if ("1".equals(switch_status)) {
            holder.switchView.setSelected(true);
        } else if ("2".equals(switch_status)) {
            holder.switchView.setSelected(false);
        }


        // The listener uses status and switch_status as read at bind time, e.g. switch_status "1"
        // requests "2". The row therefore has to be rebound after a change, which switchSucess
        // triggers.
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(status)) {
                    if (callback != null) {
                        callback.showLoading();
                    }
                    if ("1".equals(switch_status)) {
                        switchPresenter.switchSkill(sid, "2", position);
                    } else if ("2".equals(switch_status)) {
                        switchPresenter.switchSkill(sid, "1", position);
                    }
                } else if ("0".equals(status)) {
                    ToastUtils.showToast("审核中");
                } else if ("2".equals(status)) {
                    ToastUtils.showToast("审核失败");
                }
            }
        });
        // Editing forwards the sid whatever the review status is.
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClickSkill(sid);
                }
            }
        });
    }

    /**
     * Bound for both full and payload updates. With a payload, the switch selection is also
     * re-applied from the bean when the skill is approved.
     */
    @Override
    public void onBindViewHolder(@NonNull RMySkillHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // position must still index skills, otherwise get throws.
            String switch_status = skills.get(position).getSwitch_status();
            if ("1".equals(skills.get(position).getStatus())) {
                if ("1".equals(switch_status)) {
                    holder.switchView.setSelected(true);
                } else if ("2".equals(switch_status)) {
                    holder.switchView.setSelected(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    /**
     * The position reported by the presenter must still point at the same skill, because the new
     * switch_status is written into the bean at that index before the row is rebound.
     */
    @Override
    public void switchSucess(String sid, int position, String switch_status) {
        if (callback != null) {
            callback.hideLoading();
        }
        skills.get(position).setSwitch_status(switch_status);
        notifyItemChanged(position, "payload");
    }

    /**
     * With no callback set, the error is dropped and no loading state is cleared.
     */
    @Override
    public void error(int type) {
        if (callback != null) {
            callback.hideLoading();
            callback.error(type);
        }
    }

    @Override
    public void handleErrorInfo(String eventType, String error) {
        if (callback != null) {
            callback.hideLoading();
            callback.handleErrorInfo(eventType, error);
        }
    }


    public static class RMySkillHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        TextView titleView;
        TextView priceView;
        TextView editView;
        TextView checkingView;
        ImageView switchView;

        public RMySkillHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_skill_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_skill_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_skill_price);
            editView = (TextView) itemView.findViewById(R.id.tv_edit_skill);
            checkingView = (TextView) itemView.findViewById(R.id.tv_checking);
            switchView = (ImageView) itemView.findViewById(R.id.cb_my_skill_switch);
        }
    }

    /**
     * Receives loading, error and edit events; stays null until setCallback is called.
     */
    MySkillCallback callback;

    public void setCallback(MySkillCallback callback) {
        this.callback = callback;
    }

    public interface MySkillCallback {
        void showLoading();

        void hideLoading();

        void error(int type);

        void handleErrorInfo(String eventType, String error);

        void onClickSkill(String sid);
    }
}
