/*
 * Backs a list of followed users in which each row shows an avatar, a name, the uid in
 * parentheses, a live badge that opens the user's room and a swipe menu whose delete button
 * cancels the follow. Rows are recycled through ViewHolder, and the click listeners read the
 * holder's position at click time, so they act on whichever bean the row shows now. Each delete
 * click sends its request through a new CommonFollowPresenter, and updateFollow then removes the
 * matching bean from the shared beans list. A second path, FollowCallBack from FocusFollowEngine,
 * changes the special flag or removes the row at selectedPosition, depending on operation and
 * followType. unregisterEventReceiver destroys every presenter the adapter created.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.FollowUserBean;
import cn.v6.garnetro.engine.FocusFollowEngine;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class FollowUserAdapter extends BaseAdapter implements CommonFollowViewable {
    private static final String tag = FollowUserAdapter.class.getSimpleName();
    /**
     * Held by reference and not copied, so removals here change the caller's list.
     */
    List<FollowUserBean> beans;
    Context context;
    /**
     * FollowCallBack.result calls this listener without a null check, so it must be set before the
     * engine reports a result.
     */
    DateNotifyListener dateNotifyListener;
    // operation区分是加入还是删除关注
    String operation;
    // 该listview不同的页面添加普通和特别关注
    String followType;
    // 记录被选中那个item
    int selectedPosition = -1;
    /**
     * Overwritten on every delete click, so when several unfollows are in flight it names only the
     * latest.
     */
    FollowUserBean pendingBean;
    /**
     * A delete click only checks that this is non-null; the request itself goes through a fresh
     * presenter.
     */
    CommonFollowPresenter presenter;
    /**
     * A presenter reports each result under the uid of its latest request, so every unfollow gets
     * a presenter of its own; all are released with the adapter.
     */
    List<CommonFollowPresenter> unfollowPresenters = new ArrayList<>();
    private LayoutInflater inflater;
    private ImprovedProgressDialog progressDialog;
    private FocusFollowEngine focusFollowEngine;

    /**
     * The context is cast to Activity when the live badge is clicked, so it must be an Activity.
     */
    public FollowUserAdapter(Context context, List<FollowUserBean> beans, String followType) {
        inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
        this.followType = followType;
        initEngineAndPresenter();
    }

    private void initEngineAndPresenter() {
        focusFollowEngine = new FocusFollowEngine(new FollowCallBack(this));
        presenter = new CommonFollowPresenter(this);
    }

    /**
     * Does nothing when the dialog is null or already hidden, so every engine callback can call it
     * unconditionally.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when a row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.follow_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.swipeLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_layout);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.livingFlag = (TextView) convertView.findViewById(R.id.living_flag);
            viewHolder.identityView = (SimpleDraweeView) convertView.findViewById(R.id.iv_identity);
            viewHolder.divLine = convertView.findViewById(R.id.div_line);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rewritten on every bind because a recycled view can now show a different row; listeners
        // read it at click time.
        viewHolder.position = position;
        // The clicked layout carries the holder, and LayoutClickListener recovers the row position
        // from it.
        viewHolder.layout.setTag(viewHolder);
        final FollowUserBean followDataBean = beans.get(position);
        viewHolder.identityView.setImageURI(Uri.parse(followDataBean.getPic()));
        viewHolder.nameView.setText(followDataBean.getUsername());
        // A uid of 12345 is shown as "(12345)".
        viewHolder.numView.setText("(" + followDataBean.getUid() + ")");
        // 最后一条的分割线不显示
        if (position == beans.size() - 1) {
            viewHolder.divLine.setVisibility(View.GONE);
        } else {
            viewHolder.divLine.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" shows the badge; any other value, null included, hides it.
        if ("1".equals(followDataBean.getIsLive())) {
            viewHolder.livingFlag.setVisibility(View.VISIBLE);
            // 点击直播标识，跳转到直播房间
            viewHolder.livingFlag.setOnClickListener(new LivingFlagClickListener(this, followDataBean));
        } else {
            viewHolder.livingFlag.setVisibility(View.GONE);
        }
        viewHolder.layout.setOnClickListener(new LayoutClickListener(this));

        // Captures the holder rather than the bean, so a click unfollows the row bound at that
        // moment.
        viewHolder.deleteView.setOnClickListener(new DeleteClickListener(this, viewHolder));
        return convertView;
    }

    /**
     * 内部类保存view
     */
    static class ViewHolder {
        SwipeMenuLayout swipeLayout;
        TextView deleteView;
        RelativeLayout layout;
        TextView nameView;
        TextView numView;
        TextView livingFlag;
        SimpleDraweeView identityView;
        View divLine;
        int position;
    }

    @Override
    public void updateFollow(String uid, boolean isFollow) {
        // Only an unfollow result changes the list; a follow result is ignored. The row whose
        // uid matches the result is removed; if none matches nothing is removed.
        if (!isFollow) {
            // Uids are compared as strings, so a bean with uid 123 matches the reported "123"; the
            // toast and redraw still run when no row matched.
            for (int i = 0; i < beans.size(); i++) {
                FollowUserBean bean = beans.get(i);
                if (String.valueOf(bean.getUid()).equals(uid)) {
                    beans.remove(i);
                    // Cleared only when the removed row is the one recorded by the last delete click.
                    if (bean == pendingBean) {
                        pendingBean = null;
                    }
                    break;
                }
            }
            notifyDataSetChanged();
            ToastUtils.showToast("取消关注成功");
        }
    }

    /**
     * Errors leave the list unchanged and show no message.
     */
    @Override
    public void updateFollowServerError(String uid, String msg, String code) {
    }

    @Override
    public void updateFollowSystemError(String s, Throwable throwable) {
    }

    @Override
    public void initFollow(String uid, boolean isFollow) {
    }

    public void setDateNotifyListener(DateNotifyListener dateNotifyListener) {
        this.dateNotifyListener = dateNotifyListener;
    }

    /**
     * 通知修改界面 重新排数据
     */
    public interface DateNotifyListener {
        void dateNOtify();
    }

    /**
     * 解注册广播
     */
    public void unregisterEventReceiver() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        for (CommonFollowPresenter unfollowPresenter : unfollowPresenters) {
            unfollowPresenter.onDestroy();
        }
    }

    static class FollowCallBack implements FocusFollowEngine.CallBack {
        FollowCallBack(FollowUserAdapter adapter) { this.adapter = adapter; }

        /**
         * The listener runs first, then the dialog is hidden, and then the list changes. "add"
         * sets the special flag to "1". "del" on an "ordinary" page sets it to "0" and keeps the
         * row. "del" on a "special" page removes the row.
         */
        public void result() {
            adapter.dateNotifyListener.dateNOtify();// 刷新界面前 对数据重新排
            adapter.dismissProgressDialog();
            if ("add".equals(adapter.operation)) {
                FollowUserBean followUserBeanAdd = adapter.beans.get(adapter.selectedPosition);
                followUserBeanAdd.setIsSpecial("1");
            }
            if ("del".equals(adapter.operation)) {
                if ("ordinary".equals(adapter.followType)) {
                    FollowUserBean followUserBeanDelOrdinary = adapter.beans
                            .get(adapter.selectedPosition);
                    followUserBeanDelOrdinary.setIsSpecial("0");
                }
                if ("special".equals(adapter.followType)) {
                    adapter.beans.remove(adapter.selectedPosition);
                }
            }
            // Redraws for any operation value, including one that matched neither branch.
            adapter.notifyDataSetChanged();
        }

        /**
         * Server and network errors only hide the dialog; the list stays as it was.
         */
        public void handleErrorInfo(String errorType, String errorMsg) {
            adapter.dismissProgressDialog();
        }

        public void error(int error) {
            adapter.dismissProgressDialog();
        }

        final FollowUserAdapter adapter;
    }

    static class LivingFlagClickListener implements View.OnClickListener {
        LivingFlagClickListener(FollowUserAdapter adapter, FollowUserBean bean) { this.adapter = adapter; this.bean = bean; }

        public void onClick(View view) {
            // An active voice call blocks entering a room: a toast is shown and nothing else
            // happens.
            if (FloatChatViewManager.isFloatViewVisible) {
                ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
            } else {
                if (FloatRoomViewManager.isFloatViewVisible) {
                    // The argument is true when the clicked user's uid differs from the uid of the
                    // room in the floating view.
                    FloatRoomViewManager.closeFloatView(!bean.getUid().equals(FloatRoomViewManager.mCurUid));
                }

                // The watch id is cleared before a new room is entered.
                StatisticValue.getInstance().clearWatchid();
                SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
                simpleRoomBean.setRid(bean.getRid());
                simpleRoomBean.setUid(bean.getUid());
                IntentUtils.gotoRoomForOutsideRoom((Activity)adapter.context, simpleRoomBean);
            }
        }

        final FollowUserAdapter adapter;
        final FollowUserBean bean;
    }

    static class LayoutClickListener implements View.OnClickListener {
        LayoutClickListener(FollowUserAdapter adapter) { this.adapter = adapter; }

        public void onClick(View view) {
            // The tag is the holder set in getView; a view without one is ignored.
            FollowUserAdapter.ViewHolder viewHolder = (FollowUserAdapter.ViewHolder)view.getTag();
            if (viewHolder != null) {
                FollowUserBean followDataBean = (FollowUserBean)adapter.getItem(viewHolder.position);
                if (followDataBean != null) {//进入个人中心
                    NewMyPageActivity.gotoMySelf(adapter.context, followDataBean.getUid());
                }
            }

        }

        final FollowUserAdapter adapter;
    }

    static class DeleteClickListener implements View.OnClickListener {
        DeleteClickListener(FollowUserAdapter adapter, FollowUserAdapter.ViewHolder viewHolder) { this.adapter = adapter; this.holder = viewHolder; }

        public void onClick(View v) {
            // Read from holder.position at click time, so the click acts on the row currently
            // bound to this view.
            adapter.pendingBean = (FollowUserBean)adapter.getItem(holder.position);
            if (adapter.presenter != null && adapter.pendingBean != null) {
                // Each request gets its own presenter, which is kept so unregisterEventReceiver
                // can destroy it.
                CommonFollowPresenter unfollowPresenter = new CommonFollowPresenter(adapter);
                adapter.unfollowPresenters.add(unfollowPresenter);
                unfollowPresenter.followOrCancel(adapter.pendingBean.getUid(), UserInfoUtils.getLoginUID(), Provider.readEncpass(), true, null);
                // The swipe menu closes only when a request was sent; otherwise it stays open.
                holder.swipeLayout.quickClose();
            }

        }

        final FollowUserAdapter adapter;
        final FollowUserAdapter.ViewHolder holder;
    }
}
