/*
 * Shows one list mixing two kinds of entries, guard records and room-manager records. Each row has
 * an avatar, a name, a wealth star icon, an optional badge icon, a live marker, an expiry date and
 * a switch for launch notifications. getItemView branches on the item's type and fills locals for
 * the star icon, the badge icon and the live state. It then applies them to the views both kinds
 * share. Flipping the switch restyles its thumb, writes the new state into the bean and asks
 * LaunchNotificationPresenter to change the setting for that uid. Row taps go to the guard or
 * manager callback of the listener given to the constructor.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GuardBean;
import cn.v6.garnetro.bean.ManageBean;
import cn.v6.garnetro.presenter.LaunchNotificationPresenter;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.base.SimpleBaseAdapter;
import cn.v6.garnetro.v6library.base.ViewHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.widgets.phone.switchbutton.Configuration;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的守护：守护，场控
 */
public class MyGuardAdapter extends SimpleBaseAdapter {

    /**
     * Used for resource name lookups and for loading the thumb drawables.
     */
    private Context context;
    OnItemClickListener itemClickListener;

    public MyGuardAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getItemViewLayoutRes() {
        return R.layout.item_my_guard;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewHolder holder) {
        final SimpleDraweeView ivPic = (SimpleDraweeView) holder.getView(R.id.iv_pic);
        final TextView txtName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivWealthRank = (ImageView) holder.getView(R.id.iv_wealth);
        ImageView ivGuard = (ImageView) holder.getView(R.id.iv_guard);
        View llLive = holder.getView(R.id.ll_live);
        final SwitchButton sbSubscribe = (SwitchButton) holder.getView(R.id.switch_toggle);
        TextView txtDate = (TextView) holder.getView(R.id.tv_date);
        View llBottom = holder.getView(R.id.ll_bottom);

        // Zero means no badge; it stays zero when no rule below matches, and that hides the badge
        // view.
        int starIconRes = 0;
        int guardIconRes = 0;
        boolean isLiving = false;

        // Items of any other type keep the defaults, so the row gets no star, no badge and no live
        // marker.
        final Object item = getItem(position);
        if (item instanceof GuardBean) {//守护
            final GuardBean bean = (GuardBean) item;

            // Detaching the listener first stops setChecked from firing the handler left by the
            // item this recycled row showed before, which would send a request for that other uid.
            sbSubscribe.setOnCheckedChangeListener(null);
            sbSubscribe.setChecked(bean.getIs_subscribe() == 1);
            sbSubscribe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                    updateThumbDrawable(sbSubscribe, isChecked);
                    bean.setIs_subscribe(isChecked ? 1 : 0);
                    changeSubscribeStatus(sbSubscribe, isChecked, bean.getUid());
                }
            });

            ivPic.setImageURI(Uri.parse(bean.getPicuser()));
            txtName.setText(bean.getUsername());

            starIconRes = DrawableResourceUtils.getStarLevelImageResource(bean.getWealthrank());
            String prop = bean.getProp();
            // Checks run in order and the first code found in prop wins. The badge name is the
            // tier prefix plus the grade, so grade 3 with the first code gives
            // "rooms_third_guard_silver_3". getIdentifier yields 0 when no such drawable exists,
            // and the badge is then hidden.
            if (prop.contains(String.valueOf(7569))) {// 银牌守护
                guardIconRes = context.getResources().getIdentifier("rooms_third_guard_silver_" + bean.getGrade(), "drawable", context.getPackageName());
            } else if (prop.contains(String.valueOf(7570))) {// 金牌守护
                guardIconRes = context.getResources().getIdentifier("rooms_third_guard_gold_" + bean.getGrade(), "drawable", context.getPackageName());
            } else if (prop.contains(String.valueOf(8667))) {// 钻石守护
                guardIconRes = context.getResources().getIdentifier("rooms_third_guard_diamond_" + bean.getGrade(), "drawable", context.getPackageName());
            }
            // Same value as set above, so no change event fires here; the thumb drawable is synced
            // to that state explicitly.
            sbSubscribe.setChecked(bean.getIs_subscribe() == 1);
            updateThumbDrawable(sbSubscribe, bean.getIs_subscribe() == 1);
            txtDate.setText(formatExpireDate(bean.getEtm()));
            isLiving = bean.getIs_live() == 1;

        } else if (item instanceof ManageBean) {//场控
            final ManageBean bean = (ManageBean) item;

            // This branch keeps a listener attached while setting the checked state. The handler
            // therefore compares with the bean first, and when the switch already matches the
            // stored value it only restyles the thumb and sends no request.
            sbSubscribe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                    updateThumbDrawable(sbSubscribe, isChecked);
                    if ((isChecked && bean.getIs_subscribe() == 1) || (!isChecked && bean.getIs_subscribe() == 0)) {
                        return;
                    }
                    bean.setIs_subscribe(isChecked ? 1 : 0);
                    changeSubscribeStatus(sbSubscribe, isChecked, bean.getUid());
                }
            });

            ivPic.setImageURI(Uri.parse(bean.getPicuser()));
            txtName.setText(bean.getUsername());

            starIconRes = DrawableResourceUtils.getStarLevelImageResource(bean.getWealthrank());
            sbSubscribe.setChecked(bean.getIs_subscribe() == 1);
            updateThumbDrawable(sbSubscribe, bean.getIs_subscribe() == 1);
            txtDate.setText(formatExpireDate(bean.getExpire()));
            // Only privilege "2" or "5" gets a badge and the bottom area, and parseInt cannot fail
            // since the value is one of those two. Privilege 5 with admgrade 4 gives
            // "general_management_level_4"; privilege 2 gives "management_level_4".
            if ("2".equals(bean.getPriv()) || "5".equals(bean.getPriv())) {
                int priv = Integer.parseInt(bean.getPriv());
                guardIconRes = context.getResources().getIdentifier((priv == 5 ? "general_management_level_" : "management_level_") + bean.getAdmgrade(), "drawable", context.getPackageName());
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
            isLiving = bean.getIs_live() == 1;
        }

        // A zero resource clears the star image left from a recycled row.
        ivWealthRank.setImageResource(starIconRes);

        if (guardIconRes == 0) {
            ivGuard.setVisibility(View.GONE);
        } else {
            ivGuard.setImageResource(guardIconRes);
            ivGuard.setVisibility(View.VISIBLE);
        }
        if (isLiving) {
            llLive.setVisibility(View.VISIBLE);
        } else {
            llLive.setVisibility(View.GONE);
        }

        // The click handler captures this position's item; each bind replaces it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == itemClickListener) return;
                if (item instanceof GuardBean) {
                    itemClickListener.onGuardItemClick((GuardBean) item);
                } else if (item instanceof ManageBean) {
                    itemClickListener.onManageItemClick((ManageBean) item);
                }
            }
        });

        return convertView;
    }

    /**
     * Reads, changes and writes back the switch configuration, so only the thumb drawable differs
     * between the on and off states.
     */
    final void updateThumbDrawable(SwitchButton view, boolean isOn) {
        Configuration configuration = view.getConfiguration();
        Drawable thumbDrawable = isOn ? context.getResources().getDrawable(R.drawable.ios_thumb_notice1) : context.getResources().getDrawable(R.drawable.ios_thumb_notice0);
        configuration.setThumbDrawable(thumbDrawable);
        view.setConfiguration(configuration);
    }

    /**
     * @param expire 到期时间戳
     * @return 格式如 yyyy年MM月dd日到期
     */
    private String formatExpireDate(String expire) {
        // Returned unchanged when parsing fails, which leaves the date label blank.
        String formatExpire = "";
        try {
            Date dat = new Date();
            // Appending "000" turns seconds into milliseconds: "1500000000" becomes 1500000000000.
            // A null or non-numeric value throws NumberFormatException and yields an empty string.
            dat.setTime(Long.parseLong(expire + "000"));
            // A new formatter is built per call and uses the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日到期");
            formatExpire = sdf.format(dat);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return formatExpire;
    }

    final void changeSubscribeStatus(SwitchButton view, boolean isChcked, String uid) {
        LogUtils.e("MyGuardAdapter", "anchorUid-->" + uid + ",shouldSubscribe-->" + isChcked);
        // The presenter receives only the new state and the anchor uid.
        LaunchNotificationPresenter.getInstance().changeNotificationStatus(isChcked, uid);
    }

    public interface OnItemClickListener {
        /**
         * 守护项点击
         */
        void onGuardItemClick(GuardBean itemBean);

        /**
         * 场控项点击
         */
        void onManageItemClick(ManageBean itemBean);

    }


}
