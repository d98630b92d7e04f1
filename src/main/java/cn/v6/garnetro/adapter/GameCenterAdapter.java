package cn.v6.garnetro.adapter;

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

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GameCenterBean;
import cn.v6.garnetro.engine.GameParamsEngine;
import cn.v6.garnetro.ui.phone.GameCenterActivity;
import cn.v6.garnetro.utils.DownLoadUtils;
import cn.v6.garnetro.utils.phone.GameClickListenerUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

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

    private ArrayList<GameCenterBean> beans;

    private LayoutInflater inflater;

    GameCenterActivity activity;

    /**
     * The installed-package list is read once here. Call updateAppInfo after an install or
     * uninstall so the "打开游戏" state stays current.
     */
    public GameCenterAdapter(GameCenterActivity context,
                             ArrayList<GameCenterBean> beans) {
        this.beans = beans;
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        downloadUtils = new DownLoadUtils(activity);
        paramsEngine = new GameParamsEngine(new GameCenterAdapter$1(this));
        // This must run after activity is assigned, because it uses the activity's PackageManager.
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
        // The divider shows only when the next row has the same type. For example, types A, A, B
        // give visible, invisible, invisible. INVISIBLE keeps the space, so all rows stay the same
        // height.
        if (nextPosition < beans.size()) {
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
        // Type A rebuilds a hierarchy with 6dp rounded corners on every bind, and the whole row is
        // clickable. Type B instead uses the action button.
        if ("A".equals(bean.getGameType())) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(DensityUtil.dip2px(6.0F));
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            viewHolder.iconView.setHierarchy(hierarchy);
            viewHolder.iconView.setImageURI(bean.getPicurl());
            viewHolder.openView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setVisibility(View.GONE);
            convertView.setOnClickListener(new GameCenterAdapter$2(this, bean));
        } else if ("B".equals(bean.getGameType())) {
            convertView.setOnClickListener(null);
            if (!TextUtils.isEmpty(bean.getPicurl())) {
                viewHolder.iconView.setImageURI(Uri.parse(bean.getPicurl()));
            } else {
                viewHolder.iconView.setImageURI((Uri) null);
            }
            viewHolder.openView.setVisibility(View.INVISIBLE);
            viewHolder.actionView.setVisibility(View.VISIBLE);
            // The package name must match exactly against the list taken at construction or at the
            // last updateAppInfo.
            if (installedPackageNames.contains(bean.getPackagename())) {
                viewHolder.actionView.setText("打开游戏");
                viewHolder.actionView.setTextColor(activity
                        .getResources()
                        .getColorStateList(
                                R.color.game_center_open_game_text_color_selector));
                viewHolder
                        .actionView
                        .setBackgroundResource(R.drawable.game_center_open_game_bg_selector);

                viewHolder.actionView.setOnClickListener(new GameCenterAdapter$3(this, bean));
            } else {
                // Only status 1 shows "正在下载"; every other status shows "安装应用".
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
                viewHolder.actionView.setOnClickListener(new GameCenterAdapter$4(this, bean, viewHolder));
            }
        }
        return convertView;
    }

    final void handleGameClick(GameCenterBean bean) {
        // A repeated click within FastDoubleClickUtil's window is dropped.
        if (FastDoubleClickUtil.isFastLongClick()) {
            return;
        }
        GameClickListenerUtil.clickGameItem(activity, bean);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the first character's code, for example "A" gives 65 and "B" gives 66.
        // Game type must be non-empty, and same-type rows must be contiguous, or a header repeats.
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
        // Only types A and B set a title; any other type keeps the recycled header's text.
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

    GameParamsEngine paramsEngine = null;

    private ArrayList<String> installedPackageNames;


    public void updateAppInfo(){
        installedPackageNames =  loadInstalledPackages();
    }

    /**
     * Flag 0 asks for no extra package details, since only packageName is used.
     */
    private ArrayList<String> loadInstalledPackages(){
        ArrayList<String> packages = new ArrayList<String>();
        PackageManager pManager = activity.getPackageManager();
        List<PackageInfo> appList = pManager.getInstalledPackages(0);
        for (int i = 0; i < appList.size(); i++) {
            packages.add(appList.get(i).packageName);
        }
        return packages;
    }
}
