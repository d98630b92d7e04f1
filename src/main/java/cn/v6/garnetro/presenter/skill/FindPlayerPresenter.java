/*
 * Builds and sends the order requests behind the find-player screen: checking for an open order,
 * creating one, paging the players who answered it, reading an order's details and closing it.
 * Each method starts from the base parameter list, adds a padapi name and the user's encpass, and
 * posts to the same base URL with a new Handler bound to the main looper, so every reply is
 * handled on the UI thread. The handlers read the package-private view field and report to it.
 * OrderCheckHandler chains into getSendOrderDetail when an order is already open, and
 * PlayerListHandler writes lastId so the next getPlayerList continues the list.
 */
package cn.v6.garnetro.presenter.skill;

import android.os.Looper;
import android.text.TextUtils;

import cn.v6.garnetro.bean.order.SendOrderBean;
import cn.v6.garnetro.interfaces.FindPlayerInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.voicechat.constants.VoiceConstant;

import java.util.List;

public class FindPlayerPresenter implements FindPlayerInterface.PresenterInterface {

    private final String addOrderApi = "order-order_distributed_add.php";

    private final String qdAnchorApi = "order-order_qdAnchor.php";

    private final String checkOrderApi = "order-order_distributed_check.php";

    private final String orderDetailApi = "order-order_distributed_detail.php";

    private final String closeOrderApi = "order-order_distributed_close.php";

    /**
     * Paging cursor sent as lastid; it starts at "0" for the first page and PlayerListHandler
     * replaces it with the cursor from each non-empty reply.
     */
    String lastId = "0";

    /**
     * Package-private so the reply handlers in this package can call the view directly.
     */
    FindPlayerInterface.IView view;

    public FindPlayerPresenter(FindPlayerInterface.IView view) {
        this.view = view;
    }

    @Override
    public void getPayType() {

    }

    /**
     * A reply orderid of "0" means there is no open order; any other id leads OrderCheckHandler to
     * request that order's details.
     */
    @Override
    public void getOrderCheck(String type) {
        List nameValuePairList = HttpParamUtils.getBaseParamList();
        nameValuePairList.add(new BasicNameValuePair("padapi", checkOrderApi));
        nameValuePairList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairList.add(new BasicNameValuePair("type", type));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new OrderCheckHandler(this,Looper.getMainLooper()),
                UrlStrs.URL_RADIO_BASE_INDEX,
                nameValuePairList);
    }

    /**
     * Unlike the other requests here, every value, encpass included, is passed through
     * VoiceConstant.getSafePostParam before sending; SendOrderHandler reports the new order's sec
     * and odid with the flag false.
     */
    @Override
    public void sendOrder(SendOrderBean sendOrderBean) {
        List nameValuePairList = HttpParamUtils.getBaseParamList();
        nameValuePairList.add(new BasicNameValuePair("padapi", addOrderApi));
        nameValuePairList.add(new BasicNameValuePair("encpass", VoiceConstant.getSafePostParam(Provider.readEncpass())));
        nameValuePairList.add(new BasicNameValuePair("type", VoiceConstant.getSafePostParam(sendOrderBean.getType())));
        nameValuePairList.add(new BasicNameValuePair("tuid", VoiceConstant.getSafePostParam(sendOrderBean.getTuid())));
        nameValuePairList.add(new BasicNameValuePair("rid", VoiceConstant.getSafePostParam(sendOrderBean.getRid())));
        nameValuePairList.add(new BasicNameValuePair("skill", VoiceConstant.getSafePostParam(sendOrderBean.getSkillId())));
        nameValuePairList.add(new BasicNameValuePair("intro", VoiceConstant.getSafePostParam(sendOrderBean.getIntro())));
        nameValuePairList.add(new BasicNameValuePair("num", VoiceConstant.getSafePostParam(sendOrderBean.getNum())));
        nameValuePairList.add(new BasicNameValuePair("sex", VoiceConstant.getSafePostParam(sendOrderBean.getSex())));
        nameValuePairList.add(new BasicNameValuePair("timbre", VoiceConstant.getSafePostParam(sendOrderBean.getTimbre())));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new SendOrderHandler(this,Looper.getMainLooper()),
                UrlStrs.URL_RADIO_BASE_INDEX,
                nameValuePairList);
    }

    /**
     * Sends the presenter's current lastId with the order id, so repeated calls move forward
     * through the list as PlayerListHandler advances the cursor; a reply that marks the end leaves
     * lastId unchanged.
     */
    @Override
    public void getPlayerList(String orderId) {
        List nameValuePairList = HttpParamUtils.getBaseParamList();
        nameValuePairList.add(new BasicNameValuePair("padapi", qdAnchorApi));
        nameValuePairList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairList.add(new BasicNameValuePair("lastid", lastId));
        nameValuePairList.add(new BasicNameValuePair("odid", orderId));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new PlayerListHandler(this,Looper.getMainLooper()),
                UrlStrs.URL_RADIO_BASE_INDEX,
                nameValuePairList);
    }

    /**
     * The oid goes into the request, where null or empty becomes "", and into
     * SendOrderDetailHandler, which hands that same oid back to the view on success.
     */
    @Override
    public void getSendOrderDetail(String oid, boolean isSkip) {
        List nameValuePairList = HttpParamUtils.getBaseParamList();
        nameValuePairList.add(new BasicNameValuePair("padapi", orderDetailApi));
        nameValuePairList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairList.add(new BasicNameValuePair("odid", TextUtils.isEmpty(oid) ? "" : oid));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new SendOrderDetailHandler(this,Looper.getMainLooper(),oid),
                UrlStrs.URL_RADIO_BASE_INDEX,
                nameValuePairList);
    }

    /**
     * The reply goes to CloseSendOrderHandler, which calls closeSendOrderOK on flag "001".
     */
    @Override
    public void closeSendOrder(String oid) {
        List nameValuePairList = HttpParamUtils.getBaseParamList();
        nameValuePairList.add(new BasicNameValuePair("padapi", closeOrderApi));
        nameValuePairList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairList.add(new BasicNameValuePair("odid", oid));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new CloseSendOrderHandler(this,Looper.getMainLooper()),
                UrlStrs.URL_RADIO_BASE_INDEX,
                nameValuePairList);
    }

}
