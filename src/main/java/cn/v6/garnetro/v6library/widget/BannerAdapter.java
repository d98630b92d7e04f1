/*
 * Supplies pages for an endlessly looping ViewPager. It reports a huge page count whenever the
 * list is non-empty and maps each pager position back onto the list with a modulo. Each page is a
 * newly built SimpleDraweeView. Its image URL is read from the item, either directly or through a
 * reflective getter. Its clicks go to the listener held in the base adapter.
 */
package cn.v6.garnetro.v6library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.bean.VideoEventBean;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Method;
import java.util.List;

public class BannerAdapter<T> extends BaseBannerAdapter {
	private static final String TAG="BannerAdapter";
	private Context context;
	List<T> items;

	@SuppressLint("UseSparseArrays")
	public BannerAdapter( Context context, List<T> items ) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages let the user keep swiping forward. An empty list yields 0, so no
		// page is instantiated and the modulo in instantiateItem never divides by zero.
		return items.size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public boolean isViewFromObject( View view, Object object ) {
		return view == object;
	}

	@Override
	public void destroyItem( View container, int position, Object object ) {
		( (ViewPager) container ).removeView( (View) object );

	}

	@Override
	@SuppressLint("InflateParams")
	public Object instantiateItem( View container, int position ) {
		// Folds the pager position onto the list. For example, 5 items at position 32767 gives
		// index 2.
		final int index=position % items.size();
		T item = items.get( index );

		SimpleDraweeView imageView = new SimpleDraweeView( context );
		GenericDraweeHierarchyBuilder generic=GenericDraweeHierarchyBuilder.newInstance( context.getResources() );
		generic.setActualImageScaleType( ScalingUtils.ScaleType.FIT_XY);
		generic.setFailureImage(R.drawable.phone_banner_def_common_bg);
		generic.setRetryImageScaleType( ScalingUtils.ScaleType.CENTER_INSIDE);
		generic.setRetryImage(R.drawable.phone_banner_def_common_bg);
		generic.setPlaceholderImageScaleType( ScalingUtils.ScaleType.CENTER_INSIDE);
		generic.setPlaceholderImage(R.drawable.phone_banner_def_common_bg);

		GenericDraweeHierarchy hierarchy= generic.build();
		imageView.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		imageView.setHierarchy( hierarchy );
		// Reports the data index, not the pager position. Index is already below the list size, so
		// the extra modulo leaves it unchanged.
		imageView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				if ( onItemListener != null )
					onItemListener.onItemClick( null, view, index%items.size(), view.getId() );
				else
					LogUtils.e( TAG,"onItemListener nullException" );
			}
		} );
		String url="";
		if(item instanceof VideoEventBean){
			url=((VideoEventBean) item).getImage();
		}else{
			// 其他类型通过反射读取图片地址
			try {
				// An item that is not a VideoEventBean must expose a public no-argument
				// getBannerimg that returns a String. If the lookup or the call fails, the
				// exception is printed and the URL stays empty.
				Method method=	item.getClass().getMethod( "getBannerimg" );
				url =(String)method.invoke( item );
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}

		imageView.setImageURI(url );
		((ViewPager)container).addView(imageView);
		return imageView;
	}


}
