/*
 * Binds the music-type selector row for items of type 6. On each bind it attaches the listener
 * given at construction to the row's RadioGroup, and that listener, not this delegate, reacts to
 * the checked choice.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;
import android.widget.RadioGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapperBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class HallMusicTypeDelegate implements ItemViewDelegate<WrapperBean> {

    private RadioGroup.OnCheckedChangeListener listener;

    /**
     * The same listener object is shared by every music-type row this delegate binds.
     */
    public HallMusicTypeDelegate(RadioGroup.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean item, int position) {
        RadioGroup rg_music_types = (RadioGroup) holder.getView(R.id.rg_music_type);
        rg_music_types.setOnCheckedChangeListener(listener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_live_music_types;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {
    }
}
