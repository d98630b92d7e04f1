/*
 * Shows a bottom-anchored dialog with two grids, live room settings and interactive tools. Each
 * grid is a LiveRoomSettingBean list shown by its own LiveRoomSettingAdapter, and both adapters
 * report clicks back to this dialog. Each showDialog call stores the caller's sound, definition
 * and mirror state, rebuilds the parallel icon and name arrays in refreshItemResources, sizes the
 * window, and then refills both lists filtered by mode and room type. When a listener is set, a
 * click toggles local state where needed, forwards the event to OnClickLiveRoomSettingListener,
 * refreshes only the affected setting cell and dismisses the dialog. The setting arrays follow
 * settingOrder's sequence, which ties each tag to its icon and label.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.LiveRoomSettingAdapter;
import cn.v6.garnetro.bean.LiveRoomSettingBean;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:更多中的直播间设置</p>
 *
 */
public class LiveRoomSettingDialog extends Dialog implements LiveRoomSettingAdapter.OnClickItemListener {

    //================= 功能判断  =======================================
    private static final int TAG_FACE = 0;
    private static final int TAG_SOUND = 1;
    private static final int TAG_CALL_SERVICE = 2;
    private static final int TAG_DEFINITION = 3;//切换清楚度
    private static final int TAG_MIRROR_IMAGE = 4;
    private static final int TAG_TRANSFER_AUDIENCE = 5;
    private static final int TAG_FANS_SETTING = 6;
    private static final int TAG_SHIELDING_KEYWORDS = 7;
//================= 常见互动工具  =======================================
    private static final int TAG_FANS_WINDOW = 100;
    /**
     * Tool tags start at 100 so clicks from both adapters can share onItemClick's single switch
     * without clashing with the setting tags 0 to 7.
     */
    private static final int TAG_SING = 101;
    private static final int TAG_GIFT_COUNTER_SWITCH = 102;
    
//================= 界面元素  =======================================
    private View contentView;
    private RecyclerView settingRecycler;
    private LiveRoomSettingAdapter settingAdapter;
    private TextView interactToolText;
    private View interactToolLine;
    private RecyclerView toolRecycler;
    private LiveRoomSettingAdapter toolAdapter;
    

    //================= 参数判断  =======================================
    private boolean soundOff;
    /**
     * Only exactly 1500 counts as high definition in refreshItemResources, and any other value
     * shows the low-definition icon and label. A click toggles between 1500 and 600, and
     * showDialog overwrites this default.
     */
    private int definition = 1500;//清晰度，默认高清
    private boolean mirrorEnabled = true;//镜像是否可用，默认可用
    private boolean mirrorOpen = false;//镜像是否开启，默认关闭

    //================= 资源的排序  =======================================
    private int[] settingOrder = {TAG_MIRROR_IMAGE, TAG_TRANSFER_AUDIENCE,
            TAG_FANS_SETTING, TAG_SHIELDING_KEYWORDS, TAG_FACE, TAG_SOUND, TAG_CALL_SERVICE, TAG_DEFINITION};//资源初始排序

    //================= 图标资源  =======================================
    private int[] settingIcons;//点击设置项的图标
    /**
     * refreshItemResources rebuilds settingIcons and settingNames in settingOrder's sequence, so
     * index i of all three arrays describes the same setting.
     */
    private String[] settingNames;//点击设置项的文字

    //================= 图标资源  =======================================
    private int[] toolIcons = {R.drawable.icon_fans_window, R.drawable.icon_gift_counter};
    /**
     * toolNames and toolTags run parallel to toolIcons, and loadToolItems iterates by toolIcons'
     * length, so all three must have the same length.
     */
    private String[] toolNames = {"粉丝小窗", "礼物计数器"};;
    private int[] toolTags = {TAG_FANS_WINDOW, TAG_GIFT_COUNTER_SWITCH};
    
    //================= 用户数据  =======================================
    private List<LiveRoomSettingBean> settingItems;
    private List<LiveRoomSettingBean> toolItems;
    private OnClickLiveRoomSettingListener listener;

    /**
     * Both grids are wired here but get no layout manager until updateWindowLayout, so the
     * RecyclerViews lay out nothing before showDialog runs.
     */
    public LiveRoomSettingDialog(@NonNull Context context, OnClickLiveRoomSettingListener listener) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        this.settingItems = new ArrayList<>();
        this.toolItems = new ArrayList<>();
        this.contentView = View.inflate(context, R.layout.dialog_live_room_setting, null);
        // A single decoration, built for 4 columns with 5dp above and below each cell, is added to
        // both grids.
        GridItemDecoration.ItemDecorationBuilder settingDecorationBuilder = new GridItemDecoration.ItemDecorationBuilder(4);
        settingDecorationBuilder.setTop(DensityUtil.dip2px(5));
        settingDecorationBuilder.setBottom(DensityUtil.dip2px(5));
        GridItemDecoration settingDecoration = new GridItemDecoration(settingDecorationBuilder);
        settingRecycler = contentView.findViewById(R.id.recycler_view_live_setting);
        settingRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        settingRecycler.addItemDecoration(settingDecoration);
        // loadSettingItems and loadToolItems clear and refill these same list objects and then
        // notify the adapters, instead of handing over new lists.
        settingAdapter = new LiveRoomSettingAdapter(context, settingItems);
        settingRecycler.setAdapter(settingAdapter);
        settingAdapter.setOnClickItemListener(this);

        interactToolText = contentView.findViewById(R.id.tv_interact_tool);
        interactToolLine = contentView.findViewById(R.id.v_interact_tool_line);
        toolRecycler = contentView.findViewById(R.id.recycler_view_live_tools);
        toolRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        toolRecycler.addItemDecoration(settingDecoration);
        toolAdapter = new LiveRoomSettingAdapter(context, toolItems);
        toolRecycler.setAdapter(toolAdapter);
        // This dialog receives clicks from both adapters, so tool clicks and setting clicks arrive
        // at the same onItemClick.
        toolAdapter.setOnClickItemListener(this);

        this.listener = listener;

        setContentView(contentView);
    }

    /**
     * <p>Description: 刷新图标</p>
     *
     */
    private void refreshItemResources() {
        // The disabled state takes precedence: when mirrorEnabled is false, the disabled icon
        // shows whatever mirrorOpen is, while the label further down follows mirrorOpen alone.
        int mirrorIcon;
        if (!mirrorEnabled) {//被禁用按钮
            mirrorIcon = R.drawable.icon_mirror_image_disable;
        } else {
            if (mirrorOpen) {
                mirrorIcon = R.drawable.icon_mirror_image_open;
            } else {
                mirrorIcon = R.drawable.icon_mirror_image_close;
            }
        }
        // The order must match settingOrder: mirror, transfer, fans, keywords, face, sound,
        // service, definition. For example, with soundOff true, icon_sound_close lands at index 5,
        // which is where TAG_SOUND sits in settingOrder.
        settingIcons = new int[] {mirrorIcon, R.drawable.icon_transfer_audience, R.drawable.icon_fans_setting, R.drawable.icon_shielding_keywords,
                R.drawable.icon_face, soundOff ? R.drawable.icon_sound_close : R.drawable.icon_sound_open,
                R.drawable.icon_call_service, definition == 1500 ?  R.drawable.icon_definition_high : R.drawable.icon_definition_low};

        String mirrorName;
        if (mirrorOpen) {
            mirrorName = getContext().getResources().getString(R.string.mirror_open);
        } else {
            mirrorName = getContext().getResources().getString(R.string.mirror_close);
        }
        settingNames = new String[] {mirrorName, "转移观众", "粉丝榜单", "屏蔽字", "面具", soundOff ? "声音关" : "声音开", "在线客服", definition == 1500 ?  "高清" : "流畅"};
    }

    /**
     * The argument is compared with the TAG_ constants, which are the same values refreshItem
     * matches against bean tags. With no listener, the click is ignored and the dialog stays open.
     */
    @Override
    public void onItemClick(int position) {
        if (listener == null) {
            return;
        }
        switch (position) {
            case TAG_CALL_SERVICE:
                listener.onClickCallService();
                break;
            case TAG_DEFINITION:
                // Example: 1500 becomes 600 and the listener receives 600; the next click turns it
                // back to 1500.
                if (definition == 1500) {
                    definition = 600;
                } else {
                    definition = 1500;
                }
                listener.onClickDefinition(definition);
                refreshItem(position);
                break;
            case TAG_FACE:
                listener.onClickFace();
                // For the face entry, refreshItem also clears the bean's show flag before updating
                // the cell.
                refreshItem(position);
                break;
            case TAG_FANS_SETTING:
                listener.onClickFansSetting();
                break;
            // Tool entries dismiss and return directly, skipping the shared dismiss at the end, so
            // each click still dismisses exactly once.
            case TAG_FANS_WINDOW:
                listener.onClickFansWindow();
                dismiss();
                return;
            case TAG_GIFT_COUNTER_SWITCH:
                listener.onClickGiftCounterSwitch();
                dismiss();
                return;
            case TAG_MIRROR_IMAGE:
                // When mirroring is disabled, nothing is toggled, reported or refreshed, but the
                // break still reaches the dismiss below.
                if (mirrorEnabled) {//仅当可用时才能点击
                    mirrorOpen = !mirrorOpen;
                    listener.onClickMirrorImage();
                    ToastUtils.showToast(getContext().getString(mirrorOpen ? R.string.toast_mirror_open : R.string.toast_mirror_close));
                    refreshItem(position);
                }
                break;
            case TAG_TRANSFER_AUDIENCE:
                listener.onClickTransferAudience();
                break;
            case TAG_SHIELDING_KEYWORDS:
                listener.onClickShieldingKeywords();
                break;
            case TAG_SOUND:
                soundOff = !soundOff;
                listener.onClickSound(soundOff);
                refreshItem(position);
                break;
            case TAG_SING:
                listener.onClickSing();
                dismiss();
                return;
            // Unknown tags only close the dialog.
            default:
                dismiss();
                return;
        }
        dismiss();
    }

    /**
     * Re-derives all icons and names from the current state, then updates only the bean whose tag
     * equals position, copying the icon and name found at that tag's index in settingOrder.
     * Example: TAG_SOUND (1) is at index 5 of settingOrder, so settingIcons[5] and settingNames[5]
     * are used.
     */
    private void refreshItem(int position) {
        // Before showDialog has filled the list, nothing is refreshed.
        if (settingItems.isEmpty()) {
            return;
        }
        refreshItemResources();
        int index = -1;
        for (LiveRoomSettingBean bean : settingItems) {
            if (position == bean.getTag()) {
                if (position == TAG_FACE) {
                    //面具icon
                    bean.setShow(false);
                }
                index = settingItems.indexOf(bean);
                int orderIndex = 0;
                // This search always terminates, because loadSettingItems only creates beans whose
                // tags come from settingOrder.
                while (settingOrder[orderIndex] != position) {
                    orderIndex++;
                }
                bean.setDrawableId(settingIcons[orderIndex]);
                bean.setName(settingNames[orderIndex]);
            }
        }
        // If the tag is not displayed, for example sound in a call room, no adapter notification
        // is sent.
        if (-1 == index) {
            return;
        } else {
            if (settingAdapter != null) {
                settingAdapter.notifyItemChanged(index);
            }
        }

    }

    /**
     * 显示直播间更多设置面板
     * @param isTelevisionMode 是否是小屏模式
     * @param soundOff 声音
     * @param definition 清晰度
     * @param isKtvStream ture:K房， false: 其它
     * @param isMirrorEnable 是否允许镜像，默认为true， 未调用该方法为默认值
     * @param isMirrorOpen 镜像是否开启
     * @param isGiftCounterShow 是否显示礼物计数器
     */
    public void showDialog(boolean isTelevisionMode, boolean soundOff, int definition,
                           boolean isKtvStream, boolean isMirrorEnable, boolean isMirrorOpen, boolean isGiftCounterShow) {
        //设置显示在底部
        updateWindowLayout(isTelevisionMode);
        // The caller's state replaces the defaults before the arrays are rebuilt.
        // refreshItemResources must run before loadSettingItems, which reads settingIcons and
        // settingNames.
        this.soundOff = soundOff;
        this.definition = definition;
        this.mirrorEnabled = isMirrorEnable;
        this.mirrorOpen = isMirrorOpen;
        refreshItemResources();

        loadSettingItems(isTelevisionMode);
        // In television mode the interactive-tool header and divider are hidden, and loadToolItems
        // leaves the tool list empty.
        interactToolText.setVisibility(isTelevisionMode ? View.GONE : View.VISIBLE);
        interactToolLine.setVisibility(isTelevisionMode ? View.GONE : View.VISIBLE);
        loadToolItems(isTelevisionMode, isKtvStream, isGiftCounterShow);

        show();
    }

    /**
     * 更新布局
     * @param isTelevisionMode 是否为小屏
     */
    private void updateWindowLayout(boolean isTelevisionMode) {
        // Landscape full screen uses 8 columns, otherwise 4. Fresh GridLayoutManagers are set on
        // every showDialog call, so the column count follows the current orientation.
        int columnNumber = RoomTypeUitl.isLandScapeFullScreen() ? 8 : 4;
        settingRecycler.setLayoutManager(new GridLayoutManager(getContext(), columnNumber));
        toolRecycler.setLayoutManager(new GridLayoutManager(getContext(), columnNumber));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Television mode fixes the height at 130dp; otherwise the window wraps its content. The
        // width fills the screen and the gravity pins the window to the bottom.
        lp.height = isTelevisionMode ? DensityUtil.dip2px(130) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 加载直播间功能设置项
     * @param isTelevisionMode 是否为小屏
     */
    private void loadSettingItems(boolean isTelevisionMode) {
        settingItems.clear();
        // Television mode keeps only the sound and definition entries. Otherwise every entry is
        // kept except sound and definition in a call room.
        for (int i = 0, settingOrderLength = settingIcons.length; i < settingOrderLength; i++) {
            int tag = settingOrder[i];
            int iconId = settingIcons[i];
            String name = settingNames[i];
            LiveRoomSettingBean liveRoomSettingBean = new LiveRoomSettingBean(tag, iconId, name, false);
            if (isTelevisionMode) {
                if (TAG_SOUND == settingOrder[i] || TAG_DEFINITION == settingOrder[i]) {
                    settingItems.add(liveRoomSettingBean);
                }
            } else {
                //连麦房间不显示声音和清晰度
                if (!((RoomTypeUitl.isCallRoom() && TAG_SOUND == settingOrder[i]) || (RoomTypeUitl.isCallRoom() && TAG_DEFINITION == settingOrder[i]) )) {
                    settingItems.add(liveRoomSettingBean);
                }
            }
        }

        if (settingAdapter != null) {
            settingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载直播间互动工具项
     * @param isTelevisionMode 是否为小屏
     * @param isKtvStream 是否为K房
     * @param isGiftCounterOpen 礼物计数器是否开启
     */
    private void loadToolItems(boolean isTelevisionMode, boolean isKtvStream, boolean isGiftCounterOpen) {
        toolItems.clear();
        if (!isTelevisionMode) {
            // Television mode skips this loop entirely but still notifies, which clears any tools
            // shown earlier. The gift counter is skipped when isGiftCounterOpen is false.
            for (int i = 0, settingOrderLength = toolIcons.length;i < settingOrderLength; i++) {
                int tag = toolTags[i];
                int iconId = toolIcons[i];
                String name = toolNames[i];
                LiveRoomSettingBean liveRoomSettingBean = new LiveRoomSettingBean(tag, iconId, name, false);
                //非K房不显示K歌，礼物计数器未开启时不显示礼物计数器
                if (!isKtvStream && TAG_SING == toolTags[i]) {
                    continue;
                } else if (!isGiftCounterOpen && TAG_GIFT_COUNTER_SWITCH == toolTags[i]) {
                    continue;
                }
                toolItems.add(liveRoomSettingBean);
            }
        }
        if (toolAdapter != null) {
            toolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks fired from onItemClick. Sound and definition receive the new, already-toggled
     * value, while the mirror callback carries no value even though the dialog has already flipped
     * mirrorOpen.
     */
    public interface OnClickLiveRoomSettingListener {
        /**
         * 面具
         */
        void onClickFace();

        /**
         * 声音
         */
        void onClickSound(boolean soundOff);

        /**
         * 客服
         */
        void onClickCallService();

        /**
         * 清晰度
         */
        void onClickDefinition(int definition);

        /**
         * 点击镜像
         */
        void onClickMirrorImage();

        /**
         * 点击粉丝设置
         */
        void onClickFansSetting();

        /**
         * 点击转移观众
         */
        void onClickTransferAudience();

        /**
         * 点击K歌
         */
        void onClickSing();

        /**
         * 点击粉丝小窗
         */
        void onClickFansWindow();

        /**
         * 点击屏蔽字
         */
        void onClickShieldingKeywords();

        /**
         * 点击礼物计数器
         */
        void onClickGiftCounterSwitch();



    }
}
