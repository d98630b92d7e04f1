/*
 * Shows a paged, pull-to-refresh list of micro-blog messages for one user, with per-item actions
 * for audio, video, pictures, profiles, reply, forward and delete. onActivityCreated wires the
 * views, then getMsgData builds the WeiBoEngine callback and adapter and sends the first request.
 * Every request first sets loadType, and the result callback uses it to decide whether to clear,
 * append or scroll before resetting it to 0. Item clicks store the tapped message in currentMsg,
 * which later dialog, delete and activity-result callbacks read. The static setMid/pendingMid pair
 * lets other screens queue a single-message reload that onResume performs once.
 */
package cn.v6.garnetro.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.DynamicMsgAdapter;
import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.bean.WeiBoRootMsgBean;
import cn.v6.garnetro.bean.WeiboBean;
import cn.v6.garnetro.bean.WeiboVideoBean;
import cn.v6.garnetro.engine.DeleteMsgEngine;
import cn.v6.garnetro.engine.WeiBoEngine;
import cn.v6.garnetro.listener.AudioPlayCallback;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.ui.phone.PicActivity;
import cn.v6.garnetro.ui.phone.ReplyActivity;
import cn.v6.garnetro.ui.phone.RetransmitActivitiy;
import cn.v6.garnetro.ui.phone.SendMBlogActivity;
import cn.v6.garnetro.ui.phone.WeiboVideoActivity;
import cn.v6.garnetro.utils.AudioPlayer;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.net.NetworkState;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DialogForMBlogItem;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能描述: 动态消息 <br>
 */
public class DynamicMsgFragment extends BaseFragment {
    static final String TAG = "DynamicMsgFragment";

    private View rootView;
    Context context;
    ListView listView;
    ReplyWeiBoListView refreshListView;
    RelativeLayout msgTipWrapper;
    ProgressBar progressBar;
    RelativeLayout progressLayout;

    /**
     * Backing list shared by reference with the adapter, so it must be mutated in place and
     * followed by notifyDataSetChanged; replacing it would detach the adapter.
     */
    ArrayList<WeiBoListMsgBean> msgList;
    DynamicMsgAdapter adapter;

    /**
     * One-based page number of the last page requested; pull-down resets it to 1, and pull-up
     * increments it before the request is sent.
     */
    int pageIndex = 1;
    /**
     * Page count reported by resultSumPage; stays 0 until the engine reports it, so a pull-up
     * before then is treated as past the last page.
     */
    int totalPage;

    int loadType = 0;//0代表初始化，1代表下拉获取新数据,2代表上拉获取新数据,3代表删除动态
    String targetUid = "0";

    /**
     * Created in getMsgData; onResume, the refresh listeners and onActivityResult all use it, so
     * they depend on getMsgData having run first.
     */
    WeiBoEngine engine;

    /**
     * Message the user last acted on; the delete confirmation, the single-item reload callbacks
     * and the adapter's update and delete calls all target whatever this holds when they fire.
     */
    WeiBoListMsgBean currentMsg;
    private Dialog confirmDialog;
    private DialogUtils dialogUtils;
    private DialogForMBlogItem mBlogDialog;
    private DeleteMsgEngine deleteEngine;

    int msgType = 0;

    BaseFragmentActivity baseActivity;
    AudioPlayer audioPlayer;
    /**
     * Created on the thread that constructs the fragment, so delayed reloads posted here run on
     * that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * 待在onResume中重新加载的微博id
     */
    private static String pendingMid;
    /**
     * Static, so a flag set through setMid is seen by whichever DynamicMsgFragment resumes next,
     * and that instance consumes it.
     */
    private static boolean midPending = false;

    /**
     * 新建一个DynamicMsgFragment对象
     *
     * @param type 查看动态消息的类型
     * @param tuid 要查询动态信息的用户id
     */
    public static DynamicMsgFragment newInstance(int type, String tuid) {
        // Arguments go into a Bundle instead of constructor fields so the framework can restore
        // them when it recreates the fragment; onCreate reads them back.
        DynamicMsgFragment dmFragment = new DynamicMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("tuid", tuid);
        dmFragment.setArguments(bundle);
        return dmFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host activity extends BaseFragmentActivity; later toasts and error
        // handling go through this reference.
        baseActivity = (BaseFragmentActivity) getActivity();
        msgType = getArguments().getInt("type");
        targetUid = getArguments().getString("tuid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_fragment_dynamic_msg, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: findViews needs rootView, initData must create msgList before getMsgData
        // hands it to the adapter, and setListeners uses the adapter and engine that getMsgData
        // creates.
        rootView = getView();
        context = rootView.getContext();
        initTitleBar();
        findViews();
        initData();
        getMsgData();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "super.onResume()");
        // The flag is cleared before the check, so a pending entry with an empty id is dropped
        // rather than retried on the next resume.
        if (midPending) {
            midPending = false;
            if (!TextUtils.isEmpty(pendingMid)) {
                Intent intent = new Intent();
                intent.putExtra("hasDeletedBlog", true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                // Marks the host's result as "deleted" and reloads the single message with flag 0;
                // onActivityResult's reloads pass 1 instead.
                engine.getSingleWeiboInfo(pendingMid, Provider.readEncpass(), 0);
            }
        }
    }

    @Override
    public void onPause() {
        // Releases the player when the page leaves the foreground and nulls the reference, so the
        // next play tap in playAudio builds a new player.
        if (audioPlayer != null) {
            audioPlayer.destroy();
            audioPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment, for example in a tab host, stops audio the same way onPause does;
        // showing it again does nothing here.
        if (hidden) {
            if (null != audioPlayer) {
                audioPlayer.destroy();
                audioPlayer = null;
            }
        }
        super.onHiddenChanged(hidden);
    }

    private void initTitleBar() {
        // 设置默认
        initDefaultTitleBar(null,
                getResources().getDrawable(R.drawable.hall_titlebar_left_user_selector), null,
                getResources().getDrawable(R.drawable.rooms_third_myatten_write_selector),
                getResources().getString(R.string.dinamic_title), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {// 点击发布
                        // Publishing needs a logged-in user; otherwise the login dialog is shown.
                        // The request code 1012 is not handled in onActivityResult.
                        if (UserInfoUtils.getUserBean() != null) {
                            Intent intent = new Intent(context, SendMBlogActivity.class);
                            DynamicMsgFragment.this.startActivityForResult(intent, 1012);
                        } else {
                            tipLogin();
                        }
                    }
                });
        // Type 2 never shows its own title bar; setListeners also disables pull-to-refresh for the
        // same type.
        if (msgType == 2) {
            rootView.findViewById(R.id.titlebar_default).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the fragment's own title bar when its host screen shows one (PersonMsgActivity).
     */
    public void hideTitleBar() {
        // Safe to call before the view exists: it does nothing if rootView is null or the layout
        // has no title bar.
        if (rootView != null) {
            View titleBar = rootView.findViewById(R.id.titlebar_default);
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    private void setListeners() {
        // The universal-image-loader listener pauses image loading while the list is scrolled or
        // flung, which keeps scrolling smooth.
        this.listView.setOnScrollListener(
                new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        if (msgType == 2) {
            refreshListView.isBanPullToRefresh(true);
        }
        refreshListView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(ReplyWeiBoListView view) {

                // 判断未登录时
                if (msgType == 0 && UserInfoUtils.getUserBean() == null) {
                    // Own-feed type 0 with no logged-in user: the spinner is stopped, the list is
                    // emptied and the tip view shown, and no request is sent.
                    refreshListView.onHeaderRefreshComplete();
                    // 清空数据
                    msgList.clear();
                    adapter.notifyDataSetChanged();
                    msgTipWrapper.setVisibility(View.VISIBLE);
                    return;
                }
                // Set to 1 before the request so the result callback clears the list before adding
                // the fresh first page.
                loadType =
                        1;
                engine.getDynamicMsg("1", msgType, targetUid,
                        Provider.readEncpass());
                pageIndex
                        = 1;
                // Re-enables pull-up, which onFooterRefresh turns off after passing the last page.
                refreshListView.isBanPullUpRefresh(false);
            }
        });
        refreshListView.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(ReplyWeiBoListView view) {
                LogUtils.i(TAG, "当前页数:" + pageIndex);
                // Incremented before the bound check: with totalPage 3 and pageIndex 3, the index
                // becomes 4, which is greater than 3, so pull-up is banned and no request goes
                // out.
                pageIndex = pageIndex + 1;
                loadType = 2;
                if (pageIndex > totalPage) {
                    refreshListView.isBanPullUpRefresh(true);
                    baseActivity.showToast(
                            getResources().getString(R.string.noMoreSearchResult));
                } else {
                    engine.getDynamicMsg(String.valueOf(pageIndex), msgType, targetUid,
                            Provider.readEncpass());
                }
            }
        });
        // One click listener serves every child view in every row; the view id picks the action,
        // and the adapter attaches the needed beans as view tags.
        adapter.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.msg_operation:
                        if (UserInfoUtils.getUserBean() != null) {
                            // Stored before opening the menu so a later delete through
                            // showDeleteDialog knows which message to remove.
                            currentMsg = (WeiBoListMsgBean) v.getTag();
                            showMBlogDialog();
                        } else {
                            tipLogin();
                        }
                        break;
                    case R.id.msg_comment_frame:
                        if (UserInfoUtils.getUserBean() != null) {
                            currentMsg = (WeiBoListMsgBean) v.getTag();
                            String mid = currentMsg.getId();
                            Intent intent = new Intent(getActivity(), ReplyActivity.class);
                            intent.putExtra("mid", mid);
                            intent.putExtra("WeiBoListMsgBean", currentMsg);
                            startActivityForResult(intent, 1013);
                        } else {
                            tipLogin();
                        }
                        break;
                    case R.id.msg_retransmit_frame:
                        if (UserInfoUtils.getUserBean() != null) {
                            startRetransmit(v);
                        } else {
                            tipLogin();
                        }
                        break;

                    case R.id.msg_audio_start:
                        // The plain tag carries the audio id and the keyed tag carries the owning
                        // message, which the player callbacks return so the right row is redrawn.
                        String aid0 = (String) v.getTag();
                        WeiBoListMsgBean weiboListMsgBean0 = (WeiBoListMsgBean) v.getTag(R.id.msg_audio_start);
                        playAudio(aid0, weiboListMsgBean0);
                        break;
                    case R.id.msg_audio_stop:
                        playMusicStop();
                        break;
                    case R.id.forward_audio_start:
                        String aid1 = (String) v.getTag();
                        WeiBoListMsgBean weiboListMsgBean1 = (WeiBoListMsgBean) v.getTag(R.id.forward_audio_start);
                        playAudio(aid1, weiboListMsgBean1);
                        break;
                    case R.id.forward_audio_stop:
                        playMusicStop();
                        break;
                    case R.id.msg_img:
                    case R.id.forward_img:
                        // Image taps pass a WeiboBean whose link must hold the picture and user
                        // ids; see parseImageParams.
                        WeiboBean weiboBean = (WeiboBean) v.getTag();
                        String[] params = parseImageParams(weiboBean);
                        openPicActivity(params[0], params[1]);
                        break;

                    case R.id.msg_avatar:
                    case R.id.msg_name:
                        WeiboBean weiboBeanPersonal = (WeiboBean) v.getTag();
                        openPersonal(weiboBeanPersonal);
                        break;
                    case R.id.msg_video:
                    case R.id.weibo_video_start:
                    case R.id.forward_video:
                    case R.id.forward_weibo_video_start:
                        WeiboVideoBean weiboVideoBean = (WeiboVideoBean) v.getTag();
                        playWeiboVideo(weiboVideoBean);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 播放视频
     *
     * @param weiboVideoBean 视频bean
     */
    private void playWeiboVideo(WeiboVideoBean weiboVideoBean) {
        // An empty video id opens the general video page with the whole bean; any other id opens
        // the small-video player by id and URL.
        String vid = weiboVideoBean.getVid();
        if (TextUtils.isEmpty(vid)) {
            Intent intent = new Intent(context, WeiboVideoActivity.class);
            intent.putExtra("video", weiboVideoBean);
            startActivity(intent);
        } else {//小视频详情页
            SmallVideoPlayActivity.startSelf(getActivity(), vid, weiboVideoBean.getUrl(), SmallVideoType.RECOMMEND);
        }
    }

    private void startRetransmit(View v) {
        if (UserInfoUtils.getUserBean() != null) {
            // Retransmit views carry two keyed tags: the bean to forward and the list message,
            // kept in currentMsg for the reload in onActivityResult.
            WeiboBean weiboBean = (WeiboBean) v.getTag(R.id.tag_first);
            currentMsg = (WeiBoListMsgBean) v.getTag(R.id.tag_second);

            Intent intent = new Intent(getActivity(), RetransmitActivitiy.class);
            intent.putExtra("alias", weiboBean.getAlias());
            intent.putExtra("mid", weiboBean.getId());
            String text = "";
            // Prefilled text is passed only for type "18" beans with non-empty text; every other
            // case sends an empty string.
            if ("18".equals(weiboBean.getType()) && !TextUtils.isEmpty(
                    weiboBean.getText())) {

                text = weiboBean.getText().toString();
            }
            intent.putExtra("text", text);
            intent.putExtra("WeiBoListMsgBean", currentMsg);
            startActivityForResult(intent, 1011);
        } else {
            tipLogin();
        }
    }

    private void openPersonal(WeiboBean weiboBeanPersonal) {
        Intent intent = new Intent(getActivity(), PersonalActivity.class);
        intent.putExtra("tag", -1);
        intent.putExtra("uid", weiboBeanPersonal.getUid());
        startActivity(intent);
    }


    /**
     * 解析图片参数
     */
    final String[] parseImageParams(WeiboBean weiboBean) {
        // Splits the link on "&" and takes the value after "=" in the second and third pieces;
        // "x&pid=7&uid=9" gives {"7", "9"}. A link with fewer than three pieces, or a piece
        // without "=", throws ArrayIndexOutOfBoundsException.
        String link = weiboBean.getLink();
        String[] result = new String[2];

        String[] params1 = link.split("&");
        String[] params2 = params1[1].split("=");
        String[] params3 = params1[2].split("=");
        result[0] = params2[1];
        result[1] = params3[1];

        return result;
    }

    private void findViews() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        refreshListView = (ReplyWeiBoListView) rootView.findViewById(R.id.pullToRefresh);
        msgTipWrapper = (RelativeLayout) rootView.findViewById(R.id.msg_tip_wrapper);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_progressBar);

        // The empty-state tip starts hidden; clearData and the logged-out refresh path are what
        // make it visible.
        msgTipWrapper.setVisibility(View.GONE);
    }

    private void initData() {
        // Must exist before getMsgData passes it to the adapter constructor.
        msgList = new ArrayList<>();

    }

    public void getMsgData() {
        // Engine callbacks mutate views and msgList directly, so they assume they are delivered on
        // the UI thread.
        engine = new WeiBoEngine(new WeiBoEngine.CallBack() {

            @Override
            public void result(WeiBoRootMsgBean weiBoRootMsgBean) {
                // Type 0 only stamps the refresh time; the first load actually arrives with type 1
                // because loadMsgData sets it.
                if (loadType == 0) {
                    refreshListView.setLastUpdated(DateUtil.getStringDates());
                }
                if (loadType == 1) {
                    if (audioPlayer != null) {
                        audioPlayer.destroy();
                        audioPlayer = null;
                    }
                    refreshListView.setLastUpdated(DateUtil.getStringDates());
                    refreshListView.onHeaderRefreshComplete();
                    // A refresh drops the old rows and stops the player, since its rows are about
                    // to be replaced.
                    msgList.clear();
                } else if (loadType == 2) {
                    refreshListView.onFooterRefreshComplete();
                } else if (loadType == 3) {
                    // 删除动态
                    msgList.clear();
                }
                msgTipWrapper.setVisibility(View.GONE);
                int type = msgType;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.GONE);
                }

                // New items are appended and the whole list is re-sorted by the bean's natural
                // order, so pages need not arrive in display order.
                ArrayList<WeiBoListMsgBean> msg = weiBoRootMsgBean.getContent();
                msgList.addAll(msg);
                Collections.sort(msgList);
                adapter.notifyDataSetChanged();
                // Refresh and delete results jump back to the top; a pull-up keeps the current
                // scroll position.
                if (loadType != 2) {
                    listView.setSelection(0);
                }
                // Resets to 0 so a later callback that no request prepared, such as a stray
                // result, takes the plain append path.
                loadType = 0;
            }

            @Override
            public void error(int resultCode) {
                // Both spinners are stopped because the failed request could be either a pull-down
                // or a pull-up.
                refreshListView.onHeaderRefreshComplete();
                refreshListView.onFooterRefreshComplete();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.GONE);
                }
                // A failed pull-up rolls pageIndex back so the next pull-up asks for the same page
                // again.
                if (loadType == 2) {
                    pageIndex = pageIndex - 1;
                    loadType = 0;
                }
                // Code 1111 shows a last-page toast; every other code goes to the activity's error
                // toast. Both check getActivity for null.
                if (resultCode == 1111) {
                    if (getActivity() != null) {
                        ((BaseFragmentActivity) getActivity()).showToast("已加载到最后一页");
                    }
                } else
                    if ((BaseFragmentActivity) getActivity() != null) {

                        ((BaseFragmentActivity) getActivity()).showErrorToast(
                                resultCode);
                    }
            }

            @Override
            public void resultSumPage(String resultStr) {
                // Integer.parseInt throws NumberFormatException if the engine reports a
                // non-numeric page count.
                totalPage = Integer.parseInt(resultStr);
            }

            @Override
            public void handleErrorInfo(String resultCode, String message) {
                // Server-side errors empty the list and show the tip view before the activity
                // handles the code and message.
                clearData();
                refreshListView.onHeaderRefreshComplete();
                refreshListView.onFooterRefreshComplete();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.GONE);
                }
                handleError(resultCode, message);
            }

            @Override
            public void updateSingleItem(WeiBoListMsgBean msgBean) {
                // A fresh bean replaces the currentMsg row; a null bean is taken as "message
                // gone", and that row is removed.
                if (msgBean != null) {
                    adapter.updateSingleItem(currentMsg, msgBean);

                } else {
                    adapter.deleteMsgItem(currentMsg);//删除对应位置的微博
                }
            }

            @Override
            public void addSingleItem(WeiBoListMsgBean msgBean) {
                // Inserts at the top and scrolls there, so a newly added message is visible
                // straight away.
                adapter.addSingleItem(msgBean, 0);
                listView.setSelection(0);
            }

        });

        // The adapter gets msgList by reference, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new DynamicMsgAdapter(context, msgList);
        listView.setAdapter(adapter);
        // Sends the first request as soon as the engine and adapter exist.
        loadMsgData();
    }

    private void handleError(String resultCode, String message) {

        ((BaseFragmentActivity) getActivity()).handleErrorResult(resultCode, message,
                getActivity());
    }

    public void clearData() {
        // Also called by the engine's handleErrorInfo, so any server error ends in the empty
        // state.
        msgList.clear();
        adapter.notifyDataSetChanged();
        msgTipWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        if (audioPlayer != null) {
            audioPlayer.destroy();
        }
        super.onStop();
    }

    final void showDeleteDialog() {
        // Dialogs are built once and reused; their listeners read currentMsg when tapped, not when
        // they were created.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        if (confirmDialog == null) {
            confirmDialog = dialogUtils.createConfirmDialog(0,
                    getResources().getString(R.string.InfoAbout),
                    getResources().getString(R.string.dinamic_delete_confirm_tip),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.confirm), new DialogUtils.DialogListener() {

                        @Override
                        public void positive(int rightOrleft) {
                            // Deletes whichever message currentMsg holds when the user confirms.
                            deleteMsg(currentMsg.getId());
                        }

                        @Override
                        public void negative(int rightOrleft) {

                        }
                    });
        }

        // The isShowing check keeps repeated taps from calling show twice on the same dialog.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    final void showMBlogDialog() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        if (mBlogDialog == null) {
            mBlogDialog = DialogUtils.createMBlogDialog(context);
            mBlogDialog.setCommonDialogListener(
                    new DialogForMBlogItem.CommonDialogListener() {
                        @Override
                        public void onDeleteClick() {
                            // The menu's only active action chains into the delete confirmation.
                            showDeleteDialog();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        }
        if (!mBlogDialog.isShowing()) {
            mBlogDialog.show();
        }
    }

    private void deleteMsg(String mid) {
        // The delete engine is created on first use, and its callbacks return early once the
        // activity is null or finishing, so no UI is touched after the screen closes.
        if (deleteEngine == null) {
            deleteEngine = new DeleteMsgEngine(new DeleteMsgEngine.CallBack() {

                @Override
                public void resultSuccess() {
                    FragmentActivity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    ToastUtils.showToast(getString(R.string.dinamic_delete_success));
                    // Removes the row locally instead of reloading the list, then sets the
                    // hasDeletedBlog result as onResume does.
                    adapter.deleteMsgItem(currentMsg);

                    Intent intent = new Intent();
                    intent.putExtra("hasDeletedBlog", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                }

                @Override
                public void error(int resultCode) {
                    FragmentActivity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    HandleErrorUtils.showErrorToast(resultCode);
                }

                @Override
                public void handlerResultInfo(String resultCode, String msg) {
                    // Set before the activity check, so even when it returns early the next list
                    // result clears msgList first.
                    loadType = 3;
                    FragmentActivity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    ((BaseFragmentActivity) activity).handleErrorResult(resultCode,
                            msg, getActivity());
                }
            });
        }
        // Login is checked again when the delete is sent, because the confirmation may outlive the
        // session that opened it.
        if (UserInfoUtils.getUserBean() != null) {
            deleteEngine.delMsg(mid, Provider.readEncpass());
        } else {
            tipLogin();
        }
    }

    public void loadMsgData() {
        // Offline, no request is made: a toast is shown and the progress overlay hidden, so the
        // list stays as it was.
        if (NetworkState.checkNet(getActivity())) {
            msgTipWrapper.setVisibility(View.GONE);
            // Treated like a pull-down refresh, so the result clears msgList before adding page 1.
            loadType = 1;//新数据数据
            engine.getDynamicMsg("1", msgType, targetUid, Provider.readEncpass());
        } else {
            ((BaseFragmentActivity) getActivity()).showToast(getResources().getString(R.string.tip_no_network));
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    final void openPicActivity(String pid, String uid) {
        Intent intent = new Intent(context, PicActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    public static void setMid(String mid) {
        // Both statics are set together; onResume clears the flag on its next run.
        pendingMid = mid;
        midPending = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. Any other code, including RESULT_OK and
        // RESULT_CANCELED, does nothing.
        switch (resultCode) {
            case 1011:
                // Only the own-feed type inserts the returned bean at the top; the original
                // message in currentMsg is then reloaded with flag 1.
                if (msgType == 0) {
                    WeiBoListMsgBean msgBean = (WeiBoListMsgBean) data.getSerializableExtra("msgBean");
                    msgList.add(0, msgBean);
                    adapter.notifyDataSetChanged();
                    // 重新加载当前微博
                    engine.getSingleWeiboInfo(currentMsg.getId(), Provider.readEncpass(), 1);
                }
                break;

            case 1013: // 回复完重新加载当前微博
                // The reply reload waits 1000 ms before asking the engine for the message again.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        engine.getSingleWeiboInfo(currentMsg.getId(), Provider.readEncpass(), 1);
                    }
                }, 1000);
                break;
        }
    }

    public void tipLogin() {
        // Shared login prompt for every action that needs a user.
        HandleErrorUtils.showLoginDialog(getActivity());
    }


    /***
     * 播放语音
     */
    private void playAudio(String aidFinish, WeiBoListMsgBean weiboListMsgBean) {
        // Rows with no audio id do nothing, and no player is created.
        if (TextUtils.isEmpty(aidFinish)) {
            return;
        }

        // A single player is reused: the first tap builds it with this callback, and later taps
        // only switch the audio id and row.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(aidFinish, new AudioPlayCallback() {
                @Override
                public void playing(WeiBoListMsgBean weiboListMsgBean) {
                    // Each player state redraws only the owning row, passing a fixed code per
                    // state: 5 for playing, 102 for loading and 8 for the others.
                    updateListView(weiboListMsgBean, 5);
                }

                @Override
                public void error(int resultCode, WeiBoListMsgBean weiboListMsgBean) {
                    updateListView(weiboListMsgBean, 8);
                    ((BaseFragmentActivity) getActivity()).showErrorToast(resultCode);
                }

                @Override
                public void loading(WeiBoListMsgBean weiboListMsgBean) {
                    updateListView(weiboListMsgBean, 102);
                }

                @Override
                public void stoped(WeiBoListMsgBean weiboListMsgBean) {
                    updateListView(weiboListMsgBean, 8);
                }

                @Override
                public void overTime(WeiBoListMsgBean weiboListMsgBean) {
                    updateListView(weiboListMsgBean, 8);
                }

                @Override
                public void changeMusic(
                        WeiBoListMsgBean weiboListMsgBean) {
                    updateListView(weiboListMsgBean, 8);
                }


                @Override
                public void handleErrorInfo(String resultCode, String msg,
                                            WeiBoListMsgBean bean) {
                    updateListView(bean, 8);
                    handleError(resultCode, msg);
                }

                @Override
                public void onBufferingUpdate(int bufferPercent) {
                }

                @Override
                public void reportDuration(int duration) {
                }

                public void reportCurrentTime(int currentTime) {
                }
            }, weiboListMsgBean);
        } else {
            // Switching the id on the live player keeps one stream at a time across all rows.
            audioPlayer.changePlayAid(aidFinish, weiboListMsgBean);
        }
    }

    /***
     * 点击停止播放
     */
    protected void playMusicStop() {
        // With no player there is nothing to stop, so the tap is ignored.
        if (audioPlayer != null) {
            audioPlayer.onStop(true);
        }
    }

    /***
     * 更新listView的一个item
     */
    protected void updateListView(WeiBoListMsgBean weiboListMsgBean, int type) {
        // Skips the update if the list or adapter is not set up yet, since player callbacks can
        // arrive at any time.
        if (listView != null && adapter != null) {
            adapter.updateSingleRow(listView, weiboListMsgBean, type);
        }
    }
}
