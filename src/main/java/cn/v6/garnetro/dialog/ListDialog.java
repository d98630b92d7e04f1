/*
 * An auto-dismissing bottom dialog that lists Item names and sends taps to the
 * AdapterView.OnItemClickListener given to the constructor. The list and adapter are created only
 * in onCreate, so setData must be called after the dialog has been shown, or the data is dropped.
 * setWindow picks the width based on whether the room is in landscape full-screen mode.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.Item;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.base.SimpleBaseAdapter;
import cn.v6.garnetro.v6library.base.ViewHolder;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

public class ListDialog extends AutoDismissDialog {
    private ListView listView;
    private ItemAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public ListDialog(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.dialog_list_style);
        // Kept until onCreate attaches it to the ListView.
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        setWindow();
        initViews();
    }

    public void setData(List<Item> items){
        // The adapter is null until onCreate, so earlier calls are silently ignored.
        if(adapter != null){
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        adapter = new ItemAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Bottom gravity is used in both branches; only the width differs, a fixed dimension resource
     * in landscape full screen and match parent otherwise.
     */
    public void setWindow() {
        Window window = getWindow();
        // Without a window there is nothing to adjust.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();

        if (RoomTypeUitl.isLandScapeFullScreen()) {
            windowLayoutParams.gravity = Gravity.BOTTOM;
            windowLayoutParams.width = DensityUtil.getResourcesDimension(R.dimen.user_info_dialog_horizontal_screen_width);
        } else {
            windowLayoutParams.gravity = Gravity.BOTTOM;
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Binds each Item's name into the tv_item view of the dialog_list_item row; the base class
     * supplies the convertView and holder.
     */
    static class ItemAdapter extends SimpleBaseAdapter<Item> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewHolder holder) {
            Item item = getItem(position);
            // A null item or holder leaves the row unbound, but convertView is still returned.
            if (item != null && holder != null) {
                TextView name = (TextView) holder.getView(R.id.tv_item);
                name.setText(item.name);
            }
            return convertView;
        }

        @Override
        protected int getItemViewLayoutRes() {
            return R.layout.dialog_list_item;
        }
    }
}
