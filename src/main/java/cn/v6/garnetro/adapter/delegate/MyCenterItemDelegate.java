/*
 * Binds the ordinary personal-center menu rows, type 100: icon, name, optional count, right-side
 * text or icon, divider style and red dot, with taps passed to a callback. The divider style
 * depends on the row's position in the data of the adapter given at construction. It also depends
 * on an optional backpack item set through setMyBackpack. That adapter must therefore be the one
 * whose rows are being bound.
 */
package cn.v6.garnetro.adapter.delegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MyCenterItemBean;

import com.evlavo.MultiItemTypeAdapter;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyCenterItemDelegate implements ItemViewDelegate<MyCenterItemBean> {
    /**
     * Positions that always get the thick divider.
     */
    private static final Integer[] linePositions = new Integer[]{1, 3};
    /**
     * Read-only list over the fixed positions. contains(position) autoboxes the int and matches by
     * Integer equality.
     */
    public List<Integer> lineList = Collections.unmodifiableList(Arrays.asList(linePositions));
    MyCenterItemClickCallback clickCallback;
    private MultiItemTypeAdapter<MyCenterItemBean> adapter;
    private MyCenterItemBean backpackItem;

    public MyCenterItemDelegate(MultiItemTypeAdapter<MyCenterItemBean> multiItemTypeAdapter, MyCenterItemClickCallback clickCallback) {
        this.adapter = multiItemTypeAdapter;
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean isForViewType(MyCenterItemBean item, int position) {
        return item.getType() == 100;
    }

    @Override
    public void convert(ViewHolder holder, final MyCenterItemBean bean, final int position) {
        holder.setImageResource(R.id.imageIcon, bean.getIconId());
        holder.setText(R.id.itemName, bean.getItemName());

        ImageView imageRightView = (ImageView) holder.getView(R.id.imageRight);
        TextView countView = (TextView) holder.getView(R.id.count);
        TextView rightStringView = (TextView) holder.getView(R.id.rightString);

        // The count is shown only when a raw count exists, and the display string is preferred
        // when it is non-empty. For example, count "120" with display string "99+" shows "99+";
        // with an empty display string it shows "120".
        if (!TextUtils.isEmpty(bean.getCount())) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(TextUtils.isEmpty(bean.getShowCountString()) ? bean.getCount() : bean.getShowCountString());
        } else {
            countView.setVisibility(View.GONE);
        }

        // A right-side string replaces the right icon. The exact text "兑换" gets a transparent
        // background and red text; any other string gets the recharge selector background and
        // white text.
        if (!TextUtils.isEmpty(bean.getRightString())) {
            String rightString = bean.getRightString();
            imageRightView.setVisibility(View.GONE);
            rightStringView.setVisibility(View.VISIBLE);
            rightStringView.setText(rightString);
            if (rightString.equals("兑换")) {
                rightStringView.setBackgroundColor(0);
                rightStringView.setTextColor(Color.parseColor("#d93529"));
            } else {
                rightStringView.setBackgroundResource(R.drawable.my_center_recharge_bg_selector);
                rightStringView.setTextColor(Color.WHITE);
            }
        } else {
            // Without a right-side string, the bean's icon resource is shown and the text view is
            // hidden.
            imageRightView.setVisibility(View.VISIBLE);
            rightStringView.setVisibility(View.GONE);
            imageRightView.setImageResource(bean.getRightIconId());
        }

        // Line positions show the thick divider and hide the thin image line, and every other row
        // does the opposite, so each row shows exactly one of the two.
        if (isLinePosition(position)) {
            holder.getView(R.id.bigLine).setVisibility(View.VISIBLE);
            holder.getView(R.id.imageLine).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.bigLine).setVisibility(View.GONE);
            holder.getView(R.id.imageLine).setVisibility(View.VISIBLE);
        }
        if (bean.isShowRedDot()) {
            holder.getView(R.id.redDot).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.redDot).setVisibility(View.GONE);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onItemClick(bean);
                }
            }
        });
    }

    /**
     * Checks its rules in order. Positions 1 and 3 always return true. Next, if a backpack item is
     * set and present in the adapter data, only the row directly after it (index + 1) is true, and
     * the remaining rules are skipped. Otherwise true means position size - 3, size, or 6. For
     * example, with 10 items and no backpack, positions 1, 3, 6 and 7 get the thick line; 10 lies
     * past the last index.
     */
    private boolean isLinePosition(int position) {
        if (lineList.contains(position)) {
            return true;
        } else if (adapter != null && adapter.getDatas() != null && backpackItem != null && adapter.getDatas().contains(backpackItem)) {
            int indexOfBackpack = adapter.getDatas().indexOf(backpackItem);
            return indexOfBackpack == position - 1;
        } else if (adapter != null && (position == adapter.getDatas().size() - 3 || position == adapter.getDatas().size() || position == 6)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the anchor for the divider rule; null turns that rule off. This does not rebind
     * anything, so the change takes effect on the next convert.
     */
    public void setMyBackpack(MyCenterItemBean myBackpack) {
        this.backpackItem = myBackpack;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.my_center_item;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    public interface MyCenterItemClickCallback {
        void onItemClick(MyCenterItemBean bean);
    }
}
