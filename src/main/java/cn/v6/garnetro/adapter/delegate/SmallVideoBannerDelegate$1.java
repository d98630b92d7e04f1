package cn.v6.garnetro.adapter.delegate;

import android.view.View;
import android.widget.AdapterView;

import cn.v6.garnetro.v6library.bean.VideoEventBean;

class SmallVideoBannerDelegate$1 implements AdapterView.OnItemClickListener {
    final SmallVideoBannerDelegate delegate;

    SmallVideoBannerDelegate$1(SmallVideoBannerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the list from the latest convert. Null entries and a missing callback are
        // ignored, and the second argument is always 0.
        VideoEventBean bean = delegate.eventBeans.get(pos);
        if (bean != null && delegate.callback != null) {
            delegate.callback.onClickBannerItem(bean, 0);
        }
    }
}
