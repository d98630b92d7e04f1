/*
 * Builds one gift category page as a four-column GridView over a copy of the category's gift list,
 * and keeps the selection as a gift id. The id changes through a tap on a grid item, or through
 * setSelectGift with a WantGift for this page's index. Either way the adapter is notified, so
 * every item redraws its highlight. getSelectedGift maps the id back to a Gift from the copied
 * list, and getTypePos lets a caller match the page to a pager position.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftTypes;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One category page of the gift box: a grid of the category's gifts (picture, name, price). A tap
 * selects a gift; the page keeps its own selection.
 */
public class GiftBoxPageHelp {

    private static final int COLUMNS = 4;
    private final Context context;
    private final int typePos;
    /**
     * Copy of the category's list, taken once in the constructor. Later additions to or removals
     * from the category's list do not reach this page, but the Gift objects themselves are shared,
     * so count changes on them do.
     */
    private final List<Gift> gifts = new ArrayList<>();
    private final GridView gridView;
    private final GiftAdapter adapter = new GiftAdapter();
    /**
     * Id of the selected gift, or null before any choice. A gift whose id is null can never match
     * it.
     */
    private String selectedGiftId;

    public GiftBoxPageHelp(Context context, int typePos, GiftTypes.WrapGiftType type) {
        this.context = context;
        this.typePos = typePos;
        if (type != null && type.getTypeGiftList() != null) {
            gifts.addAll(type.getTypeGiftList());
        }
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(adapter);
    }

    public View getView() {
        return gridView;
    }

    public int getTypePos() {
        return typePos;
    }

    /**
     * Selects the wanted gift when it is on this page.
     */
    public void setSelectGift(GiftBoxDialog.WantGift wantGift) {
        // A null WantGift, or one for another category, is ignored, so only the page whose index
        // matches changes its selection.
        if (wantGift != null && wantGift.typePos == typePos) {
            selectedGiftId = wantGift.giftId;
            adapter.notifyDataSetChanged();
        }
    }

    public Gift getSelectedGift() {
        // Linear search by id. Returns null when nothing is selected or the selected id is not on
        // this page.
        for (Gift gift : gifts) {
            if (gift.getId() != null && gift.getId().equals(selectedGiftId)) {
                return gift;
            }
        }
        return null;
    }

    private class GiftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Gift gift = gifts.get(position);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = DensityUtil.dip2px(6);
            item.setPadding(padding, padding, padding, padding);
            // The highlight is worked out from selectedGiftId on every bind, so
            // notifyDataSetChanged is enough to move it from one item to another.
            boolean selected = gift.getId() != null && gift.getId().equals(selectedGiftId);
            item.setBackgroundColor(selected ? Color.parseColor("#33FF4C6A") : Color.TRANSPARENT);
            SimpleDraweeView picture = new SimpleDraweeView(context);
            // A gift without a small picture gets a null URI.
            picture.setImageURI(gift.getSpic() == null ? null : gift.getSpic().getImg());
            int size = DensityUtil.dip2px(45);
            item.addView(picture, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setText(gift.getTitle());
            title.setTextSize(11);
            title.setTextColor(Color.WHITE);
            item.addView(title);
            TextView price = new TextView(context);
            price.setText(String.valueOf(gift.getPrice()));
            price.setTextSize(10);
            price.setTextColor(Color.parseColor("#AAAAAA"));
            item.addView(price);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites the selection and redraws all items, so the old highlight goes
                    // and the new one appears. Tapping the selected gift again keeps it selected.
                    selectedGiftId = gift.getId();
                    notifyDataSetChanged();
                }
            });
            return item;
        }
    }
}
