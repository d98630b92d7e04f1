/*
 * Drives one chat list that shows private-chat data in one of two layouts, chosen by the
 * presenter's display mode. Mode 1 shows one row per conversation from the standard list, and mode
 * 2 shows one row per message from the tile list; the adapter keeps the lists the presenter
 * returns at construction. Each notifyDataSetChanged re-reads the mode from the presenter and, in
 * mode 1, re-sorts the standard list so the host's conversation comes first. getView inflates a
 * single layout that holds both row variants and toggles their visibility. It then builds styled
 * title text, with guard badge images from buildGuardBadges placed before the other party's name.
 * Row clicks and deletes in mode 1 are passed to a listener by position.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PrivateChatMessageBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.presenter.PrivateChatPresenter;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 私聊列表适配器，支持标准模式(1)和平铺模式(2)
 */
public class PrivateChatListAdapter extends BaseAdapter {
    private final String packageName = ContextHolder.getContext().getPackageName();
    private Context context;

    private List<PrivateChatMessageBean> standardMsgList;
    private List<RoommsgBean> tileMsgList;
    private int nameColor;
    /**
     * One span instance, set on the title of every tile row whose message came from someone else.
     */
    private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#64cbc0"));
    private OnStandardModeItemClickListener standardModeItemClickListener;
    private PhoneSmileyParser smileyParser = PhoneSmileyParser.getInstance(ContextHolder.getContext());
    RoominfoBean roomInfo;
    PrivateChatPresenter presenter;
    /**
     * 1 selects the standard layout and 2 the tile layout; getCount and getItem treat any value
     * other than 2 as standard. It is cached here, so a mode change in the presenter takes effect
     * only after notifyDataSetChanged.
     */
    private int displayMode;

    public PrivateChatListAdapter(Context context, RoominfoBean roomInfo, PrivateChatPresenter presenter) {
        this.context = context;
        this.roomInfo = roomInfo;
        this.presenter = presenter;
        // Read before sortMessages so the cached mode matches the lists taken below.
        displayMode = this.presenter.getDisplayMode();
        nameColor = context.getResources().getColor(R.color.full_chat_name);

        standardMsgList = this.presenter.getStandardMsgList();
        tileMsgList = this.presenter.getTileMsgList();
        // The standard list is sorted here and afterwards only from notifyDataSetChanged while in
        // mode 1.
        sortMessages();
    }

    /**
     * Holds the views of both variants, because one inflated layout contains the swipe-able
     * standard row and the tile row.
     */
    static class ViewHolder {
        SwipeMenuLayout swipeMenuLayout;
        RelativeLayout standardLayout;
        //主播标识
        ImageView hostIcon;
        SimpleDraweeView avatarView;
        TextView unreadCountView;
        DraweeTextView infoView;
        DraweeTextView standardContentView;
        TextView timeView;
        TextView deleteView;

        LinearLayout tileLayout;
        DraweeTextView tileTitleView;
        TextView tileContentView;
    }

    @Override
    public int getCount() {
        return displayMode == 2 ? tileMsgList.size() : standardMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayMode == 2 ? tileMsgList.get(position) : standardMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a conversation when re-sorting moves it to
        // another row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_private_chat, parent, false);
            //标准模式
            holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_menu_layout_standard);
            holder.standardLayout = (RelativeLayout) convertView.findViewById(R.id.rl_standard);
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_avatar);
            holder.unreadCountView = (TextView) convertView.findViewById(R.id.tv_unread_count);
            holder.hostIcon = (ImageView) convertView.findViewById(R.id.iv_host);
            holder.infoView = (DraweeTextView) convertView.findViewById(R.id.tv_info);
            holder.standardContentView = (DraweeTextView) convertView.findViewById(R.id.tv_standard_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_del);

            //平铺模式
            holder.tileLayout = (LinearLayout) convertView.findViewById(R.id.ll_tile);
            holder.tileTitleView = (DraweeTextView) convertView.findViewById(R.id.tv_tile_title);
            holder.tileContentView = (TextView) convertView.findViewById(R.id.tv_tile_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every bind so that a recycled view reports the position it
        // now shows, not the one it was first inflated for.
        holder.standardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (standardModeItemClickListener != null) {
                    standardModeItemClickListener.onStandardModeItemClick(position);
                }
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the presenter's current mode rather than the cached field, so a delete
                // tap after a mode switch but before a refresh is ignored.
                if (presenter.getDisplayMode() == 1 && standardModeItemClickListener != null) {
                    standardModeItemClickListener.onStandardModeItemDelete(position);
                }
            }
        });

        switch (displayMode) {
            case 1:

                final PrivateChatMessageBean bean = standardMsgList.get(position);
                holder.swipeMenuLayout.setVisibility(View.VISIBLE);
                holder.tileLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    holder.avatarView.setImageURI(Uri.parse(bean.getAvatar()));
                } else {
                    // Clearing the image keeps a recycled row from showing the previous
                    // conversation's avatar.
                    holder.avatarView.setImageURI((Uri) null);
                }

                SpannableStringBuilder infoBuilder = new SpannableStringBuilder(context.getString(R.string.private_chat_nickname, bean.getNickname(), bean.getRid()));
                // The host icon relies on sortMessages having put the host's conversation at
                // position 0; a host conversation at any other position gets no icon.
                if ((position == 0) && bean.getUid().equals(roomInfo.getId())) {
                    holder.hostIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.hostIcon.setVisibility(View.GONE);
                }

                if (bean.getUnreadCount() > 0) {
                    holder.unreadCountView.setVisibility(View.VISIBLE);
                    holder.unreadCountView.setText(String.valueOf(bean.getUnreadCount()));
                } else {
                    holder.unreadCountView.setVisibility(View.GONE);
                }

                if (!bean.getMsgList().isEmpty()) {
                    // The newest message is assumed to be the last entry, and it becomes the
                    // preview text and the source of the badges.
                    RoommsgBean roommsgBean = bean.getMsgList().get(bean.getMsgList().size() - 1);
                    String contentId;
                    String priv;
                    List<String> prop;
                    Map<String, String> propGrade;
                    String cr;
                    String admgrade;
                    // If the logged-in user sent that message, the badges describe the receiver
                    // (the T-prefixed fields); otherwise they describe the sender.
                    if (UserInfoUtils.getLoginUID().equals(roommsgBean.getFid())) {
                        contentId = roommsgBean.getToid();
                        priv = roommsgBean.getTpriv();
                        prop = roommsgBean.getTprop();
                        propGrade = roommsgBean.getTpropGrade();
                        cr = roommsgBean.getTr();
                        admgrade = roommsgBean.getTadmgrade();
                    } else {
                        contentId = roommsgBean.getFid();
                        priv = roommsgBean.getFpriv();
                        prop = roommsgBean.getProp();
                        propGrade = roommsgBean.getPropGrade();
                        cr = roommsgBean.getCr();
                        admgrade = roommsgBean.getAdmgrade();
                    }

                    SpannableStringBuilder guardIconBuilder = buildGuardBadges(contentId, priv, prop, propGrade, cr, admgrade);
                    if (guardIconBuilder != null) {
                        // Badges go in front of the nickname text.
                        infoBuilder.insert(0, guardIconBuilder);
                    }

                    holder.standardContentView.setText(Html2Text.Html2Text(roommsgBean.getContent()));
                } else {
                    // An empty conversation still clears the preview, so a recycled row does not
                    // keep old text.
                    holder.standardContentView.setText("");
                }

                holder.infoView.setText(infoBuilder);

                // lastReceiveTm is in seconds, so it is scaled by 1000 before it is compared with
                // the clock in milliseconds. For example, 1000 s becomes 1,000,000 ms; with the
                // clock at 1,090,000 ms the gap is 90,000 ms, which is under two minutes, so "刚刚"
                // is shown. If lastReceiveTm is 0 or below, timeView keeps whatever text it had
                // before.
                if (bean.getLastReceiveTm() > 0) {
                    if (System.currentTimeMillis() - bean.getLastReceiveTm() * 1000 < 120000) {
                        holder.timeView.setText("刚刚");
                    } else if (bean.getLastReceiveTm() != 0) {
                        String time = DateUtil.getTimeInfoInChat(bean.getLastReceiveTm());
                        holder.timeView.setText(time);
                    }
                }
                break;
            case 2:
                final RoommsgBean roommsgBean = tileMsgList.get(position);
                holder.swipeMenuLayout.setVisibility(View.GONE);
                holder.tileLayout.setVisibility(View.VISIBLE);
                String fromName = CharacterUtils.removeSpecialCharacter(roommsgBean.getFrom());
                // Special characters are stripped from both names before the equality test that
                // decides whether the current user sent this message.
                String myName = CharacterUtils.removeSpecialCharacter(UserInfoUtils.getUserBean().getAlias());
                SpannableStringBuilder tileTitleBuilder = null;
                String contentId;
                String priv;
                List<String> prop;
                Map<String, String> propGrade;
                String cr;
                String admgrade;
                int nameStartIndex;

                if (myName.equals(fromName)) {
                    // When the recipient is "我", the message's to, torid and toid are overwritten
                    // with the sender's own values. This changes the message object held in the
                    // tile list, so the change lasts beyond this bind.
                    if ("我".equals(roommsgBean.getTo())) {
                        roommsgBean.setTo(myName);
                        roommsgBean.setTorid(roommsgBean.getFrid());
                        roommsgBean.setToid(roommsgBean.getFid());
                    }
                    // The title reads "我对NAME(RID)说". The colour span runs from index 2, just
                    // after "我对", up to the first "说". For example, with to "Amy" and torid "12",
                    // "我对Amy(12)说" colours "Amy(12)", indices 2 to 9.
                    String tileTitle = "我对" + roommsgBean.getTo() + "(" + roommsgBean.getTorid() + ")说";
                    tileTitleBuilder = new SpannableStringBuilder(tileTitle);
                    tileTitleBuilder.setSpan(new ForegroundColorSpan(nameColor), 2, tileTitle.indexOf("说"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentId = roommsgBean.getToid();
                    priv = roommsgBean.getTpriv();
                    prop = roommsgBean.getTprop();
                    propGrade = roommsgBean.getTpropGrade();
                    cr = roommsgBean.getTr();
                    admgrade = roommsgBean.getTadmgrade();
                    if (!TextUtils.isEmpty(tileTitleBuilder.toString())) {
                        // This marks where the badges will be inserted, directly before the
                        // recipient's name.
                        nameStartIndex = tileTitleBuilder.toString().indexOf(roommsgBean.getTo());
                    } else {
                        nameStartIndex = -1;
                    }
                } else {
                    // The title reads "NAME(RID)对我说", and the highlight runs from the start up to
                    // the first "对". A "对" inside the name would end the highlight early.
                    String tileTitle = roommsgBean.getFrom() + "(" + roommsgBean.getFrid() + ")对我说";
                    tileTitleBuilder = new SpannableStringBuilder(tileTitle);
                    tileTitleBuilder.setSpan(highlightSpan, 0, tileTitle.indexOf("对"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentId = roommsgBean.getFid();
                    priv = roommsgBean.getFpriv();
                    prop = roommsgBean.getProp();
                    propGrade = roommsgBean.getPropGrade();
                    cr = roommsgBean.getCr();
                    admgrade = roommsgBean.getAdmgrade();
                    // This gives 0, because the title begins with the sender's name.
                    nameStartIndex = tileTitleBuilder.toString().indexOf(roommsgBean.getFrom());
                }


                SpannableStringBuilder guardIconBuilder = buildGuardBadges(contentId, priv, prop, propGrade, cr, admgrade);
                // Inserting into the builder shifts the colour span already set, so the span stays
                // on the name text that follows the badges.
                if (guardIconBuilder != null && nameStartIndex >= 0) {
                    tileTitleBuilder.insert(nameStartIndex, guardIconBuilder);
                }

                holder.tileTitleView.setText(tileTitleBuilder);
                String content = Html2Text.Html2Text(roommsgBean.getContent());
                // Smiley codes in the plain text are turned into image spans before display.
                Spannable spannableString = smileyParser.addSmileySpans(content);
                SpannableStringBuilder contentBuilder = new SpannableStringBuilder(spannableString);
                holder.tileContentView.setText(contentBuilder);
                break;
        }

        return convertView;
    }

    /**
     * 主播排在最前，其余按最后接收时间倒序排序
     */
    private void sortMessages() {
        // The comparator is raw, so each element is cast to PrivateChatMessageBean.
        Collections.sort(standardMsgList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareMessages((PrivateChatMessageBean) lhs, (PrivateChatMessageBean) rhs);
            }

            public int compareMessages(PrivateChatMessageBean lhs, PrivateChatMessageBean rhs) {
                // Any conversation whose uid equals the room id sorts first; when both sides
                // match, lhs still returns -1. All other pairs sort by last receive time, newest
                // first.
                if (lhs.getUid().equals(roomInfo.getId())) {
                    return -1;
                } else if (rhs.getUid().equals(roomInfo.getId())) {
                    return 1;
                } else {
                    // For example, lhs 100 and rhs 250 gives 150, which is positive, so lhs is
                    // placed after rhs.
                    return (int) (rhs.getLastReceiveTm() - lhs.getLastReceiveTm());
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        // The mode is refreshed before super so that getCount and getView use the new mode on the
        // redraw that follows.
        displayMode = presenter.getDisplayMode();
        if (displayMode == 1) {
            sortMessages();
        }
        super.notifyDataSetChanged();
    }

    /**
     * 生成守护图标
     *
     * @param contentId  对方用户id
     * @param priv       身份
     * @param props      道具
     * @param propGrades 道具等级
     * @param cr         等级
     * @param admgrade   管理员属性
     */
    private SpannableStringBuilder buildGuardBadges(String contentId, String priv, List<String> props, Map<String, String> propGrades, String cr, String admgrade) {
        // Stays null when neither badge applies; callers check for null before inserting.
        SpannableStringBuilder guardBuilder = null;
        //金色守护
        if (props != null && propGrades != null && props.contains(String.valueOf(7570))
                && propGrades.containsKey(String.valueOf(7570))) {
            // The drawable name is the prefix plus the grade value. getIdentifier returns 0 when
            // no drawable has that name, and the badge is then skipped.
            int resId = ContextHolder.getContext().getResources().getIdentifier("rooms_third_guard_gold_" + propGrades.get(String.valueOf(7570)), "drawable", packageName);
            if (resId != 0) {
                guardBuilder = new SpannableStringBuilder();
                // The "*" is a placeholder that the image span covers, and the space separates it
                // from what follows. lastIndexOf finds the asterisk just appended: with a gold
                // badge already present, the builder holds "* * " and the silver tag is at index
                // 2.
                guardBuilder.append("* ");
                int tagIndex = guardBuilder.toString().lastIndexOf("*");
                // The image is 17dp square, and the grade-1 drawable is shown as a placeholder
                // until the grade-specific image loads.
                DraweeSpan guardSpan = new DraweeSpan.Builder("res://" + packageName + "/" + resId)
                        .setLayout(DensityUtil.dip2px(17), DensityUtil.dip2px(17))
                        .setPlaceHolderImage(ContextHolder.getContext()
                                .getResources()
                                .getDrawable(R.drawable.rooms_third_guard_gold_1))
                        .build();
                guardBuilder.setSpan(guardSpan, tagIndex, tagIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //银色守护
        if (props != null && propGrades != null && props.contains(String.valueOf(7569))
                && propGrades.containsKey(String.valueOf(7569))) {
            int resId = ContextHolder.getContext().getResources().getIdentifier("rooms_third_guard_silver_" + propGrades.get(String.valueOf(7569)), "drawable", packageName);
            if (resId != 0) {
                if (guardBuilder == null) {
                    guardBuilder = new SpannableStringBuilder();
                }
                guardBuilder.append("* ");
                int tagIndex = guardBuilder.toString().lastIndexOf("*");
                DraweeSpan guardSpan = new DraweeSpan.Builder("res://" + packageName + "/" + resId)
                        .setLayout(DensityUtil.dip2px(17), DensityUtil.dip2px(17))
                        .setPlaceHolderImage(ContextHolder.getContext()
                                .getResources()
                                .getDrawable(R.drawable.rooms_third_guard_silver_1))
                        .build();
                guardBuilder.setSpan(guardSpan, tagIndex, tagIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return guardBuilder;
    }

    public interface OnStandardModeItemClickListener {
        void onStandardModeItemClick(int position);

        void onStandardModeItemDelete(int position);
    }

    public void setOnStandardModeItemClickListener(OnStandardModeItemClickListener listener) {
        this.standardModeItemClickListener = listener;
    }
}
