/*
 * Runs a screen that moves coins or rid entries between the user's account and the safe box, in
 * either take-out or put-in mode, chosen by the "operation" intent extra. On creation it requests
 * the account, and in put-in mode it also requests the rid list. The account reply fills in both
 * balances and broadcasts them as a SafeBoxOperationEvent. In take-out mode the same reply also
 * fills the list with the account's rids, and in put-in mode the rid-list reply fills it instead.
 * Click listeners show the loading view and start a request. Each success callback shows the
 * returned message and requests the account again, so the balances refresh and the account reply
 * hides the loading view.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxAccountBean;
import cn.v6.garnetro.bean.SafeBoxAccountRidBean;
import cn.v6.garnetro.bean.SafeBoxRidBean;
import cn.v6.garnetro.bean.SafeBoxRidListBean;
import cn.v6.garnetro.bean.SafeBoxRidOperationResultBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.SafeBoxOperationEvent;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SafeBoxOperationActivity extends BaseSafeBoxActivity {

    /**
     * Values of the "operation" intent extra. Take-out is the default when the extra is missing.
     */
    public final static int OPERATION_TAKE_OUT = 0;
    public final static int OPERATION_PUT_IN = 1;
    /**
     * Package-private so that ActionClickListener can read the mode.
     */
    int operationType;

    private TextView accountBalanceView, safeBoxBalanceView;
    /**
     * Package-private so that ActionClickListener can read the typed amount and the success
     * callbacks can clear it.
     */
    EditText numberInput;
    private ImageView emptyView;
    private RecyclerView recyclerView;
    /**
     * Both adapters share one RecyclerView, but only the one for the current mode is ever created.
     * Each is built on the first non-empty result.
     */
    private SimpleItemTypeAdapter<SafeBoxRidBean> ridAdapter;
    private SimpleItemTypeAdapter<SafeBoxAccountRidBean> accountRidAdapter;
    /**
     * Backing lists handed to the adapters. They are cleared and refilled in place and never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<SafeBoxRidBean> ridList;
    private List<SafeBoxAccountRidBean> accountRidList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_box_operation);
        operationType = getIntent().getIntExtra("operation", OPERATION_TAKE_OUT);
        ridList = new ArrayList<>();
        accountRidList = new ArrayList<>();
        initViews();
        // Always asks for page "1". In take-out mode the rid list shown comes from this account
        // reply, not from a separate request.
        mRequest.getAccount(mToken, "1");
        if (operationType == OPERATION_PUT_IN) {
            mRequest.getRidList();
        }
    }

    @Override
    protected void onGetAccountSuccess(SafeBoxAccountBean safeBoxAccountBean) {
        super.onGetAccountSuccess(safeBoxAccountBean);
        // Clears the loading view that click listeners show before each operation. Every success
        // callback requests the account again, so this is where loading ends.
        hideLoadingView();
        String accountMoney = safeBoxAccountBean.getLeft_coin6();
        String safeBoxMoney = safeBoxAccountBean.getCoffer_left_coin();
        // A null or empty value keeps the previous text, which is the "0" placeholder set in
        // initViews until the first usable reply.
        if (!TextUtils.isEmpty(accountMoney)) {
            accountBalanceView.setText(getString(R.string.safe_box_operation_account_balance, accountMoney));
        }
        if (!TextUtils.isEmpty(safeBoxMoney)) {
            safeBoxBalanceView.setText(getString(R.string.safe_box_operation_balance, safeBoxMoney));
        }
        // to notify other views if needed
        SafeBoxOperationEvent statusUpdateEvent = new SafeBoxOperationEvent();
        statusUpdateEvent.setSafeBoxCoin6Num(safeBoxAccountBean.getCoffer_left_coin());
        statusUpdateEvent.setSafeBoxRidNum(safeBoxAccountBean.getRidNum());
        EventManager.getDefault().nodifyObservers(statusUpdateEvent, null);
        // Put-in mode ignores the account's rid array because its list comes from
        // onGetRidListSuccess.
        if (operationType == OPERATION_TAKE_OUT) {
            accountRidList.clear();
            // A null array is treated as empty, so the empty image is shown instead of the list.
            if (safeBoxAccountBean.getRidAry() != null) {
                accountRidList.addAll(safeBoxAccountBean.getRidAry());
            }
            if (accountRidList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The adapter is created and attached once; later replies refill the same list and
                // only notify.
                if (accountRidAdapter == null) {
                    accountRidAdapter = new AccountRidAdapter(this, mActivity, R.layout
                            .item_safe_box_operation, accountRidList);
                    recyclerView.setAdapter(accountRidAdapter);
                } else {
                    accountRidAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    protected void onGetRidListSuccess(SafeBoxRidListBean safeBoxRidListBean) {
        super.onGetRidListSuccess(safeBoxRidListBean);
        // Clears and refills in place because ridAdapter holds this exact list. A null content
        // array leaves it empty and shows the empty image.
        ridList.clear();
        if (safeBoxRidListBean.getContentAry() != null) {
            ridList.addAll(safeBoxRidListBean.getContentAry());
        }
        if (ridList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (ridAdapter == null) {
                ridAdapter = new RidAdapter(this, mActivity, R.layout
                        .item_safe_box_operation, ridList);
                recyclerView.setAdapter(ridAdapter);
            } else {
                ridAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onSaveRidSuccess(SafeBoxRidOperationResultBean resultBean) {
        super.onSaveRidSuccess(resultBean);
        // After a rid is put in, both the rid list and the account are requested again so both
        // lists and balances refresh. The account reply also hides the loading view.
        ToastUtils.showToast(resultBean.getMsg());
        mRequest.getRidList();
        mRequest.getAccount(mToken, "1");
    }

    @Override
    protected void onGetRidSuccess(SafeBoxRidOperationResultBean resultBean) {
        super.onGetRidSuccess(resultBean);
        ToastUtils.showToast(resultBean.getMsg());
        // Only the account is requested again here, which in take-out mode also rebuilds the
        // account rid list.
        mRequest.getAccount(mToken, "1");
    }

    @Override
    protected void onSaveCoin6Success(SafeBoxRidOperationResultBean resultBean) {
        super.onSaveCoin6Success(resultBean);
        // Clears the amount so a repeated tap cannot resend the same number.
        numberInput.setText("");
        mRequest.getAccount(mToken, "1");
        ToastUtils.showToast(resultBean.getMsg());
    }

    @Override
    protected void onGetCoin6Success(SafeBoxRidOperationResultBean resultBean) {
        super.onGetCoin6Success(resultBean);
        numberInput.setText("");
        mRequest.getAccount(mToken, "1");
        ToastUtils.showToast(resultBean.getMsg());
    }

    @Override
    protected boolean shouldGotoVerifyPageIfNoToken() {
        return true;
    }

    // Binds the views and sets up titles, hints and listeners for the current operation.
    private void initViews() {
        FrameLayout leftLayout = (FrameLayout) findViewById(R.id.titlebar_left_frame);
        TextView titleView = (TextView) findViewById(R.id.titlebar_title);
        TextView actionTimeTitleView = (TextView) findViewById(R.id.tv_time);
        accountBalanceView = (TextView) findViewById(R.id.tv_account_balance);
        safeBoxBalanceView = (TextView) findViewById(R.id.tv_safe_box_balance);
        TextView actionView = (TextView) findViewById(R.id.tv_operation);
        numberInput = (EditText) findViewById(R.id.et_number);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        emptyView = (ImageView) findViewById(R.id.iv_empty);
        // Assigns the inherited loading-layout field.
        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        // Title, time-column heading, action label and input hint each pick their string from the
        // mode.
        titleView.setText(getString(
                operationType == OPERATION_TAKE_OUT ? R.string.safe_box_take_out : R.string.safe_box_put_in));
        actionTimeTitleView.setText(operationType == OPERATION_TAKE_OUT ? getString(R.string
                .safe_box_take_out_operate_time_title) : getString(R.string
                .safe_box_put_in_expire_time_title));
        actionView.setText(getString(
                operationType == OPERATION_TAKE_OUT ? R.string.safe_box_take_out_action : R.string
                        .safe_box_put_in_action));
        numberInput.setHint(getString(
                operationType == OPERATION_TAKE_OUT ? R.string.safe_box_take_out_num_hint : R.string
                        .safe_box_put_in_num_hint));
        // Placeholder balances shown until the account reply arrives.
        accountBalanceView.setText(getString(R.string.safe_box_operation_account_balance, "0"));
        safeBoxBalanceView.setText(getString(R.string.safe_box_operation_balance, "0"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        leftLayout.setOnClickListener(new BackClickListener(this));
        actionView.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Rows for take-out mode: each shows an account rid with its time and a take-out button.
     */
    static class AccountRidAdapter extends SimpleItemTypeAdapter<SafeBoxAccountRidBean> {
        final SafeBoxOperationActivity outerActivity;

        /**
         * Constructor
         *
         * @param activity The owning activity.
         * @param context  The request context.
         * @param layoutId The the layout id for item.
         * @param datas    The data to display in list.
         */
        AccountRidAdapter(SafeBoxOperationActivity activity, Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
            outerActivity = activity;
        }

        @Override
        protected void convert(ViewHolder holder, SafeBoxAccountRidBean safeBoxAccountRidBean, int position) {
            bindAccountRid(holder, safeBoxAccountRidBean, position);
        }

        protected void bindAccountRid(ViewHolder holder, SafeBoxAccountRidBean safeBoxAccountRidBean,
                                      int position) {
            holder.setText(R.id.tv_rid, safeBoxAccountRidBean.getRid());
            holder.setText(R.id.tv_time, safeBoxAccountRidBean.getTm());
            holder.setText(R.id.tv_operation, outerActivity.getString(R.string.safe_box_take_out));
            // A new listener is bound on every bind, so it always captures the bean currently
            // shown in that row.
            holder.setOnClickListener(R.id.tv_operation, new TakeOutClickListener(this, safeBoxAccountRidBean));
        }

    }

    static class TakeOutClickListener implements View.OnClickListener {
        final AccountRidAdapter adapter;
        final SafeBoxAccountRidBean safeBoxAccountRidBean;

        TakeOutClickListener(AccountRidAdapter adapter, SafeBoxAccountRidBean safeBoxAccountRidBean) {
            this.adapter = adapter;
            this.safeBoxAccountRidBean = safeBoxAccountRidBean;
        }

        @Override
        public void onClick(View view) {
            // Shows loading before the request; it is hidden once the follow-up account reply
            // arrives.
            adapter.outerActivity.showLoadingView();
            adapter.outerActivity.mRequest.getRid(adapter.outerActivity.mToken, safeBoxAccountRidBean.getRid(), "1");
        }
    }

    /**
     * Rows for put-in mode: each shows a rid with its expiry and a put-in button.
     */
    static class RidAdapter extends SimpleItemTypeAdapter<SafeBoxRidBean> {
        final SafeBoxOperationActivity outerActivity;

        /**
         * Constructor
         *
         * @param activity The owning activity.
         * @param context  The request context.
         * @param layoutId The the layout id for item.
         * @param datas    The data to display in list.
         */
        RidAdapter(SafeBoxOperationActivity activity, Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
            outerActivity = activity;
        }

        @Override
        protected void convert(ViewHolder holder, SafeBoxRidBean safeBoxRidBean, int position) {
            bindRid(holder, safeBoxRidBean, position);
        }

        protected void bindRid(ViewHolder holder, SafeBoxRidBean safeBoxRidBean, int position) {
            holder.setText(R.id.tv_rid, safeBoxRidBean.getRid());
            String expire = safeBoxRidBean.getExpire();
            // An expiry of "0" shows a fixed label instead of the raw value. Any other value,
            // including null, is passed through.
            holder.setText(R.id.tv_time, "0".equals(expire) ? "永久" : expire);
            holder.setText(R.id.tv_operation, outerActivity.getString(R.string.safe_box_put_in));
            holder.setOnClickListener(R.id.tv_operation, new PutInClickListener(this, safeBoxRidBean));
        }

    }

    static class PutInClickListener implements View.OnClickListener {
        final RidAdapter adapter;
        final SafeBoxRidBean safeBoxRidBean;

        PutInClickListener(RidAdapter adapter, SafeBoxRidBean safeBoxRidBean) {
            this.adapter = adapter;
            this.safeBoxRidBean = safeBoxRidBean;
        }

        @Override
        public void onClick(View view) {
            adapter.outerActivity.showLoadingView();
            // Sends the row's rid; on success onSaveRidSuccess reloads the rid list and the
            // account.
            adapter.outerActivity.mRequest.saveRid(adapter.outerActivity.mToken, safeBoxRidBean.getRid());
        }
    }

    static class BackClickListener implements View.OnClickListener {
        final SafeBoxOperationActivity outerActivity;

        BackClickListener(SafeBoxOperationActivity activity) {
            outerActivity = activity;
        }

        @Override
        public void onClick(View view) {
            outerActivity.onBackPressed();
        }
    }

    static class ActionClickListener implements View.OnClickListener {
        final SafeBoxOperationActivity outerActivity;

        ActionClickListener(SafeBoxOperationActivity activity) {
            outerActivity = activity;
        }

        @Override
        public void onClick(View v) {
            // Checks run in order: empty text, then text that CharacterUtils.isNumeric rejects.
            // Each shows a toast and returns before the loading view appears, so no request is
            // sent.
            String numStr = outerActivity.numberInput.getText().toString();
            if (TextUtils.isEmpty(numStr)) {
                ToastUtils.showToast("数量不能为空");
                return;
            }
            if (!CharacterUtils.isNumeric(numStr)) {
                ToastUtils.showToast("不是有效数字");
                return;
            }
            outerActivity.showLoadingView();
            // The raw string is sent unchanged. Take-out calls getCoin6 and put-in calls
            // saveCoin6.
            if (outerActivity.operationType == SafeBoxOperationActivity.OPERATION_TAKE_OUT) {
                outerActivity.mRequest.getCoin6(outerActivity.mToken, numStr);
            } else {
                outerActivity.mRequest.saveCoin6(outerActivity.mToken, numStr);
            }
        }
    }
}
