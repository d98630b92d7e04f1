/*
 * Draws one row per amount string in the list it gets, prices each with the fixed goldPrice and
 * labels the gold with goldName. The adapter keeps a GameExchangeActivity rather than a plain
 * context, using it both to inflate rows and to call exchange, so it works only inside that
 * screen.
 */
package cn.v6.garnetro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.GameExchangeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange amounts of a game: each row shows an amount of game gold, its price in coin6
 * (amount * goldPrice) and an exchange button that calls GameExchangeActivity.exchange(amount).
 * Layout: item_exchange_coin6_to_gold (tv_exchange_gold, tv_exchange_coin6, tv_exchange_btn).
 */
public class ExchangeCoin6ToGoldAdapter extends BaseAdapter {

    private final List<String> goldNums;
    private final int goldPrice;
    private final GameExchangeActivity activity;
    private final String goldName;

    public ExchangeCoin6ToGoldAdapter(List<String> goldNums, int goldPrice, GameExchangeActivity activity, String goldName) {
        this.goldNums = goldNums == null ? new ArrayList<String>() : goldNums;
        this.goldPrice = goldPrice;
        this.activity = activity;
        this.goldName = goldName;
    }

    @Override
    public int getCount() {
        return goldNums.size();
    }

    @Override
    public String getItem(int position) {
        return goldNums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_exchange_coin6_to_gold, parent, false);
        }
        final String gold = getItem(position);
        // Example: amount "100" with goldPrice 10 shows 1000心币. An amount that is not a whole
        // number, such as "1.5" or null, throws NumberFormatException and shows 0心币, while the row
        // still offers the exchange.
        long coin6;
        try {
            coin6 = Long.parseLong(gold) * goldPrice;
        } catch (NumberFormatException e) {
            coin6 = 0;
        }
        ((TextView) convertView.findViewById(R.id.tv_exchange_gold)).setText(gold + goldName);
        ((TextView) convertView.findViewById(R.id.tv_exchange_coin6)).setText(coin6 + "心币");
        convertView.findViewById(R.id.tv_exchange_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the original amount string, not the computed price.
                activity.exchange(gold);
            }
        });
        return convertView;
    }
}
