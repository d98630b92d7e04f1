/*
 * Lists room administrators with avatar, alias, room id and a role badge, and supports a
 * multi-select edit mode. A parallel list of booleans holds each row's selected flag. It is built
 * all-false by the constructor and setSelectOfFalse, toggled by selectPosition, and read by
 * getView and getSelectList. setEditState only shows or hides the selection icons, and the flags
 * persist across toggling. Flags are matched to items by index, so setSelectOfFalse has to be
 * called with the new size whenever the item list changes.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.v6library.base.BaseListAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RoomAdminAdapter extends BaseListAdapter<RoomAdminBean.RoomAdminInfo> {

    /**
     * Index-aligned with the items: selectStates.get(i) is the flag for getItem(i).
     */
    private List<Boolean> selectStates = new ArrayList<>();
    private boolean editState;
    /**
     * One badge for every row: 1, 2 and 3 pick the love-manager, admin and deputy icons; other
     * values set no badge image.
     */
    private int role = 0;


    public RoomAdminAdapter(Context context, List<RoomAdminBean.RoomAdminInfo> items, int role) {
        super(context, items);
        this.role = role;
        setSelectOfFalse(items.size());
    }

    public boolean isEditState() {
        return editState;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
        // Redraws all rows so the select icons appear or disappear together.
        notifyDataSetChanged();
    }

    public void setSelectOfFalse(int size) {
        // Clears before refilling so the list ends with exactly size entries, e.g. size 3 gives
        // three false flags.
        selectStates.clear();
        for (int i = 0; i < size; i++) {
            selectStates.add(false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomAdminBean.RoomAdminInfo item = getItem(position);
        // Read before binding; throws if the flag list is shorter than the item list.
        Boolean selectState = selectStates.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.room_admin_list_item, parent, false);
            holder = new ViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_head_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.roomIdView = (TextView) convertView.findViewById(R.id.tv_room_id);
            holder.divider = convertView.findViewById(R.id.div_line);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getAlias());
        holder.roomIdView.setText(item.getRid());
        if (role == 1) {
            holder.tagIcon.setImageResource(R.drawable.icon_room_love_manager);
        } else if (role == 2) {
            holder.tagIcon.setImageResource(R.drawable.icon_room_admin);
        } else if (role == 3) {
            holder.tagIcon.setImageResource(R.drawable.icon_room_deputy);
        }
        holder.avatarView.setImageURI(Uri.parse(item.getUserpic()));

        // The last row hides its divider so no line sits under the end of the list.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Edit mode only controls visibility; the checked or unchecked image below is still set
        // from the flag.
        if (editState) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        if (selectState) {
            holder.selectIcon.setImageResource(R.drawable.live_music_selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.live_music_unselected);
        }
        return convertView;
    }

    /**
     * Flips one flag and rebinds just the clicked row by passing its view back into getView as the
     * recycled view, avoiding a full notifyDataSetChanged. Clicking row 2 twice returns it to
     * unselected.
     */
    public void selectPosition(int position, AdapterView<?> parent, View view) {
        Boolean selectState = selectStates.get(position);
        selectStates.set(position, !selectState);
        getView(position, view, parent);
    }

    public List<RoomAdminBean.RoomAdminInfo> getSelectList() {
        List<RoomAdminBean.RoomAdminInfo> selectList = new ArrayList<>();
        if (selectStates != null) {
            // Walks items in list order, so selected admins come out in that order.
            for (int i = 0; i < getCount(); i++) {
                if (selectStates.get(i)) {
                    selectList.add(getItem(i));
                }
            }
        }
        return selectList;
    }


    static class ViewHolder {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public TextView roomIdView;
        public View divider;
        public ImageView selectIcon;
        public ImageView tagIcon;
    }
}
