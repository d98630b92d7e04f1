/*
 * Binds a list of chat messages to list rows, one bubble per message: the current user's messages
 * sit on the right and everyone else's on the left. getView reuses a ViewHolder, applies the
 * styling for that side and resets the optional views. It then calls bindContent, which picks
 * text, picture, voice or a blank bubble by testing msg, pic and voice in that order. Last,
 * bindTime decides whether to show a timestamp and a day line by comparing with the previous row.
 * Voice playback state is kept on the shared message beans and in playingBean; startPlaying flags
 * one bean, redraws the list and asks the activity to play it, and stopPlaying clears the flag.
 */
package cn.v6.garnetro.adapter.IM;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageChatBean;
import cn.v6.garnetro.ui.IM.IMChatActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.BitmapUtils;
import cn.v6.garnetro.v6library.utils.CheckIsCompatibleCPU;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.IM.CustomGifView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IMChatAdapter extends BaseAdapter {
    
    private static final String TAG = "IMChatAdapter";
    IMChatActivity activity;
    /**
     * When true, the other side's avatar is taken from each message bean and the sender alias is
     * shown; otherwise the single otherPicUrl is used and no name appears.
     */
    private boolean showAlias;
    /** 对方的头像url */
    private String otherPicUrl;
    /** 自己的头像url地址 */
    private String myPicUrl;
    /** 聊天消息 */
    private List<ImMessageChatBean> messages;
    /** 自己的id */
    private int myUid;
    
    /**
     * Pixel bounds for a voice bubble's width, converted from 200dp and 40dp in the constructor.
     */
    private float maxVoiceWidth, minVoiceWidth;
    
    private int smallPadding, topPadding, largePadding, bottomPadding;
    
    /**
     * The one bean this adapter has marked as playing, or null; startPlaying replaces it and
     * stopPlaying clears it.
     */
    private ImMessageChatBean playingBean;
    
    public IMChatAdapter(IMChatActivity activity, String otherPicUrl, boolean isViaWeb, List<ImMessageChatBean> messages) {
        this.activity = activity;
        this.otherPicUrl = otherPicUrl;
        showAlias = isViaWeb;
        // The current user's avatar and id are read once here, so a later change to the logged-in
        // user is not seen by this adapter.
        myPicUrl = UserInfoUtils.getUserBean().getPicuser();
        this.messages = messages;
        String uidStr = UserInfoUtils.getUserBean().getId();
        if (! TextUtils.isEmpty(uidStr)) {
            myUid = Integer.parseInt(uidStr);
        }
        // All sizes are stored in pixels for the current display density, so getView does no
        // conversion per row.
        maxVoiceWidth = dpToPx(200);
        minVoiceWidth = dpToPx(40);
        smallPadding = (int) dpToPx(5);
        topPadding = (int) dpToPx(3);
        largePadding =(int) dpToPx(10);
        bottomPadding= topPadding;
    }
 
    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());  
    }
    
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated once per recycled row; the ViewHolder is stored as the view's tag and
        // read back on reuse.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.phone_activity_im_chat_item, null);
            holder = new ViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.otherNameView = (TextView) convertView.findViewById(R.id.tv_otherName);
            holder.otherPicView = (SimpleDraweeView) convertView.findViewById(R.id.iv_otherPic);
            holder.myPicView = (SimpleDraweeView) convertView.findViewById(R.id.iv_myPic);
            holder.msgTextView = (TextView) convertView.findViewById(R.id.tv_msg_text);
            holder.msgPicView = (ImageView) convertView.findViewById(R.id.iv_msg_pic);
            holder.voiceView = (CustomGifView) convertView.findViewById(R.id.iv_msg_voice);
            holder.otherVoiceView = (CustomGifView) convertView.findViewById(R.id.iv_msg_voice_another);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_messageContent);
            holder.bubbleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_msgBg);
            holder.dayLineLayout = (LinearLayout) convertView.findViewById(R.id.ll_dayLine);
            holder.leftSecondsView = (TextView) convertView.findViewById(R.id.tv_seconesInLeft);
            holder.rightSecondsView = (TextView) convertView.findViewById(R.id.tv_seconesInRight);
            holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.progressBar_sendStatusIsSending);
            holder.sendFailedView = (TextView) convertView.findViewById(R.id.tv_sendStatusFailed);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImMessageChatBean bean = messages.get(position);
        
        // The message counts as mine when its uid equals myUid; that one flag drives colour,
        // padding, gravity, bubble background and which avatar is visible.
        boolean isMine = bean.getUid() == myUid ? true : false;
        if (isMine) {
            holder.msgTextView.setTextColor(Color.WHITE);
            // Padding is set again on every bind because a recycled row may last have been used
            // for the other side, which uses the mirrored padding.
            holder.msgTextView.setPadding(smallPadding, topPadding, largePadding, bottomPadding);
            holder.myPicView.setImageURI(Uri.parse(myPicUrl));
            holder.contentLayout.setGravity(Gravity.RIGHT);
            holder.bubbleLayout.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_msg_bg_mine);
            holder.otherPicView.setVisibility(View.GONE);
            // Listeners on the hidden avatar are cleared so a reused row cannot open a profile
            // from a view that belongs to the other side.
            holder.otherPicView.setOnClickListener(null);
            holder.myPicView.setVisibility(View.VISIBLE);
            holder.myPicView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(bean.getUid());
				}
			});
        } else {
            holder.msgTextView.setTextColor(Color.BLACK);
            holder.msgTextView.setPadding(largePadding, topPadding, smallPadding, bottomPadding);
            holder.contentLayout.setGravity(Gravity.LEFT);
            holder.bubbleLayout.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_msg_bg_another);
            holder.myPicView.setVisibility(View.GONE);
            holder.myPicView.setOnClickListener(null);
            holder.otherPicView.setVisibility(View.VISIBLE);
            holder.otherPicView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 系统消息的发送者没有个人主页
					if (bean.getUid() != 900000000L) {
						startActivity(bean.getUid());
					}
				}
			});
           
            // With aliases on, each message carries its own sender picture, so rows from different
            // senders can show different avatars.
            if (showAlias) {
                String picuser = bean.getPicuser();
                holder.otherPicView.setImageURI(Uri.parse(picuser));
            } else {
                holder.otherPicView.setImageURI(Uri.parse(otherPicUrl));
            }
        }
        
        if (showAlias) {
            if (isMine) {
                holder.otherNameView.setVisibility(View.GONE);
            } else {
                String alias = bean.getAlias();
                holder.otherNameView.setText(alias);
                holder.otherNameView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.otherNameView.setVisibility(View.GONE);
        }
        
        // Every optional view is hidden before binding, because a recycled row may still show the
        // spinner, failure mark, voice icons or seconds from its last message; bindContent then
        // shows only what the current message needs.
        holder.sendFailedView.setVisibility(View.GONE);
        holder.voiceView.setVisibility(View.GONE);
        holder.otherVoiceView.setVisibility(View.GONE);
        holder.leftSecondsView.setVisibility(View.GONE);
        holder.rightSecondsView.setVisibility(View.GONE);
        holder.sendingProgress.setVisibility(View.GONE);
        bindContent(holder, bean, isMine);
        
        // bindTime runs after the content because it only touches the time view and the day line.
        bindTime(position, holder, bean);
        return convertView;
    }
    
    protected void startActivity(long uid) {
    	// The numeric uid is turned into a string for the profile page.
    	NewMyPageActivity.gotoMySelf(activity, uid + "");
    }

    /**
     * 设置气泡的内容，文本、表情、图片、语音
     */
    private void bindContent(ViewHolder holder, final ImMessageChatBean bean, final boolean isMine) {
        String msg = bean.getMsg();
        // Text wins over picture and voice: a bean with a non-empty msg is shown as text even if
        // pic or voice is also set.
        if (! TextUtils.isEmpty(msg)) { // 文本+表情
            setBubbleWidth(holder, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isMine) {
                // The third argument is only passed on to reSendMsg when the user taps retry;
                // callers pass 0 for text and blank, 1 for pictures and 2 for voice.
                updateSendStatus(holder, bean, 0);
            }
            // Text bubbles have no tap action, so any listener left from a picture or voice row is
            // removed.
            holder.bubbleLayout.setOnClickListener(null);
            holder.msgPicView.setVisibility(View.GONE);
            holder.voiceView.setVisibility(View.GONE);
            Spannable span = parseSmileys(msg);
            holder.msgTextView.setText(span);
            holder.msgTextView.setVisibility(View.VISIBLE);
        } else if (! TextUtils.isEmpty(bean.getPic())) { // 图片
            // Pictures are shown without the bubble background; getView sets a background again
            // before the next bind, so a recycled row gets its bubble back.
            holder.bubbleLayout.setBackgroundResource(0);
            setBubbleWidth(holder,ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isMine) {
                updateSendStatus(holder, bean, 1);
            }
            
            final String originalPicUrl = bean.getOriginalPicUrl();
            if (originalPicUrl.startsWith("/")) {
                FrescoLoadUtil.getInstance().showDefaultImage(holder.msgPicView,"file://"+originalPicUrl,new ImChatAdapterImageLoadingListener(isMine));
                holder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPic("file://" + originalPicUrl);
					}
				});
            } else {
                FrescoLoadUtil.getInstance().showDefaultImage(holder.msgPicView,originalPicUrl,new ImChatAdapterImageLoadingListener(isMine));
                holder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPic(originalPicUrl);
					}
				});
            }
            holder.msgPicView.setVisibility(View.VISIBLE);
            holder.voiceView.setVisibility(View.GONE);
            holder.msgTextView.setVisibility(View.GONE);
            holder.leftSecondsView.setVisibility(View.GONE);
        } else if (! TextUtils.isEmpty(bean.getVoice())) { // 语音
            holder.msgPicView.setVisibility(View.GONE);
            holder.msgTextView.setVisibility(View.GONE);
            
            final int second = bean.getSecond();
            // The bubble width grows with the clip length; see getVoiceWidth for the numbers.
            setBubbleWidth(holder, (int) getVoiceWidth(second));
            
            final int status = bean.getSendStatus();
            boolean isPlaying = bean.isPlaying();
            if (isMine) {
                holder.voiceView.setImageResource(R.drawable.rooms_fouth_im_chat_activity_audio_sent);
                holder.voiceView.gifSetGifRes(R.drawable.rooms_fouth_im_chat_activity_audio_sent_playing);
                holder.voiceView.setVisibility(View.VISIBLE);
                holder.leftSecondsView.setVisibility(View.VISIBLE);
                
                // This call hides leftSecondsView in all its branches, so it must come before the
                // lines below that show the seconds again for statuses 3 and 0; a sending or
                // failed voice message shows no seconds.
                updateSendStatus(holder, bean, 2);
                if (status == 3 || status == 0) {
                    holder.leftSecondsView.setText(second + "\"  ");
                    holder.leftSecondsView.setVisibility(View.VISIBLE);
                }
                
                // The animation follows the bean's playing flag, which startPlaying and
                // stopPlaying change before they call notifyDataSetChanged, so each redraw shows
                // the right state.
                if (isPlaying) {
                    holder.voiceView.gifPlay();
                } else {
                    // After stopping, the still sent icon is set again so the row does not keep
                    // the last frame of the animation.
                    holder.voiceView.gifStop();
                    holder.voiceView.setImageResource(R.drawable.rooms_fouth_im_chat_activity_audio_sent);
                }
                
                holder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// When the CPU check fails, a toast is shown and nothing is played.
                    	if(!CheckIsCompatibleCPU.hasCompatibleCPU()){
							activity.showToast(activity.getResources().getString(R.string.str_arm_audio_error));
							return;
						}
                        startPlaying(bean);
                    }
                });
            } else {
                // Received voice uses its own icon view and shows the seconds on the right; there
                // is no send status for incoming messages.
                holder.rightSecondsView.setText(" " + second + "\"");
                holder.otherVoiceView.setImageResource(R.drawable.rooms_fouth_im_chat_activity_audio_received);
                holder.otherVoiceView.gifSetGifRes(R.drawable.rooms_fouth_im_chat_activity_audio_received_playing);
                holder.otherVoiceView.setVisibility(View.VISIBLE);
                holder.rightSecondsView.setVisibility(View.VISIBLE);
                
                if (isPlaying) {
                    holder.otherVoiceView.gifPlay();
                } else {
                    holder.otherVoiceView.gifStop();
                    holder.otherVoiceView.setImageResource(R.drawable.rooms_fouth_im_chat_activity_audio_received);
                }
                holder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	if(!CheckIsCompatibleCPU.hasCompatibleCPU()){
							activity.showToast(activity.getResources().getString(R.string.str_arm_audio_error));
							return;
						}
                        startPlaying(bean);
                    }
                });
            }
        } else {
            // A message with no text, picture or voice is shown as a text bubble holding a single
            // space.
            setBubbleWidth(holder, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.leftSecondsView.setVisibility(View.GONE);
            holder.msgPicView.setVisibility(View.GONE);
            holder.voiceView.setVisibility(View.GONE);
            holder.msgTextView.setText(" ");
            holder.msgTextView.setVisibility(View.VISIBLE);
            holder.bubbleLayout.setOnClickListener(null);
            if (isMine) {
                updateSendStatus(holder, bean, 0);
            }
        }
    }
    
    private void setBubbleWidth(ViewHolder holder, int width) {
        // The existing layout params object is changed and set back, so the new width takes effect
        // on the next layout pass.
        ViewGroup.LayoutParams params = holder.bubbleLayout.getLayoutParams();
        params.width = width;
        holder.bubbleLayout.setLayoutParams(params);
    }
    
    private void bindTime(int position, ViewHolder holder, ImMessageChatBean bean) {
        long millisTime = 0, previousTime = 0, tmpPreviousTime = 0;
        // tm is a numeric string; for statuses 3 and 0 it is passed through
        // DateUtil.getMilliSeconds before any comparison.
        String currentTime = bean.getTm();
        if (! TextUtils.isEmpty(currentTime)) {
            millisTime = Long.parseLong(currentTime);
        }
        int status = bean.getSendStatus();
        if (status == 3 || status == 0) {
            millisTime = DateUtil.getMilliSeconds(millisTime);
        }
        
        // Messages without a time show neither a timestamp nor a day line.
        if (TextUtils.isEmpty(currentTime)) {
            holder.timeView.setText("");
            holder.timeView.setVisibility(View.GONE);
            holder.dayLineLayout.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                // The first row is compared against 0 as its previous time.
                tmpPreviousTime = 0;
            } else {
                String previoustTime = messages.get(position-1).getTm();
                if (TextUtils.isEmpty(previoustTime)) {
                    // If the previous row has no time, the current time is used as the previous
                    // one, so the gap is zero for the comparisons below.
                    tmpPreviousTime = millisTime;
                } else {
                    previousTime = Long.parseLong(previoustTime);
                    // The conversion of the previous time is chosen by the current message's
                    // status, not the previous one's.
                    status = bean.getSendStatus();
                    if (status == 3 || status == 0) {
                        previousTime = DateUtil.getMilliSeconds(previousTime);
                    }
                    tmpPreviousTime = previousTime;
                }
            }
            
            long millisTmpPreviousTime = DateUtil.getMilliSeconds(tmpPreviousTime); 
            // 大于两分钟的显示时间
            if (DateUtil.longThan2minutes(millisTime, millisTmpPreviousTime)) {
                String timeInfo = DateUtil.getTimeInfoInChat(millisTime);
                holder.timeView.setText(timeInfo);
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setText("");
                holder.timeView.setVisibility(View.GONE);
            }
            // 不是同一天显示 -- 查看历史消息
            if (millisTmpPreviousTime == 0) {
                holder.dayLineLayout.setVisibility(View.GONE);
            } else if (DateUtil.isInAnotherDay(millisTime, millisTmpPreviousTime)) {
                holder.dayLineLayout.setVisibility(View.VISIBLE);
            } else {
                holder.dayLineLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Drives the spinner and retry view for the user's own messages: status 2 shows the spinner,
     * -1 shows the retry view with a tap that calls reSendMsg, and any other status hides both.
     * All branches hide leftSecondsView.
     */
    private int updateSendStatus(ViewHolder holder, final ImMessageChatBean bean, final int position) {
        int status = bean.getSendStatus();
        if (status == 2) { // 发送中
            holder.leftSecondsView.setVisibility(View.GONE);
            holder.sendingProgress.setVisibility(View.VISIBLE);
            holder.sendFailedView.setVisibility(View.GONE);
            holder.sendFailedView.setOnClickListener(null);
        } else if (status == -1) { // 发送失败
            holder.leftSecondsView.setVisibility(View.GONE);
            holder.sendingProgress.setVisibility(View.GONE);
            holder.sendFailedView.setVisibility(View.VISIBLE);
            holder.sendFailedView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				activity.reSendMsg(position, bean);
    			}
    		});

        } else {
            holder.leftSecondsView.setVisibility(View.GONE);
            holder.sendingProgress.setVisibility(View.GONE);
            holder.sendFailedView.setVisibility(View.GONE);
            holder.sendFailedView.setOnClickListener(null);
        }
        return status;
    }
    
    /** 解析表情 */
    private Spannable parseSmileys(String msg) {
        // HTML is turned into plain text first so the smiley parser works on visible text only.
        msg = Html2Text.Html2Text(msg);
        return PhoneSmileyParser.getInstance(ContextHolder.getContext()).addSmileySpans(msg);
    }
    
    /**
     * After a picture loads, sets how it is aligned in its view and replaces it with a copy that
     * has rounded corners of radius 25.
     */
    class ImChatAdapterImageLoadingListener implements FrescoLoadUtil.ImageLoadingListener {
        
        boolean isMine;
        
        public ImChatAdapterImageLoadingListener(boolean isMine) {
            this.isMine = isMine;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            if (isMine) {
                // For my own pictures, landscape images are pinned to the start and portrait or
                // square images to the end; pictures from others are always pinned to the start.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_END);
                }
            } else {
                ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_START);
            }
            Bitmap roundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, 25.0F);
            ((ImageView)view).setImageBitmap(roundedCornerBitmap);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }

    }
    
    /** 显示大图 */
    private void showPic(String picUrl) {
        activity.showPic(picUrl);
    }
    
    /**
     * Width is second / 60 of maxVoiceWidth, with minVoiceWidth as the lower bound: 30 s gives
     * 100dp, 6 s gives 20dp, which is raised to 40dp, and 90 s gives 300dp because only the lower
     * bound is applied.
     */
    private float getVoiceWidth(int second) {
        float totalVoiceWidth = 60f;
        float result = second / totalVoiceWidth * maxVoiceWidth;
        result = (result > minVoiceWidth) ? result : minVoiceWidth;
        return result;
    }

    /**
     * Plays the voice message whose voice url (or local path) is url; nothing when no message has
     * it.
     */
    public void startPlaying(String url) {
        if (url == null || messages == null) {
            return;
        }
        for (ImMessageChatBean bean : messages) {
            // The first message whose voice string equals url is played; a null url or null list
            // returns at once.
            if (url.equals(bean.getVoice())) {
                startPlaying(bean);
                return;
            }
        }
    }

    public void startPlaying(ImMessageChatBean bean) {
        String logInfo = "startPlaying";
        LogUtils.d(TAG, logInfo);
        
        // Beans not in the current list are ignored. Otherwise the previous bean's flag is cleared
        // before the new one is set, so at most one bean is flagged playing by this adapter.
        if (messages.contains(bean)) {
            if (playingBean != null) {
                playingBean.setPlaying(false);
                playingBean = null;
            }
            playingBean = bean;
            playingBean.setPlaying(true);
            // The list is redrawn before playback is requested, so the animation starts as the
            // activity begins playing; the send status goes with the voice so the activity can
            // tell which kind of clip it has.
            notifyDataSetChanged();
            activity.play(bean.getVoice(), bean.getSendStatus());
        }
    }
    
    public void stopPlaying() {
        String logInfo = "stopPlaying";
        LogUtils.d(TAG, logInfo);
        
        // Does nothing when nothing is flagged playing, so calling it twice triggers only one
        // redraw.
        if (playingBean != null) {
            playingBean.setPlaying(false);
            playingBean = null;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        public TextView timeView;  //显示时间的控件
        public TextView otherNameView;
        public SimpleDraweeView otherPicView;
        public SimpleDraweeView myPicView;
        public TextView msgTextView; //显示内容的控件
        public ImageView msgPicView;
        public CustomGifView voiceView;
        public CustomGifView otherVoiceView;
        public LinearLayout contentLayout;
        public RelativeLayout bubbleLayout;
        public LinearLayout dayLineLayout;
        public TextView leftSecondsView;
        public TextView rightSecondsView;
        public ProgressBar sendingProgress;
        public TextView sendFailedView;
    }
}
