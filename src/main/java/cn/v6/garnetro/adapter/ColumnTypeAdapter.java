/*
 * Shows a list of type names as one text row each, with the position as the id; a null list is
 * replaced by an empty one, so the grid shows nothing.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Column type names in the column type popup's grid. Layout: item_column_type (tv_column_type).
 */
public class ColumnTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> types;

    public ColumnTypeAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types == null ? new ArrayList<String>() : types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public String getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is reset; the text view is looked up
        // on every bind because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_column_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_column_type)).setText(getItem(position));
        return convertView;
    }
}
