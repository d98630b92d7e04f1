package cn.v6.garnetro.ui.phone;

import android.content.Context;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxAccountLogBean;

import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.List;

/**
 * Adapter for log rows. Each row shows an entry's time and its content text.
 */
class SafeBoxRecordActivity$2 extends SimpleItemTypeAdapter<SafeBoxAccountLogBean> {
    final SafeBoxRecordActivity outerActivity;

    /**
     * Constructor
     *
     * @param activity The owning activity.
     * @param context  The request context.
     * @param layoutId The the layout id for item.
     * @param datas    The data to display in list.
     */
    SafeBoxRecordActivity$2(SafeBoxRecordActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        outerActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SafeBoxAccountLogBean safeBoxAccountLogBean, int position) {
        bindLog(holder, safeBoxAccountLogBean, position);
    }

    /**
     * Binding only sets text and attaches no listeners, so rows are display-only.
     */
    protected void bindLog(ViewHolder holder, SafeBoxAccountLogBean safeBoxAccountLogBean, int position) {
        holder.setText(R.id.tv_time, safeBoxAccountLogBean.getTm());
        holder.setText(R.id.tv_content, safeBoxAccountLogBean.getContent());
    }

}
