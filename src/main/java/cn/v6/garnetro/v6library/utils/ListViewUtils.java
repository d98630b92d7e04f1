/*
 * Sums the measured heights of ListView rows from startPos onward, so a list nested in a scrolling
 * parent can be given its full height.
 */
package cn.v6.garnetro.v6library.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	/**
	 * 计算ListView高度，适用于嵌套使用情况
	 * @param listView   要计算的listView
	 * @param startPos   计算listView子元素高度的起始位置；从0开始即将整个listview的高度都累加
	 * @return
	 */
    public static int getTotalHeigh(ListView listView,int startPos) {
        
        ListAdapter mAdapter = listView.getAdapter();   
        
        if (mAdapter == null) {   
            return 0;   
        }
        
        int totalHeight = 0;

        // Each row view is built fresh from the adapter and measured with UNSPECIFIED specs, so
        // its natural height is added; dividers and padding are not counted, and a startPos at or
        // past the count gives 0.
        for (int i = startPos; i < mAdapter.getCount(); i++) {   
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(   
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));   
                 
            totalHeight += mView.getMeasuredHeight();   
            
        }

        return totalHeight;
    }
}
