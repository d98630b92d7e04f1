/*
 * Supplies per-item offsets for a four-column seat grid, so that the base graphic centred in each
 * item lines up with gaps measured in dp. The constructor converts every spacing to pixels once,
 * using the screen width. getItemOffsets then maps each adapter position to a row and column and
 * applies those precomputed values.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

public class BinddateItemDecoration extends RecyclerView.ItemDecoration {
  int topOffsetDp = 30;
  int baseSpacingDp = 25;
  int screenPaddingDp = 5;
  int centerBaseSpacing ;
  /**
   * 使中间的间隙占据下面空间的一般距离 下面计算直接乘以2 就是了
   */
  /** 底部间隙的一般*/
  public int interalCoulumSpace =DensityUtil.dip2px(5);
  /** 底座的宽度*/
  int baseWidth =DensityUtil.dip2px(50);
  /** 底座到底座的距离   宽度 中央两底座的距离为 baseSpacing*2 + interalCoulumSpace*/
  int baseSpacing;
  /** 第一排第二项的上下偏移*/
  int topOffset;
  /** 每列的宽度*/
  int columnWidth;
  /** 列宽与底座宽度之差的一半*/
  int baseOffset;
  /**
   * Column width is a quarter of the screen less 5dp of padding on each side, and baseOffset is
   * the empty margin on either side of a base inside its column. Example at 1080px and density 3:
   * column width is (1080-30)/4=262, baseOffset is (262-150)/2=56, and centerBaseSpacing is
   * 75*2+15=165.
   */
  public BinddateItemDecoration() {
    baseSpacing = DensityUtil.dip2px(baseSpacingDp);
    centerBaseSpacing = baseSpacing*2+ interalCoulumSpace;
    LogUtils.e("--",centerBaseSpacing+"-------");
    topOffset = DensityUtil.dip2px(topOffsetDp);
    columnWidth = DensityUtil.getScreenWidth()- DensityUtil.dip2px(screenPaddingDp*2);
    columnWidth = columnWidth/4;
     baseOffset = (columnWidth-baseWidth)/2;
  }
  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
    int itemPosition = parent.getChildAdapterPosition(view);
   // Positions 0 to 2 form the first row (count 0). From position 3 on, ge%4 gives the column, so
   // positions 3, 4, 5 and 6 map to columns 0, 1, 2 and 3, and position 7 wraps back to column 0.
   int ge = itemPosition +1;
    int count = ge/4;
    if(itemPosition>=3){
      itemPosition = ge%4;
    }
    if(count == 0) {
      switch (itemPosition) {
        case 0:
          outRect.set(baseSpacing-baseOffset, DensityUtil.dip2px(0), 0, 0);
          break;
        case 1:
          outRect.set(interalCoulumSpace, topOffset + DensityUtil.dip2px(2), centerBaseSpacing / 2 -baseOffset, topOffset + DensityUtil.dip2px(4));
          break;
        case 2:
          outRect.set(0, DensityUtil.dip2px(0), 0, 0);
          break;
      }
    }else {
      //其他排的都是底部占用一个空间
      if(itemPosition  == 0) {
        outRect.left = baseSpacing - baseOffset;
      }else if(itemPosition  == 2) {
        outRect.left = centerBaseSpacing / 2 - baseOffset;
      }else if(itemPosition  == 3) {
        outRect.right = baseSpacing - baseOffset;
      }else if(itemPosition  == 1) {
        outRect.right = centerBaseSpacing / 2 - baseOffset;
      }
    }
  }
}
