/*
 * Shows one shop prop type as rows with buy buttons. onCreate takes the type from the arguments,
 * and the first onCreateView inflates the view, keeps it in rootView and requests that type's
 * items. The main-thread reply either reports an error or rebuilds the rows in showItems. Each
 * row's button leads through a confirmation dialog to buyItem with that row's id.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * A props tab of the shop (argument "type", e.g. "vip"): the items of that type from padapi
 * prop-shopList.php (content: [{"id", "name", "price", "desc"}]), one row each with a buy
 * button (ShopBaseFragment.buyItem, one unit).
 * Layouts: shop_vip_layout (ll_shop_vip_items, rl_progressBar), item_shop_vip (tv_shop_vip_name,
 * tv_shop_vip_desc, tv_shop_vip_price, tv_shop_vip_buy).
 */
public class ShopVipFragment extends ShopBaseFragment {

    /**
     * Defaults to "vip"; only a non-null "type" argument replaces it, and the value is sent as the
     * request's type parameter.
     */
    private String type = "vip";
    private LinearLayout itemsLayout;

    public static Fragment newInstance() {
        return new ShopVipFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the type is set before onCreateView starts the request.
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and loaded only once; a cached view is detached from its old parent
        // before being returned again, since a view may have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shop_vip_layout, container, false);
            initView();
            initListener();
            loadItems();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        itemsLayout = (LinearLayout) rootView.findViewById(R.id.ll_shop_vip_items);
    }

    private void loadItems() {
        showLoadingScreen();
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
        // Handled on the main looper so the rows can be built directly in the reply.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Hidden first, so the loading screen clears even when the reply is then dropped.
                hideLoadingScreen();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String result = msg.getData().getString("result");
                // The literal "fail" means the request failed and gives toast 1006; a reply that
                // is not JSON falls into the catch and gives toast 1007.
                if ("fail".equals(result)) {
                    HandleErrorUtils.showErrorToast(1006);
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    String flag = root.optString("flag");
                    if (!"001".equals(flag)) {
                        HandleErrorUtils.handleErrorResult(flag, root.optString("content"), getActivity());
                        return;
                    }
                    // On flag "001" the content must be a JSON array; getJSONArray throws
                    // otherwise, which also leads to toast 1007.
                    showItems(root.getJSONArray("content"));
                } catch (Exception e) {
                    HandleErrorUtils.showErrorToast(1007);
                }
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "prop-shopList.php"), params);
    }

    private void showItems(JSONArray items) {
        // Old rows are removed first, so a repeated load replaces the list instead of appending to
        // it.
        itemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects are skipped; absent fields show as empty text, e.g. an
            // item without a price shows just "心币".
            if (item == null) {
                continue;
            }
            // Final copies, so each row's click listener buys the item of its own row.
            final String id = item.optString("id");
            final String name = item.optString("name");
            // Inflated against itemsLayout but not attached, so the row gets matching layout
            // params and is then added explicitly below.
            View row = inflater.inflate(R.layout.item_shop_vip, itemsLayout, false);
            ((TextView) row.findViewById(R.id.tv_shop_vip_name)).setText(name);
            ((TextView) row.findViewById(R.id.tv_shop_vip_desc)).setText(item.optString("desc"));
            ((TextView) row.findViewById(R.id.tv_shop_vip_price)).setText(item.optString("price") + "心币");
            row.findViewById(R.id.tv_shop_vip_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmBuy(id, name);
                }
            });
            itemsLayout.addView(row);
        }
    }

    private void confirmBuy(final String id, String name) {
        // Without a logged-in user no dialog opens.
        if (!UserInfoUtils.isLoginWithTips(getActivity())) {
            return;
        }
        new DialogUtils(getActivity()).createConfirmDialog(0, "确定购买" + name + "吗?", new DialogUtils.DialogListener() {
            @Override
            public void positive(int dialogId) {
                // Only the positive button acts: it shows the loading screen and buys with this
                // row's id; cancelling does nothing.
                showLoadingScreen();
                buyItem(id, "1");
            }

            @Override
            public void negative(int dialogId) {
            }
        }).show();
    }
}
