package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.PhoneApplicationLike;
import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

/**
 * Click on a recommended anchor card, which opens that anchor's room.
 */
class SearchRecommendAnchorDelegate$2 implements View.OnClickListener {
    final SearchRecommendAnchorDelegate delegate;
    final LiveItemBean bean;

    SearchRecommendAnchorDelegate$2(SearchRecommendAnchorDelegate delegate, LiveItemBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The shared flag blocks repeated room openings. This listener never clears it, so while
        // it stays true every tap is ignored.
        if (PhoneApplicationLike.flag) {
            return;
        }
        PhoneApplicationLike.flag = true;
        // Converts the item by a JSON round trip, so only fields with matching JSON names reach
        // the SimpleRoomBean.
        String content = JsonParseUtils.obj2Json(bean);
        SimpleRoomBean simpleRoomBean = JsonParseUtils.json2Obj(content, SimpleRoomBean.class);
        // The entry module "search_rec" is recorded before navigating.
        StatiscProxy.setIntoRoomFromModule(StatisticValue.getInstance().getCurrentPage(), "search_rec");
        StatisticValue.getInstance().clearWatchid();
        IntentUtils.gotoRoomForOutsideRoom(delegate.activity, simpleRoomBean);
    }
}
