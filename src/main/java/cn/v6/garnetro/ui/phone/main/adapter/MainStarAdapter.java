/*
 * Shows recommended star users in a RecyclerView. setStarList replaces the whole list and triggers
 * a full refresh. Each bound row shows the user's picture and alias and sends the user's uid to
 * OnItemClickListener when tapped. The ViewHolder's views are filled by ButterKnife from its
 * @BindView ids.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.RecommendHomePlayBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐红人
 */
public class MainStarAdapter extends RecyclerView.Adapter<MainStarAdapter.ViewHolder> {

    /**
     * Backing rows for this list; positions index it directly, and it starts empty so getItemCount
     * is 0 before any data arrives.
     */
    private List<RecommendHomePlayBean.MainStarListBean> mStars = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;

    public MainStarAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        void onClick(String uid);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced and
     * every row is rebound through notifyDataSetChanged.
     */
    public void setStarList(List<RecommendHomePlayBean.MainStarListBean> stars) {
        if (stars != null) {
            mStars.clear();
            mStars.addAll(stars);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MainStarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_star_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainStarAdapter.ViewHolder holder, int position) {
        // position comes from RecyclerView and is within mStars, because getItemCount returns
        // mStars.size().
        final RecommendHomePlayBean.MainStarListBean mMainStarListBean = mStars.get(position);
        holder.svStarView.setImageURI(mMainStarListBean.getPicuser());
        holder.tvStarAlias.setText(mMainStarListBean.getAlias());

        // The lambda captures this bind's bean, and the listener field is read at click time. A
        // listener set after binding still works, and a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onClick(mMainStarListBean.getUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStars.size();
    }

    /**
     * Inner (non-static) holder; its annotated fields are filled by ButterKnife.bind in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.svStartView)
        SimpleDraweeView svStarView;// 用户头像

        @BindView(R.id.iv_user_grade)
        ImageView iv_user_grade;// 用户等级

        @BindView(R.id.tvStarAlias)
        TextView tvStarAlias;// 用户昵称

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is used, since the fields stay null until bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
