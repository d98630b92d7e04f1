/*
 * The view is built once and kept in rootView: the first onCreateView inflates it, binds the list
 * and starts the catalogue request, and later calls detach it from its old parent and return it
 * without loading again. The reply arrives on a main-thread Handler and is checked for failure and
 * flag. It is then parsed into a ShopItemCarBean and bound to a ShopCarAdapter, whose buy callback
 * leads to a confirmation dialog and then to buyItem.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ShopCarAdapter;
import cn.v6.garnetro.bean.ShopItemCarBean;
import cn.v6.garnetro.ui.phone.ShopActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

import org.json.JSONObject;

import java.util.List;

/**
 * The cars tab of the shop: the car catalogue (padapi prop-shopList.php, type=car; content is a
 * ShopItemCarBean: sections fh, hd, p, s, h, z) in ShopCarAdapter's sticky sections; tapping a
 * buyable car asks to confirm and buys one year of it (ShopBaseFragment.buyItem).
 * Layout: shop_car_layout (lv_shop_car, rl_progressBar).
 */
public class ShopCarFragment extends ShopBaseFragment {

    /**
     * Bound in initView; it is filled only by showCars after a successful load.
     */
    private StickyListHeadersListView listView;

    public static ShopCarFragment newInstance() {
        return new ShopCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is reused across onCreateView calls; it must leave its previous parent
        // first because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shop_car_layout, container, false);
            initView();
            initListener();
            loadCars();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        // The base setup runs before the list is looked up in the same rootView.
        super.initView();
        listView = (StickyListHeadersListView) rootView.findViewById(R.id.lv_shop_car);
    }

    private void loadCars() {
        showLoadingScreen();
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("type", "car"));
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
        // The Handler is tied to the main looper, so the reply is handled on the UI thread
        // whichever thread delivers it.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Hidden before any check, so the loading screen goes away even when the activity
                // is finishing or the reply fails.
                hideLoadingScreen();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String result = msg.getData().getString("result");
                // The literal "fail" marks a failed request and gives toast 1006; any other text
                // is parsed as JSON, and any parse or mapping error gives toast 1007.
                if ("fail".equals(result)) {
                    HandleErrorUtils.showErrorToast(1006);
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    String flag = root.optString("flag");
                    // Any flag other than "001" is an error, and its content goes to the shared
                    // error handler.
                    if (!"001".equals(flag)) {
                        HandleErrorUtils.handleErrorResult(flag, root.optString("content"), getActivity());
                        return;
                    }
                    ShopItemCarBean bean = JsonParseUtils.json2Obj(root.getJSONObject("content").toString(), ShopItemCarBean.class);
                    showCars(bean);
                } catch (Exception e) {
                    HandleErrorUtils.showErrorToast(1007);
                }
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "prop-shopList.php"), params);
    }

    private void showCars(ShopItemCarBean bean) {
        // ShopCarAdapter needs the ShopActivity host, so under any other activity the list stays
        // empty.
        if (bean == null || !(getActivity() instanceof ShopActivity)) {
            return;
        }
        ShopCarAdapter adapter = new ShopCarAdapter(bean, (ShopActivity) getActivity());
        adapter.setBuyCarInterface(new ShopCarAdapter.BuyCarInterface() {
            @Override
            public void buyCar(final ShopItemCarBean.Item car) {
                confirmBuy(car);
            }
        });
        listView.setAdapter(adapter);
    }

    private void confirmBuy(final ShopItemCarBean.Item car) {
        // A null car, or a failed login check, ends here without a dialog.
        if (car == null || !UserInfoUtils.isLoginWithTips(getActivity())) {
            return;
        }
        // A car without car details gets an empty name in the prompt.
        String name = car.getCar() != null ? car.getCar().getCarName() : "";
        new DialogUtils(getActivity()).createConfirmDialog(0, "确定购买座驾" + name + "吗?", new DialogUtils.DialogListener() {
            @Override
            public void positive(int id) {
                showLoadingScreen();
                buyItem(car.getId(), "1");
            }

            // The negative button does nothing, so cancelling starts no loading screen and no
            // request.
            @Override
            public void negative(int id) {
            }
        }).show();
    }
}
