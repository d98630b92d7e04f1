/*
 * Lets the user pick a gift from the room's dance-room prop ids and enter a count, then asks the
 * GiftCounterBusinessManager passed in to open a gift counter with them. setGiftList fills the id
 * list shared with the adapter and resets the selection. Tapping the selector text reveals the
 * list; an item click stores selectedPosition, updates the text and hides the list again. show
 * clears the count each time the dialog opens, and the open button dismisses only when a count was
 * entered.
 */
package cn.v6.garnetro.widgets.phone.dance;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GiftSelectorAdapter;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.utils.phone.GiftCounterBusinessManager;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenGiftCounterDialog extends AutoDismissDialog implements View.OnClickListener, GiftSelectorAdapter.OnItemClickListener {
    private Context context;
    private GiftCounterBusinessManager businessManager; // 礼物计数器业务管理类
    private RecyclerView giftRecyclerView;
    private GiftSelectorAdapter giftAdapter;
    private TextView giftSelectorText;
    private EditText numberEdit;
    private Button openButton;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<String> giftIds;
    /**
     * Index into giftIds of the current choice; it is reset to 0 whenever the list is set.
     */
    private int selectedPosition = 0;

    public OpenGiftCounterDialog(Context context, GiftCounterBusinessManager businessManager) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        this.context = context;
        this.businessManager = businessManager;
        setContentView(R.layout.dialog_open_gift_counter);
        Window win = getWindow();
        WindowManager.LayoutParams winLp = win.getAttributes();
        winLp.gravity = Gravity.CENTER;
        winLp.width = DensityUtil.dip2px(320);
        winLp.height = DensityUtil.dip2px(311);
        getWindow().setAttributes(winLp);

        initViews();
    }

    // 初始化view
    private void initViews() {
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        giftSelectorText = (TextView) findViewById(R.id.tv_gift_selector);
        giftSelectorText.setOnClickListener(this);
        numberEdit = (EditText) findViewById(R.id.et_gift_number);
        openButton = (Button) findViewById(R.id.btn_open_gift_counter);
        openButton.setOnClickListener(this);
        giftRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_gift);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        giftRecyclerView.setLayoutManager(layoutManager);
        // The list starts hidden; only the selector text shows it, and only an item click hides
        // it.
        giftRecyclerView.setVisibility(View.GONE);
        giftIds = new ArrayList<>();
        giftAdapter = new GiftSelectorAdapter(context, giftIds);
        giftRecyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(this);
    }

    /**
     * 设置礼物列表
     *
     * @param businessMdn
     */
    public void setGiftList(RoomActivityBusinessable businessMdn) {
        giftIds.clear();
        selectedPosition = 0;
        // A null manager, room info or config, or an empty config, leaves the list empty, so the
        // selector text is not refreshed.
        if (businessMdn != null && businessMdn.getWrapRoomInfo() != null && businessMdn.getWrapRoomInfo().getDanceRoomPropIdConfig() != null && !businessMdn.getWrapRoomInfo().getDanceRoomPropIdConfig().isEmpty()) {
            giftIds.addAll(businessMdn.getWrapRoomInfo().getDanceRoomPropIdConfig());
        }
        if (!giftIds.isEmpty()) {
            updateSelectedGift(0);
        }
        giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 显示礼物列表
            case R.id.tv_gift_selector:
                if (giftRecyclerView.getVisibility() != View.VISIBLE) {
                    // The adapter is told the current choice before the list appears; tapping the
                    // text while the list is open does not hide it.
                    giftAdapter.setSelectPosition(selectedPosition);
                    giftRecyclerView.setVisibility(View.VISIBLE);
                }
                return;

            // 提交信息
            case R.id.btn_open_gift_counter:
                openGiftCounter();
                // The check is repeated here because openGiftCounter returns nothing to tell its
                // caller whether it submitted.
                if (TextUtils.isEmpty(numberEdit.getText().toString().trim())) {
                    return;
                }
                break;
        }

        // The close icon and the open button both dismiss. The open button does not do so after the
        // empty count toast.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // 清空上次输入的礼物数量值id
        if (numberEdit != null) {
            // The count field is emptied on every show, while the chosen gift stays between
            // showings.
            numberEdit.setText("");
        }
        // 更新礼物选择区域
        updateSelectedGift(selectedPosition);
    }

    @Override
    public void onItemClick(View view, int position) {
        selectedPosition = position;
        updateSelectedGift(position);
        giftRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 通用用新的位置更新礼物选择区域
     *
     * @param position
     */
    private void updateSelectedGift(int position) {
        // 礼物列表为空时不更新
        if (position < 0 || position >= giftIds.size()) {
            return;
        }
        // An id without a matching gift leaves the previous text in place.
        Gift gift = GiftCounterBusinessManager.getGiftByGiftId(giftIds.get(position));
        if (gift == null) {
            return;
        }
        // 显示选择的礼物
        if (!TextUtils.isEmpty(gift.getTitle()) && !TextUtils.isEmpty(gift.getPrice())) {
            giftSelectorText.setText(String.format(context.getString(R.string.dialog_gift_selector), gift.getTitle(), gift.getPrice()));
        }
    }

    // 提交要开启的礼物计数器信息
    private void openGiftCounter() {
        final String numberValue = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(numberValue)) {
            ToastUtils.showToast("请输入礼物数量");
            return;
        }
        // With a count but no gifts, nothing is submitted, yet onClick still dismisses because the
        // count is not empty.
        if (giftIds.isEmpty()) {
            return;
        }
        // selectedPosition comes from the last item click, or 0 if none since the list was set.
        final String giftId = giftIds.get(selectedPosition);
        if (businessManager != null) {
            // The count is passed on as the trimmed text; it is not parsed or range-checked here.
            businessManager.openGiftCounterSwitch(giftId, numberValue);
        }
    }
}
