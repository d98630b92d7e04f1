/*
 * Shows one round avatar per liked-user bean, each image built in code rather than from a layout
 * file. setDatas replaces the whole backing list and redraws; onCreateViewHolder sizes each new
 * image from the current icon width, and onBindViewHolder loads that bean's picture URL into it.
 */
package cn.v6.garnetro.ui.phone.card.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.v6.garnetro.bean.card.MySoundCardBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of round avatars of the users who liked a voice card.
 */
public class SoundUserIconAdapter extends RecyclerView.Adapter<SoundUserIconAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter keeps its own list; setDatas copies the elements in, so later changes to the
     * caller's list are not seen until setDatas runs again.
     */
    private final List<MySoundCardBean.LoveUserInfoArrBean> datas = new ArrayList<>();
    /**
     * Width and height of each avatar in dp, turned into pixels only when a holder is created.
     */
    private int iconWidthDp = 24;

    public SoundUserIconAdapter(Context context) {
        this.context = context;
    }

    /**
     * Affects only holders created afterwards; views already created keep their size, so set it
     * before the data.
     */
    public void setIconWidth(int widthDp) {
        this.iconWidthDp = widthDp;
    }

    public void setDatas(List<MySoundCardBean.LoveUserInfoArrBean> list) {
        datas.clear();
        // A null list leaves the row empty instead of failing.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimpleDraweeView icon = new SimpleDraweeView(context);
        int size = DensityUtil.dip2px(iconWidthDp);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // A 4 dp gap follows every avatar, the last one included.
        params.rightMargin = DensityUtil.dip2px(4);
        icon.setLayoutParams(params);
        // Fresco clips the image to a circle through its drawee hierarchy, so no round bitmap is
        // needed.
        icon.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        return new ViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageURI(datas.get(position).getPicuser());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;

        ViewHolder(SimpleDraweeView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
