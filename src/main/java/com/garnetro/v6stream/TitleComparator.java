/*
 * Orders maps by the String stored under "title", using String.compareTo, which is case-sensitive
 * and compares character codes.
 */
package com.garnetro.v6stream;

import java.util.Comparator;
import java.util.Map;

final class TitleComparator implements Comparator<Map<String, Object>> {
    @Override
    public int compare(Map<String, Object> stringObjectMap, Map<String, Object> t1) {
        String lhs = (String) stringObjectMap.get("title");
        String rhs = (String) t1.get("title");
        // Each map must hold a non-null String under "title"; otherwise this throws.
        return lhs.compareTo(rhs);
    }
}
