/*
 * Shows a dialog where the user picks up to three interest labels from a three-column grid and
 * submits them. Construction builds the views, attaches the adapter and asks the presenter to load
 * the labels. The presenter then calls getLoveLabelData to fill the adapter, and submitSuccess or
 * the error methods after a submit. Selection state lives on each UserLabelBean in the adapter's
 * list. getLabelsId copies the selected beans into selectedLabels while building the id string,
 * and submitSuccess later stores that list, so a submit must go through getLabelsId first. The
 * context passed in must be an Activity, since several callbacks cast it.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.LoveLabelInterface;
import cn.v6.garnetro.presenter.LoveLabelPresenter;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 感兴趣标签页
 */
public class LoveLabelDialog extends Dialog implements LoveLabelInterface.IView {

    private Context context;
    private LoveLabelAdapter adapter;
    private TextView selectNumText;
    private TextView submitButton;
    private LoveLabelInterface.IPresenter presenter;
    private OnClickListener submitClickListener;
    /**
     * Filled only by getLabelsId and read by submitSuccess, so it holds the labels sent with the
     * latest submit.
     */
    private List<UserLabelBean> selectedLabels = new ArrayList<>();

    public LoveLabelDialog(@NonNull Context context) {
        super(context, R.style.dialog_two_btn);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_love_label);
        setCanceledOnTouchOutside(false);
        selectNumText = (TextView) findViewById(R.id.tv_love_label_select_num);
        submitButton = (TextView) findViewById(R.id.tv_love_label_submit);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_love_label);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new LoveLabelAdapter();
        recyclerView.setAdapter(adapter);
        submitButton.setOnClickListener(this::onSubmitClick);
        // getLoveLabelData writes into the adapter, so the adapter has to exist before loading
        // starts.
        presenter = new LoveLabelPresenter(this);
        presenter.loadLoveLabelData();
    }

    /**
     * 提交选中的标签数据
     */
    private void onSubmitClick(View v) {
        // The button is disabled for 300 ms so rapid repeated taps do not send several submits.
        // The posted runnable re-enables it whatever the result.
        v.setEnabled(false);
        v.postDelayed(() -> enableView(v), 300L);
        presenter.submitLoveLabel(adapter.getLabelsId());
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    @Override
    public void getLoveLabelData(List<UserLabelBean> beans) {
        // Results arriving after the host Activity began finishing are dropped instead of updating
        // the list.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        adapter.setBeans(beans);
    }

    @Override
    public void submitSuccess(String msg) {
        UserInfoUtils.setLovelLabel(selectedLabels);
        if (submitClickListener != null) {
            // This is the only place the dialog calls the listener, and it always passes true.
            submitClickListener.onClick(true);
        }
        dismiss();
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
    }

    @Override
    public void error(Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e, (Activity) context);
    }

    public void setSubmitClick(OnClickListener submitClick) {
        submitClickListener = submitClick;
    }

    public interface OnClickListener {
        void onClick(boolean isLevelOne);
    }

    public class LoveLabelAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<UserLabelBean> beans = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_love_label, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * Copies the incoming items into the adapter's own list, so later additions or removals in
         * the caller's list do not change the grid, then redraws every cell.
         */
        public void setBeans(List<UserLabelBean> beans) {
            this.beans.clear();
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Selected and unselected cells differ in check mark, icon URL and background. Each
            // bind sets all three, because a recycled holder still shows the state of the item it
            // displayed last.
            UserLabelBean bean = beans.get(position);
            holder.tvLoveLabelTitle.setText(bean.getName());
            if (bean.isSelected()) {
                holder.ivLoveLabelSelect.setImageResource(R.drawable.icon_love_label_selected);
                holder.sdvLoveLabelIcon.setImageURI(bean.getIcon_selected());
                holder.layoutLoveLabel.setBackgroundResource(R.drawable.shape_ffdd36_fffbe7_2dp_bg);
            } else {
                holder.ivLoveLabelSelect.setImageResource(R.drawable.shape_ffffff_eeeeee_1dp_bg);
                holder.sdvLoveLabelIcon.setImageURI(bean.getIcon());
                holder.layoutLoveLabel.setBackgroundResource(R.drawable.shape_f5f6f8_circle_bg);
            }
            // The click handler captures this position's bean, so a tap toggles exactly the item
            // that was bound here.
            holder.itemView.setOnClickListener(v -> toggleLabel(bean, v));
        }

        private void toggleLabel(UserLabelBean bean, View v) {
            // The limit is checked against the live count. With 3 selected, tapping a selected
            // cell drops the count to 2, while tapping an unselected one changes nothing and shows
            // a toast.
            int number = countSelected(beans);
            if (bean.isSelected()) {
                bean.setSelected(!bean.isSelected());
                notifyDataSetChanged();
                updateSelectedCount(--number);
            } else if (number < 3) {
                bean.setSelected(!bean.isSelected());
                notifyDataSetChanged();
                updateSelectedCount(++number);
            } else {
                ToastUtils.showToast("最多只能选择3个标签");
            }
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        /**
         * Builds a comma-separated id list of the selected beans in list order. For example, ids 4
         * and 9 give "4,9," and the trailing comma is cut to give "4,9"; with nothing selected the
         * result is an empty string. As a side effect it resets selectedLabels to those same
         * beans.
         */
        public String getLabelsId() {
            selectedLabels.clear();
            StringBuilder idsBuilder = new StringBuilder();
            if (beans == null && beans.size() <= 0) return "";
            for (int i = 0; i < beans.size(); i++) {
                UserLabelBean bean = beans.get(i);
                if (bean.isSelected()) {
                    selectedLabels.add(bean);
                    idsBuilder.append(bean.getId()).append(",");
                }
            }
            if (idsBuilder.length() > 0) {
                return idsBuilder.substring(0, idsBuilder.length() - 1);
            } else {
                return idsBuilder.toString();
            }
        }
    }

    /**
     * 计算选中标签的数量
     */
    private int countSelected(List<UserLabelBean> beans) {
        int number = 0;
        if (beans == null || beans.size() == 0) return number;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isSelected()) {
                number++;
            }
        }
        return number;
    }

    /**
     * 修改选中标签数量
     */
    private void updateSelectedCount(int number) {
        // Skipped while the Activity is finishing. Any count above zero enables the submit button
        // with the highlighted background and dark text. Zero disables it and greys it out, so a
        // submit needs at least one label.
        if (context == null || ((Activity) context).isFinishing()) return;
        selectNumText.setText(String.valueOf(number));
        if (number > 0) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.shape_ffdd36_30dp_bg);
            submitButton.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_242629));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_eeeeee_30dp_bg);
            submitButton.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_666666));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_love_label)
        RelativeLayout layoutLoveLabel;
        @BindView(R.id.sdv_love_label_icon)
        SimpleDraweeView sdvLoveLabelIcon;
        @BindView(R.id.iv_love_label_select)
        ImageView ivLoveLabelSelect;
        @BindView(R.id.tv_love_label_title)
        TextView tvLoveLabelTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through LoveLabelDialog$ViewHolder_ViewBinding,
            // which looks the views up inside itemView.
            ButterKnife.bind(this,itemView);
        }
    }

}
