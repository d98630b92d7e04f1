package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChangzhanFinalUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finalists of the sing war in the final banner's grid: uid and vote count, the selected one
 * highlighted. Selecting a finalist that is out tells the banner to disable voting
 * (onClickTempToBeOut); selecting one still in re-enables it (onClickTempToBeEnable).
 * Layout: item_singwar_final_user (tv_singwar_user, tv_singwar_votes).
 */
public class SingWarFinalUserAdapter extends BaseAdapter {

    public interface NotifyDataListener {
        void onClickTempToBeOut();

        void onClickTempToBeEnable();
    }

    private final Context context;
    private final List<ChangzhanFinalUserBean> data;
    private final NotifyDataListener listener;
    private int selection = -1;

    public SingWarFinalUserAdapter(Context context, List<ChangzhanFinalUserBean> data, NotifyDataListener listener) {
        this.context = context;
        this.data = data == null ? new ArrayList<ChangzhanFinalUserBean>() : data;
        this.listener = listener;
    }

    /** Marks the finalist at position as chosen (the spelling is the callers'). */
    public void setSeclection(int position) {
        selection = position;
        if (listener != null && position >= 0 && position < data.size()) {
            if (isOut(data.get(position))) {
                listener.onClickTempToBeOut();
            } else {
                listener.onClickTempToBeEnable();
            }
        }
    }

    public int getSeclection() {
        return selection;
    }

    private static boolean isOut(ChangzhanFinalUserBean bean) {
        return "1".equals(String.valueOf(bean.getOut()));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChangzhanFinalUserBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_singwar_final_user, parent, false);
        }
        ChangzhanFinalUserBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_singwar_user)).setText(bean.getUid());
        ((TextView) convertView.findViewById(R.id.tv_singwar_votes)).setText(String.valueOf(bean.getNum()) + "票");
        convertView.setSelected(position == selection);
        convertView.setAlpha(isOut(bean) ? 0.5f : 1f);
        return convertView;
    }
}
