/*
 * Draws the province list it is given and keeps the selected pid as its only state; setSelect sets
 * it from outside and a tap changes it from inside. A tap first moves the highlight and redraws
 * every row, then reports the province, so the list is already updated when the listener runs.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ProvinceNumBean;

import java.util.List;

/**
 * Provinces of the hall's location popup with their live room counts; the selected province
 * (by pid) is highlighted and a tap reports (pid, name).
 * Layout: item_hall_location (tv_location_name, tv_location_num).
 */
public class HallLocationPpwAdapter extends BaseAdapter {

    public interface AdapterOnClick {
        /** province: the pid; city: the name shown. */
        void onAdapterClick(String province, String city);
    }

    private final Context context;
    private final List<ProvinceNumBean> provinces;
    private String select;
    private AdapterOnClick adapterOnClick;

    public HallLocationPpwAdapter(Context context, List<ProvinceNumBean> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    public void setAdapterOnClick(AdapterOnClick adapterOnClick) {
        this.adapterOnClick = adapterOnClick;
    }

    /** pid of the selected province. */
    public void setSelect(String select) {
        this.select = select;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public ProvinceNumBean getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hall_location, parent, false);
        }
        final ProvinceNumBean bean = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_location_name);
        name.setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_location_num)).setText(bean.getNum());
        // Matching is by pid. A null pid, a null select, or a select that matches no pid in the
        // list leaves every row unselected.
        boolean selected = bean.getPid() != null && bean.getPid().equals(select);
        name.setSelected(selected);
        // Set on every bind, so a recycled row drops the highlight of the province it showed
        // before.
        convertView.setSelected(selected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = bean.getPid();
                notifyDataSetChanged();
                if (adapterOnClick != null) {
                    adapterOnClick.onAdapterClick(bean.getPid(), bean.getTitle());
                }
            }
        });
        return convertView;
    }
}
