/*
 * Feeds a sticky-header list of games split into groups by type "A" and "B", with one header per
 * group because getHeaderId returns the first character of the type. Type A rows draw a rounded
 * icon, and a click on the row goes through handleGameClick to GameClickListenerUtil. Type B rows
 * show an action button chosen from installedPackageNames, a snapshot of installed packages taken
 * at construction and refreshed only by updateAppInfo. Installed games start after
 * GameParamsEngine fetches launch parameters and calls GameParamsCallBack. Other games download
 * through DownLoadUtils, and LoadingStatusListener updates the button label. Rows of one type must
 * be adjacent in beans so that headers and dividers group them.
 */
package cn.v6.garnetro.adapter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GameCenterBean;
import cn.v6.garnetro.engine.GameParamsEngine;
import cn.v6.garnetro.ui.phone.GameCenterActivity;
import cn.v6.garnetro.utils.DownLoadUtils;
import cn.v6.garnetro.utils.phone.GameClickListenerUtil;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心adapter
 */
public class GameCenterAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Caches the header's title and top line so that recycled headers skip findViewById.
     */
    private static class HeaderViewHolder {
        TextView titleView;
        View upLine;
    }

    static class ViewHolder {
        SimpleDraweeView iconView;
         ImageView openView;
        TextView nameView;
        TextView descView;
         TextView actionView;
         View downLine;
    }

    /**
     * The caller's list, held by reference.
     */
    private ArrayList<GameCenterBean> beans;

    private LayoutInflater inflater;

    GameCenterActivity activity;

    /**
     * activity is assigned before loadInstalledPackages runs, because that method reads the
     * package manager through it.
     */
    public GameCenterAdapter(GameCenterActivity context,
                             ArrayList<GameCenterBean> beans) {
        this.beans = beans;
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        downloadUtils = new DownLoadUtils(activity);
        paramsEngine = new GameParamsEngine(new GameParamsCallBack(this));
        installedPackageNames = loadInstalledPackages();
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
        return position;
    }

    /**
     * One instance serves every row; download status is looked up by apk url.
     */
    DownLoadUtils downloadUtils;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final GameCenterBean bean = beans.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.lv_sticky_game_center_item_layout, parent, false);
            viewHolder.iconView = (SimpleDraweeView) convertView
                    .findViewById(R.id.iv_lv_sticky_game_center_item_icon);
            viewHolder.openView = (ImageView) convertView
                    .findViewById(R.id.iv_lv_sticky_game_center_item_open);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_lv_sticky_game_center_item_name);
            viewHolder.descView = (TextView) convertView
                    .findViewById(R.id.tv_lv_sticky_game_center_item_description);
            viewHolder.actionView = (TextView) convertView
                    .findViewById(R.id.iv_lv_sticky_game_center_item_arrow);
            viewHolder.downLine = convertView
                    .findViewById(R.id.tv_lv_sticky_game_center_item_down_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 组内最后一个不显示分割线
        int nextPosition = position + 1;
        if (nextPosition < beans.size()) {
            // Every bean needs a non-null game type, here and in getHeaderId.
            String currGroup = beans.get(position).getGameType();
            String nextGroup = beans.get(nextPosition).getGameType();
            if (currGroup.equals(nextGroup)) {
                viewHolder.downLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downLine.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.downLine.setVisibility(View.INVISIBLE);
        }
        viewHolder.nameView.setText(beans.get(position).getName());
        viewHolder.descView.setText(beans.get(position).getDesc());
        viewHolder.descView.requestFocus();
        // A new hierarchy with 6dp rounded corners is built on each bind of an A row, and the
        // whole row is clickable.
        if ("A".equals(bean.getGameType())) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(DensityUtil.dip2px(6.0F));
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            viewHolder.iconView.setHierarchy(hierarchy);
            viewHolder.iconView.setImageURI(bean.getPicurl());
            viewHolder.openView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setVisibility(View.GONE);
            convertView.setOnClickListener(new RowClickListener(this, bean));
        } else if ("B".equals(bean.getGameType())) {
            // Clears any row listener left by an A row that previously used this recycled view.
            convertView.setOnClickListener(null);
            if (!TextUtils.isEmpty(bean.getPicurl())) {
                viewHolder.iconView.setImageURI(Uri.parse(bean.getPicurl()));
            } else {
                // A null uri clears an icon left over from a recycled row.
                viewHolder.iconView.setImageURI((Uri) null);
            }
            viewHolder.openView.setVisibility(View.INVISIBLE);
            viewHolder.actionView.setVisibility(View.VISIBLE);
            // Matches the exact package name against the snapshot; a game installed after the last
            // scan reads as not installed.
            if (installedPackageNames.contains(bean.getPackagename())) {
                viewHolder.actionView.setText("打开游戏");
                viewHolder.actionView.setTextColor(activity
                        .getResources()
                        .getColorStateList(
                                R.color.game_center_open_game_text_color_selector));
                viewHolder
                        .actionView
                        .setBackgroundResource(R.drawable.game_center_open_game_bg_selector);

                viewHolder.actionView.setOnClickListener(new OpenGameClickListener(this, bean));
            } else {
                // Status 1 gets the same downloading label that onLoadingStart sets; any other
                // status gets the install label.
                if (downloadUtils.getDownloadStatus(bean.getApkurl()) == 1) {
                    viewHolder.actionView.setText("正在下载");
                } else {
                    viewHolder.actionView.setText("安装应用");
                }
                viewHolder.actionView
                        .setTextColor(activity
                                .getResources()
                                .getColorStateList(
                                        R.color.game_center_install_game_text_color_selector));
                viewHolder
                        .actionView
                        .setBackgroundResource(R.drawable.game_center_install_game_bg_selector);
                viewHolder.actionView.setOnClickListener(new DownloadClickListener(this, bean, viewHolder));
            }
        }
        return convertView;
    }

    final void handleGameClick(GameCenterBean bean) {
        // Skips the click when FastDoubleClickUtil.isFastLongClick returns true.
        if (FastDoubleClickUtil.isFastLongClick()) {
            return;
        }
        GameClickListenerUtil.clickGameItem(activity, bean);
    }

    @Override
    public long getHeaderId(int position) {
        // Type "A" gives 65 and "B" gives 66, so types sharing a first letter share a header.
        return beans.get(position).getGameType().charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerHolder;
        if (convertView == null) {
            headerHolder = new HeaderViewHolder();
            convertView = inflater.inflate(
                    R.layout.lv_sticky_game_center_item_header, parent, false);
            headerHolder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_game_center_title);
            headerHolder.upLine = convertView
                    .findViewById(R.id.v_game_center_item_title_up_line);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Only the B header shows the line above its title; the A title comes from resources.
        if ("A".equals(beans.get(position).getGameType())) {
            headerHolder.upLine.setVisibility(View.INVISIBLE);
            headerHolder.titleView.setText(activity.getResources().getString(
                    R.string.game_center_hot_game));
        } else if ("B".equals(beans.get(position).getGameType())) {
            headerHolder.upLine.setVisibility(View.VISIBLE);
            headerHolder.titleView.setText("推荐游戏");
        }
        return convertView;
    }

    /**
     * Field initializers run before the constructor body, so the engine assigned in the
     * constructor is the one kept.
     */
    GameParamsEngine paramsEngine = null;

    /**
     * Replaced as a whole list by updateAppInfo and read on every bind of a B row.
     */
    private ArrayList<String> installedPackageNames;


    public void updateAppInfo(){
        // The data set is not notified, so button labels change only on the next redraw.
        installedPackageNames =  loadInstalledPackages();
    }

    private ArrayList<String> loadInstalledPackages(){
        ArrayList<String> packages = new ArrayList<String>();
        PackageManager pManager = activity.getPackageManager();
        // With flags 0 only the package names are used.
        List<PackageInfo> appList = pManager.getInstalledPackages(0);
        for (int i = 0; i < appList.size(); i++) {
            packages.add(appList.get(i).packageName);
        }
        return packages;
    }

    static class GameParamsCallBack implements GameParamsEngine.CallBack {
        public void onGetParams(GameCenterBean gameCenterBean, String rid, String uid) {
            // A non-empty action starts the game by action; otherwise the intent names the package
            // and class explicitly.
            String action = gameCenterBean.getAction();
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            } else {
                intent.setComponent(new ComponentName(gameCenterBean.getPackagename(), gameCenterBean.getClassname()));
            }
            if (!TextUtils.isEmpty(uid)) {
                // rid is used as the extra's key and uid as its value; the extra is added only
                // when uid is non-empty.
                intent.putExtra(rid, uid);
            }
            intent.setSelector(null);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            adapter.activity.startActivity(intent);
        }

        public void onGetFail(String message) {
            // The toast is skipped when the activity is already finishing.
            if (!adapter.activity.isFinishing()) {
                Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
            }

        }

        GameParamsCallBack(GameCenterAdapter adapter) { this.adapter = adapter; }

        final GameCenterAdapter adapter;
    }

    static class RowClickListener implements View.OnClickListener {
        RowClickListener(GameCenterAdapter adapter, GameCenterBean bean) { this.adapter = adapter; this.bean = bean; }

        public void onClick(View v) {
            adapter.handleGameClick(bean);
        }

        final GameCenterAdapter adapter;
        final GameCenterBean bean;
    }

    static class OpenGameClickListener implements View.OnClickListener {
        OpenGameClickListener(GameCenterAdapter adapter, GameCenterBean bean) { this.adapter = adapter; this.bean = bean; }

        public void onClick(View v) {
            if (FastDoubleClickUtil.isFastLongClick()) {
                return;
            }
            // Slot 0 holds the encpass, slot 1 the user id and slot 2 the game id, in the order
            // given to getGameParams.
            String[] params = new String[3];
            params[0] = Provider.readEncpass();
            UserBean userBean = UserInfoUtils.getUserBean();
            // The user bean is read first but used only after the login check passes; when the
            // check fails the request is not sent.
            if (!UserInfoUtils.isLoginWithTips(adapter.activity)) {
                return;
            }
            params[1] = userBean.getId();
            params[2] = bean.getGid();
            adapter.paramsEngine.getGameParams(bean, params);
        }

        final GameCenterAdapter adapter;
        final GameCenterBean bean;
    }

    // 下载游戏apk
    static class DownloadClickListener implements View.OnClickListener {
        DownloadClickListener(GameCenterAdapter adapter, GameCenterBean bean, GameCenterAdapter.ViewHolder viewHolder) { this.adapter = adapter; this.bean = bean; this.holder = viewHolder; }

        public void onClick(View v) {
            // The listener is tied to this click's holder, so progress labels go to the button
            // captured here.
            adapter.downloadUtils.startDownLoad(bean.getApkurl(), bean.getName(), new LoadingStatusListener(this));
        }

        final GameCenterAdapter adapter;
        final GameCenterBean bean;
        final GameCenterAdapter.ViewHolder holder;
    }

    static class LoadingStatusListener implements DownLoadUtils.OnLoadingStatusListener {
        LoadingStatusListener(DownloadClickListener clickListener) { this.clickListener = clickListener; }

        public void onLoadingStart() {
            // The downloading label matches the one getView shows for status 1.
            clickListener.holder.actionView.setText("正在下载");
        }

        public void onLoadingCompleted() {
            Toast.makeText(clickListener.adapter.activity, "下载完成", Toast.LENGTH_SHORT).show();
            // The label returns to install because the package list is only rescanned by
            // updateAppInfo.
            clickListener.holder.actionView.setText("安装应用");
        }

        public void onLoadingCancle() {
            // A cancelled download restores the install label.
            clickListener.holder.actionView.setText("安装应用");
        }

        final DownloadClickListener clickListener;
    }
}
