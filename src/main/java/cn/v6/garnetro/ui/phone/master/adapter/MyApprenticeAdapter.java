/*
 * Shows a paged list of apprentices in a RecyclerView, one row per entry. Each row is in either a
 * normal mode, which shows the sign-in count and grade, or a relieve mode, which shows only a
 * relieve button; the mode is fixed at construction. setData replaces the list on page 1 and
 * appends for later pages, and remove drops a single row. Taps on the avatar or the relieve button
 * go to an optional callback set with setCallback. For relieve, the callback also gets the
 * holder's current adapter position, which the caller can pass back to remove.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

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
import cn.v6.garnetro.bean.MasterApprenticeBean;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyApprenticeAdapter extends RecyclerView.Adapter<MyApprenticeAdapter.MyApprenticeHolder> {
    private Context context;
    private List<MasterApprenticeBean.ContentBean.ListBean> apprentices = new ArrayList<>();
    MasterApprenticeCallback callback;
    /**
     * Set once in the constructor and read for every row in onBindViewHolder to pick which of the
     * three text views are visible.
     */
    private boolean relieveMode;

    public MyApprenticeAdapter(Context context, boolean relieveMode) {
        this.context=context;
        this.relieveMode = relieveMode;
    }

    @NonNull
    @Override
    public MyApprenticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_apprentice, parent, false);
        return new MyApprenticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyApprenticeHolder holder, int position) {
        // Guards against a position outside the list, so apprentices.get below cannot throw.
        if (position < 0 || position >= apprentices.size()) {
            return;
        }
        if (holder != null) {
            // Both branches set all three views explicitly, so a row never relies on the layout's
            // default visibility.
            if (relieveMode) {
                holder.tv_qingan_num.setVisibility(View.GONE);
                holder.tv_user_grade.setVisibility(View.GONE);
                holder.tv_relieve.setVisibility(View.VISIBLE);

            } else {
                holder.tv_qingan_num.setVisibility(View.VISIBLE);
                holder.tv_user_grade.setVisibility(View.VISIBLE);
                holder.tv_relieve.setVisibility(View.GONE);
            }

            MasterApprenticeBean.ContentBean.ListBean data = apprentices.get(position);
            // Uri.parse is only called on a non-empty avatar string.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                holder.mSpicIV.setImageURI(Uri.parse(data.getAvatar()));
            }
            // The grade icon is hidden when no icon URL is given, so no empty image slot shows.
            if (!TextUtils.isEmpty(data.getLevel_icon())) {
                holder.mGradeIconIV.setImageURI(Uri.parse(data.getLevel_icon()));
                holder.mGradeIconIV.setVisibility(View.VISIBLE);
            } else {
                holder.mGradeIconIV.setVisibility(View.GONE);
            }
            holder.mAliasTV.setText(TextUtils.isEmpty(data.getAlias()) ? "" : data.getAlias());
            holder.userTagView.setData(data.getLabel(),data.getSex());
            // A missing count falls back to a zero label. For example, sign_num "3" gives 请安3次,
            // and an empty value gives 请安0次; the grade line below works the same way.
            holder.tv_qingan_num.setText(TextUtils.isEmpty(data.getSign_num()) ? "请安0次" : "请安" + data.getSign_num() + "次");

            holder.tv_user_grade.setText(TextUtils.isEmpty(data.getLevel())? "等级0级": "等级" + data.getLevel() + "级");
            // The click handler reads getAdapterPosition when the click happens rather than the
            // bound position. After earlier rows are removed, the callback therefore still gets
            // this row's current index.
            holder.tv_relieve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (callback!=null){
                        callback.onClickRelieve(data.getAlias(),data.getId(),holder.getAdapterPosition());
                    }
                }
            });
            holder.mSpicIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        callback.onClickUserSpic(data.getUid());
                    }
                }
            });
        }
    }

    public void remove(int position){
        // Out-of-range positions are ignored, including the -1 NO_POSITION that getAdapterPosition
        // can report.
        if (position < 0 || position >= apprentices.size()) {
            return;
        }
        apprentices.remove(position);
        // Only the removed row is notified, so the rows after it shift up with an animation
        // instead of a full redraw.
        notifyItemRemoved(position);

    }

    @Override
    public int getItemCount() {
        return apprentices.size();
    }

    //分页加载
    public void setData(int page, List<MasterApprenticeBean.ContentBean.ListBean> data){
        // Null data leaves the list untouched. Page 1 replaces everything and redraws all rows;
        // any other page appends and notifies only the new range. For example, 20 existing rows
        // plus 10 new ones inserts positions 20 to 29.
        if (data == null) {
            return;
        }
        if (page == 1) {
            this.apprentices.clear();
            this.apprentices.addAll(data);
            notifyDataSetChanged();
            return;
        }
        int curSize = this.apprentices.size();
        this.apprentices.addAll(data);
        notifyItemRangeInserted(curSize,data.size());
    }


    public void setCallback(MasterApprenticeCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the screen hosting the list. Neither method is called while no callback is
     * set.
     */
    public interface MasterApprenticeCallback{
        void onClickRelieve(String alias, String id,int position);

        void onClickUserSpic(String uid);
    }


    public static class MyApprenticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_spic)
        SimpleDraweeView mSpicIV;
        @BindView(R.id.iv_master_grade_icon)
        SimpleDraweeView mGradeIconIV;
        @BindView(R.id.tv_user_alias)
        TextView mAliasTV;
        @BindView(R.id.new_my_page_user_tag)
        UserTagView userTagView;
        @BindView(R.id.tv_qingan_num)
        TextView tv_qingan_num;
        @BindView(R.id.tv_user_grade)
        TextView tv_user_grade;
        @BindView(R.id.tv_relieve)
        TextView tv_relieve;


        public MyApprenticeHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, so every id must
            // exist in item_my_apprentice or the constructor throws.
            ButterKnife.bind(this,itemView);
        }
    }



}
