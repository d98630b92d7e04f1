/*
 * Lists online users in a dialog through a RecyclerView. setData replaces the rows and refreshes
 * the list. Each bind shows an avatar, a name and an identity label, taken from the first
 * pipe-separated value of priv. Tapping a row builds a UserInfoBean from that row and passes it to
 * the click listener, if one is set.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioOnlineBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RadioOnLineDialogAdapter extends RecyclerView.Adapter<RadioOnLineDialogAdapter.MyHolder>{

    /**
     * The adapter keeps its own list, and setData copies the caller's elements into it.
     */
    private List<RadioOnlineBean.ContentBean.AllBean> items = new ArrayList<>();
    private Context context;

    public RadioOnLineDialogAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<RadioOnlineBean.ContentBean.AllBean> mList) {
        items.clear();
        items.addAll(mList);
        // The whole list is redrawn, because any number of rows may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_radio_online_dialog, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Binding is skipped for positions outside the list.
        if (position < items.size()) {
            final RadioOnlineBean.ContentBean.AllBean bean = items.get(position);
            // 给头像 名字 身份赋值
            String[] privs = null;
            String priv = null;
            if (!TextUtils.isEmpty(bean.getPriv())) {
                // priv may hold several values separated by "|", and only the first is used; for
                // example "7|3" gives "7". The pipe is escaped because split takes a regular
                // expression.
                privs = bean.getPriv().split("\\|");
                if (privs.length > 0) {
                    priv = privs[0];
                }
            }
            holder.iconView.setImageURI(bean.getUserpic());
            holder.nameView.setText(bean.getUname());

            if(!TextUtils.isEmpty(priv)){
                holder.powerView.setText(TextUIUtils.getPowerText(priv));
                TextUIUtils.setTextLeftDrawable(holder.powerView, priv, bean.getSex());
            } else {
                // Both the text and the drawable are cleared so a recycled row does not keep the
                // previous user's identity.
                holder.powerView.setText("");
                holder.powerView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // 最后一条隐藏分割线
            if (position == items.size() - 1) {
                holder.viewSeperate.setVisibility(View.GONE);
            } else {
                holder.viewSeperate.setVisibility(View.VISIBLE);
            }

            // 条目点击
            final String finalPriv = priv;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setAlias(bean.getUname());
                        userInfoBean.setUid(bean.getUid());
                        userInfoBean.setUserIdentity(SafeNumberSwitchUtils.switchIntValue(finalPriv));
                        clickListener.onClickItem(userInfoBean);

                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        TextView nameView;
        TextView powerView;
        View viewSeperate;


        public MyHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            powerView = (TextView) itemView.findViewById(R.id.tv_user_power);
            viewSeperate = itemView.findViewById(R.id.view_seperate);
        }
    }

    /**
     * Stays null until setClickListener is called, and taps do nothing until then.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickItem(UserInfoBean userInfoBean);

    }
}
