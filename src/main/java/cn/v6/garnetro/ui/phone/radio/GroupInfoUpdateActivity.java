/*
 * Shows one editor picked by act: a name field, a notice field, or a four-column label grid filled
 * from GroupInfoLabelPresenter. The title-bar save button appears only when editable. save builds
 * a GroupInfoUpdateBean from the open editor and hands it to GroupInfoPresenter. When the
 * presenter reports success through getUpdateGroupInfo, the bean goes back to the caller and the
 * screen closes. Errors from either presenter go to HandleErrorUtils, and the other group
 * callbacks have empty bodies.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.GroupInfoBean;
import cn.v6.garnetro.bean.radio.GroupInfoUpdateBean;
import cn.v6.garnetro.bean.radio.GroupLabelBean;
import cn.v6.garnetro.interfaces.GroupInfoInterface;
import cn.v6.garnetro.interfaces.GroupInfoLabelInterface;
import cn.v6.garnetro.presenter.radio.GroupInfoLabelPresenter;
import cn.v6.garnetro.presenter.radio.GroupInfoPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one group field (act "name", "notice" or "labelId", group-modify.php) for the owner, or
 * only shows the notice to members. On success returns result 100 with the GroupInfoUpdateBean
 * under "bean".
 */
public class GroupInfoUpdateActivity extends BaseFragmentActivity implements GroupInfoInterface.IView, GroupInfoLabelInterface.IView {

    /**
     * Result code for a saved change; startSelf opens this screen with request code 100.
     */
    private static final int RESULT_UPDATED = 100;

    @BindView(R.id.ll_common_title)
    View titleBarView;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.tv_right)
    TextView tvTitleBarRight;
    @BindView(R.id.et_group_chat_title)
    EditText etGroupTitle;
    @BindView(R.id.et_group_chat_tip)
    EditText etGroupTip;
    @BindView(R.id.rv_group_chat_tag)
    RecyclerView rvGroupTag;
    @BindView(R.id.group_chat_update_layout)
    LinearLayout layoutUpdateView;

    /**
     * Read once in onCreate; it picks both the editor shown and the fields that save fills.
     */
    private String act;
    private String groupId;
    /**
     * Label id from the caller, matched against the loaded labels to preselect one.
     */
    private String labelId;
    private boolean editable;
    private GroupInfoPresenter presenter;
    /**
     * Backing list of the label grid, cleared and refilled on each label load.
     */
    private final List<GroupLabelBean.Label> labels = new ArrayList<>();
    /**
     * The grid's current choice, compared by reference, so it must be an element of labels to show
     * as selected.
     */
    private GroupLabelBean.Label selectedLabel;
    private LabelAdapter labelAdapter;

    /**
     * The screen is always opened for a result with request code 100, so the saved bean can come
     * back to the caller.
     */
    public static void startSelf(Activity activity, String act, String groupId, String name, String notice,
                                 String labelId, String groupAvatar, boolean editable) {
        Intent intent = new Intent(activity, GroupInfoUpdateActivity.class);
        intent.putExtra("act", act);
        intent.putExtra("gid", groupId);
        intent.putExtra("name", name);
        intent.putExtra("notice", notice);
        intent.putExtra("labelId", labelId);
        intent.putExtra("groupAvatar", groupAvatar);
        intent.putExtra("editable", editable);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info_update);
        ButterKnife.bind(this);
        act = getIntent().getStringExtra("act");
        groupId = getIntent().getStringExtra("gid");
        labelId = getIntent().getStringExtra("labelId");
        // Name and label are opened for the owner only; the notice passes the owner check.
        editable = !GroupInfoUpdateBean.ACT_NOTICE.equals(act) || getIntent().getBooleanExtra("editable", false);
        presenter = new GroupInfoPresenter(this);

        // All three editors start hidden, and only the one matching act is made visible below.
        etGroupTitle.setVisibility(View.GONE);
        etGroupTip.setVisibility(View.GONE);
        rvGroupTag.setVisibility(View.GONE);
        tvTitleBarRight.setText("保存");
        tvTitleBarRight.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (GroupInfoUpdateBean.ACT_NAME.equals(act)) {
            tv_common_trans_title.setText("群名称");
            etGroupTitle.setVisibility(View.VISIBLE);
            etGroupTitle.setText(getIntent().getStringExtra("name"));
        } else if (GroupInfoUpdateBean.ACT_NOTICE.equals(act)) {
            tv_common_trans_title.setText("群公告");
            etGroupTip.setVisibility(View.VISIBLE);
            etGroupTip.setText(getIntent().getStringExtra("notice"));
            // A non-editable viewer sees the notice in a disabled field with no save button.
            etGroupTip.setEnabled(editable);
        } else {
            // Any act other than name or notice is treated as the label editor.
            tv_common_trans_title.setText("群标签");
            rvGroupTag.setVisibility(View.VISIBLE);
            rvGroupTag.setLayoutManager(new GridLayoutManager(this, 4));
            labelAdapter = new LabelAdapter();
            rvGroupTag.setAdapter(labelAdapter);
            // The loaded labels arrive in getGroupLabel, which fills the adapter created just
            // above.
            new GroupInfoLabelPresenter(this).loadGroupLabel();
        }
    }

    /**
     * Back closes without a result; save is ignored unless editable, which matches the hidden
     * button.
     */
    void clickView(View view) {
        if (view.getId() == R.id.iv_common_trans_back) {
            finish();
        } else if (view.getId() == R.id.tv_right && editable) {
            save();
        }
    }

    private void save() {
        GroupInfoUpdateBean bean = new GroupInfoUpdateBean();
        bean.gid = groupId;
        bean.act = act;
        if (GroupInfoUpdateBean.ACT_NAME.equals(act)) {
            // The name is trimmed, so an all-space name counts as empty and is refused with a
            // toast.
            bean.name = etGroupTitle.getText().toString().trim();
            if (TextUtils.isEmpty(bean.name)) {
                ToastUtils.showToast("请输入群名称");
                return;
            }
        } else if (GroupInfoUpdateBean.ACT_NOTICE.equals(act)) {
            // The notice is trimmed and may be empty; unlike the name, it is sent without a check.
            bean.notice = etGroupTip.getText().toString().trim();
        } else {
            if (selectedLabel == null) {
                ToastUtils.showToast("请选择群标签");
                return;
            }
            bean.setLabel(selectedLabel);
        }
        // Nothing is returned here; the screen closes only once the presenter calls
        // getUpdateGroupInfo.
        presenter.updateGroupInfo(bean);
    }

    @Override
    public void getUpdateGroupInfo(GroupInfoUpdateBean bean, String status) {
        Intent data = new Intent();
        data.putExtra("bean", bean);
        setResult(RESULT_UPDATED, data);
        finish();
    }

    @Override
    public void getGroupLabel(List<GroupLabelBean.Label> labelList) {
        // A null list leaves the grid empty rather than failing.
        labels.clear();
        if (labelList != null) {
            labels.addAll(labelList);
        }
        // There is no break, so if several labels share labelId the last one is selected; with no
        // match, selectedLabel keeps its earlier value.
        for (GroupLabelBean.Label label : labels) {
            if (label.getId() != null && label.getId().equals(labelId)) {
                selectedLabel = label;
            }
        }
        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleErrorInfo(String eventType, String result) {
        HandleErrorUtils.handleErrorResult(eventType, result, this);
    }

    @Override
    public void error(Throwable throwable) {
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, this);
    }

    @Override
    public void getGroupInfo(GroupInfoBean groupInfoBean) {
    }

    @Override
    public void applyEntryGroupSucess(String status, String userStatus) {
    }

    @Override
    public void muteMessageSuccess(String state, String uid) {
    }

    @Override
    public void closeGroupSuccess(String status) {
    }

    @Override
    public void exitGroupSuccess(String status) {
    }

    private class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a plain centered TextView; setPadding takes pixels, so 16 is applied as
            // raw pixels.
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 16, 0, 16);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GroupLabelBean.Label label = labels.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(label.getName());
            // Reference equality with selectedLabel drives the selected state that marks the
            // chosen cell.
            text.setSelected(label == selectedLabel);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap changes only the local choice and sends nothing until save; the whole
                    // grid rebinds so the previously chosen cell clears.
                    selectedLabel = label;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }
    }
}
