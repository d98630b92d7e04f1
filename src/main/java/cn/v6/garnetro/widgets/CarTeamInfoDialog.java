/*
 * Dialog that shows a car team: its cover image, seat count and members, plus an action area. The
 * action area depends on whether the logged-in user owns the team, is already aboard, or is
 * neither. The constructor builds all views and the listeners that don't depend on data. setData
 * then fills the views from a RoomCarTeamBean and stores it for the contact and share actions,
 * which do nothing until that has run. Start and get-on taps go to an optional ClickGetOnListener,
 * and a checkbox saves a flag and a date in shared preferences.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CarTeamMemberAdapter;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.radio.BannerShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarTeamInfoDialog extends Dialog {

    private SimpleDraweeView userIcon;
    private TextView numText;
    private RecyclerView membersList;
    private CarTeamMemberAdapter memberAdapter;
    private TextView getOnText;
    private LinearLayout noCarContainer;
    private TextView emptyText;
    private RelativeLayout bottomCloseContainer;
    ImageView checkbox;
    /**
     * Inserted into the share URL path by shareCarTeam.
     */
    private String shareKey;
    private ImageView closeIcon;
    private ImageView shareIcon;
    private TextView contactOwnerText;
    /**
     * Fixed at construction: true shows the bottom close bar and tips and hides sharing, and false
     * does the opposite.
     */
    private boolean showCloseBar;
    private FrameLayout tipsContainer;
    TextView bigButton;
    public ClickGetOnListener mListener;
    RoomCarTeamBean teamBean;
	Activity activity;

    public CarTeamInfoDialog(@NonNull Context context, String key, boolean showCloseBar) {
        super(context, R.style.dialog_voice_user_info);
        // The context must be an Activity or this cast throws; the Activity is later used to open
        // chats and the share dialog.
        activity = (Activity) context;
        this.shareKey = key;
        this.showCloseBar = showCloseBar;
        setContentView(R.layout.dialog_car_team_info);
        initViews();
    }


    private void initViews() {
        userIcon = (SimpleDraweeView) findViewById(R.id.user_icon);
        numText = (TextView) findViewById(R.id.tv_num);
        membersList = (RecyclerView) findViewById(R.id.recyclerView_members);
        getOnText = (TextView) findViewById(R.id.tv_get_on);
        bigButton = (TextView) findViewById(R.id.tv_big_btn);
        noCarContainer = (LinearLayout) findViewById(R.id.no_car_container);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        bottomCloseContainer = (RelativeLayout) findViewById(R.id.bottom_close_container);
        checkbox = (ImageView) findViewById(R.id.iv_checkbox);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        tipsContainer = (FrameLayout) findViewById(R.id.tips_container);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        contactOwnerText = (TextView) findViewById(R.id.tv_contact_owner);
        contactOwnerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              	// teamBean is set only by setData, so a tap before setData has run with non-null
              	// data does nothing.
              	if (teamBean == null) {
              		return;
              	}
              	SessionHelper.startP2PSession(activity,teamBean.getRid());
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The checkbox always opens unselected, whatever is stored under recommend_team.
        checkbox.setSelected(false);
        // Reading with a false default and writing the result back stores false on first use and
        // otherwise rewrites the same value.
        boolean isChecked = (boolean) SharedPreferencesUtils.get("recommend_team", false);
        SharedPreferencesUtils.put("recommend_team", isChecked);
        checkbox.setOnClickListener(new View.OnClickListener() {
      		@Override
      		public void onClick(View v) {
      			// Each tap flips the state, stores it, and records or resets the date through
      			// saveRoomExitTime.
      			boolean selected = !checkbox.isSelected();
      			checkbox.setSelected(selected);
      			SharedPreferencesUtils.put("recommend_team", checkbox.isSelected());
                saveRoomExitTime(checkbox.isSelected());
      		}
      	});
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上车分享
                shareCarTeam();

            }
        });
        // Members scroll in a single horizontal row.
        memberAdapter = new CarTeamMemberAdapter(getContext());
        membersList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        membersList.setHasFixedSize(true);
        membersList.setAdapter(memberAdapter);
        if (showCloseBar) {
            bottomCloseContainer.setVisibility(View.VISIBLE);
            tipsContainer.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.GONE);
        } else {
            bottomCloseContainer.setVisibility(View.GONE);
            tipsContainer.setVisibility(View.GONE);
            shareIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上车分享
     */
    final void shareCarTeam() {
        // Does nothing until setData has stored a team. The link joins the H5 base, the current
        // time in milliseconds, the share path with shareKey, the team's did and a fixed source
        // value.
        if (null != teamBean) {
            StringBuilder shareSb = new StringBuilder();
            shareSb.append(UrlStrs.URL_RADIO_H5)
                    .append(System.currentTimeMillis())//毫秒级时间戳
                    .append("#/share/carShare/")
                    .append(shareKey)//分享标记
                    .append("?did=")
                    .append(teamBean.getDid())
                    .append("&source=1001");
            RShareBnnnerBean rShareBnnnerBean = new RShareBnnnerBean();
            rShareBnnnerBean.setContent("你想要我怎么陪你都可以");
            rShareBnnnerBean.setmShareUrl(shareSb.toString());
            rShareBnnnerBean.setShareImageurl(teamBean.getAvatar());
            // Free seats are total minus taken, clamped at zero: people 5 with 3 aboard gives 2,
            // while 6 aboard gives 0 rather than -1.
            int emptyNum = SafeNumberSwitchUtils.switchIntValue(teamBean.getPeople()) - SafeNumberSwitchUtils.switchIntValue(teamBean.getBycar_num());
            if (emptyNum < 0) {
                emptyNum = 0;
            }
            // The title shows the raw people value next to the computed free-seat count.
            rShareBnnnerBean.setTitle("小哥哥，我在开" + teamBean.getCar_type() + "车," + teamBean.getPeople() + "等" + emptyNum + ",要不要上车？");
            LogUtils.e("张三", "车队分享地址：" + shareSb.toString());
            BannerShareDialog bannerShareDialog = new BannerShareDialog(activity, rShareBnnnerBean);
            bannerShareDialog.show();
        }
    }

    /**
     * Null data is ignored and leaves earlier content in place. Each call replaces the button
     * listeners, and getRid must return non-null or the owner check throws.
     */
    public void setData(RoomCarTeamBean data, int type) {
        if (data == null) {
            return;
        }
        teamBean = data;
        // Uses bpic and falls back to avatar only when bpic is empty.
        if (!TextUtils.isEmpty(data.getBpic())) {
            userIcon.setImageURI(data.getBpic());
        } else {
            userIcon.setImageURI(data.getAvatar());
        }
        // With a title the count reads as title : taken/total, for example 3/5; otherwise a
        // formatted string resource combines alias, car type, taken and total.
        if (!TextUtils.isEmpty(data.getTitle())) {
            numText.setText(data.getTitle() + " : " + data.getBycar_num()  + "/" + data.getPeople());
        } else {
            numText.setText(getContext().getResources().getString(R.string.dialog_car_team_num, data.getAlias(), data.getCar_type(), data.getBycar_num(), data.getPeople()));
        }
		   //上车状态
        boolean isInCar=false;
        // The user counts as aboard when any non-null member has a non-empty uid equal to the
        // login UID; the loop stops at the first match.
        if (data.getIncar()!=null && data.getIncar().size()>0){
            for (CarTeamUserBean carTeamUserBean:data.getIncar()){
                if (carTeamUserBean!=null && !TextUtils.isEmpty(carTeamUserBean.getUid()) && carTeamUserBean.getUid().equals(UserInfoUtils.getLoginUID())) {
                    isInCar=true;
                    break;
                }
            }
        }
        // The owner gets the yellow start button, an aboard member gets the waiting button, and
        // anyone else gets the get-on area instead.
        if (data.getRid().equals(UserInfoUtils.getLoginUID())){
            bigButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px_ffdf37);
            bigButton.setText("开始开车");
            bigButton.setVisibility(View.VISIBLE);
            noCarContainer.setVisibility(View.GONE);
        }else {
            if (isInCar){
                bigButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                bigButton.setText("等待发车");
                bigButton.setVisibility(View.VISIBLE);
                noCarContainer.setVisibility(View.GONE);
            }else {
                bigButton.setVisibility(View.GONE);
                noCarContainer.setVisibility(View.VISIBLE);
            }
        }
        bigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the label is the owner's start text, so tapping the waiting label
                // shown to members does nothing.
                if ("开始开车".equals(bigButton.getText().toString().trim())) {
                    if (mListener!=null){
                        mListener.onClickStartCar();
                    }
                }
            }
        });
        getOnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    // Always passes "0" as the type.
                    mListener.onClickGetOn("0");
                }

            }
        });
        // A null or empty member list shows the empty text instead of the list.
        if (data.getIncar() != null && data.getIncar().size() > 0) {
            memberAdapter.setData(data.getIncar());
            membersList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            membersList.setVisibility(View.GONE);
        }

    }

    /**
     * 选中时记录当天日期，否则重置
     */
    final void saveRoomExitTime(boolean requestExit) {
        // When selected it stores today's date as yyyy-MM-dd in the device's default time zone;
        // when deselected it writes a fixed value instead.
        if(requestExit){
            //记住当前退出房间时间到本地
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(new Date());
            SharedPreferencesUtils.put("room_exit_time", date);
        }else {
            SharedPreferencesUtils.put("room_exit_time", "19700101");
        }
    }


    public void setClickListener(ClickGetOnListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host: onClickGetOn comes from the get-on text, and onClickStartCar comes
     * only from the owner's start button.
     */
    public interface ClickGetOnListener {
        void onClickGetOn(String Type);
        void onClickStartCar();
    }
}
