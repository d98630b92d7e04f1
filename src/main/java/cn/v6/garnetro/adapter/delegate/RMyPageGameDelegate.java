/*
 * Binds the game rows (type 4) of a profile page list, with two looks chosen by adapter position.
 * At position 1 the row is a plain header: only the unit text shows, left-aligned and grey, with
 * no click. Every other position shows icon, title and "price心币/unit", and a tap goes through
 * notifyClick to the listener set by setListener. Rows are recycled between the two looks, so each
 * branch resets the visibility, gravity, color and click handling the other one changes.
 * convertRerfresh does nothing, so a payload refresh leaves the row as it is.
 */
package cn.v6.garnetro.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.PageMiniGameBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemRerfreshViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class RMyPageGameDelegate implements ItemRerfreshViewDelegate<WrapSmallVideoBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_page_game;
    }

    @Override
    public boolean isForViewType(WrapSmallVideoBean item, int position) {
        // Type code 4 marks game rows in the shared WrapSmallVideoBean list.
        return item.getType() == 4;
    }

    private OnMyPageGameListener listener;
    /**
     * Used only to resolve the header's grey text color.
     */
    private Context context;

    public OnMyPageGameListener getListener() {
        return listener;
    }

    public void setListener(OnMyPageGameListener listener) {
        this.listener = listener;
    }

    public RMyPageGameDelegate(Context context) {
        this.context = context;
    }


    @Override
    public void convert(ViewHolder holder, WrapSmallVideoBean wrapSmallVideoBean, int position) {
        // The header look depends on where the item sits in the list, not on its content.
        if (position==1){
            holder.itemView.setBackgroundColor(-1);
            // Removes any tap handler left by a recycled game row, so the header reacts to
            // nothing.
            holder.itemView.setOnClickListener(null);
            holder.getView(R.id.item_game_avatar).setVisibility(View.GONE);
            holder.getView(R.id.item_game_alias).setVisibility(View.GONE);
            TextView tv = (TextView) holder.getView(R.id.item_game_unit);
            tv.setText(wrapSmallVideoBean.getGameBean().getUnit());
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(context.getResources().getColor(R.color.c_999999));
            // A zero top margin lifts the unit text to the top of the header row.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            params.topMargin = 0;
            tv.setLayoutParams(params);
        }else {
            // A row recycled from position 1 gets back the layout's look; the alias keeps its color.
            holder.itemView.setBackgroundDrawable(null);
            holder.getView(R.id.item_game_avatar).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_game_alias).setVisibility(View.VISIBLE);
            TextView unit = (TextView) holder.getView(R.id.item_game_unit);
            unit.setGravity(Gravity.TOP | Gravity.START);
            // Copies the alias view's color list, which undoes the grey set in the header branch.
            unit.setTextColor(((TextView) holder.getView(R.id.item_game_alias)).getTextColors());
            final PageMiniGameBean gameBean = wrapSmallVideoBean.getGameBean();
            SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.item_game_avatar);
            icon.setImageURI(gameBean.getIcon());
            // For example, price 20 and unit "次" gives "20心币/次".
            holder.setText(R.id.item_game_unit, gameBean.getPrice() + "心币/" + gameBean.getUnit());
            holder.setText(R.id.item_game_alias, gameBean.getTitle());
            // The lambda captures this bind's bean and position; a row that moves without being
            // rebound reports its old position.
            holder.itemView.setOnClickListener(v -> notifyClick(gameBean, position, v));
        }
    }

    @Override
    public void convertRerfresh(ViewHolder holder, WrapSmallVideoBean wrapSmallVideoBean, int position, @NonNull List<Object> payloads) {

    }

    /**
     * Taps are dropped while no listener is set.
     */
    private void notifyClick(PageMiniGameBean gameBean, int position, View v) {
        if (null != listener) {
            listener.onClick(v, gameBean, position);
        }
    }

    public interface OnMyPageGameListener {
        /**
         * 游戏标签点击事件
         *
         * @param wrapSmallVideoBean
         */
        void onClick(final View view, PageMiniGameBean wrapSmallVideoBean, int position);
    }
}
