/*
 * Resizes several views and sets their margins from one row of values per view, converting each
 * value with DisPlayUtil.getPix.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 调整view的尺寸与边距
 */

public class ViewUtil {

    /**
     * changSize[i] belongs to views[i] and holds width, height, left margin, top margin and bottom
     * margin, in that order. A value of -1 leaves that field unchanged. Every view needs layout
     * params, and views with margin params need rows of at least five entries. For example, {40,
     * -1, -1, 10, -1} sets only the width and the top margin.
     */
    public static void resetViewSize(Context context, View[] views, int[][] changSize) {
        ViewGroup.LayoutParams params;

        for (int i = 0; i < views.length; ++i) {
            params = views[i].getLayoutParams();
            if (changSize[i][0] != -1)
                params.width = DisPlayUtil.getPix(context, changSize[i][0]);
            if (changSize[i][1] != -1)
                params.height = DisPlayUtil.getPix(context, changSize[i][1]);

            // setLayoutParams is called only for margin-capable params. For other params the width
            // and height are written into the existing params object.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                if (changSize[i][2] != -1)
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = DisPlayUtil.getPix(context, changSize[i][2]);
                if (changSize[i][3] != -1)
                    ((ViewGroup.MarginLayoutParams) params).topMargin = DisPlayUtil.getPix(context, changSize[i][3]);
                if (changSize[i][4] != -1)
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = DisPlayUtil.getPix(context, changSize[i][4]);
                views[i].setLayoutParams(params);
            }

        }


    }

}
