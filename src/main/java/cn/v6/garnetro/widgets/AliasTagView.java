/*
 * A FlexboxLayout that shows a row of small image tags, which wrap as the flexbox allows. The tag
 * size is read once from styled attributes in the constructor. Of the two setData entry points,
 * the list form copies the URLs into tags and renderTags draws each one at full tag width. The
 * five-argument form builds noble images at full width, then whitelisted prop images, two optional
 * icon URLs and a fan-club level drawable, each at half width. Both forms remove the existing
 * children first, so each call replaces the previous tags.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.utils.PropParseUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 标签（靓号/头衔等凡是需要用flexbox换行显示的地方均可使用）
 */
public class AliasTagView extends FlexboxLayout {

    /**
     * Kept only to construct the child views.
     */
    private Context context;
    /**
     * Created lazily by the first list setData; renderTags reads it only after that call has
     * filled it.
     */
    private List<String> tags;
    private int tagHeight;
    private int tagWidth;

    public AliasTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AliasTagView);
        // 索引1为宽度，索引0为高度
        tagWidth = a.getDimensionPixelOffset(1, 80);
        // Both defaults, 80 on the line above and 20 here, are used as raw pixels, because
        // getDimensionPixelOffset returns its default value unconverted.
        tagHeight = a.getDimensionPixelOffset(0, 20);
        // The TypedArray must not be used after recycle, so both sizes are read first.
        a.recycle();
    }

    public void setData(List<String> data) {
        // A null list leaves the current children untouched; an empty list reaches renderTags and
        // clears them.
        if (data == null) {
            return;
        }
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // The caller's elements are copied into this view's own list, and the caller's list
        // reference is not kept.
        tags.clear();
        tags.addAll(data);
        renderTags();
    }
    
    
    /**
     * 设置标签的数据
     * @param nobleImgUrl 贵族标签
     * @param checkProp 靓号标签
     * @param fansClubLevel 粉丝团等级
     * @param iconUrl1 杂七杂八的图片
     * @param iconUrl2
     */
    public void setData(List<String> nobleImgUrl, List<String>checkProp, String fansClubLevel,
    		String iconUrl1,String iconUrl2) {

        // 先移除所有View
        removeAllViews();
        // Each list argument is optional, and null skips that group entirely.
        if (nobleImgUrl != null) {
        	 //贵族
            for (String imageUrl : nobleImgUrl) {
                SimpleDraweeView sdv = new SimpleDraweeView(context);
                sdv.setImageURI(imageUrl);
                sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                LayoutParams layoutParams = new LayoutParams(tagWidth, tagHeight);
                // A 5dp gap converted to pixels separates adjacent tags.
                layoutParams.leftMargin = DensityUtil.dip2px(5);
                addView(sdv, layoutParams);
            }
        }
        if (checkProp != null) {
        	//靓号
        	for (String checkId : checkProp) {
				// A prop tag appears only when the map exists, has this id as a key, and the id
				// passes the whitelist check; the null test comes first so the map lookups never
				// run on null.
				Map<String, String> propImgUrlMap = PropParseUtil.getPropImgUrlMap();
				boolean isInWhiteList = propImgUrlMap != null
						&& propImgUrlMap.containsKey(checkId)
						&& PropParseUtil.checkIsInWhiteList(checkId);
				if (isInWhiteList) {
					SimpleDraweeView sdv = new SimpleDraweeView(context);
					sdv.setImageURI(propImgUrlMap.get(checkId));
					sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
					// Prop tags are half width; with the default sizes that is 40 by 20 px.
					LayoutParams layoutParams = new LayoutParams(tagWidth / 2, tagHeight);
					layoutParams.leftMargin = DensityUtil.dip2px(5);
					addView(sdv, layoutParams);
				}
			}
        }
        
        // A null or empty URL adds nothing.
        if (!TextUtils.isEmpty(iconUrl1)) {
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            sdv.setImageURI(iconUrl1);
            sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            LayoutParams layoutParams = new LayoutParams(tagWidth / 2, tagHeight);
            layoutParams.leftMargin = DensityUtil.dip2px(5);
            addView(sdv, layoutParams);
        }
        if (!TextUtils.isEmpty(iconUrl2)) {
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            sdv.setImageURI(iconUrl2);
            sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            LayoutParams layoutParams = new LayoutParams(tagWidth / 2, tagHeight);
            layoutParams.leftMargin = DensityUtil.dip2px(5);
            addView(sdv, layoutParams);
        }
        
        // 粉丝团等级
        if (!TextUtils.isEmpty(fansClubLevel) && !"0".equals(fansClubLevel)) {
            // Any value other than "2" or "3" keeps the level-one image; for example, "5" shows
            // lv1.
            int imageId = R.drawable.icon_voce_lv1;
            if ("1".equals(fansClubLevel)) {
                imageId = R.drawable.icon_voce_lv1;
            }
            else if ("2".equals(fansClubLevel)) {
                imageId = R.drawable.icon_voce_lv2;
            }
            else if ("3".equals(fansClubLevel)) {
                imageId = R.drawable.icon_voce_lv3;
            }

            ImageView siv = new ImageView(context);
            siv.setImageResource(imageId);
            siv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams layoutParams = new LayoutParams(tagWidth / 2, tagHeight);
            layoutParams.leftMargin = DensityUtil.dip2px(5);
            addView(siv, layoutParams);

        }
        // Requests a new layout once, after all the children are added.
        requestLayout();

    }

    private void renderTags() {
        // Clearing comes before the empty check, so an empty list leaves the view with no tags.
        removeAllViews();
        if (tags.isEmpty()) {
            return;
        }

        for (String imageUrl : tags) {
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            sdv.setImageURI(imageUrl);
            sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            LayoutParams layoutParams = new LayoutParams(tagWidth, tagHeight);
            layoutParams.leftMargin = DensityUtil.dip2px(5);
            addView(sdv, layoutParams);
        }
        requestLayout();
    }
}
