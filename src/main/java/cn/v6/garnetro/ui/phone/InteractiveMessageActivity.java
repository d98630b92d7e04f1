/*
 * Shows a paged list of interaction messages (types "1", "2" and "3", drawn with praise, comment
 * and reply texts) fetched through InteractiveMessageEngine. Pull-down reloads page 1 and pull-up
 * loads the next page. The shared page counter is set by the refresh listeners before each
 * request, read by the engine callback to decide whether to replace or append rows and whether to
 * stop load-more, and rolled back on failure. Read state lives in the comma-joined readIds string,
 * which is loaded from shared preferences in onCreate, checked while binding rows and extended and
 * saved when a row is clicked.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.InteractiveMessageBean;
import cn.v6.garnetro.bean.WrapInteractiveMessageBean;
import cn.v6.garnetro.engine.InteractiveMessageEngine;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.DynamicDateUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class InteractiveMessageActivity extends BaseFragmentActivity {

    SixRoomPullToRefreshRecyclerView refreshView;
    List<InteractiveMessageBean> messages;
    SimpleItemTypeAdapter<InteractiveMessageBean> adapter;
    /**
     * Comma-joined read keys, each a message's vid concatenated with its tm, stored under
     * "interactive_read"; it may start with a comma because each click appends "," before the key.
     */
    String readIds;
    private InteractiveMessageEngine engine;
    private RecyclerView recyclerView;
    /**
     * One-based page of the pending or last request; pull-up raises it before requesting,
     * pull-down resets it to 1 and failures lower it again.
     */
    int page = 1;
    /**
     * Page count parsed from the first page's response; 0 until parsed, and 0 is treated as no
     * further pages.
     */
    int totalPages;

    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, InteractiveMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_interactivy_message);

        // Loaded before initView, since row binding reads readIds to mark messages as read.
        readIds = (String) SharedPreferencesUtils.get("interactive_read", "");
        messages = new ArrayList<>();
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null,
                "互动消息", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }

                }, null);
        initView();
        initEngine();
        // requestMessages calls the engine without a null check, so initEngine has to run first.
        requestMessages();
    }

    private void initEngine() {
        // Page goes back to 1 on every call, but the engine and its callback are created only
        // once.
        page = 1;
        if (engine == null) {
            engine = new InteractiveMessageEngine();
            engine.setMessageCallBack(new SimpleCancleableImpl<>(new RetrofitCallBack<WrapInteractiveMessageBean>() {

                @Override
                public void onSucceed(WrapInteractiveMessageBean wrapIntegrantBean) {
                    handleMessages(wrapIntegrantBean);
                }

                public void handleMessages(WrapInteractiveMessageBean wrapInteractiveMessageBean) {
                    // Indicators stop before the null check so a response without content still
                    // ends the spinner; the list and page are then left unchanged.
                    stopRefreshing();
                    List<InteractiveMessageBean> content = wrapInteractiveMessageBean.getContent();
                    if (content == null) {
                        return;
                    }
                    // The first page resets everything: pull-up is re-enabled in case the previous
                    // last page turned it off, old rows are cleared and the page count is re-read.
                    // A non-numeric count keeps the previous totalPages.
                    if (page == 1) {
                        if (refreshView != null) {
                            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        messages.clear();
                        String pageCount = wrapInteractiveMessageBean.getPageCount();
                        // isNumeric also accepts "", hence the isEmpty check; for example "12"
                        // gives totalPages 12.
                        if (!TextUtils.isEmpty(pageCount) && isNumeric(pageCount)) {
                            totalPages = Integer.parseInt(pageCount);
                        }
                    }
                    messages.addAll(content);
                    // With totalPages 3, loading page 3 switches to PULL_FROM_START so pull-up is
                    // disabled; an unparsed or zero count disables it at once.
                    if (page == totalPages || totalPages == 0) {
                        if (refreshView != null) {
                            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void error(Throwable e) {
                    stopRefreshing();
                    // Undoes the increment made by pull-up so the next pull-up asks for the same
                    // page again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    HandleErrorUtils.showSystemErrorByRetrofit(e, InteractiveMessageActivity.this);
                }

                @Override
                public void handleErrorInfo(String result, String msg) {
                    stopRefreshing();
                    if (page > 1) {
                        page--;
                    }
                    HandleErrorUtils.handleErrorResult(result, msg, InteractiveMessageActivity.this);
                }
            }));
        }
    }

    private void initView() {
        refreshView = (SixRoomPullToRefreshRecyclerView) findViewById(R.id.pull_to_fresh);
        // BOTH allows pull-down reload and pull-up load-more until the last page is reached.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                requestMessages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is raised before the request because the callback uses it to tell
                // appending (page > 1) from replacing (page 1).
                page++;
                requestMessages();
            }
        });
        recyclerView = refreshView.getRefreshableView();

        LinearLayoutManager layoutmanager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutmanager);

        // 分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.recycler_view_divider_item_decoration);
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter is built on the messages list itself, so clear/addAll followed by
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new SimpleItemTypeAdapter<InteractiveMessageBean>(mActivity, R.layout.abslist_item_interactive_message, messages) {
            @Override
            protected void convert(ViewHolder holder, InteractiveMessageBean interactiveMessageBean, int position) {
                bindItem(holder, interactiveMessageBean, position);
            }

            protected void bindItem(final ViewHolder holder, final InteractiveMessageBean interactiveMessageBean, int position) {
                if (interactiveMessageBean == null) {
                    return;
                }
                final String type = interactiveMessageBean.getType();
                final SimpleDraweeView photoSdv = holder.getView(R.id.simple_drawee_view);
                final SimpleDraweeView coverSdv = holder.getView(R.id.image);
                coverSdv.setImageURI(interactiveMessageBean.getPic());
                photoSdv.setImageURI(interactiveMessageBean.getUserpic());
                final TextView titleTv = holder.getView(R.id.username);
                final TextView contentTv = holder.getView(R.id.text);
                titleTv.setText(interactiveMessageBean.getUalias());
                String msg = interactiveMessageBean.getMsg();
                // Type "1" shows "等", the count and the praise text; "2" and "3" prefix msg with
                // the comment or reply text, and show the deleted text when msg is empty.
                if ("1".equals(type)) {
                    contentTv.setText("等" + interactiveMessageBean.getNum() + getString(R.string.interactive_message_praise));
                } else if ("2".equals(type)) {
                    contentTv.setText(TextUtils.isEmpty(msg) ? getString(R.string.interactive_message_del) : getString(R.string.interactive_message_comment) + msg);
                } else if ("3".equals(type)) {
                    contentTv.setText(TextUtils.isEmpty(msg) ? getString(R.string.interactive_message_del) : getString(R.string.interactive_message_reply) + msg);
                }
                holder.setText(R.id.time, DynamicDateUtils.dateToStr(interactiveMessageBean.getTm()));

                // Selected state is set in both branches because row holders are reused, so a read
                // row's state must be cleared for an unread one.
                if (isMessageRead(interactiveMessageBean.getVid() + interactiveMessageBean.getTm())) {
                    titleTv.setSelected(true);
                    contentTv.setSelected(true);
                } else {
                    titleTv.setSelected(false);
                    contentTv.setSelected(false);
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends and saves the key on every click, so repeated clicks add
                        // duplicates; from an empty readIds, vid "77" and tm "1600" give
                        // ",771600". Types "2" and "3" open the room with comments open, type "1"
                        // opens it without.
                        readIds += "," + interactiveMessageBean.getVid() + interactiveMessageBean.getTm();
                        SharedPreferencesUtils.put("interactive_read", readIds);
                        titleTv.setSelected(true);
                        contentTv.setSelected(true);
                        if ("2".equals(interactiveMessageBean.getType()) || "3".equals(interactiveMessageBean.getType())) {
                            IntentUtils.gotoSmallPlayerRoomOpenComment(InteractiveMessageActivity.this, interactiveMessageBean.getVid(), "1", interactiveMessageBean.getBpic(), true);
                        } else if ("1".equals(interactiveMessageBean.getType())) {
                            IntentUtils.gotoSmallPlayerRoom(InteractiveMessageActivity.this, interactiveMessageBean.getVid(), "1", interactiveMessageBean.getBpic());
                        }
                    }
                });
                photoSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar opens the sender's page using the message's uid, separately
                        // from the row click.
                        NewMyPageActivity.gotoMySelf(mContext, interactiveMessageBean.getUid());
                    }
                });
            }
        };
        // The empty-state layout is passed to the adapter as its empty view.
        View emptyView = View.inflate(this, R.layout.act_interactivy_message_empty, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Splits readIds on commas and compares whole items, so ",771600" matches "771600" but not
     * "71600"; the leading empty item never matches because empty ids return false first.
     */
    final boolean isMessageRead(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (TextUtils.isEmpty(readIds)) {
            return false;
        }
        String[] idArray = readIds.split(",");
        if (idArray != null && idArray.length > 0) {
            for (String item : idArray) {
                if (item.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    final void requestMessages() {
        // The result arrives asynchronously in the callback installed by initEngine, which reads
        // page again at that time.
        engine.getInteractiveMessage(page);
    }

    final void stopRefreshing() {
        if (refreshView != null) {
            // Resets both the load-more footer and the pull-down header so neither stays in its
            // loading state.
            refreshView.onLoadReset();
            refreshView.onRefreshComplete();
        }
    }

    public static boolean isNumeric(String str) {
        // The pattern allows only ASCII digits and also matches the empty string; signs and
        // decimals fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
