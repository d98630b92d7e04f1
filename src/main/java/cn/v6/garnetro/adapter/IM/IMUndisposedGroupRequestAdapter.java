/*
 * Adapter for a list of pending group-join requests, where each row shows the group's name, id and
 * picture, the inviter's alias, and agree and refuse buttons. Either button stores its row's
 * position in removePosition, sends the agree or refuse message through IMMsgSocket, and shows a
 * loading tip on the host activity. removeData later drops the stored row and clears the marker,
 * so it only removes something after a button click. setDataChanged swaps in a new list and
 * redraws.
 */
package cn.v6.garnetro.adapter.IM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageRequestBean;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.IM.IMUndisposedRequestActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IMUndisposedGroupRequestAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 before setDataChanged. After setDataChanged it is the caller's
     * own list, so removeData changes that list too.
     */
    private List<ImMessageRequestBean> beans = new ArrayList<>();
    /**
     * Used for resources, and cast to IMUndisposedRequestActivity in both click handlers, so this
     * adapter must be created with that activity.
     */
    Context context;

    public IMUndisposedGroupRequestAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder vh;
        final ImMessageRequestBean bean = beans.get(position);
        // Fixed row setup runs only when a row is first inflated: level area hidden, extra-info
        // line shown, buttons given agree/refuse text and styling. Nothing below changes these, so
        // recycled rows keep them.
        if (convertView == null) {
            vh = new ViewHolder();
            v = inflater.inflate(R.layout.phone_activity_undisposedrequest_list_item, null);
            vh.levelArea = (RelativeLayout) v.findViewById(R.id.level_area);
            vh.levelArea.setVisibility(View.GONE);
            vh.ivIdentity = (SimpleDraweeView) v.findViewById(R.id.iv_identity);
            vh.tvName = (TextView) v.findViewById(R.id.tv_name);
            vh.tvRid = (TextView) v.findViewById(R.id.tv_rid);
            vh.tvOtherInfo = (TextView) v.findViewById(R.id.tv_otherinfo);
            vh.tvOtherInfo.setVisibility(View.VISIBLE);
            vh.btnAction = (TextView) v.findViewById(R.id.btn_action);
            vh.btnAction.setText(context.getResources().getString(R.string.im_requestactivity_agree));
            vh.btnAction.setTextColor(context.getResources().getColorStateList(R.color.rooms_fourth_im_friend_request_comfirm_textcolor_selector));
            vh.btnAction.setBackgroundResource(R.drawable.rooms_fourth_friend_requst_agree_bg_selector);
            vh.btnMore = (TextView) v.findViewById(R.id.btn_more);
            vh.btnMore.setText(context.getResources().getString(R.string.im_requestactivity_refuse));
            vh.btnAction.setVisibility(View.VISIBLE);
            vh.btnMore.setVisibility(View.VISIBLE);
            v.setTag(vh);
        } else {
            v = convertView;
            vh = (ViewHolder) v.getTag();
        }
        String name;
        name = bean.getGroupalias();
        // The group alias is preferred; galias is the fallback when it is null or empty.
        if (TextUtils.isEmpty(name)) {
            name = bean.getGalias();
        }
        vh.tvName.setText(name);
        vh.tvRid.setText(String.format(context.getResources().getString(R.string.im_requestactivity_id_format), bean.getGid()));
        // The group picture is preferred, and the user picture is used when it is null or empty.
        String userpic = bean.getGrouppic();

        if (TextUtils.isEmpty(userpic)) {
            userpic = bean.getUserpic();
        }

        vh.ivIdentity.setImageURI(userpic);
        String appendStr = "邀请人: ";
        String otherinfo = appendStr + bean.getAlias();
        // Only the fixed 5-character prefix is colored red: the span covers 0 to
        // appendStr.length(), so for alias "Tom" the last three characters keep the default color.
        // INCLUSIVE_EXCLUSIVE means text later inserted at index 0 is red too, and text inserted
        // at the prefix's end is not.
        SpannableString spannableString = new SpannableString(otherinfo);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.im_common_red)), 0, appendStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.tvOtherInfo.setText(spannableString);

        // Listeners are set again on every bind, so a recycled row's buttons act on the position
        // and bean shown now, not on an earlier row.
        vh.btnAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is stored before the request is sent so removeData can drop this
                // row. If two buttons are clicked before removeData runs, only the last position
                // is kept.
                removePosition = position;
                // With no logged-in user bean nothing is sent, but the loading tip below is still
                // shown.
                if (UserInfoUtils.getUserBean() != null) {
                    try {
                        IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass())
                                .imJoinGroupAgree(bean.getUid(), bean.getGid());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        HandleErrorUtils.showLogoutDialog(context);
                    }
                }
                ((IMUndisposedRequestActivity) context).loadVisible(View.VISIBLE, context.getResources()
                        .getString(R.string.im_blacklistactivity_remove_loding_tip));
            }
        });
        //拒绝
        vh.btnMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same flow as the agree button, but it sends the refuse message.
                removePosition = position;
                if (UserInfoUtils.getUserBean() != null) {
                    try {
                        IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass())
                                .imJoinGroupRefuse(bean.getUid(), bean.getGid());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        HandleErrorUtils.showLogoutDialog(context);
                    }
                }
                ((IMUndisposedRequestActivity) context).loadVisible(View.VISIBLE, context.getResources()
                        .getString(R.string.im_blacklistactivity_remove_loding_tip));
            }
        });

        return v;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setDataChanged(List<ImMessageRequestBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        SimpleDraweeView ivIdentity;
        TextView tvName;
        TextView tvRid;
        TextView btnAction;
        TextView btnMore;
        TextView tvOtherInfo;
        RelativeLayout levelArea;
    }

    int removePosition = -1;//要删除的位置，默认还是不能删除的-1

    /**
     * Drops the stored row once, then resets the marker to -1 so a repeat call removes nothing
     * more. With removePosition 2 and five rows, four remain. The view is notified even when
     * nothing was removed.
     */
    public void removeData() {
        if (removePosition != -1) {
            beans.remove(removePosition);
            removePosition = -1;
        }
        notifyDataSetChanged();
    }
}
