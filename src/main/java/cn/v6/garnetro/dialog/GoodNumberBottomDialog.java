/*
 * A bottom-sheet list of choices built from GoodNumberBottomDialogInfo items. The first row is
 * styled as a header from its own data, and every other row keeps the layout's default look.
 * Callers fill the list with setList and register a callback. Tapping any row passes its info to
 * the callback and closes the sheet, and the cancel view only closes it. Rows are drawn by an
 * anonymous SimpleItemTypeAdapter over the shared items list.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GoodNumberBottomDialogInfo;
import cn.v6.garnetro.v6library.base.BaseGiftDialog;

import com.evlavo.MultiItemTypeAdapter;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodNumberBottomDialog extends BaseGiftDialog implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    private View contentView;
    private RecyclerView recyclerView;
    private GoodNumberBottomDialogCallback callback;
    private SimpleItemTypeAdapter adapter;
    /**
     * This is the one list the adapter reads. setList refills it in place, so the adapter keeps
     * the same reference and only needs notifyDataSetChanged.
     */
    private List<GoodNumberBottomDialogInfo> items = new ArrayList<>();

    public GoodNumberBottomDialog(Context context) {
        super(context, R.style.SmallVideoReportDialogStyle);
        initViews();
    }

    public void setCallback(GoodNumberBottomDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected View getDialogContentView(LayoutInflater inflater, FrameLayout content_container) {
        // The view is inflated without attaching and handed back to the base dialog, which places
        // it in content_container.
        contentView = inflater.inflate(R.layout.dialog_good_number_from_bottom, content_container, false);
        initViews();
        return contentView;
    }

    /**
     * This reads contentView, so it only works once getDialogContentView has assigned the inflated
     * layout.
     */
    private void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new SimpleItemTypeAdapter(getContext(), R.layout.item_report, items) {
            @Override
            protected void convert(ViewHolder holder, Object data, int position) {
                bindItem(holder, (GoodNumberBottomDialogInfo) data, position);
            }

            protected void bindItem(ViewHolder holder, GoodNumberBottomDialogInfo data, int position) {
                TextView view = (TextView) holder.getView(R.id.textView);
                // The first time a TextView is bound, its layout defaults are saved in its tag:
                // background constant state, text colours and text size in pixels. Recycled views
                // that last showed row 0 can then be put back to normal.
                if (view.getTag() == null) {
                    Drawable bg = view.getBackground();
                    view.setTag(new Object[]{bg == null ? null : bg.getConstantState(), view.getTextColors(), view.getTextSize()});
                }
                // Row 0 gets a gray background and the colour and size carried by its data, with
                // size read as sp, e.g. 16 means 16sp.
                if (position == 0) {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_bg_gray));
                    view.setTextColor(data.getTextColor());
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getTextSize());
                } else {
                    // Other rows restore the saved defaults. Size uses COMPLEX_UNIT_PX because
                    // getTextSize returned pixels, so a saved 42.0 stays 42px instead of being
                    // scaled again.
                    Object[] defaults = (Object[]) view.getTag();
                    Drawable.ConstantState bgState = (Drawable.ConstantState) defaults[0];
                    // A new drawable is built from the saved state so each row gets its own
                    // instance rather than sharing one.
                    view.setBackgroundDrawable(bgState == null ? null : bgState.newDrawable(mContext.getResources()));
                    view.setTextColor((ColorStateList) defaults[1]);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) defaults[2]);
                }
                view.setText(data.getShowString());
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setList(List<GoodNumberBottomDialogInfo> list) {
        // A null or empty list is ignored, which leaves the previous rows on screen.
        if (list == null || list.size() == 0) {
            return;
        }
        // Before the views are set up there is no adapter, and the call does nothing.
        if (adapter == null) {
            return;
        }
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes items directly. Row 0 is selectable like any other row, and the
        // sheet is dismissed even when no callback is set.
        GoodNumberBottomDialogInfo info = items.get(position);
        if (callback != null) {
            callback.select(info);
        }
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }


    @Override
    public void onClick(View view) {
        // Only the tv_cancel view is registered with this listener, so any call here closes the
        // sheet.
        dismiss();
    }

    /**
     * This receives the chosen item just before the sheet dismisses.
     */
    public interface GoodNumberBottomDialogCallback {
        void select(GoodNumberBottomDialogInfo info);
    }

}
