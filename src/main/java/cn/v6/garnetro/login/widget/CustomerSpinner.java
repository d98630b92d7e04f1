/*
 * Implements a drop-down picker for international dialling codes. A text label and an arrow icon
 * are shown in place, and a ListView is opened in a PopupWindow below the view when it is tapped.
 * setData fills a shared adapter and shows the first entry. Tapping a row forwards the event to
 * the registered listener, closes the popup, marks the row as selected and updates the label. The
 * arrow switches to its down icon while the popup is open and is restored by the dismiss listener.
 */
package cn.v6.garnetro.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.login.R;
import cn.v6.garnetro.login.beans.InternationalBean;
import cn.v6.garnetro.v6library.base.SimpleBaseAdapter;
import cn.v6.garnetro.v6library.base.ViewHolder;

import java.util.List;

public class CustomerSpinner extends RelativeLayout {
    private ListView listView;
    TextView selectedText;
    ImageView arrowIcon;
    /**
     * Current list of entries; the popup does not open while this is null or empty.
     */
    List<InternationalBean> data;
    PopupWindow popupWindow;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    /**
     * Created on the first setData call and reused by later calls.
     */
    SpinnerAdapter adapter;

    public CustomerSpinner(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomerSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomerSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_customer_spinner, this);
        selectedText = (TextView) findViewById(R.id.customer_spinner);
        arrowIcon = (ImageView) findViewById(R.id.customer_spinner_icon);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomerSpinner);
        // getWidth() is still 0 during construction, so without the attribute the popup width is 0
        // until the first click sets it to the view's width.
        int dropDownWidth = a.getDimensionPixelSize(R.styleable.CustomerSpinner_dropDownWidth, getWidth());
        // Without the attribute, the drop-down height defaults to MATCH_PARENT.
        int dropDownHeight = a.getDimensionPixelSize(R.styleable.CustomerSpinner_dropDownHeight, ViewGroup.LayoutParams.MATCH_PARENT);
        Drawable dropBackground = a.getDrawable(R.styleable.CustomerSpinner_dropBackground);
        a.recycle();


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when there is data and it is not already showing.
                if (data != null && data.size() > 0) {
                    if (!popupWindow.isShowing()) {
                        if (popupWindow.getWidth() == 0) {
                            popupWindow.setWidth(v.getWidth());
                        }
                        // Anchors the popup under this view, 10 pixels lower.
                        popupWindow.showAsDropDown(v, 0, 10);
                        arrowIcon.setImageResource(R.drawable.spinner_arrows_down);
                    }
                }
            }
        });
        listView = new ListView(context);
        // The list takes this spinner's id as it is at construction time.
        listView.setId(getId());
        listView.setDivider(null);
        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(true);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks are handled only when a listener is set: the listener is called
                // first, then the popup is closed, the highlighted position is updated and the
                // label is changed.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                    popupWindow.dismiss();
                    adapter.setSelectedPosition(position);
                    InternationalBean key = (InternationalBean) parent.getItemAtPosition(position);
                    selectedText.setText(formatItemText(key));
                }
            }
        });

        popupWindow = new PopupWindow(listView, dropDownWidth, dropDownHeight);
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(16);
        }
        popupWindow.setBackgroundDrawable(dropBackground);
        // With outside touch and focus enabled, the popup can be dismissed by touching outside it,
        // and the dismiss listener then restores the arrow.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIcon.setImageResource(R.drawable.spinner_arrows);
            }
        });
    }

    /**
     * The first call builds the adapter with position 0 highlighted. Later calls pass the new list
     * to the existing adapter, which keeps its highlighted position.
     */
    public void setData(List<InternationalBean> data) {
        this.data = data;
        if (adapter == null) {
            adapter = new SpinnerAdapter(getContext(), data);
            adapter.setSelectedPosition(0);
        }else {
            adapter.setData(data);
        }
        listView.setAdapter(adapter);
        // The label is reset to the first entry whenever the new list is non-empty; an empty or
        // null list leaves the old label unchanged.
        if (data != null && data.size() > 0) {
            selectedText.setText(formatItemText(data.get(0)));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Formats an entry as "+code title"; for example, code 86 and title "中国" give "+86 中国". The
     * label and every list row use this format.
     */
    static String formatItemText(InternationalBean key) {
        return "+" + key.getCode() + " " + key.getTitle();
    }

    static class SpinnerAdapter extends SimpleBaseAdapter<InternationalBean> {

        /**
         * Starts at 0, to match the label that setData shows for the first entry.
         */
        private int selectedPosition = 0;
        private Context context;

        public SpinnerAdapter(Context context, List<InternationalBean> data) {
            super(context, data);
            this.context = context;
        }

        @Override
        protected int getItemViewLayoutRes() {
            return R.layout.item_code;
        }

        @Override
        protected View getItemView(int position, View convertView, ViewHolder holder) {
            InternationalBean item = getItem(position);
            if (item != null && holder != null) {
                TextView textView = (TextView) holder.getView(R.id.tv_code);
                textView.setText(formatItemText(item));
                // Both branches set colour, background and padding, so a reused row view does not
                // keep the highlight from another position.
                if (position == selectedPosition) {
                    textView.setTextColor(context.getResources().getColor(R.color.ranking_item_num_color));
                    textView.setBackgroundResource(R.drawable.spinner_drawable_item);
                    textView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.phone_sc_8dp), 0, 0, 0);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.common_black_textcolor));
                    textView.setBackgroundResource(0);
                    textView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.phone_sc_8dp), 0, 0, 0);
                }
            }
            return convertView;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

    }

}
