package cn.v6.garnetro.adapter.delegate;

import cn.v6.garnetro.v6library.bean.HotTag;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for List<HotTag>, so json2List can build typed HotTag objects from the tag file.
 */
class SearchRecommendAnchorDelegate$1 extends TypeToken<List<HotTag>> {
    final SearchRecommendAnchorDelegate delegate;

    SearchRecommendAnchorDelegate$1(SearchRecommendAnchorDelegate delegate) {
        super();
        this.delegate = delegate;
    }
}
