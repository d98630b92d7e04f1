/*
 * Shows the blind-date seat layout by inflating a site view into the given root and filling a
 * RecyclerView grid with seat beans built by BlindDataBeanUtils. Adapter clicks become
 * BlindDateRadioSender requests or dialogs. When the caller reports mic changes,
 * notifyDataSetChanged rebuilds the seat list from the shared micList before redrawing. Step and
 * love-announce notifications open the love-target dialog or the result popup, and both paths cast
 * the root view's context to Activity.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radioroom.RadioBlindDateAdapter;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.radio.RadioOverlayHeadBean;
import cn.v6.garnetro.dialog.SelectLoveTargetDialog;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.presenter.BlindDateRadioSender;
import cn.v6.garnetro.utils.BlindDataBeanUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.view.interfaces.RadioSiteInterface;

import com.aliyun.common.utils.ToastUtil;

import java.util.List;

public class BlindDataContentView implements RadioSiteInterface {
  /**
   * The step value on which the love-target dialog opens automatically, limited to seats 1 to 8
   * inclusive.
   */
  private static final int AUTO_SEIZE_LOVE_STEP = 2;
  private static final int AUTO_MAX_OPENLOVE_SEAT = 8;
  private static final int AUTO_MIN_OPENLOVE_SEAT = 1;
  private FrameLayout rootView;
  private RadioBlindDateAdapter adapter;
  private GridLayoutManager layoutManager;
  private View siteView;
  RecyclerView recyclerView;
  Context context;
  private RadioActivityBusiness activityBusiness;
  RoomFragmentBusinessable roomBusiness;
  List<RadioMICListBean.RadioMICContentBean> micList;
  BlindDateRadioSender sender;
  /**
   * Set once the step-2 dialog has been shown, so repeated step-2 notices don't reopen it; any
   * other step clears it.
   */
  private boolean dialogShown;
  private List<RadioMICListBean.RadioMICContentBean> seizeSeats;
  BlindDataBeanUtils beanUtils;
  private LinearLayout resultLayout;
  public BlindDataContentView(FrameLayout rootView, BlindDateRadioSender sender,
                              List<RadioMICListBean.RadioMICContentBean> micList,
                              RadioActivityBusiness activitybusiness,RoomFragmentBusinessable roomBusiness) {
    this.context = rootView.getContext();
    this.activityBusiness = activitybusiness;
    this.rootView = rootView;
     this.micList = micList;
    this.sender = sender;
    this.roomBusiness = roomBusiness;
    siteView = View.inflate(rootView.getContext(), R.layout.radio_blinddate_siteview, null);
    resultLayout = (LinearLayout) siteView.findViewById(R.id.ll_view_result);
    beanUtils = new BlindDataBeanUtils();
    // The seat list is initialised here because initViews hands it to the adapter.
    beanUtils.initSeizeSeats();
    seizeSeats =  beanUtils.getSeizeSeats();
    initViews();
  }
  private void initViews() {
    recyclerView = (RecyclerView) siteView.findViewById(R.id.rl_blindate);
    adapter = new RadioBlindDateAdapter(context);
    adapter.setmBeanList(seizeSeats);
    adapter.setBlindDataBeanUtils(beanUtils);
    // Four spans per row, with position 2 taking two spans, so the first row holds three items
    // (1+1+2) and later rows hold four. This is the row shape BinddateItemDecoration's position
    // mapping assumes.
    layoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if(position == 2){
          return 2;
        }else{
          return 1;
        }
      }
    });
    BinddateItemDecoration binddateItemDecoration = new BinddateItemDecoration();
    recyclerView.addItemDecoration(binddateItemDecoration);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    // The listener is attached before setAdapter, so it is in place before the RecyclerView first
    // binds rows.
    initListener();
    recyclerView.setAdapter(adapter);
    // The seize spacer view takes the decoration's interalCoulumSpace as its width, so it matches
    // the spacing the decoration uses.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(binddateItemDecoration.interalCoulumSpace,ViewGroup.LayoutParams.MATCH_PARENT);
    siteView.findViewById(R.id.view_seize).setLayoutParams(params);
    rootView.addView(siteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
  }
  public  void initListener(){
    adapter.setmPositionListener(new RadioBlindDateAdapter.MICBlindDatePositionListener() {
      @Override
      public void onOpenClick(RadioMICListBean.RadioMICContentBean bean, int position) {
        // A seat index of -1 is rejected with a toast instead of a voice request.
        if(position==-1){
          ToastUtil.showToast(ContextHolder.getContext(),"座位号错误");
        }else {
          sender.startVoice(position);
        }
      }

      @Override
      public void onCloseClick(RadioMICListBean.RadioMICContentBean bean) {
        sender.closeVoice(bean);
      }

      @Override
      public void onViewProfilesClick(RadioMICListBean.RadioMICContentBean bean) {
        if (roomBusiness!=null) {
          roomBusiness.getUserInfoDialog().show(bean.getUid());
        }
      }

      @Override
      public void onSetSound(RadioMICListBean.RadioMICContentBean bean) {
        sender.changeVoiceSound(bean);
      }

      @Override
      public void onStepClick(RadioMICListBean.RadioMICContentBean bean) {
      sender.sendBlindDateStep(bean);
      }

      @Override
      public void onAnnounceClick(RadioMICListBean.RadioMICContentBean bean) {
        sender.sendBlindDateAnnounceLove(bean.getSeat());
      }

      @Override
      public void onChoiceClick(RadioMICListBean.RadioMICContentBean bean) {
        // The seat string is converted to a number, and BlindDataBeanUtils uses it to pick the mic
        // entries the dialog lists for this bean.
        int position = CharacterUtils.convertToInt(bean.getSeat());
        List<RadioMICListBean.RadioMICContentBean> blindateSexList  = beanUtils.getBlindateSexList(micList, position);
        new SelectLoveTargetDialog((Activity) context,sender,blindateSexList,bean).show();
      }
    },activityBusiness);
  }
  @Override
  public ChannelRadioSiteView.SitePoint[] getPoints() {
    return null;
  }
  @Override
  public void notifyViewChanged() {
  }

  @Override
  public void autoGetMic() {
    sender.startVoice(99);
  }

  @Override
  public void notifyDataSetChanged() {
    // The adapter is notified only after the seat list has been recomputed from the current
    // micList.
    seizeSeats  =  beanUtils.calculateSeizeSeates(seizeSeats,micList);
    adapter.notifyDataSetChanged();
  }

  @Override
  @NonNull
  public RecyclerView.LayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public RecyclerView getRecycleView() {
    return recyclerView;
  }

  @Override
  public RadioOverlayHeadBean getHeadView(String position) {
    try {
    // The seat number is mapped to an adapter position through beanUtils. If findViewByPosition
    // finds no laid-out view, the next findViewById throws and the catch returns null, so callers
    // must handle null.
    int per =  beanUtils.getPositionBySeat(CharacterUtils.convertToInt(position));
    View view = layoutManager.findViewByPosition(per);
    View avatarView = view.findViewById(R.id.iv_mic_head);
    RadioOverlayHeadBean radioOverlayHeadBean = new RadioOverlayHeadBean();
    radioOverlayHeadBean.setHeadView(avatarView);
    radioOverlayHeadBean.setHeadViewPosition(per);
    return radioOverlayHeadBean;
    }catch (Exception e){
      return null;
    }
  }

  public List<RadioMICListBean.RadioMICContentBean> getMicRecycleContentBeans(){
    return seizeSeats;
  }

  public RadioBlindDateAdapter getRadioBindDataAdapter(){
    return adapter;
  }
  public FrameLayout getRootView(){
    return rootView;
  }
  public void setRootView(FrameLayout rootView){
    this.rootView = rootView;
  }
  public BlindDataBeanUtils getBlindDataBeanUtils(){
    return beanUtils;
  }

  public void notifyLoveAnnounce(List<RadioHeartbeatBean> radioHeartbeatBeans)   {
    LogUtils.e("Blindate","心动公布");
    // The popup is skipped while the activity is finishing; otherwise it is anchored to the result
    // layout.
    if(!((Activity)context).isFinishing()) {
      new HoldHandResultPopupWindow((Activity) context,radioHeartbeatBeans).show(resultLayout);
    }
  }
  public void  notifyStepChange(BlindDateStep blindDateStep)   {
    if(((Activity)context).isFinishing()){
      return;
    }
    int step = CharacterUtils.convertToInt(blindDateStep.getStep());
    // dialogShown is cleared for every step other than 2, even when the current user holds no
    // seat. Example: steps 2, 2, 3, 2 show the dialog on the first 2, suppress it on the second,
    // reset on 3, and show it again on the last 2.
    if(step != AUTO_SEIZE_LOVE_STEP){
      dialogShown = false;
    }
    RadioMICListBean.RadioMICContentBean myRadioMICListContentBean  = beanUtils.getSeatFormMicList(micList);
    // Users without a seat in micList get no dialog.
    if(myRadioMICListContentBean == null){
      return;
    }
    int position = CharacterUtils.convertToInt(myRadioMICListContentBean.getSeat());
    // Only seats 1 to 8 qualify. The flag is set before the dialog opens, so a later step-2 notice
    // without an intervening step doesn't stack a second dialog.
    if("2".equals(blindDateStep.getStep()) && position>= AUTO_MIN_OPENLOVE_SEAT && position<= AUTO_MAX_OPENLOVE_SEAT && !dialogShown){
      dialogShown =true;
      List<RadioMICListBean.RadioMICContentBean> blindateSexList  = beanUtils.getBlindateSexList(micList, position);
      new SelectLoveTargetDialog((Activity) context,sender,blindateSexList,myRadioMICListContentBean).show();
    }
  }
}
