/*
 * Orders Size objects by pixel area, smallest first; any argument that is not a Size fails the
 * cast with ClassCastException.
 */
package com.garnetro.v6stream;

import android.util.Size;

import java.util.Comparator;

 final class SizeAreaComparator
  implements Comparator
{
  private static int compareArea(Size a, Size b)
  {
    return Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
  }

  @Override
  public final int compare(Object o1, Object o2)
  {
    Size size1 = (Size)o1;
    Size size2 = (Size)o2;
    // Widening to long before multiplying avoids int overflow, and signum maps the difference to
    // -1, 0 or 1; for example, 1920x1080 against 1280x720 gives 1.
    return Long.signum((long) size1.getWidth() * size1.getHeight() - (long) size2.getWidth() * size2.getHeight());
  }
}
