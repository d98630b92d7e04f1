/*
 * Binds search-recommendation rows of type 3 to an anchor card showing a cover image, a name cut
 * to seven characters, a viewer count, a live or recording marker and up to three tag images. The
 * constructor loads a tag catalogue once from tags.txt into the tags list. For each bound item,
 * showTags matches the item's tag ids against that list through addTagView. Tapping the card
 * builds a SimpleRoomBean from the anchor's LiveItemBean and opens the room. Room entry is gated
 * by the static PhoneApplicationLike.flag, which the hot-word delegate also uses.
 */
package cn.v6.garnetro.adapter.delegate;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.PhoneApplicationLike;
import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SearchRecommendBean;
import cn.v6.garnetro.v6library.bean.HotTag;
import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.PicMulti;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.widgets.phone.UpRoundImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchRecommendAnchorDelegate implements ItemViewDelegate<SearchRecommendBean> {

    Activity activity;
    /**
     * Tag catalogue shared by every bound row; if it ends up null or empty, showTags hides the tag
     * row for every item.
     */
    private List<HotTag> tags;
    private LayoutInflater inflater;


    public SearchRecommendAnchorDelegate(Activity activity) {
        this.activity = activity;
        String tagStr = FileUtil.readStringFromFile("tags.txt");
        // The TypeToken subclass keeps the generic type List<HotTag> at runtime, so the JSON array
        // is parsed into HotTag objects rather than untyped values.
        tags = JsonParseUtils.json2List(tagStr, new TagListTypeToken(this).getType());
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public boolean isForViewType(SearchRecommendBean item, int position) {
        // Type 3 marks anchor rows; in this package types 0 and 1 go to the title delegate and
        // type 2 to the hot-word delegate.
        return item.getType() == 3;
    }


    @Override
    public void convert(ViewHolder holder, SearchRecommendBean bean, int position) {
        LiveItemBean liveItemBean = bean.getAnchorBean();
        CardView cardViewRoot = holder.getView(R.id.card_view_root);
        ImageView ivMic = holder.getView(R.id.iv_mic);
        TextView tvCity = holder.getView(R.id.tv_city);
        // An isvideo of "0" hides the city text and shows the mic icon only when islinkmac is "1".
        // Any other isvideo value, including null, takes the else branch, which shows the fixed
        // label in tvCity and hides the mic.
        if ("0".equals(liveItemBean.getIsvideo())) {
            tvCity.setVisibility(View.INVISIBLE);
            if ("1".equals(liveItemBean.getIslinkmac())) {
                ivMic.setVisibility(View.VISIBLE);
            } else {
                ivMic.setVisibility(View.INVISIBLE);
            }
        } else {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText("录像");
            ivMic.setVisibility(View.INVISIBLE);
        }
        bindClickListener(cardViewRoot, liveItemBean);
        String pic = liveItemBean.getPospic();
        // Pospic is the preferred cover; a null or empty pospic falls back to pic.
        if (TextUtils.isEmpty(pic)) {
            pic = liveItemBean.getPic();
        }
        UpRoundImageView avatarImageView = holder.getView(R.id.sdv_avatar);
        avatarImageView.setImageURI(Uri.parse(pic));

        TextView tvName = holder.getView(R.id.tv_name);
        showShortName(liveItemBean, tvName);
        holder.setText(R.id.tv_count, liveItemBean.getCount());
        LinearLayout llTags = holder.getView(R.id.ll_tag);
        showTags(llTags, liveItemBean);
    }

    private void showShortName(LiveItemBean bean, TextView tvName) {
        String name = bean.getUsername();
        // Names longer than seven characters keep the first seven plus an ellipsis, so
        // "abcdefghij" becomes "abcdefg...". Names of seven or fewer characters are shown
        // unchanged.
        if (name.length() > 7) {
            name = name.substring(0, 7) + "...";
        }
        tvName.setText(name);
    }


    private void showTags(LinearLayout llTags, LiveItemBean liveListBean) {
        // Rows are recycled, so removing the old views first keeps tags from a previously bound
        // item from staying on screen.
        llTags.removeAllViews();
        // A null item, no tag ids or an empty catalogue hides the whole tag row and adds nothing.
        if (liveListBean == null || liveListBean.tagids == null || liveListBean.tagids.length == 0 || tags == null || tags.size() == 0) {
            llTags.setVisibility(View.GONE);
            return;
        } else {
            String tagids[] = liveListBean.tagids;
            for (int i = 0; i < tagids.length; i++) {
                // at most three tags are shown
                if (i >= 3)
                    break;
                String temp = liveListBean.tagids[i];
                // Empty ids are skipped but still use up one of the three slots, because the loop
                // index advances over them.
                if (!TextUtils.isEmpty(temp)) {
                    View tagView = inflater.inflate(R.layout.hall_anchor_tag, llTags, false);
                    SimpleDraweeView tagDraweeView = tagView
                            .findViewById(R.id.draweeView);
                    addTagView(llTags, temp, tagDraweeView);
                }
            }
            llTags.setVisibility(View.VISIBLE);
        }
    }

    private void addTagView(LinearLayout llTags, String temp, SimpleDraweeView tagDraweeView) {
        if (tags == null) {
            return;
        }
        // Each tag id is compared with every catalogue entry in turn; null entries and entries
        // missing either the image URL or its width are passed over.
        for (HotTag bean : tags) {
            if (bean == null) {
                continue;
            }
            // 根据tagId添加对应的item
            String tagID = bean.getId();
            if (tagID.equals(temp)) {
                PicMulti viewPicSmall = bean.getViewPicSmall();
                String img2x = viewPicSmall.getImg2x();
                String img2xw = viewPicSmall.getImg2xw();
                if (TextUtils.isEmpty(img2x) || TextUtils.isEmpty(img2xw)) {
                    continue;
                }
                tagDraweeView.setImageURI(img2x);
                ViewGroup.LayoutParams params = tagDraweeView.getLayoutParams();
                // 获取px值
                int width = (int) (Integer.parseInt(img2xw) / 2f * DensityUtil.getScreenDensity() + 0.5f);
                params.width = width;
                llTags.addView(tagDraweeView);
            }
        }
    }

    private void bindClickListener(View cardViewRoot, final LiveItemBean bean) {
        cardViewRoot.setOnClickListener(new AnchorCardClickListener(this, bean));
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_recommend_anchor;
    }

    /**
     * A named subclass is needed because TypeToken only captures its generic argument when it is
     * subclassed.
     */
    static class TagListTypeToken extends TypeToken<List<HotTag>> {
        final SearchRecommendAnchorDelegate delegate;

        TagListTypeToken(SearchRecommendAnchorDelegate delegate) {
            super();
            this.delegate = delegate;
        }
    }

    static class AnchorCardClickListener implements View.OnClickListener {
        final SearchRecommendAnchorDelegate delegate;
        final LiveItemBean bean;

        AnchorCardClickListener(SearchRecommendAnchorDelegate delegate, LiveItemBean bean) {
            this.delegate = delegate;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // While the static flag is true, taps return at once. The first tap sets the flag
            // before navigating, so a quick second tap cannot start a second room entry.
            if (PhoneApplicationLike.flag) {
                return;
            }
            PhoneApplicationLike.flag = true;
            // The anchor bean is serialized to JSON and parsed back as a SimpleRoomBean, which
            // builds the room bean from the anchor's data.
            String content = JsonParseUtils.obj2Json(bean);
            SimpleRoomBean simpleRoomBean = JsonParseUtils.json2Obj(content, SimpleRoomBean.class);
            // Records "search_rec" as the source module for the current page and clears the watch
            // id before the room is opened.
            StatiscProxy.setIntoRoomFromModule(StatisticValue.getInstance().getCurrentPage(), "search_rec");
            StatisticValue.getInstance().clearWatchid();
            IntentUtils.gotoRoomForOutsideRoom(delegate.activity, simpleRoomBean);
        }
    }
}
