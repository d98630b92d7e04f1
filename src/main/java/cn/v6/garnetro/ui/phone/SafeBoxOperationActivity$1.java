package cn.v6.garnetro.ui.phone;

import android.content.Context;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxAccountRidBean;

import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.List;

/**
 * Take-out list: each row shows one rid held in the box, with a button to take it out.
 */
class SafeBoxOperationActivity$1 extends SimpleItemTypeAdapter<SafeBoxAccountRidBean> {
    final SafeBoxOperationActivity outerActivity;

    /**
     * Constructor
     *
     * @param activity The owning activity.
     * @param context  The request context.
     * @param layoutId The the layout id for item.
     * @param datas    The data to display in list.
     */
    SafeBoxOperationActivity$1(SafeBoxOperationActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        outerActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SafeBoxAccountRidBean safeBoxAccountRidBean, int position) {
        bindAccountRid(holder, safeBoxAccountRidBean, position);
    }

    /**
     * A new listener is attached on every bind, so a recycled row always acts on the bean it
     * currently shows.
     */
    protected void bindAccountRid(ViewHolder holder, SafeBoxAccountRidBean safeBoxAccountRidBean,
                                  int position) {
        holder.setText(R.id.tv_rid, safeBoxAccountRidBean.getRid());
        holder.setText(R.id.tv_time, safeBoxAccountRidBean.getTm());
        holder.setText(R.id.tv_operation, outerActivity.getString(R.string.safe_box_take_out));
        holder.setOnClickListener(R.id.tv_operation, new SafeBoxOperationActivity$1$1(this, safeBoxAccountRidBean));
    }

}
