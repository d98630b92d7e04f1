/*
 * Shows a list of raffle options in a fixed-size popup anchored by the caller. The adapter renders
 * the list and marks the current choice given by selectStr. A tap on an item is passed to this
 * popup's own listener, and then the popup closes. The type value is handed to the adapter and
 * comes back unchanged with each click, so the caller can tell which setting was chosen.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.SelectRafflePopAdapter;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

/**
 * Description 选择抽奖设置项弹窗
 */
public class SelectRaffleItemPop<T> extends PopupWindow {
    /**
     * Set after construction and may stay null; in that case a tap only closes the popup.
     */
    ClickListener clickListener;
    private SelectRafflePopAdapter adapter;
    private Context context;

    public interface ClickListener {

        void onClickItem(String data, String id, int type);

    }

    public SelectRaffleItemPop(Context context, List<T> list, int type, String selectStr) {
        this.context = context;
        setOutsideTouchable(true);
        adapter = new SelectRafflePopAdapter<>(this.context, list, type);
        adapter.setClickListener(new SelectRafflePopAdapter.ClickListener() {
            @Override
            public void onClickItem(String data, String id, int type) {
                if (clickListener != null) {
                    clickListener.onClickItem(data, id, type);
                }
                // Dismiss runs after the listener, so the caller has already applied the choice
                // before any dismiss listener fires.
                dismiss();
            }
        });
        adapter.setSelectStr(selectStr);
        final RecyclerView view = new RecyclerView(this.context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        view.setBackgroundResource(R.drawable.shape_frame_5dp_e5e5e5);
        view.setLayoutManager(new LinearLayoutManager(this.context));
        view.setHasFixedSize(true);
        view.setAdapter(adapter);
        setContentView(view);
        setWidth(DensityUtil.dip2px(250));
        setHeight(DensityUtil.dip2px(140));
        // A non-null background lets the outside-touch setting close the popup when the user taps
        // elsewhere.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
