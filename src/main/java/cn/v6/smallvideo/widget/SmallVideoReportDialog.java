/*
 * Shows a list of report reasons in a RecyclerView; tapping one hands its ReportInfo to an
 * optional callback and dismisses, while the cancel view only dismisses. The content view is
 * inflated in the getDialogContentView hook, which wires the list, adapter and click handlers.
 * setList fills the shared reports list in place and refreshes the adapter.
 */
package cn.v6.smallvideo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.v6.garnetro.v6library.base.BaseGiftDialog;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.bean.ReportInfo;

import com.evlavo.MultiItemTypeAdapter;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoReportDialog extends BaseGiftDialog implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {


    private View contentView;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so it is changed in place rather than replaced, keeping
     * the adapter in step.
     */
    private List<ReportInfo> reports = new ArrayList<>();
    private SimpleItemTypeAdapter adapter;
    private ReportDialogCallback callback;

    public SmallVideoReportDialog(Context context) {
        super(context, R.style.SmallVideoReportDialogStyle);
        initView();
    }

    public void setCallback(ReportDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected View getDialogContentView(LayoutInflater inflater, FrameLayout frameLayout) {
        contentView = inflater.inflate(R.layout.dialog_small_video_report, frameLayout, false);
        initView();
        return contentView;
    }

    /**
     * Relies on contentView having been inflated, since every lookup goes through it.
     */
    private void initView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SimpleItemTypeAdapter(getContext(), R.layout.item_report, reports) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindReport(holder, (ReportInfo) o,  position);
            }

            protected void bindReport(ViewHolder holder, ReportInfo report, int position) {
                holder.setText(R.id.textView, report.getTitle());
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list, or a call before the adapter exists, is ignored and the previous items
     * stay.
     */
    public void setList(List<ReportInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (adapter == null) {
            return;
        }
        reports.clear();
        reports.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * The position indexes reports directly; the dialog closes whether or not a callback is set.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        ReportInfo info = reports.get(i);
        if (callback != null) {
            callback.select(info);
        }
        dismiss();

    }

    /**
     * Long clicks are not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        return false;
    }


    public interface ReportDialogCallback {
        void select(ReportInfo info);

    }


}
