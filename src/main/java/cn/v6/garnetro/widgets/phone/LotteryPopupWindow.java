/*
 * Shows a 250 dp wide drop-down list of options in a PopupWindow, rendered by
 * LotteryDownTypeAdapter. When an item is tapped, the popup closes, marks that position as current
 * in the adapter, and then passes the position to the caller's listener. The caller maps that
 * position back into the same list it supplied.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.LotteryDownTypeAdapter;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

/**
 * 弹出选择列表
 */
public class LotteryPopupWindow extends PopupWindow {

    private View contentView;
    private ListView listView;
    private Context context;

    private List items;
    LotteryDownTypeAdapter adapter;

    public LotteryPopupWindow(Context context, List items,
                              LotteryPopupWindowClickListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout
                .popupwindow_lottery_down_list, null);
        setContentView(contentView);
        this.items = items;
        this.context = context;
        // The listener must be stored before bindListener runs, because the item click handler
        // calls it.
        this.listener = listener;
        initWindow();
        initAdapter();
        bindListener();
    }

    LotteryPopupWindowClickListener listener;

    public interface LotteryPopupWindowClickListener {
        void onItemClick(int position);
    }

    private void initWindow() {
        setWidth(DensityUtil.dip2px(250));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the list close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(0);
        // An empty BitmapDrawable background is set because, on older platform versions, a
        // PopupWindow without a background does not dismiss on outside touches.
        setBackgroundDrawable(new BitmapDrawable());
        listView = (ListView) contentView.findViewById(R.id.lv_type);
    }

    private void initAdapter() {
        adapter = new LotteryDownTypeAdapter(context, items);
        listView.setAdapter(adapter);
    }

    private void bindListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // The highlight is updated even though the popup is already closing. When the
                // popup is reused, it opens with the last chosen item marked.
                dismiss();
                adapter.setCurrentItemPosition(position);
                listener.onItemClick(position);
            }
        });
    }
}
