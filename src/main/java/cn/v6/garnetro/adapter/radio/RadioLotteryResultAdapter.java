/*
 * Lists the winners of a lottery result, one row per user with alias and avatar. Tapping a user's
 * avatar opens that user's own page. setData replaces the whole list and redraws every row; null
 * input leaves the current list unchanged. Each row reads its user from the list by position, both
 * when binding and when clicked.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.net.Uri;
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
import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RadioLotteryResultAdapter extends RecyclerView.Adapter<RadioLotteryResultAdapter.LotteryResultHolder> {

    List<RadioLotteryResultSocketBean.RadioLotteryResultBean.UserListBean> users = new ArrayList<>();
    Context context;

    public RadioLotteryResultAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LotteryResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lottery_result, parent, false);
        return new LotteryResultHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryResultHolder holder, final int position) {
        if (holder != null) {
            // Positions outside the list are skipped, so no row is bound for them.
            if (position < 0 || position >= users.size()) {
                return;
            }
            holder.tv_lottery_alias.setText(users.get(position).getAlias());
            holder.iv_lottery_spic.setImageURI(Uri.parse(users.get(position).getAvatar()));
            // A new listener replaces the previous one on every bind, so a recycled view does not
            // open the user of its earlier row. The listener holds the bind-time position and
            // reads users at click time.
            holder.iv_lottery_spic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users with an empty uid are not opened.
                    if (!TextUtils.isEmpty(users.get(position).getUid())) {
                        NewMyPageActivity.gotoMySelf(context, users.get(position).getUid());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setData(List<RadioLotteryResultSocketBean.RadioLotteryResultBean.UserListBean> list) {
        if (list != null) {
            users.clear();
            users.addAll(list);
            // The whole list is redrawn, since the old and new sizes may differ.
            notifyDataSetChanged();
        }
    }


    static class LotteryResultHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_lottery_spic)
        SimpleDraweeView iv_lottery_spic;
        @BindView(R.id.tv_lottery_alias)
        TextView tv_lottery_alias;
        public LotteryResultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
