/*
 * Binds a row holding up to two live anchors, left and right, for items of type 2 in the attention
 * list. convert hides the row for a null item, binds or hides each side, and reports each bound
 * anchor to statistics. Each side is filled with a cover image, a short name, a viewer count, a
 * title, and either a mic icon or a fixed label. It also gets up to three tag icons looked up in
 * the hot-tag list passed to the constructor, and a click that opens the anchor's room. Tag views
 * are rebuilt on each bind because holders are recycled.
 */
package cn.v6.garnetro.adapter.delegate;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.PhoneApplicationLike;
import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.HotTag;
import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.PicMulti;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.bean.WrapAttentionBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.widgets.phone.UpRoundImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

/**
 * @ClassName: AttentionSixDelegate
 * @Description: Item -- 六间房视图
 */
public class AttentionSixDelegate implements ItemViewDelegate<WrapAttentionBean> {

    /**
     * Created once from the activity and reused to inflate every tag icon view.
     */
    LayoutInflater inflater;

    /**
     * Catalogue that turns an anchor's tag ids into icon images; when it is null or empty, no tags
     * are shown.
     */
    List<HotTag> hotTags;
    /**
     * Context passed to room navigation when an anchor is clicked.
     */
    Activity activity;

    public AttentionSixDelegate(Activity activity, List<HotTag> hotTags) {
        inflater = LayoutInflater.from(activity);
        this.hotTags = hotTags;
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_anchor;
    }

    @Override
    public boolean isForViewType(WrapAttentionBean item, int position) {
        if (item == null)
            return true;
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, WrapAttentionBean o, int position) {
        // A null item collapses the whole row; setting VISIBLE otherwise undoes that on a recycled
        // holder.
        if (o == null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        LiveItemBean liveItemBean = o.getLiveItemBean();
        LiveItemBean rightLiveItemBean = o.getRightLiveItemBean();
        // A missing right anchor is made INVISIBLE rather than GONE. Its click listener is cleared
        // so a reused row cannot open the anchor it showed before.
        if (rightLiveItemBean == null) {
            holder.getView(R.id.right_layout).setVisibility(View.INVISIBLE);
            holder.setOnClickListener(R.id.right_layout, null);
        } else {
            holder.getView(R.id.right_layout).setVisibility(View.VISIBLE);
            bindRightItem(holder, rightLiveItemBean);
            // Statistics are reported only for anchors actually bound: the right one first, then
            // the left.
            StatiscProxy.collectAnchorUid(rightLiveItemBean.getUid(), rightLiveItemBean.getRecid(), rightLiveItemBean.getModule());
        }
        bindLeftItem(holder, liveItemBean);
        if (liveItemBean != null)
            StatiscProxy.collectAnchorUid(liveItemBean.getUid(), liveItemBean.getRecid(), liveItemBean.getModule());
    }

    private void bindLeftItem(ViewHolder holder, LiveItemBean liveItemBean) {
        // An absent anchor, or one with an empty uid, hides the left side completely.
        if (liveItemBean == null || TextUtils.isEmpty(liveItemBean.getUid())) {
            holder.getView(R.id.left_layout).setVisibility(View.GONE);
        } else {
            ImageView mic = holder.getView(R.id.left_mic);
            TextView city = holder.getView(R.id.left_city);
            TextView title = holder.getView(R.id.left_title);
            // An isvideo of "0" hides the label and shows the mic only when islinkmac is "1". Any
            // other value, null included, shows the fixed label and hides the mic.
            if ("0".equals(liveItemBean.getIsvideo())) {	//直播显示mic，城市隐藏
                city.setVisibility(View.INVISIBLE);
                if ("1".equals(liveItemBean.getIslinkmac()))
                    mic.setVisibility(View.VISIBLE);
                else
                    mic.setVisibility(View.INVISIBLE);
            } else {	//录像隐藏mic，城市显示
                city.setVisibility(View.VISIBLE);
                city.setText("\u5f55\u50cf");
                mic.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(liveItemBean.getLivetitle())) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(liveItemBean.getLivetitle());
            }

            // Shown again here because an earlier bind of this holder may have hidden it.
            holder.getView(R.id.left_layout).setVisibility(View.VISIBLE);
            setItemClickListener(holder.getView(R.id.left_layout), liveItemBean);

            // The pospic image is preferred; when it is empty, pic is used instead.
            String url = liveItemBean.getPospic();

            if (TextUtils.isEmpty(url)){
                url = liveItemBean.getPic();
            }

            ((UpRoundImageView)holder.getView(R.id.left_imageView)).setImageURI(Uri.parse(url));
            setShortUsername(liveItemBean, (TextView)holder.getView(R.id.left_name_textView));
            holder.setText(R.id.left_count_textView, liveItemBean.getCount());
            //添加标签图
            LinearLayout hallAnchorTagLayout = holder.getView(R.id.left_tag_layout);
            bindTags(hallAnchorTagLayout, liveItemBean);

        }
    }

    /**
     * Mirrors bindLeftItem for the right side, but convert calls it only with a non-null anchor
     * and handles the side's visibility itself. Here the uid check only toggles the tag strip, and
     * the rest is bound from the anchor either way.
     */
    private void bindRightItem(ViewHolder holder, LiveItemBean liveItemBean) {
        if (liveItemBean == null || TextUtils.isEmpty(liveItemBean.getUid())) {
            holder.getView(R.id.right_tag_layout).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.right_tag_layout).setVisibility(View.VISIBLE);
        }

        ImageView mic = holder.getView(R.id.right_mic);
        TextView city = holder.getView(R.id.right_city);
        TextView title = holder.getView(R.id.right_title);
        if ("0".equals(liveItemBean.getIsvideo())) {	//直播显示mic，城市隐藏
            city.setVisibility(View.INVISIBLE);
            if ("1".equals(liveItemBean.getIslinkmac()))
                mic.setVisibility(View.VISIBLE);
            else
                mic.setVisibility(View.INVISIBLE);
        } else {	//录像,显示城市，隐藏mic
            city.setVisibility(View.VISIBLE);
            city.setText("\u5f55\u50cf");
            mic.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(liveItemBean.getLivetitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(liveItemBean.getLivetitle());
        }
        setItemClickListener(holder.getView(R.id.right_layout), liveItemBean);
        String url = liveItemBean.getPospic();
        if (TextUtils.isEmpty(url)){
            url = liveItemBean.getPic();
        }
        ((UpRoundImageView)holder.getView(R.id.right_imageView)).setImageURI(Uri.parse(url));
        setShortUsername(liveItemBean, (TextView)holder.getView(R.id.right_name_textView));
        holder.setText(R.id.right_count_textView, liveItemBean.getCount());
        //添加标签图
        LinearLayout hallAnchorTagLayout = holder.getView(R.id.right_tag_layout);
        bindTags(hallAnchorTagLayout, liveItemBean);
    }

    /**
     * Names longer than 7 characters are cut to their first 7 plus "...". A 10-character name
     * becomes 7 characters and "..."; shorter names pass through unchanged.
     */
    private void setShortUsername(LiveItemBean liveItemBean, TextView nameTxt) {
        String username = liveItemBean.getUsername();
        if(username.length() > 7){
            username = username.substring(0, 7) + "...";
        }
        nameTxt.setText(username);
    }

    /**
     * 绑定标签
     */
    private void bindTags(LinearLayout layout, LiveItemBean item) {
        // Old tag views are removed first so a recycled holder does not pile up icons from earlier
        // binds.
        layout.removeAllViews();
        if (item == null || item.tagids == null || item.tagids.length == 0 || hotTags == null || hotTags.size() == 0) {
            layout.setVisibility(View.GONE);
            return ;
        }
        // Only the first three tag ids are examined, and empty ids are skipped, so fewer than
        // three icons may appear.
        for (int i = 0; i < item.tagids.length; i++) {
            if (i >= 3) {
                break;
            }

            String tagId = item.tagids[i];
            if (!TextUtils.isEmpty(tagId)) {
                // Each id gets a freshly inflated view, inflated against the layout for its layout
                // params but not attached to it.
                SimpleDraweeView tagImg = (SimpleDraweeView) inflater.inflate(R.layout.hall_anchor_tag, layout, false).findViewById(R.id.draweeView);
                addTagImage(layout, tagId, tagImg);
            }
        }
        // The strip is shown even when no id matched a hot tag.
        layout.setVisibility(View.VISIBLE);
    }

    private void addTagImage(LinearLayout layout, String tagId, SimpleDraweeView tagImg) {
        if (hotTags == null) {
            return;
        }
        // Scans every hot tag; a match whose small picture lacks the image URL or the width string
        // is skipped and adds nothing.
        for (HotTag tag : hotTags) {
            if (tag == null) {
                continue;
            }
            if (tag.getId().equals(tagId)) {
                PicMulti picMulti = tag.getViewPicSmall();
                String img2x = picMulti.getImg2x();
                String img2xw = picMulti.getImg2xw();
                if (TextUtils.isEmpty(img2x) || TextUtils.isEmpty(img2xw)) {
                    continue;
                }
                tagImg.setImageURI(img2x);
                //设置宽度
                tagImg.getLayoutParams().width = (int) (Integer.parseInt(img2xw) / 2.0f * DensityUtil.getScreenDensity() + 0.5f);
                layout.addView(tagImg);
            }
        }
    }

    private void setItemClickListener(View v, final LiveItemBean liveItemBean) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A static flag on the application class blocks further room opens while it is
                // set. It is set here before navigating, and nothing in this class clears it.
                if (PhoneApplicationLike.flag)
                    return;
                PhoneApplicationLike.flag = true;
                StatiscProxy.homeIntoRoomListStatistics(liveItemBean.getModule(), liveItemBean.getRecid(), liveItemBean.getUid());
                String json = JsonParseUtils.obj2Json(liveItemBean);
                // Copies the anchor into a SimpleRoomBean by serializing it to JSON and parsing it
                // back, so only fields whose JSON keys match carry over.
                SimpleRoomBean simpleRoomBean = JsonParseUtils.json2Obj(json, SimpleRoomBean.class);
                IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);

            }
        });
    }


    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

}
