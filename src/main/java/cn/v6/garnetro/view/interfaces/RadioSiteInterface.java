package cn.v6.garnetro.view.interfaces;

import android.support.v7.widget.RecyclerView;
import cn.v6.garnetro.widgets.radioroom.ChannelRadioSiteView;
import cn.v6.garnetro.bean.radio.RadioOverlayHeadBean;

/**
 * The seat area of a radio room, whatever its kind (normal, personal, channel, blind date).
 */
public interface RadioSiteInterface {

    void notifyDataSetChanged();

    void notifyViewChanged();

    void autoGetMic();

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerView getRecycleView();

    ChannelRadioSiteView.SitePoint[] getPoints();

    RadioOverlayHeadBean getHeadView(String position);
}
