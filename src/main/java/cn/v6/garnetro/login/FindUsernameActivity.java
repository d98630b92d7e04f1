/*
 * Shows a grid of usernames that arrive as a JSON array string in the intent extra under KEY, and
 * lets the user pick one. onCreate must call initViews before loadUsernames, because loadUsernames
 * sets the adapter on usernameGrid. A missing intent, an empty string or a string that is not a
 * JSON array closes the screen at once. A parsed list that is empty leaves the grid blank but the
 * screen open. Tapping a name goes through UsernameAdapter.selectUsername, which publishes a
 * FindUsernameEvent through EventManager and then finishes the activity.
 */
package cn.v6.garnetro.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.v6.garnetro.login.beans.UserNameBean;
import cn.v6.garnetro.login.event.FindUsernameEvent;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.base.BaseListAdapter;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 找回用户名Activity
 */
public class FindUsernameActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * 固定值，用于传递用户名列表
     */
    public static final String KEY = "usernamesJsonStr";

    private GridView usernameGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorization_find_username_activity);
        // Order matters: usernameGrid is only looked up in initViews, and loadUsernames
        // dereferences it.
        initViews();
        loadUsernames();
    }

    /**
     * 加载用户列表
     */
    private void loadUsernames() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String jsonStr = intent.getStringExtra(KEY);
        // Both checks run before parsing, so json2List only ever sees a non-empty string that
        // JsonParseUtils accepts as an array.
        if (TextUtils.isEmpty(jsonStr) || !JsonParseUtils.isJsonArray(jsonStr)) {
            finish();
            return;
        }

        // The anonymous TypeToken subclass keeps the generic element type, so the parser builds
        // UserNameBean objects rather than untyped maps.
        Type type = new TypeToken<List<UserNameBean>>() {
        }.getType();
        List<UserNameBean> usernames = (List<UserNameBean>) JsonParseUtils.json2List(jsonStr, type);
        // Unlike the checks above, this branch does not finish, so the user sees an empty grid and
        // can still leave with the title bar back button.
        if (usernames == null || usernames.size() == 0) {
            return;
        }

        UsernameAdapter adapter = new UsernameAdapter(this, usernames);
        usernameGrid.setAdapter(adapter);
    }

    private void initViews() {
        usernameGrid = (GridView) findViewById(R.id.username_listView);

        findViewById(R.id.titlebar_left_frame).setOnClickListener(this);
        ((TextView) findViewById(R.id.titlebar_title)).setText(getString(R.string.authorization_find_username));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_left_frame) {
            finish();
        }

    }

    static class UsernameAdapter extends BaseListAdapter<UserNameBean> {
        private Activity activity;

        public UsernameAdapter(Context context, List<UserNameBean> datas) {
            super(context, datas);
            // The cast relies on the adapter being built with an Activity, as loadUsernames does
            // with this; selectUsername later finishes that activity.
            activity = (Activity) context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserNameBean usernameBean = getItem(position);

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.authorization_find_username_item2, parent, false);
                holder.usernameView = ((TextView) convertView.findViewById(R.id.tv_username));
                holder.topLine = convertView.findViewById(R.id.id_line);
                holder.bottomLine = convertView.findViewById(R.id.id_bottom_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Even positions always show the top line, and odd positions hide it with INVISIBLE,
            // which keeps its space. The bottom line is hidden on the last two positions when even
            // and only on the last when odd. For example, with 4 items, positions 2 and 3 both
            // hide the bottom line, while positions 0 and 1 keep it.
            if (position % 2 == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
                if (position == getCount() - 1 || position == getCount() - 2) {
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }

            } else {
                holder.topLine.setVisibility(View.INVISIBLE);
                if (position == getCount() - 1) {
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }

            }

            // A null bean or a null username is shown as an empty string instead of failing in
            // setText.
            String username = usernameBean == null || usernameBean.getUsername() == null ? ""
                    : usernameBean.getUsername();
            holder.usernameView.setText(username);
            // The listener is set again on every bind and reads the name from the clicked
            // TextView, so a recycled row always reports the name it currently shows.
            holder.usernameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectUsername(((TextView) v).getText().toString());
                }
            });

            return convertView;
        }

        /**
         * 用户名选中事件（回调传递）
         */
        final void selectUsername(String username) {
            FindUsernameEvent event = new FindUsernameEvent();
            event.username = username;
            // Observers are notified before finish, so they receive the chosen username while this
            // screen is still open.
            EventManager.getDefault().nodifyObservers(event, null);
            activity.finish();
        }

        private static class ViewHolder {
            private TextView usernameView;
            private View topLine;
            private View bottomLine;
        }
    }
}
