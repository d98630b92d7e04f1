/*
 * Binds master/apprentice pairing cards, one per list entry, into card views. Each card shows the
 * avatar, a card-type icon, a position counter, either profile labels or a mood line, an optional
 * voice clip row and up to four condition tags. Data enters through addAll, add, remove and clear,
 * and getView then reads each card and fills a holder taken from the recycled view's tag. Tapping
 * the message icon opens a one-to-one chat with the card's user and sends a preset greeting chosen
 * by card type. Tapping the voice row hands the audio address to the registered OnCardListener.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MasterApprenticePairBean;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 师徒 卡片 适配器
 *
 */
public class MasterApprenticeCardAdapter extends BaseAdapter {

    /**
     * Cards in display order; callers change this list only through the methods below.
     */
    private ArrayList<MasterApprenticePairBean.ContentBean.MasterPairBean> items = new ArrayList<>();
    /**
     * Holder of the row being bound, reassigned on every getView call; the click listeners capture
     * the bean and card type instead, so a later binding does not change what an earlier row's
     * click does.
     */
    private CardViewHolder cardViewHolder;
    private String currentPage = "1";
    Context context;
    OnCardListener cardListener;


    public MasterApprenticeCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter is refreshed only when the list was empty before the add. Appending 3 cards to
     * an empty list refreshes at once, but appending 2 more to those 3 makes the count 5 without a
     * refresh, so the caller must trigger one.
     */
    public void addAll(Collection<MasterApprenticePairBean.ContentBean.MasterPairBean> collection) {
        if (isEmpty()) {
            items.addAll(collection);
            notifyDataSetChanged();
        } else {
            items.addAll(collection);
        }
    }

    /**
     * Appends without refreshing; the new card appears once something else refreshes the adapter.
     */
    public void add(MasterApprenticePairBean.ContentBean.MasterPairBean item) {
        items.add(item);
    }

    public void setOnCardListener(OnCardListener cardListener) {
        this.cardListener = cardListener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * An index outside 0..size-1 returns null and leaves the list and views untouched; a valid
     * index removes that card and refreshes.
     */
    public MasterApprenticePairBean.ContentBean.MasterPairBean remove(int index) {
        if (index > -1 && index < items.size()) {
            MasterApprenticePairBean.ContentBean.MasterPairBean result = items.remove(index);
            notifyDataSetChanged();
            return result;
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MasterApprenticePairBean.ContentBean.MasterPairBean getItem(int position) {
        // Returns null for an empty list; otherwise a position outside the list throws from
        // ArrayList.get.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the card layout and looks up each child once, keeping them in a
        // holder on the view's tag; a recycled row just takes its holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master_apprentice_card, parent, false);
            cardViewHolder = new CardViewHolder();
            convertView.setTag(cardViewHolder);

            cardViewHolder.labelList = convertView.findViewById(R.id.rv_user_label);
            cardViewHolder.currentPageText = convertView.findViewById(R.id.tv_current_page);
            cardViewHolder.totalPageText = convertView.findViewById(R.id.tv_totle_page);
            cardViewHolder.cardTypeIcon = convertView.findViewById(R.id.iv_card_type);
            cardViewHolder.avatar = convertView.findViewById(R.id.iv_user_spic);
            cardViewHolder.aliasText = convertView.findViewById(R.id.tv_user_alias);
            cardViewHolder.userTagView = convertView.findViewById(R.id.tv_user_tag_view);
            cardViewHolder.messageIcon = convertView.findViewById(R.id.iv_to_message);
            cardViewHolder.moodText = convertView.findViewById(R.id.tv_user_mood);
            cardViewHolder.findTypeHintText = convertView.findViewById(R.id.tv_find_type_hint);
            cardViewHolder.skillVoiceLayout = convertView.findViewById(R.id.rl_skill_voice);
            cardViewHolder.timeText = convertView.findViewById(R.id.tv_time);
            cardViewHolder.ageText = convertView.findViewById(R.id.tv_user_age);
            cardViewHolder.xingzuoText = convertView.findViewById(R.id.tv_user_xingzuo);
            cardViewHolder.label1Text = convertView.findViewById(R.id.tv_user_label1);
            cardViewHolder.label2Text = convertView.findViewById(R.id.tv_user_label2);
            cardViewHolder.label3Text = convertView.findViewById(R.id.tv_user_label3);
            cardViewHolder.label4Text = convertView.findViewById(R.id.tv_user_label4);

        } else {
            cardViewHolder = (CardViewHolder) convertView.getTag();
        }
        // An out-of-range position returns the row without binding, so a recycled row keeps
        // whatever the previous card put into it.
        if (position < 0 || position >= items.size()) {
            return convertView;
        }
        MasterApprenticePairBean.ContentBean.MasterPairBean bean = items.get(position);

        // Clearing the image with a null Uri keeps a recycled row from showing the last card's
        // avatar.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            cardViewHolder.avatar.setImageURI(Uri.parse(bean.getAvatar()));
        } else {
            cardViewHolder.avatar.setImageURI((Uri) null);
        }
        String card_type = bean.getCard_type();//卡片发布类型，1:找师傅，2:找徒弟
        // Type "1" (seeking a master) and type "2" (seeking an apprentice) each get an icon; any
        // other value clears it.
        if ("1".equals(card_type)) {
            cardViewHolder.cardTypeIcon.setImageResource(R.drawable.icon_find_master);
        } else if ("2".equals(card_type)) {
            cardViewHolder.cardTypeIcon.setImageResource(R.drawable.icon_fing_apprentice);
        } else {
            cardViewHolder.cardTypeIcon.setImageDrawable(null);
        }
        // The counter uses the card's own pos field, not the adapter position, and the list size
        // as the total: a card with pos 0 in a list of 5 shows "1" and "/5".
        cardViewHolder.currentPageText.setText(String.valueOf(bean.getPos() + 1));
        cardViewHolder.totalPageText.setText("/" + items.size());
        cardViewHolder.aliasText.setText(TextUtils.isEmpty(bean.getAlias()) ? "" : bean.getAlias());
        cardViewHolder.findTypeHintText.setText(TextUtils.isEmpty(bean.getCondition_msg()) ? "" : bean.getCondition_msg());
        // 用户标签
        if (bean.getLabels() != null && bean.getLabels().size() > 0) {
            // Both texts and the gender icon are cleared before the loop, so a label this card
            // lacks does not keep the previous card's value; if two labels share a type, the later
            // one wins.
            cardViewHolder.xingzuoText.setText("");
            cardViewHolder.ageText.setText("");
            cardViewHolder.ageText.setCompoundDrawables(null, null, null, null);
            for (int i = 0; i < bean.getLabels().size(); i++) {
                String type = bean.getLabels().get(i).getType();//标签类型，1:性别,2:星座
                if ("2".equals(type)) {
                    cardViewHolder.xingzuoText.setText(bean.getLabels().get(i).getName());
                } else if ("1".equals(type)) {
                    Drawable drawable;
                    String sex = bean.getLabels().get(i).getSex();//1:男
                    if ("1".equals(sex)) {
                        drawable = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_nan_label);
                    } else {
                        drawable = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_nv_label);
                    }
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to its minimum size first; the icon sits left of the text
                    // with 3 dp of padding.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cardViewHolder.ageText.setCompoundDrawables(drawable, null, null, null);
                    cardViewHolder.ageText.setCompoundDrawablePadding(DensityUtil.dip2px(3));
                    cardViewHolder.ageText.setText(bean.getLabels().get(i).getName());
                }
            }
            cardViewHolder.userTagView.setVisibility(View.VISIBLE);
            cardViewHolder.moodText.setVisibility(View.GONE);

        } else {
            // Without labels, the tag layout is hidden and the mood line takes its place.
            cardViewHolder.moodText.setText(bean.getUser_mood());
            cardViewHolder.userTagView.setVisibility(View.GONE);
            cardViewHolder.moodText.setVisibility(View.VISIBLE);
        }

        // 语音时间 判断有无语音
        if (!TextUtils.isEmpty(bean.getAudio())) {
            cardViewHolder.timeText.setText(bean.getAudio_duation() + "s");
            cardViewHolder.skillVoiceLayout.setVisibility(View.VISIBLE);
        } else {
            cardViewHolder.skillVoiceLayout.setVisibility(View.GONE);
        }
        // All four tags are hidden first, then the loop reveals one per condition in order: a list
        // of 2 shows the first two tags, and entries past the fourth are not shown.
        cardViewHolder.label1Text.setVisibility(View.GONE);
        cardViewHolder.label2Text.setVisibility(View.GONE);
        cardViewHolder.label3Text.setVisibility(View.GONE);
        cardViewHolder.label4Text.setVisibility(View.GONE);
        for (int i = 0; i < bean.getCondition_list().size(); i++) {
            if (i == 0) {
                cardViewHolder.label1Text.setText(bean.getCondition_list().get(i));
                cardViewHolder.label1Text.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                cardViewHolder.label2Text.setText(bean.getCondition_list().get(i));
                cardViewHolder.label2Text.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                cardViewHolder.label3Text.setText(bean.getCondition_list().get(i));
                cardViewHolder.label3Text.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                cardViewHolder.label4Text.setText(bean.getCondition_list().get(i));
                cardViewHolder.label4Text.setVisibility(View.VISIBLE);
            }
        }
        // 私信
        cardViewHolder.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen is opened before the greeting is sent; the greeting uses the
                // card's user id and type captured at bind time.
                SessionHelper.startP2PSession(context,bean.getUid());
                 IMMessage message=createTextMessage(bean,card_type);
                NIMClient.getService(MsgService.class).sendMessage(message,false);
            }
        });
        // 点击声音
        cardViewHolder.skillVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the tap does nothing.
                if (cardListener != null) {
                    cardListener.clickPlayAudio(bean.getAudio());
                }
            }
        });
        return convertView;
    }

    /**
     * Card type "1" means the card's owner seeks a master, so the greeting offers to be their
     * master. Every other type, null included, sends the request to be taken as an apprentice.
     * Both are one-to-one text messages addressed to the card's user id.
     */
    private IMMessage createTextMessage(MasterApprenticePairBean.ContentBean.MasterPairBean bean,String card_type) {
        IMMessage message=null;
        if("1".equals(card_type)){//找师傅

         message = MessageBuilder.createTextMessage(
                bean.getUid(), // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                "愿意让我做你的师父吗?"
        );
        }else {

            message = MessageBuilder.createTextMessage(
                    bean.getUid(), // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                    SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                    "师父师父，可以收我做徒儿吗?"
            );
        }

        return message;
    }

    /**
     * 显示当前的page
     */
    public void setCurrentPage(int currentPage) {
        // A page of 0 is stored as "1"; other values, negative ones included, are stored as their
        // decimal text, and the list is refreshed.
        if (currentPage == 0) {
            currentPage = 1;
        }
        this.currentPage = String.valueOf(currentPage);
        notifyDataSetChanged();
    }

    /**
     * Receives the audio address of the card whose voice row was tapped.
     */
    public interface OnCardListener {
        void clickPlayAudio(String auditoUrl);
    }

    private static class CardViewHolder {
        RecyclerView labelList;
        TextView currentPageText; // 当前页数
        TextView totalPageText; // 最后页数
        ImageView cardTypeIcon; // 找师徒
        SimpleDraweeView avatar; // 头像
        TextView aliasText; // 名称
        RelativeLayout userTagView; // 标签布局  性别 年龄 星座
        ImageView messageIcon; //  去私聊的按钮
        TextView moodText; // 个性签名
        TextView findTypeHintText; //找师父等提示
        RelativeLayout skillVoiceLayout; // 语音布局，显示时间
        TextView timeText; // 语音内容的时间
        TextView ageText; // 年龄
        TextView xingzuoText; // 星座
        TextView label1Text;
        TextView label2Text;
        TextView label3Text;
        TextView label4Text;
    }


}
