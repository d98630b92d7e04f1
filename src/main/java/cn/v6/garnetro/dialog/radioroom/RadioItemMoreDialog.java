/*
 * Builds the action menu for one mic-seat entry in a radio room, on top of a base dialog that
 * supplies the activity, room business, seat bean and the isSelectSecond and isHasSecond flags.
 * onCreate creates the adapter, then updateRows fills it from a string-array resource or, in
 * second-level mode, from the room's voice-second list. A tap either goes to an
 * OnMicMoreClickListener by row position or, in second-level mode, is sent through the room's chat
 * socket. Outside personal radio, choosing the third row opens a fresh instance in second-level
 * mode and closes this one.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radioroom.RadioItemMoreAdapter;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.Arrays;
import java.util.List;

public class RadioItemMoreDialog extends BaseRadioItemMoreDialog {

    private RadioItemMoreAdapter adapter;
    /**
     * 个人电台时显示个人资料选项
     */
    boolean personRadio;
    OnMicMoreClickListener moreClickListener;
    private List<RadioMICListBean.RadioMICContentBean> contentBeans;

    /**
     * personRadio is read once here, so an open dialog does not pick up a later change in the
     * room's mode.
     */
    public RadioItemMoreDialog(@NonNull Activity activity, RadioActivityBusiness roomActivityBusinessable, RadioMICListBean.RadioMICContentBean radioMICContentBean) {
        super(activity, roomActivityBusinessable, radioMICContentBean);
        this.personRadio = roomActivityBusinessable.isPersonRadio();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeadView();
        setHeadContent();
        RecyclerView rlWap = (RecyclerView) findViewById(R.id.rl_wap);
        rlWap.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RadioItemMoreAdapter(new RadioItemMoreAdapter.MoreItemClickListener() {
            @Override
            public void onClickItem(int position, String content) {
                // In second-level mode the tapped text itself is the payload, sent with the
                // entry's uid; the listener is not used.
                if (isSelectSecond) {
                    if (roomActivityBusinessable == null || roomActivityBusinessable.getChatSocket() == null)
                        return;
                    roomActivityBusinessable.getChatSocket().sendSecond(radioMICContentBean.getUid(), content);
                    dismiss();
                } else {
                    if (moreClickListener == null)
                        return;
                    // Positions follow the rows built in updateRows. 0 toggles the mic, 1
                    // closes, and 2 opens either the second-level menu or, in personal radio, the
                    // profile.
                    switch (position) {
                        case 0:
                            moreClickListener.onSoundControl(radioMICContentBean);
                            dismiss();
                            break;
                        case 1:
                            moreClickListener.onMyselfClose(radioMICContentBean);
                            dismiss();
                            break;
                        case 2:
                            if (!personRadio) {
                                // The new instance gets no listener or seat list; in second-level
                                // mode it needs neither, since its taps go through the chat
                                // socket.
                                RadioItemMoreDialog dialog = new RadioItemMoreDialog(mActivity, roomActivityBusinessable, radioMICContentBean);
                                // Set before show so that the new dialog's onCreate passes the
                                // flag to its adapter and updateRows loads the voice-second list.
                                dialog.isSelectSecond = true;
                                dialog.show();
                                dismiss();
                            } else {
                                moreClickListener.onViewProfilesClick(radioMICContentBean);
                                dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        }, isSelectSecond);
        // Must follow the adapter creation above, since updateRows writes the rows into
        // adapter.
        updateRows();
        rlWap.setAdapter(adapter);
    }

    private void updateRows() {
        if (!isSelectSecond) {
            // The first row's label follows the current sound state: a sound value of "1" gives
            // the close-mic label, any other value the open-mic one.
            String[] stringList = mActivity.getResources().getStringArray(R.array.radio_item_more);
            if (radioMICContentBean.getSound().equals("1")) {
                stringList[0] = "闭麦";
            } else {
                stringList[0] = "开麦";
            }

            // With a second level, the full resource list is used only when isCompre finds the
            // logged-in user on seat 99; otherwise a copy one element shorter, filled from the
            // first two rows, drops the third option.
            if (isHasSecond) {
                if (isCompre()) {
                    adapter.setsSrcs(Arrays.asList(stringList));
                } else {
                    String[] stringList2 = new String[stringList.length - 1];
                    System.arraycopy(stringList, 0, stringList2, 0, 2);
                    adapter.setsSrcs(Arrays.asList(stringList2));
                }
            } else {
                // Without a second level, ordinary rooms get the same shortened two-row copy,
                // while personal radio keeps the full length and puts the profile label in the
                // last slot, which position 2 reaches when the array holds three entries.
                if (!personRadio) {
                    String[] stringList2 = new String[stringList.length - 1];
                    System.arraycopy(stringList, 0, stringList2, 0, 2);
                    adapter.setsSrcs(Arrays.asList(stringList2));
                } else {
                    String[] stringList2 = new String[stringList.length];
                    System.arraycopy(stringList, 0, stringList2, 0, 2);
                    stringList2[stringList.length - 1] = "个人资料";
                    adapter.setsSrcs(Arrays.asList(stringList2));
                }
            }

        } else {
            adapter.setsSrcs(roomActivityBusinessable.getWrapRoomInfo().getVoiceSecond());
        }
    }

    /**
     * True only when the list given to setContentBeans holds an entry whose seat converts to 99
     * and whose uid equals the logged-in uid; a null list or no match gives false.
     */
    @Override
    public boolean isCompre() {
        RadioMICListBean.RadioMICContentBean bean1 = null;
        if (contentBeans != null)
            for (RadioMICListBean.RadioMICContentBean bean : this.contentBeans) {
                if (99 == CharacterUtils.convertToInt(bean.getSeat())) {
                    if (UserInfoUtils.getLoginUID().equals(bean.getUid())) {
                        bean1 = bean;
                        break;
                    }
                }
            }
        return null != bean1;
    }

    @Override
    protected void setContent() {
        super.setContent();
        updateRows();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSubContentView() {
        setContentView(R.layout.dialog_radio_item_more);
    }

    public void setMoreClickListener(OnMicMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Must be called before the rows are built for isCompre to see the seat list.
     */
    public void setContentBeans(List<RadioMICListBean.RadioMICContentBean> contentBeans) {
        this.contentBeans = contentBeans;
    }

    /**
     * Receives first-level choices, each with the dialog's seat entry; the dialog dismisses itself
     * after each call.
     */
    public interface OnMicMoreClickListener {
        void onSoundControl(RadioMICListBean.RadioMICContentBean radioMICContentBean);

        void onMyselfClose(RadioMICListBean.RadioMICContentBean radioMICContentBean);

        void onViewProfilesClick(RadioMICListBean.RadioMICContentBean radioMICContentBean);

    }
}
