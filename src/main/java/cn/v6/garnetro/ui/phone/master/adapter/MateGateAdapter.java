/*
 * Shows a growing list of match-gate members, each row with an avatar, alias, optional level icon,
 * tag, intro and count, plus a relation label. The label is "师父" for rel_sort "-1" and "我" for the
 * logged-in uid. For any other row it is derived by comparing that row's rel_sort with the
 * logged-in user's master rel_sort. setDatas either replaces the list or appends a page to it, and
 * a row tap passes the member's uid to the registered OnClickListener.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MatchGateBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MateGateAdapter extends RecyclerView.Adapter<MateGateAdapter.ViewHolder> {
    private List<MatchGateBean.MatchGateInfo> matchGates = new ArrayList<>();
    /**
     * Read once in the constructor, so the "我" label follows the uid that was logged in when the
     * adapter was created.
     */
    private String loginUid;
    private Context context;

    private OnClickListener listener;

    public MateGateAdapter(Context context) {
        this.context = context;
        loginUid = UserInfoUtils.getLoginUID();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_match_gate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchGateBean.MatchGateInfo info = matchGates.get(position);
        holder.sdvIcon.setImageURI(info.getAvatar());

        holder.tvAlias.setText(info.getAlias());

        // The level icon is hidden when empty, so a recycled row does not keep another member's
        // icon.
        if (!TextUtils.isEmpty(info.getLevel_icon())) {
            holder.sdvMasterIcon.setVisibility(View.VISIBLE);
            holder.sdvMasterIcon.setImageURI(info.getLevel_icon());
        } else {
            holder.sdvMasterIcon.setVisibility(View.GONE);
        }

        holder.tagView.setData(info.getLabel(), info.getSex());
        if ("1".equals(info.getIs_master())) {
            holder.tvIntro.setText(info.getIntro() + "\n" + info.getNum());
        } else {
            holder.tvIntro.setText(info.getIntro() + "\n" + info.getNum());
        }

        // Resets the background to white first, because only the master row sets grey and a
        // recycled row would otherwise keep it.
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        // For a row that is neither the master nor the logged-in user, a larger rel_sort means
        // junior. Example: with my rel_sort 3, a row with 5 reads "师弟" (or "师妹" for sex "2"),
        // while 2 or 3 reads "师兄" or "师姐". Without master data the label is empty.
        if ("-1".equals(info.getRel_sort())) {
            holder.tvRelation.setText("师父");
            holder.tvRelation.setTextColor(context.getResources().getColor(R.color.c_ff9000));
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.c_f5f6f8));
        } else if (!TextUtils.isEmpty(loginUid) && info.getUid().equals(loginUid)) {
            holder.tvRelation.setText("我");
            holder.tvRelation.setTextColor(context.getResources().getColor(R.color.c_ff9000));
        } else {
            holder.tvRelation.setTextColor(context.getResources().getColor(R.color.c_707275));
            UserBean.Master master = UserInfoUtils.getLoginUserBean().getMaster();
            if (master != null) {
                int myRelSort = SafeNumberSwitchUtils.switchIntValue(master.getRel_sort());
                int relSort = SafeNumberSwitchUtils.switchIntValue(info.getRel_sort());
                if (relSort > myRelSort) {
                    holder.tvRelation.setText("2".equals(info.getSex()) ? "师妹": "师弟");
                } else {
                    holder.tvRelation.setText("2".equals(info.getSex()) ? "师姐": "师兄");
                }
            } else {
                holder.tvRelation.setText("");
            }
        }

        // Each bind installs a listener that captures this row's info, so a tap reports the member
        // shown right now.
        holder.itemView.setOnClickListener(v -> onItemClick(info, v));
    }

    /**
     * Only the uid is passed on; without a listener the tap does nothing.
     */
    private void onItemClick(MatchGateBean.MatchGateInfo matchGate, View v) {
        if (listener != null) {
            listener.click(matchGate.getUid());
        }
    }

    @Override
    public int getItemCount() {
        return matchGates.size();
    }

    /**
     * With isRefresh the old rows are cleared and data becomes the whole list; otherwise data is
     * appended after the old end. Example: 10 rows plus 5 new ones notify an insertion starting at
     * 10 with count 5. data goes through addAll, so it must not be null.
     */
    public void setDatas(List<MatchGateBean.MatchGateInfo> data, boolean isRefresh) {
        int oldSize = matchGates.size();
        if (isRefresh) {
            if (oldSize > 0) {
                notifyItemMoved(0, oldSize);
                matchGates.clear();
                notifyDataSetChanged();
            }
            matchGates.addAll(data);
            notifyItemRangeInserted(0, matchGates.size());
        } else {
            matchGates.addAll(data);
            notifyItemRangeInserted(oldSize, data.size());
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_match_gate_icon)
        SimpleDraweeView sdvIcon;
        @BindView(R.id.sdv_match_gate_master_icon)
        SimpleDraweeView sdvMasterIcon;
        @BindView(R.id.tv_match_gate_relation)
        TextView tvRelation;
        @BindView(R.id.tv_match_gate_intro)
        TextView tvIntro;
        @BindView(R.id.tv_match_gate_alias)
        TextView tvAlias;
        @BindView(R.id.tv_match_gate_tag)
        UserTagView tagView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the uid of the tapped member.
     */
    public interface OnClickListener {
        void click(String data);
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
