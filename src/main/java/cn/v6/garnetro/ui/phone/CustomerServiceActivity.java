/*
 * Lists the online customer service accounts and links to feedback. onCreate wires the back
 * button, the feedback entry and an empty list, then asks OnlineServiceListPresenter for the
 * accounts. The presenter drives showLoading, hideLoading and onSuccess. services and the adapter
 * are filled together, so a tapped row's position indexes the matching CustomerServiceBean.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CustomerServiceBean;
import cn.v6.garnetro.bean.OnLineServiceBean;
import cn.v6.garnetro.interfaces.CustomerServiceViewable;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.OnlineServiceListPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer service: the online service accounts (a tap opens a private chat) and a feedback
 * entry. Extras: "uid" (user or room the request is about) and "customerType".
 */
public class CustomerServiceActivity extends BaseFragmentActivity implements CustomerServiceViewable {

    private static final String KEY_UID = "uid";
    private static final String KEY_TYPE = "customerType";

    private ArrayAdapter<String> adapter;
    /**
     * Runs parallel to the adapter's labels: entry i here is the account behind row i, and the
     * click handler relies on that.
     */
    private final List<CustomerServiceBean> services = new ArrayList<CustomerServiceBean>();
    private ImprovedProgressDialog progressDialog;

    public static void startSelf(Activity activity, String uid) {
        // Without a type, the feedback extra starts with an empty type; for example, uid "123"
        // gives ":123".
        startSelf(activity, uid, "");
    }

    public static void startSelf(Activity activity, String uid, String customerType) {
        Intent intent = new Intent(activity, CustomerServiceActivity.class);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_TYPE, customerType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("在线客服");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_customer_service_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerServiceActivity.this, SendFeedbackActivity.class);
                // Sends "type:uid"; for example, type "room" and uid "88" give "room:88". A
                // missing extra shows up as "null" through string concatenation.
                intent.putExtra("mExtraInfo", getIntent().getStringExtra(KEY_TYPE) + ":" + getIntent().getStringExtra(KEY_UID));
                startActivity(intent);
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_customer_service);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a user that isLoginWithTips accepts as logged in opens the private chat;
                // otherwise the tap starts nothing.
                if (UserInfoUtils.isLoginWithTips(CustomerServiceActivity.this)) {
                    SessionHelper.startP2PSession(CustomerServiceActivity.this, services.get(position).getFromuid());
                }
            }
        });
        new OnlineServiceListPresenter(this).getOnlineServiceList();
    }

    @Override
    public void showLoading() {
        // Created once and reused for every later load.
        if (progressDialog == null) {
            progressDialog = new ImprovedProgressDialog(this, "");
        }
        // Showing a dialog on a finishing activity can fail on a dead window token, so it is
        // skipped then.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(OnLineServiceBean bean) {
        // Both lists are cleared first, so a repeated result replaces the rows instead of
        // appending to them; a null bean or list leaves the screen empty.
        services.clear();
        adapter.clear();
        if (bean == null || bean.getList() == null) {
            return;
        }
        for (CustomerServiceBean service : bean.getList()) {
            services.add(service);
            // Labels number the rows from 1 in arrival order; for example, three accounts get
            // suffixes 1, 2 and 3.
            adapter.add("在线客服 " + services.size());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing, so it does not leak past the activity's
        // window.
        hideLoading();
        super.onDestroy();
    }
}
