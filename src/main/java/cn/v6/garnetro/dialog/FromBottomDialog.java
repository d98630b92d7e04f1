/*
 * Shows a list of FromBottomDialogInfo entries, each drawn as its show string, and passes the
 * tapped entry to the callback before closing. A RecyclerView adapter is built over the items
 * field, and setList refills that same list in place before notifying it. Tapping the cancel view
 * only dismisses the dialog.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.FromBottomDialogInfo;
import cn.v6.garnetro.v6library.base.BaseGiftDialog;

import com.evlavo.MultiItemTypeAdapter;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FromBottomDialog extends BaseGiftDialog implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    private RecyclerView recyclerView;

    /**
     * The adapter holds this exact list instance, so setList must mutate it with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<FromBottomDialogInfo> items = new ArrayList<>();
    private SimpleItemTypeAdapter adapter;
    private View contentView;
    private FromBottomDialogCallback callback;

    public void setCallback(FromBottomDialogCallback callback) {
        this.callback = callback;
    }

    public interface FromBottomDialogCallback {
        void select(FromBottomDialogInfo info);
    }

    public FromBottomDialog(Context context) {
        super(context, R.style.SmallVideoReportDialogStyle);
        // initView reads contentView, which only getDialogContentView assigns.
        initView();
    }

    @Override
    protected View getDialogContentView(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        contentView = layoutInflater.inflate(R.layout.dialog_from_bottom, frameLayout, false);
        // Each inflated content view gets its own layout manager and adapter, both bound to the
        // shared items list.
        initView();
        return contentView;
    }

    private void initView() {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SimpleItemTypeAdapter(getContext(), R.layout.item_report, items) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                convertItem(holder, (FromBottomDialogInfo) o, position);
            }

            protected void convertItem(ViewHolder holder, FromBottomDialogInfo FromBottomDialogInfo, int position) {
                holder.setText(R.id.textView, FromBottomDialogInfo.getShowString());
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setList(List<FromBottomDialogInfo> items) {
        // Null or empty input returns early and leaves the previous entries on screen rather than
        // clearing them.
        if (items == null || items.size() == 0) {
            return;
        }
        // Without an adapter the new items are ignored, so the list field and the display stay in
        // step.
        if (adapter == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes items directly, which holds because the adapter renders this same
        // list.
        FromBottomDialogInfo info = items.get(position);
        if (callback != null) {
            callback.select(info);
        }
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed, with no action taken.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view registers this listener, so any click here just dismisses.
        dismiss();
    }
}
