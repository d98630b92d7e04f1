/*
 * Shows a centred 290 x 350 dp dialog with a vertical RecyclerView of charm-rank entries, an
 * empty-state tip, and a clear button that only a radio compere sees. The constructor first finds
 * the child views in contentView and then attaches listeners to them. updateCharmRank refills the
 * same list the adapter was built over, so notifyDataSetChanged is enough for the new entries to
 * appear. The clear button does not empty the list itself; it sends a clear command over the
 * room's chat socket, and the list changes only when updateCharmRank is called again.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CharmRankAdapter;
import cn.v6.garnetro.bean.CharmRankBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.RadioMsgSocket;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 魅力榜dialog
 */
public class CharmRankDialog extends BaseDialog {

    /**
     * Set by getDialogContentView; initViews finds every child through it, so it must be set
     * before initViews runs.
     */
    private View contentView;
    private ImageView closeBtn;   //关闭按钮
    private RecyclerView recyclerView;
    private TextView clearBtn;
    private TextView emptyTipTextView;
    private CharmRankAdapter adapter;
    /**
     * The adapter holds this same list; it is cleared and refilled in place and never replaced, so
     * the adapter always sees the current entries.
     */
    private List<CharmRankBean> rankList;

    /**
     * mActivity and mRoomActivityBusinessable are inherited from BaseDialog. initListeners must
     * run after initViews because it attaches listeners to the views that initViews looks up.
     */
    public CharmRankDialog(Activity mActivity, RoomActivityBusinessable mRoomActivityBusinessable) {
        super(mActivity);
        this.mRoomActivityBusinessable = mRoomActivityBusinessable;
        initViews();
        initListeners();
    }

    @Override
    protected View getDialogContentView() {
        contentView = View.inflate(mActivity, R.layout.dialog_charm_rank, null);
        return contentView;
    }

    /**
     * The size set by the base call is overridden with a fixed 290 x 350 dp centred window, so the
     * width argument only reaches the superclass. Without a window nothing beyond the base call
     * happens.
     */
    @Override
    public void setLayout(int LayoutWidth) {
        super.setLayout(LayoutWidth);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.width = DensityUtil.dip2px(290);//重设window宽度
        wlp.height = DensityUtil.dip2px(350);//重设window高度

        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent);
    }


    /**
     * A null listener is ignored, so any listener set earlier stays on the adapter.
     */
    public void setOnClickItemListener(CharmRankAdapter.OnClickItemListener onClickItemListener) {
        if (onClickItemListener == null) {
            return;
        }
        adapter.setOnClickItemListener(onClickItemListener);
    }

    /**
     * A null list throws from addAll after the old entries are already cleared. The empty tip
     * shows only when the new list has no entries.
     */
    public void updateCharmRank(List<CharmRankBean> list) {
        rankList.clear();
        rankList.addAll(list);
        adapter.notifyDataSetChanged();
        emptyTipTextView.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
    }


    private void initViews() {
        clearBtn = (TextView) contentView.findViewById(R.id.bt_clear_rank);
        closeBtn = (ImageView) contentView.findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view_charm);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);

        rankList = new ArrayList<>();
        adapter = new CharmRankAdapter(rankList);
        recyclerView.setAdapter(adapter);

        emptyTipTextView = (TextView) contentView.findViewById(R.id.tv_empty_tip);
        emptyTipTextView.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initListeners() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRoomActivityBusinessable == null) {
                    return;
                }
                // The cast throws ClassCastException if the room's chat socket is of another type.
                RadioMsgSocket socket = (RadioMsgSocket) mRoomActivityBusinessable.getChatSocket();
                if (socket == null) {
                    return;
                }
                socket.sendClearCharmRankCommand();
            }
        });
    }


    @Override
    public void show() {
        // The clear button's visibility is checked again on every show, so a change in compere
        // role takes effect the next time the dialog opens.
        super.show();
        clearBtn.setVisibility(isCompere() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false when there is no room business object; otherwise the room's auth key bean
     * gives the answer.
     */
    private boolean isCompere() {
        if (mRoomActivityBusinessable == null) {
            return false;
        }
        return mRoomActivityBusinessable.getAuthKeyBean().isRadioCompere();
    }
}
