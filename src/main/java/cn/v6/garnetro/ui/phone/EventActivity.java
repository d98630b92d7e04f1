package cn.v6.garnetro.ui.phone;

import android.os.Bundle;

import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;

/**
 * H5 event page. Extras: "eventurl" (page to load), optional "eventTitle" (title shown until the
 * page names its own) and "eventUrlFrom" (where the link came from, kept for the page only).
 * It is the app's H5 container (user agent, JS bridge: toLogin, toMypage, toRadioRoom, ...) on
 * these extras.
 */
public class EventActivity extends RecordWebviewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("eventurl"));
        getIntent().putExtra("title", getIntent().getStringExtra("eventTitle"));
        super.onCreate(savedInstanceState);
    }
}
