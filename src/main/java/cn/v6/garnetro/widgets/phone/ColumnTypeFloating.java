/*
 * Shows a full-screen popup with a grid of column type names and reports the tapped position to a
 * listener. The constructor works in a fixed order: it inflates the layout, sets up the window and
 * finds the views, builds the adapter over the given list, and finally attaches the listeners.
 * Each step uses views found in the step before it. Tapping the close icon or the bottom area
 * dismisses the popup. A grid tap only calls the listener and does not dismiss the popup itself.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ColumnTypeAdapter;

import java.util.List;

public class ColumnTypeFloating extends PopupWindow implements View.OnClickListener {
    /**
     * The list is passed to the adapter as given; grid positions index into it.
     */
    private List<String> types;
    ColumnTypeFloatingClickListener clickListener;
    private View contentView;
    private ImageView closeIcon;
    private GridView gridView;
    private ColumnTypeAdapter adapter;
    private Context context;
    private RelativeLayout bottomLayout;

    public ColumnTypeFloating(Context context, List<String> mlist,
                              ColumnTypeFloatingClickListener clickListener) {
        contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_hall_column_type, null);
        setContentView(contentView);
        types = mlist;
        this.context = context;
        this.clickListener = clickListener;
        initWindow();
        initAdapter();
        initListeners();
    }

    /**
     * Focusable and outside-touchable are set together with a non-null background drawable so that
     * taps outside the content can close the popup.
     */
    private void initWindow() {
        // 设置外部可点击
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.update(); // 刷新状态
        setAnimationStyle(0);// 动画
        setBackgroundDrawable(new BitmapDrawable());
        closeIcon = (ImageView) contentView
                .findViewById(R.id.dialog_close);
        bottomLayout = (RelativeLayout) contentView
                .findViewById(R.id.column_type_bottom);
        gridView = (GridView) contentView.findViewById(R.id.gv_column_type);
    }

    private void initAdapter() {
        adapter = new ColumnTypeAdapter(context, types);
        gridView.setAdapter(adapter);
    }

    private void initListeners() {
        closeIcon.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        // Only the position is passed on, and the caller maps it back to its own list. A null
        // clickListener throws here on the first tap.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clickListener.onColumnTypeItemClick(position);
            }
        });
    }

    /**
     * The close icon and the bottom layout share this handler, so either one simply dismisses the
     * popup.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Receives the zero-based grid position of the tapped type.
     */
    public interface ColumnTypeFloatingClickListener {
        void onColumnTypeItemClick(int i);
    }
}
