package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.GiftListItemBean;
import cn.v6.garnetro.v6library.bean.FansBean;
import java.util.List;

/**
 * Fans and gift rank callbacks of the room fans presenter.
 */
public interface FansViewable {

    void updateFansView(List<FansBean> fansBeans, int type);

    void updateGiftsView(List<GiftListItemBean> giftBeans);

    void sendGiftListSocket();

    void updateSelectedType(int type);

    void showErrorToast(Throwable throwable);

    void showErrorDialog(String code, String msg);
}
