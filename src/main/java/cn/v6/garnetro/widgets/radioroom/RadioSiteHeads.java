package cn.v6.garnetro.widgets.radioroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.radio.RadioOverlayHeadBean;

import java.util.List;

/**
 * Finds the head view of a seat in the grid seat views, for the overlays drawn on a seat.
 */
final class RadioSiteHeads {

    private RadioSiteHeads() {
    }

    /**
     * Index of the mic list entry with this seat number, or -1.
     */
    static int positionOfSeat(List<RadioMICListBean.RadioMICContentBean> micList, String seat) {
        if (micList == null || seat == null) {
            return -1;
        }
        for (int i = 0; i < micList.size(); i++) {
            RadioMICListBean.RadioMICContentBean bean = micList.get(i);
            if (bean != null && seat.equals(bean.getSeat())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The head of the item at position, or null when it is not laid out.
     */
    static RadioOverlayHeadBean headAt(RecyclerView.LayoutManager layoutManager, int position) {
        if (position < 0) {
            return null;
        }
        View item = layoutManager.findViewByPosition(position);
        if (item == null) {
            return null;
        }
        View head = item.findViewById(R.id.miclist_head);
        if (head == null) {
            head = item.findViewById(R.id.iv_mic_head);
        }
        if (head == null) {
            return null;
        }
        RadioOverlayHeadBean bean = new RadioOverlayHeadBean();
        bean.setHeadView(head);
        bean.setHeadViewPosition(position);
        return bean;
    }
}
