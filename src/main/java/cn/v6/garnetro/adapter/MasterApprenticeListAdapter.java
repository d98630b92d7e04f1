/*
 * Shows master/apprentice applications as rows, each with an avatar, level icon, name and user
 * tags plus either refuse/agree buttons or a result text. The mode passed at construction picks
 * the agree button's icon, and each item's status picks which controls are visible. Button and
 * avatar taps are held off for 300 ms after each tap and passed to the ClickListener, with the row
 * position and application id or with the user's details. Once the caller has handled a decision,
 * updateData can change one item's status and rebind just that row.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MasterApprenticeApplyBean;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 师徒申请列表
 *
 */
public class MasterApprenticeListAdapter extends BaseAdapter {

    private List<MasterApprenticeApplyBean.ListBean> items = new ArrayList<>();
    private Context context;
    /**
     * Compared with "initiative" in bindStatus; any other value, null included, uses the second
     * icon.
     */
    private String mode;

    private ClickListener clickListener;

    public MasterApprenticeListAdapter(Context context, String mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Replaces the whole list and refreshes, whereas addData appends to it and refreshes.
     */
    public void setData(List<MasterApprenticeApplyBean.ListBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<MasterApprenticeApplyBean.ListBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; each child is looked up once and kept in a holder stored
            // as the view's tag, which updateData also reads.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_master_apprentice_list, null);
            ViewHolder viewHodler = new ViewHolder();
            viewHodler.avatar = convertView.findViewById(R.id.user_icon);
            viewHodler.levelIcon = convertView.findViewById(R.id.user_level_icon);
            viewHodler.tagView = convertView.findViewById(R.id.master_apprentice_user_tag);
            viewHodler.nameText = convertView.findViewById(R.id.tv_name);
            viewHodler.refuseButton = convertView.findViewById(R.id.tv_master_refuse);
            viewHodler.agreeButton = convertView.findViewById(R.id.tv_master_agree);
            viewHodler.resultText = convertView.findViewById(R.id.tv_master_result);
            convertView.setTag(viewHodler);
        }
        MasterApprenticeApplyBean.ListBean item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.avatar.setImageURI(item.getAvatar());
        viewHolder.nameText.setText(item.getAlias());
        viewHolder.tagView.setData(item.getLabel(), item.getSex());
        // An empty level icon address hides the icon, so a recycled row does not show the previous
        // user's level.
        if (!TextUtils.isEmpty(item.getLevelIcon())) {
            viewHolder.levelIcon.setVisibility(View.VISIBLE);
            viewHolder.levelIcon.setImageURI(item.getLevelIcon());
        } else {
            viewHolder.levelIcon.setVisibility(View.GONE);
        }
        bindStatus(item, viewHolder);

        // Each tap disables the button and re-enables it 300 ms later, so a quick double tap
        // reaches the listener once; the position and id come from this binding.
        viewHolder.refuseButton.setOnClickListener(v -> {
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 300);
            if (clickListener != null) {
                clickListener.onClickRefuse(position, item.getId());
            }
        });
        viewHolder.agreeButton.setOnClickListener(v -> {
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 300);
            if (clickListener != null) {
                clickListener.onClickAgree(position, item.getId());
            }
        });
        // The avatar tap passes the applicant's user id and alias rather than the application id.
        viewHolder.avatar.setOnClickListener(v -> {
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 300);
            if (clickListener != null) {
                clickListener.onClickItem(item.getUid(), item.getAlias());
            }
        });
        return convertView;
    }

    /**
     * Status "1" is pending and shows both buttons, "2" shows the agreed text and "3" shows the
     * refused text; the two modes differ only in the agree button's icon. Any other status changes
     * nothing, so a recycled row keeps its previous state.
     */
    private void bindStatus(MasterApprenticeApplyBean.ListBean item, ViewHolder viewHolder) {
        if ("initiative".equals(mode)) {
            switch (item.getStatus()) {
                case "1":
                    viewHolder.refuseButton.setVisibility(View.VISIBLE);
                    viewHolder.agreeButton.setVisibility(View.VISIBLE);
                    viewHolder.agreeButton.setImageResource(R.drawable.icon_master_agree);
                    viewHolder.resultText.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.refuseButton.setVisibility(View.GONE);
                    viewHolder.agreeButton.setVisibility(View.GONE);
                    viewHolder.resultText.setVisibility(View.VISIBLE);
                    viewHolder.resultText.setText("已同意");
                    break;
                case "3":
                    viewHolder.refuseButton.setVisibility(View.GONE);
                    viewHolder.agreeButton.setVisibility(View.GONE);
                    viewHolder.resultText.setVisibility(View.VISIBLE);
                    viewHolder.resultText.setText("已拒绝");
                    break;
            }
        } else {
            switch (item.getStatus()) {
                case "1":
                    viewHolder.refuseButton.setVisibility(View.VISIBLE);
                    viewHolder.agreeButton.setVisibility(View.VISIBLE);
                    viewHolder.agreeButton.setImageResource(R.drawable.icon_master_baishi);
                    viewHolder.resultText.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.refuseButton.setVisibility(View.GONE);
                    viewHolder.agreeButton.setVisibility(View.GONE);
                    viewHolder.resultText.setVisibility(View.VISIBLE);
                    viewHolder.resultText.setText("已同意");
                    break;
                case "3":
                    viewHolder.refuseButton.setVisibility(View.GONE);
                    viewHolder.agreeButton.setVisibility(View.GONE);
                    viewHolder.resultText.setVisibility(View.VISIBLE);
                    viewHolder.resultText.setText("已拒绝");
                    break;
            }
        }
    }

    /**
     * Stores the new status in the item and, when a row view is given, rebinds only that view's
     * buttons and result without refreshing the whole list. A position outside the list does
     * nothing, and a null view updates just the data, which then shows at the next getView. The
     * view must come from this adapter, because its tag is read as a ViewHolder.
     */
    public void updateData(View convertView, int position, String status) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setStatus(status);
        }
        if (convertView != null && position >= 0 && position < items.size()) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            bindStatus(items.get(position), viewHolder);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    static class ViewHolder {
        SimpleDraweeView avatar;
        SimpleDraweeView levelIcon;
        UserTagView tagView;
        TextView nameText;
        ImageView refuseButton;
        ImageView agreeButton;
        TextView resultText;
    }

    /**
     * Callbacks for the three tappable parts of a row; agree and refuse carry the row position so
     * the caller can pass it back to updateData.
     */
    public interface ClickListener {
        void onClickItem(String uid, String alias);
        void onClickAgree(int position, String itemId);
        void onClickRefuse(int position, String itemId);
    }
}
