package cn.v6.garnetro.ui.phone;

import android.os.Bundle;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.provider.Provider;

/**
 * H5 page of the channel membership ("join as member"), opened on the tab given by the "tab"
 * extra for the current room.
 */
public class WebMemberActivity extends EventActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String tab = getIntent().getStringExtra("tab");
        getIntent().putExtra("eventurl", UrlStrs.URL_RADIO_H5 + System.currentTimeMillis()
                + "#/member?tab=" + (tab == null ? "1" : tab) + "&rid=" + Provider.readRoomId());
        getIntent().putExtra("eventTitle", "成为会员");
        super.onCreate(savedInstanceState);
    }
}
