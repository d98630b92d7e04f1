/*
 * Shows two ranking lists in one sticky-header list: the gift list followed by the custom list,
 * both taken from a PartBean for the day, week or month period chosen by update. giftCount marks
 * the boundary between them. Positions below it form the first section (header id 0, titled 主播榜),
 * and positions from it onward form the second (header id 1, titled 富豪榜); getView, getHeaderView
 * and getHeaderId all branch on it. Each row shows avatar, alias, level badge, live marker, room
 * id and a rank that restarts at 1 in each section, with medal images for the first three. Row
 * clicks pass the clicked PartRankingBean to the CallBack.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PartBean;
import cn.v6.garnetro.bean.PartRankingBean;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播榜与富豪榜的分组榜单适配器
 */
public class PartRankAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    /**
     * Receives row clicks; when it is null, clicks do nothing.
     */
    final CallBack callBack;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Source of every period's lists; update does nothing at all while it is null.
     */
    private PartBean partBean;
    /**
     * Size of the first section after the last update; every position below it belongs to that
     * section, so it has to be set before the second list is appended.
     */
    private int giftCount;//主播榜数量
    /**
     * Flat list of both sections in display order, rebuilt by update.
     */
    List<PartRankingBean> rankings = new ArrayList<>();

    public PartRankAdapter(Context context, CallBack callBack, PartBean partBean) {
        this.context = context;
        this.callBack = callBack;
        this.partBean = partBean;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the room id as the item id when present; an empty rid or a null entry falls back to
        // the position, while a rid that is not a decimal number makes Long.parseLong throw
        // NumberFormatException.
        if (null != rankings && null != rankings.get(position)) {
            String id = rankings.get(position).getRid();
            if (!TextUtils.isEmpty(id)) {
                return Long.parseLong(id);
            } else {
                return position;
            }
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_sticky_rank_item_layout, parent, false);
            mViewHolder = new ViewHolder();
            // item对象
            mViewHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_lv_sticky_history_item_pic);
            mViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_lv_sticky_history_item_name);
            mViewHolder.levelImage = (ImageView) convertView.findViewById(R.id.iv_lv_sticky_history_item_level);
            mViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_lv_sticky_history_item);
            mViewHolder.liveIcon = (ImageView) convertView.findViewById(R.id.iv_lv_sticky_history_item_delete);
            mViewHolder.numText = (TextView) convertView.findViewById(R.id.ranking_adapter_tv_num);
            mViewHolder.roomText = (TextView) convertView.findViewById(R.id.tv_room);
            mViewHolder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_rank_icon);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Skips binding for a position past the end of the list; the recycled row then keeps
        // whatever it showed before.
        if (rankings.size() > position) {
            final PartRankingBean bean = rankings.get(position);
            mViewHolder.nameText.setText(bean.getAlias());
            // Second-section rows take their badge from coin6rank, and first-section rows from
            // wealthrank mapped to a star-level drawable.
            if (position >= giftCount) {
                WealthRankImageUtils.setWealthImageView(bean.getCoin6rank(), mViewHolder.levelImage);
            } else {
                int resourceId = DrawableResourceUtils.getStarLevelImageResource(bean.getWealthrank());
                // -1 means no drawable was found, and the image view is cleared.
                if (resourceId != -1) {
                    mViewHolder.levelImage.setImageResource(resourceId);
                } else {
                    mViewHolder.levelImage.setImageDrawable(null);
                }
            }
            if (bean.getIslive() == 1) {
                mViewHolder.liveIcon.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.liveIcon.setVisibility(View.INVISIBLE);
            }
            String picUrl = bean.getPicuser();
            mViewHolder.avatar.setImageURI(picUrl);
            int resId = 0;
            // Each condition matches either the first three positions overall or the first three
            // after giftCount, so both sections get medals. Example with giftCount 5: positions 0
            // and 5 both get ranking_item_one, and position 7 gets ranking_item_three.
            if (position == 0 || position - giftCount == 0) {
                resId = R.drawable.ranking_item_one;
                mViewHolder.numText.setText("");
            } else if (position == 1 || position - giftCount == 1) {
                resId = R.drawable.ranking_item_two;
                mViewHolder.numText.setText("");
            } else if (position == 2 || position - giftCount == 2) {
                resId = R.drawable.ranking_item_three;
                mViewHolder.numText.setText("");
            } else {
                mViewHolder.numText.setTextColor(Color.parseColor("#d2d2d2"));
                mViewHolder.numText.setBackgroundResource(android.R.color.transparent);
                // The number restarts per section. With giftCount 5, position 9 gives 9-5=4>2 and
                // shows 5, while position 4 gives -1 and shows 4+1=5.
                if ((position - giftCount) > 2) {
                    mViewHolder.numText.setText(String.valueOf(position - giftCount + 1));
                } else {
                    mViewHolder.numText.setText(String.valueOf(position + 1));
                }
            }
            // Exactly one of medal icon and number text is visible, and both visibilities are set
            // on every bind so a recycled row does not keep its previous state.
            if (resId != 0) {
                mViewHolder.rankIcon.setVisibility(View.VISIBLE);
                mViewHolder.rankIcon.setImageResource(resId);
                mViewHolder.numText.setVisibility(View.INVISIBLE);
            } else {
                mViewHolder.rankIcon.setVisibility(View.INVISIBLE);
                mViewHolder.numText.setVisibility(View.VISIBLE);
            }

            mViewHolder.roomText.setText(context.getString(R.string.rank_room_id, bean.getRid()));
            // item点击事件
            mViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The list is read at click time, so after update the same position reports
                    // whatever bean now sits there.
                    if (callBack != null) {
                        callBack.onItemClick(rankings.get(position));
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_sticky_rank_item_header, parent, false);
            mViewHolder = new HeaderViewHolder();
            mViewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_history_title);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        LogUtils.d("PartRankAdapter", "position: " + position);
        // Uses the same boundary as getHeaderId, so the title matches the group the sticky list
        // forms.
        if (position >= giftCount) {
            mViewHolder.titleText.setText("富豪榜");
        } else {
            mViewHolder.titleText.setText("主播榜");
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Only two header ids exist, and the id changes once, at giftCount, so the list shows two
        // groups; with giftCount 0 every row has id 1.
        return (position >= giftCount) ? 1 : 0;
    }

    static class ViewHolder {
        TextView nameText;
        ImageView levelImage;
        SimpleDraweeView avatar;
        RelativeLayout itemLayout;
        ImageView liveIcon;
        TextView numText;
        TextView roomText;
        ImageView rankIcon;
    }

    static class HeaderViewHolder {
        TextView titleText;
    }

    /**
     * No section objects are offered, and the two mappings below return their argument unchanged.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        return section;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    /**
     * position picks the period: 0 day, 1 week, 2 month. Any other value leaves the list empty and
     * giftCount at its previous value. A null partBean returns before the clear, so the old rows
     * stay.
     */
    public void update(int position) {
        if (partBean == null) {
            return;
        }
        rankings.clear();
        switch (position) {
            case 0:
                rankings.addAll(partBean.getDayGift());
                // Read between the two addAll calls, so it equals the size of the first list only.
                giftCount = rankings.size();
                rankings.addAll(partBean.getDayCustom());
                break;
            case 1:
                rankings.addAll(partBean.getWeekGift());
                giftCount = rankings.size();
                rankings.addAll(partBean.getWeekCustom());
                break;
            case 2:
                rankings.addAll(partBean.getMonthGift());
                giftCount = rankings.size();
                rankings.addAll(partBean.getMonthCustom());
                break;
            default:
                break;
        }

        // Redraws rows and headers from the rebuilt list.
        notifyDataSetChanged();
    }


    /**
     * Receives the bean of the tapped row.
     */
    public interface CallBack {
        void onItemClick(PartRankingBean bean);
    }
}
