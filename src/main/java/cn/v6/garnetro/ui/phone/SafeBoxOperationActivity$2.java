package cn.v6.garnetro.ui.phone;

import android.content.Context;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxRidBean;

import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.List;

/**
 * Put-in list: each row shows one rid the user may store, with its expiry and a put-in button.
 */
class SafeBoxOperationActivity$2 extends SimpleItemTypeAdapter<SafeBoxRidBean> {
    final SafeBoxOperationActivity outerActivity;

    /**
     * Constructor
     *
     * @param activity The owning activity.
     * @param context  The request context.
     * @param layoutId The the layout id for item.
     * @param datas    The data to display in list.
     */
    SafeBoxOperationActivity$2(SafeBoxOperationActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        outerActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SafeBoxRidBean safeBoxRidBean, int position) {
        bindRid(holder, safeBoxRidBean, position);
    }

    protected void bindRid(ViewHolder holder, SafeBoxRidBean safeBoxRidBean, int position) {
        holder.setText(R.id.tv_rid, safeBoxRidBean.getRid());
        String expire = safeBoxRidBean.getExpire();
        // An expire value of exactly "0" is shown as the fixed label. Any other value, including
        // an empty one, is shown as received.
        holder.setText(R.id.tv_time, "0".equals(expire) ? "永久" : expire);
        holder.setText(R.id.tv_operation, outerActivity.getString(R.string.safe_box_put_in));
        holder.setOnClickListener(R.id.tv_operation, new SafeBoxOperationActivity$2$1(this, safeBoxRidBean));
    }

}
