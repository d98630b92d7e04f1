/*
 * Shows GnDetailBean.ListBean notification entries in a RecyclerView. Each row's layout varies
 * with the entry's type code, and the look of its action button depends on its status code.
 * setDatas either replaces the list or appends a page. A tap on the button passes the position and
 * request id to the listener. After the caller calls updateData, the row's status becomes "2" and
 * only the button is rebound, through the payload overload of onBindViewHolder.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GnDetailBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GnDetailsAdapter extends RecyclerView.Adapter<GnDetailsAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: setDatas copies entries into it, so later changes to the caller's list
     * are not seen here.
     */
    private List<GnDetailBean.ListBean> items = new ArrayList<>();
    /**
     * Public, and also set through setListener; it may be null, in which case button taps do
     * nothing.
     */
    public GnDetailsAdapter.OnClickListener listener;

    public GnDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * list must not be null. When showPaging is true the current entries are replaced: 20 old and
     * 10 new entries leave 10, reported as inserted at 0 to 9. When it is false the new entries
     * are appended: 20 old and 10 new report an insert at positions 20 to 29.
     */
    public void setDatas(List<GnDetailBean.ListBean> list, boolean showPaging) {

        int oldSize =  items.size();
        if (showPaging) {
            if (oldSize > 0) {
                notifyItemMoved(0, oldSize);
                items.clear();
                notifyDataSetChanged();
            }
            items.addAll(list);
            notifyItemRangeInserted(0, items.size());
        } else {
            items.addAll(list);
            notifyItemRangeInserted(oldSize, list.size());
        }

    }

    @NonNull
    @Override
    public GnDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_notification, parent, false);
        return new GnDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GnDetailsAdapter.ViewHolder holder, int position) {
        GnDetailBean.ListBean model = items.get(position);
        holder.sdvIcon.setImageURI(model.getAvatar());
        // Types "1" and "4" show the alias as the title and hide the handler line. Every other
        // type shows the group number as the title and a handler line built from getOperation().
        if ("1".equals(model.getType()) || "4".equals(model.getType())) {
            holder.tvTitle.setText(model.getAlias());
            holder.tvOperationPerson.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setText(model.getGroupNum());
            holder.tvOperationPerson.setVisibility(View.VISIBLE);
            holder.tvOperationPerson.setText("处理人：" + model.getOperation());
        }

        // Only type "1" appends the group number to the intro: intro "abc" with group number "123"
        // gives "abc123".
        if("1".equals(model.getType())){
            holder.tvContent.setText(model.getIntro() + model.getGroupNum());
        }else{
            holder.tvContent.setText(model.getIntro());
        }

        // The button is visible only for type "1" entries whose is_manager value is "1". Status
        // "1" gives an enabled, highlighted button. Statuses "2" and "3" give disabled grey labels
        // on a transparent background. Other status values change neither text nor style.
        if ("1".equals(model.getType())) {
            if ("1".equals(model.getIs_manager())) {//展示同意按钮
                holder.tvAgree.setVisibility(View.VISIBLE);
            } else {
                holder.tvAgree.setVisibility(View.GONE);
            }

            if ("1".equals(model.getStatus())) {
                holder.tvAgree.setText("同意");
                holder.tvAgree.setEnabled(true);
                holder.tvAgree.setBackgroundResource(R.drawable.shape_ffdd36_20dp_bg);
                holder.tvAgree.setTextColor(context.getResources().getColor(R.color.color_9e6902));
            } else if ("2".equals(model.getStatus())) {
                holder.tvAgree.setText("已同意");
                holder.tvAgree.setEnabled(false);
                holder.tvAgree.setBackgroundResource(R.color.transparent);
                holder.tvAgree.setTextColor(context.getResources().getColor(R.color.c_999999));
            } else if ("3".equals(model.getStatus())) {
                holder.tvAgree.setText("已拒绝");
                holder.tvAgree.setEnabled(false);
                holder.tvAgree.setBackgroundResource(R.color.transparent);
                holder.tvAgree.setTextColor(context.getResources().getColor(R.color.c_999999));
            }
        } else {
            holder.tvAgree.setVisibility(View.GONE);
        }

        // The lambda captures the bind-time position and the entry's request id. It is attached to
        // every row, including rows whose button is hidden.
        holder.tvAgree.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(position, model.getReqid());
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload a full bind runs. Any payload, such as the "2" sent by updateData, only
        // reapplies the button's visibility and status styling and leaves the avatar, title and
        // content as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            GnDetailBean.ListBean model = items.get(position);
            if ("1".equals(model.getType())) {
                if ("1".equals(model.getIs_manager())) {//展示同意按钮
                    holder.tvAgree.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAgree.setVisibility(View.GONE);
                }

                if ("1".equals(model.getStatus())) {
                    holder.tvAgree.setText("同意");
                    holder.tvAgree.setEnabled(true);
                    holder.tvAgree.setBackgroundResource(R.drawable.shape_ffdd36_20dp_bg);
                    holder.tvAgree.setTextColor(context.getResources().getColor(R.color.color_9e6902));
                } else if ("2".equals(model.getStatus())) {
                    holder.tvAgree.setText("已同意");
                    holder.tvAgree.setEnabled(false);
                    holder.tvAgree.setBackgroundResource(R.color.transparent);
                    holder.tvAgree.setTextColor(context.getResources().getColor(R.color.c_999999));
                } else if ("3".equals(model.getStatus())) {
                    holder.tvAgree.setText("已拒绝");
                    holder.tvAgree.setEnabled(false);
                    holder.tvAgree.setBackgroundResource(R.color.transparent);
                    holder.tvAgree.setTextColor(context.getResources().getColor(R.color.c_999999));
                }
            } else {
                holder.tvAgree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the entry at position to status "2" and asks for a partial rebind with that payload. A
     * position at or beyond the list size is ignored.
     */
    public void updateData(int position) {
        if (position < items.size()) {
            GnDetailBean.ListBean model = items.get(position);
            if (model != null) {
                model.setStatus("2");
            }
            notifyItemChanged(position, "2");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching view binding
     * class, which finds each annotated id in the row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        SimpleDraweeView sdvIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_operation_person)
        TextView tvOperationPerson;
        @BindView(R.id.tv_agree)
        TextView tvAgree;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row position and the request id of the entry whose button was tapped.
     */
    public interface OnClickListener {
        void onClick(int position, String reqId);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
