/*
 * Shows room members as rows with an avatar and an alias, and reports the tapped member's uid and
 * alias to a callback. setData replaces the whole backing list and redraws every row. setCallback
 * can be called at any time, because the click handler reads the callback field only when a row is
 * tapped.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.car.RoomMicListBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AddRoomMemberAdapter extends RecyclerView.Adapter<AddRoomMemberAdapter.AddRoomMemberHolder> {
    private Context context;

    public AddRoomMemberAdapter(Context context) {
        this.context = context;
    }


    public void setCallback(AddRoomMemberCallback callback) {
        this.callback = callback;
    }

    /**
     * Stays null until setCallback is called; taps made before then do nothing.
     */
    AddRoomMemberCallback callback;

    public class AddRoomMemberHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;

        public AddRoomMemberHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_order_user_spic);
            nameView = (TextView) itemView.findViewById(R.id.tv_add_room_member_name);
        }
    }

    /**
     * The adapter owns this list: setData copies the entries into it, so later adding to or
     * removing from the caller's list does not change the rows.
     */
    List<RoomMicListBean.ContentBean> members =new ArrayList<>();

    @NonNull
    @Override
    public AddRoomMemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_add_room_member, viewGroup, false);
        return new AddRoomMemberHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AddRoomMemberHolder addRoomMemberHolder, int i) {
        if (addRoomMemberHolder != null) {
            // Skips positions outside the current list, so a stale bind after the data shrank does
            // not throw.
            if (i < 0 || i >= members.size()) {
                return;
            }
            // An empty avatar clears the view, so it does not keep an image it already
            // shows.
            if (!TextUtils.isEmpty(members.get(i).getAvatar())) {
                addRoomMemberHolder.avatarView.setImageURI(Uri.parse(members.get(i).getAvatar()));
            } else {
                addRoomMemberHolder.avatarView.setImageURI((Uri) null);
            }
            addRoomMemberHolder.nameView.setText(members.get(i).getAlias());

            // The listener reads members at the bound index when the row is tapped, so it reports
            // whatever member occupies that index at click time.
            addRoomMemberHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.clickMemberItem(members.get(i).getUid(), members.get(i).getAlias());
                            }
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * A null list is ignored and the old rows stay; an empty list clears every row.
     */
    public void setData(List<RoomMicListBean.ContentBean> list) {
        if (list != null) {
            members.clear();
            members.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Gets the uid and the alias (passed as userName) of the member in the tapped row.
     */
    public interface AddRoomMemberCallback {
        void clickMemberItem(String uid,String userName);
    }
}
