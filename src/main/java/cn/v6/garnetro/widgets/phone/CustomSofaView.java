package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.text.TextUtils;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.bean.RoomSuperSofaBean;
import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.Map;

/**
 * The sofa seats of a live room: four seats in a row; a tap on a seat is reported with its index.
 * The seat data itself lives in the sofa presenter, this view only redraws when it changes.
 */
public class CustomSofaView extends LinearLayout {

    private static final int SEAT_COUNT = 4;
    private final TextView priceText;
    private final TextView numText;
    private OnSeatClickListener seatClickListener;
    private SofaBean lastSofa;
    private RoomSuperSofaBean superSofa;

    public CustomSofaView(Context context) {
        this(context, null);
    }

    public CustomSofaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtil.dip2px(34);
        for (int i = 0; i < SEAT_COUNT; i++) {
            final int index = i;
            TextView seat = new TextView(context);
            seat.setGravity(Gravity.CENTER);
            seat.setTextColor(Color.WHITE);
            seat.setTextSize(11);
            seat.setText(String.valueOf(i + 1));
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(Color.parseColor("#66000000"));
            seat.setBackground(background);
            seat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seatClickListener != null) {
                        seatClickListener.onSeatClick(index);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = DensityUtil.dip2px(4);
            addView(seat, params);
        }
        priceText = new TextView(context);
        priceText.setTextColor(Color.WHITE);
        priceText.setTextSize(10);
        LayoutParams priceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceParams.leftMargin = DensityUtil.dip2px(4);
        addView(priceText, priceParams);
        numText = new TextView(context);
        numText.setTextColor(Color.WHITE);
        numText.setTextSize(10);
        addView(numText, new LayoutParams(priceParams));
    }

    public void setOnSeatClickListener(OnSeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    /**
     * The room's sofa seats, keyed "1" to "4": a taken seat shows its holder's alias, a free one
     * its number.
     */
    public void initSofa(Map<String, SofaBean> sofaMap) {
        for (int i = 0; i < SEAT_COUNT; i++) {
            SofaBean bean = sofaMap == null ? null : sofaMap.get(String.valueOf(i + 1));
            String alias = bean == null ? null : bean.getFalias();
            ((TextView) getChildAt(i)).setText(TextUtils.isEmpty(alias) ? String.valueOf(i + 1) : alias);
        }
    }

    /**
     * A seat was taken over; the seats are redrawn.
     */
    public void kickSofa(SofaBean sofaBean) {
        lastSofa = sofaBean;
        invalidate();
    }

    public void updateSuperSofaStatus(RoomSuperSofaBean bean) {
        superSofa = bean;
        invalidate();
    }

    /**
     * Shows the current price of a sofa seat after the seats.
     */
    public void updateSofaSeatPrice(String seatMoney) {
        priceText.setText(seatMoney);
    }

    /** Number of users on the super sofa. */
    public void updateSuperSofaNum(String userNum) {
        numText.setText(userNum);
    }

    public interface OnSeatClickListener {
        void onSeatClick(int seatIndex);
    }
}
