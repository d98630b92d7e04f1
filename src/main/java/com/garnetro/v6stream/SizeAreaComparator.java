package com.garnetro.v6stream;

import android.util.Size;

import java.util.Comparator;

 /**
  * Orders Size objects by ascending pixel area. The products are computed as long, so very large
  * sizes cannot overflow int.
  */
 final class SizeAreaComparator
  implements Comparator
{
  private static int compareArea(Size paramSize1, Size paramSize2)
  {
    return Long.signum((long) paramSize1.getWidth() * paramSize1.getHeight() - (long) paramSize2.getWidth() * paramSize2.getHeight());
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    Size localSize1 = (Size)paramObject1;
    Size localSize2 = (Size)paramObject2;
    return Long.signum((long) localSize1.getWidth() * localSize1.getHeight() - (long) localSize2.getWidth() * localSize2.getHeight());
  }
}
