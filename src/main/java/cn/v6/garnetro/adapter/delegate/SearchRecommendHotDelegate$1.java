package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.PhoneApplicationLike;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;

/**
 * Type "1" opens a room, type "2" opens an event page, and any other type does nothing.
 */
class SearchRecommendHotDelegate$1 implements View.OnClickListener {
    final SearchRecommendHotDelegate delegate;
    final String type;
    final String url;
    final String rid;

    SearchRecommendHotDelegate$1(SearchRecommendHotDelegate delegate, String type, String url, String rid) {
        this.delegate = delegate;
        this.type = type;
        this.url = url;
        this.rid = rid;
    }

    @Override
    public void onClick(View v) {
        if (type.equals("1")){
            if (PhoneApplicationLike.flag ) {
                return;
            }
            PhoneApplicationLike.flag = true;
            // For room entries the url field holds the uid, which is passed both to the
            // constructor and to setUid.
            SimpleRoomBean simpleRoomBean = new SimpleRoomBean(url, rid);
            simpleRoomBean.setUid(url);
            // The entry module "search_hot" is recorded before navigating.
            StatisticValue.getInstance().clearWatchid();
            StatiscProxy.setIntoRoomFromModule(StatisticValue.getInstance().getCurrentPage(), "search_hot");
            IntentUtils.gotoRoomForOutsideRoom(delegate.activity, simpleRoomBean);
        }else if (type.equals("2")){
            // Event pages skip the shared flag, so repeated taps here are not suppressed.
            IntentUtils.gotoEvent(delegate.activity, url, "");
        }
    }
}
