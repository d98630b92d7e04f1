/*
 * Turns a list of feed messages into list rows, each showing the author, text, an optional image,
 * an optional forwarded post and an optional audio or video attachment. getView reuses or inflates
 * a row, parses the message into a WeiboBean, then fills the base info, the forwarded post and the
 * attachment in that order, and gives every clickable child one shared listener. Beans are stored
 * in view tags so that listener can work out what was tapped. The holder of the row being bound
 * sits in a field that every bind helper reads, so those helpers only work right after getView has
 * set it. Playback flags live on the message beans, and updateSingleRow changes them and rebinds
 * just the visible row that shows that message.
 */
package cn.v6.garnetro.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WeiBoDetailsBean;
import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.bean.WeiboBean;
import cn.v6.garnetro.bean.WeiboMusicBean;
import cn.v6.garnetro.bean.WeiboVideoBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.utils.WeiboAnalysisUtils;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DynamicDateUtils;
import cn.v6.garnetro.v6library.utils.FrescoUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class DynamicMsgAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as is, not copied, so removals, inserts and replacements made here
     * also change the caller's list.
     */
    private ArrayList<WeiBoListMsgBean> items;
    // 图片最大宽度
    private int imageMaxWidth;
    /**
     * One animator is shared by all rows; startLoadingAnimation ends the previous one before
     * starting a new one, so on newer platforms only one loading spinner runs at a time.
     */
    private ObjectAnimator animator;//音频播放加载动画
    private static final String TAG = "DynamicMsgAdapter";
    Context context;
    /**
     * Holder of the row currently being bound; getView assigns it before any bind helper runs, and
     * the helpers use it instead of taking it as a parameter.
     */
    private ViewHolder viewHolder;
    /**
     * Applied to every clickable child on each bind, so a listener set later takes effect as rows
     * are rebound; until it is set, children get a null listener.
     */
    private View.OnClickListener onClickListener;

    public DynamicMsgAdapter(Context context, ArrayList<WeiBoListMsgBean> items) {
        this.context = context;
        this.items = items;
        // getDimension returns the size in pixels as a float, cut to an int here; it caps the
        // width of the post and forwarded-post images.
        imageMaxWidth = (int) context.getResources().getDimension(R.dimen.msg_img_max_width);
    }

    public void setOnClick(View.OnClickListener mOnclick) {
        this.onClickListener = mOnclick;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WeiBoListMsgBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeiBoListMsgBean weiboListMsgBean = getItem(position);
        
        // 构造视图
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            View view = View.inflate(context, R.layout.dynamic_msg_listview_item, null);
            viewHolder = new ViewHolder();
            bindViews(view);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 行分割线是否隐藏
        updateDividerVisibility(position);

        // A null result means the message could not be turned into a displayable post.
        WeiboBean item = WeiboAnalysisUtils.analysis(context, weiboListMsgBean);
        // Skips over unparseable messages by pulling up the next one and removing the current one,
        // so the next item slides into this position. Example: items [A bad, B bad, C], position
        // 0: B is tried and fails, A is removed giving [B, C]; then C is tried and parses, B is
        // removed giving [C], and C is bound at position 0.
        while (item == null) {
            
            // When the failing item is the last one there is nothing to pull up, so it is removed
            // and a hidden placeholder is returned; ListView still gets a non-null view, and the
            // data change triggers a new layout with the shorter count.
            if((position+1) == items.size()) {
                items.remove(position);
                notifyDataSetChanged();
                //给个默认数据，容错
                TextView textView = new TextView(context);
                textView.setVisibility(View.GONE);
                return textView;
            }
        	weiboListMsgBean = items.get(position + 1);
            item = WeiboAnalysisUtils.analysis(context, weiboListMsgBean);
            items.remove(position);
            notifyDataSetChanged();
        }
        // 数据绑定
        bindRow(position, weiboListMsgBean, item);
        
        
        // The returned view holds the holder that the viewHolder field points at until the next
        // getView call.
        return convertView;
    }

    /**
     * 绑定一行的全部数据
     *
     * @param position 行位置
     * @param msg      微博消息体
     * @param weibo    微博内容体
     */
    private void bindRow(int position, WeiBoListMsgBean msg, WeiboBean weibo) {
        // 基本数据绑定
        bindBaseInfo(msg, weibo);
        // 转发数据
        bindForward(msg, weibo.getForWardBean());
        // 音频、视频数据
        bindAttachment(msg, weibo.getMusicBean(), weibo.getVideoBean());

        // 添加各种监听 添加同一个点击监听事件
        bindClickListeners();
    }


    /**
     * 为所有子控件添加同一个点击监听事件
     */
    private void bindClickListeners() {
        // The shared listener tells views apart by which view it receives, and each view carries
        // its own tag: avatar and name hold the WeiboBean, commentFrame and msgDel hold the
        // message, and retransmitFrame holds both under keyed tags.
        viewHolder.avatar.setOnClickListener(onClickListener);//头像
        viewHolder.name.setOnClickListener(onClickListener);//名字
        viewHolder.commentFrame.setOnClickListener(onClickListener);//评论点击
        viewHolder.retransmitFrame.setOnClickListener(onClickListener);//转发点击
        viewHolder.msgDel.setOnClickListener(onClickListener);
        viewHolder.msgImg.setOnClickListener(onClickListener);

        // These forwarded-post and attachment controls get the same listener; their tags are set
        // in bindForward and bindAttachment.
        viewHolder.forwardImg.setOnClickListener(onClickListener);
        viewHolder.msg_video.setOnClickListener(onClickListener);
        viewHolder.weibo_video_start.setOnClickListener(onClickListener);
        viewHolder.msg_audio_start.setOnClickListener(onClickListener);
        viewHolder.msg_audio_stop.setOnClickListener(onClickListener);
        
        viewHolder.forward_video.setOnClickListener(onClickListener);
        viewHolder.forward_weibo_video_start.setOnClickListener(onClickListener);
        viewHolder.forward_audio_start.setOnClickListener(onClickListener);
        viewHolder.forward_audio_stop.setOnClickListener(onClickListener);

    }

    /**
     * 绑定显示微博信息- 包括头像、用户名、时间
     * 评论和转发数目 以及文字和圖片
     *
     * @param msg    微博消息体.
     * @param weibo 微博内容体.
     */
    private void bindBaseInfo(WeiBoListMsgBean msg, WeiboBean weibo) {
        String userName = weibo.getAlias();
        String userpic = weibo.getUserpic();
        // The raw time from the post is turned into display text by DynamicDateUtils.
        String time = DynamicDateUtils.dateToStr(weibo.getTm());

        String commentCnt = weibo.getCommnum();
        String forwardCnt = weibo.getForwardnum();
        Spannable text = weibo.getText();
        String imgUrl = weibo.getImgUrl();
        final String uid = weibo.getUid();
        viewHolder.name.setText(userName);
        viewHolder.name.setTag(weibo);
        viewHolder.date.setText(time);
        viewHolder.avatar.setImageURI(userpic);
        viewHolder.avatar.setTag(weibo);
        // The delete control shows only when the logged-in user's id equals the post's uid. With
        // no user bean its visibility is not touched, so a recycled row keeps whatever state it
        // had.
        if (UserInfoUtils.getUserBean() != null) {
            // 可显示删除
            if (UserInfoUtils.getUserBean().getId().equals(uid)) {
                viewHolder.msgDel.setVisibility(View.VISIBLE);
                viewHolder.msgDel.setTag(msg);
            } else {
                // INVISIBLE rather than GONE, so the control keeps its layout space.
                viewHolder.msgDel.setVisibility(View.INVISIBLE);
            }
        }
        // An empty or "0" count shows the plain label instead of a number; for example "0" shows
        // the comment label and "12" shows "12".
        if (TextUtils.isEmpty(commentCnt) || commentCnt.equals("0")) {
            viewHolder.comment.setText(context.getString(R.string.comment));
        } else {
            viewHolder.comment.setText(commentCnt);
        }
        viewHolder.commentFrame.setTag(msg);
        if (TextUtils.isEmpty(forwardCnt) || forwardCnt.equals("0")) {
            viewHolder.retransmit.setText(context.getString(R.string.retransmit));
        } else {
            viewHolder.retransmit.setText(forwardCnt);
        }
        // Two keyed tags let the listener read both the post and the message from the forward
        // button.
        viewHolder.retransmitFrame.setTag(R.id.tag_first, weibo);
        viewHolder.retransmitFrame.setTag(R.id.tag_second, msg);

        // The image is hidden when there is no URL; otherwise FrescoUtil sizes the drawee within
        // imageMaxWidth, and the tag is only set in this case.
        if (TextUtils.isEmpty(imgUrl)) {
            viewHolder.msgImg.setVisibility(View.GONE);
        } else {
            viewHolder.msgImg.setVisibility(View.VISIBLE);
            FrescoUtil.adjustDrawee(viewHolder.msgImg, Uri.parse(imgUrl), imageMaxWidth);
            viewHolder.msgImg.setTag(weibo);
        }
        if (TextUtils.isEmpty(text)) {
            viewHolder.contentV6.setVisibility(View.GONE);
        } else {
        	//判断type
        	Gift gift = findGift(msg.getMsgBean());
        	viewHolder.contentV6.setVisibility(View.VISIBLE);
        	// Needed so ClickableSpans inside the parsed text react to taps.
        	viewHolder.contentV6.setMovementMethod(LinkMovementMethod.getInstance());
        	// Only type "17" messages with a gift that can be found get the gift image. The last
        	// "[gift]" marker is covered by a 23dp image span; for example, in "sent you [gift]"
        	// lastIndexOf is 9, so the span covers 9 to 15.
        	if("17".equals(msg.getType()) && gift != null){
        		int lastIndexof = text.toString().lastIndexOf("[gift]");
        		if(lastIndexof >=0){
        			// The builder copies the text and its spans, so adding the gift span leaves
        			// the bean's own Spannable unchanged.
        			SpannableStringBuilder builder  = new SpannableStringBuilder(text);
        			builder.setSpan(new DraweeSpan.Builder(gift.getSpic().getImg()).setLayout(DensityUtil.dip2px(23), DensityUtil.dip2px(23)).build(), lastIndexof, lastIndexof+"[gift]".length(),  
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        			viewHolder.contentV6.setText(builder);
        		} else {
        			viewHolder.contentV6.setText(text);
        		}
        	} else {
        		viewHolder.contentV6.setText(text);
        	}
        }

    }

    /**
     * 绑定显示微博附件数据
     *
     * @param msg        微博消息体.
     * @param musicBean 音频数据
     * @param videoBean 视频数据
     */
    private void bindAttachment(WeiBoListMsgBean msg, WeiboMusicBean musicBean, WeiboVideoBean videoBean) {
        // Music is checked first, so a post with both attachments would show only the audio
        // player.
        if (musicBean != null) {
        	// Hidden explicitly because a recycled row may still show a video from an earlier
        	// post.
        	viewHolder.msg_video_wrapper.setVisibility(View.GONE);
        	
        	viewHolder.tv_type.setText(context.getResources().getString(R.string.share_type_music));
            viewHolder.tv_type.setVisibility(View.VISIBLE);
        	
            String aid = musicBean.getAid();
            String url = musicBean.getUalias();
            String name = musicBean.getAudname();
            viewHolder.msg_audio_tx_music_name.setText(name);
            // The ualias value fills the "from" line under the track name.
            viewHolder.msg_audio_tx_music_from.setText(url);
          //如果在播放音频需要暂停
            if(msg.isPlayingAudio()){
                // While playing, the stop icon replaces the start icon in place; INVISIBLE keeps
                // both in the layout.
                viewHolder.msg_audio_stop.setVisibility(View.VISIBLE);
                viewHolder.msg_audio_start.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.msg_audio_start.setVisibility(View.VISIBLE);
                viewHolder.msg_audio_stop.setVisibility(View.INVISIBLE);
            }
            //正在缓冲
            if(msg.isPlayerLoding()){
                // While buffering, the start icon becomes a spinning loading icon; otherwise any
                // spinner targeting it is ended and the start icon is restored.
                startLoadingAnimation(viewHolder.msg_audio_start);
            }else{//停止播放或者缓冲完毕
                stopLoadingAnimation(viewHolder.msg_audio_start);
            }
            viewHolder.msg_audio_wrapper.setVisibility(View.VISIBLE);
            
            // The start button carries the audio id as its plain tag and the message under a keyed
            // tag, so a tap can identify both the track and the row whose play flags change.
            viewHolder.msg_audio_start.setTag(aid);
        	viewHolder.msg_audio_start.setTag(R.id.msg_audio_start, msg);
        
        } else if (videoBean != null) {
        	viewHolder.msg_audio_wrapper.setVisibility(View.GONE);
        	// Small videos get a different play overlay from regular ones.
        	if(videoBean.isSmallVideo()){
        		viewHolder.weibo_video_start.setImageResource(R.drawable.selector_small_video_cover_play);
        	} else {
        		viewHolder.weibo_video_start.setImageResource(R.drawable.weibo_video_start_selector);
        	}
        	viewHolder.tv_type.setText(context.getResources().getString(R.string.share_type_video));
            viewHolder.tv_type.setVisibility(View.VISIBLE);
        	
            // The video URL is loaded into the drawee as the cover image.
            Uri videoUri = Uri.parse(videoBean.getUrl());
            viewHolder.msg_video.setImageURI(videoUri);
            viewHolder.msg_video.setVisibility(View.VISIBLE);
            
            viewHolder.msg_video_wrapper.setVisibility(View.VISIBLE);
            viewHolder.msg_video.setTag(videoBean);
            viewHolder.weibo_video_start.setTag(videoBean);
        } else {
        	// Without an attachment, the type label and both players are cleared and hidden, so
        	// nothing stays from a recycled row.
        	viewHolder.tv_type.setText("");
        	viewHolder.tv_type.setVisibility(View.GONE);
        	viewHolder.msg_audio_wrapper.setVisibility(View.GONE);
            viewHolder.msg_video_wrapper.setVisibility(View.GONE);
        }
        
    }

    /**
     * 绑定显示微博转发信息
     *
     * @param forwardInfo 微博转发数据
     */
    private void bindForward(WeiBoListMsgBean msg , WeiboBean forwardInfo) {
        // The forwarded post comes from the parsed WeiboBean, while the play flags and gift data
        // below come from the outer message bean.
        if (forwardInfo != null) {
            viewHolder.forwardWrapper.setVisibility(View.VISIBLE);
            // A deleted original shows only the notice; its image and both players are hidden.
            if (forwardInfo.isDeleted()) {
                viewHolder.forwardNameAndText.setText("原帖已经删除！");
                viewHolder.forwardImg.setVisibility(View.GONE);
                viewHolder.forward_audio_wrapper.setVisibility(View.GONE);
                viewHolder.forward_video_wrapper.setVisibility(View.GONE);
            } else {
                // The ": " suffix separates the name from the text that is appended later.
                String userName = forwardInfo.getAlias() + ": ";

                String commentCnt = forwardInfo.getCommnum();
                String commentCntStr = String.format(context.getResources().getString(R.string.msg_comment), commentCnt);

                String forwardCnt = forwardInfo.getForwardnum();
                forwardCnt = TextUtils.isEmpty(forwardCnt) ? "0" : forwardCnt;
                String forwardCntStr = String.format(context.getResources().getString(R.string.msg_forward), forwardCnt);

                Spannable text = forwardInfo.getText();
                String imgUrl = forwardInfo.getImgUrl();
                //昵称可点击，颜色单独设置
                SpannableString nameSpanableStr = new SpannableString(userName);
                if (userName != null) {
                    // The name span opens PersonalActivity for the forwarded author's uid with tag
                    // -1. updateDrawState colours the name and removes the underline that
                    // ClickableSpan draws by default.
                    nameSpanableStr.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(context, PersonalActivity.class);
                            intent.putExtra("tag", -1);
                            intent.putExtra("uid", forwardInfo.getUid());
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.dynamic_forward_name));
                            ds.setUnderlineText(false);

                        }
                    }, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                //拼接规则为  昵称 + 内容
                SpannableStringBuilder nameTextSpan = new SpannableStringBuilder();
                // The name goes first and the text is appended after it, for example "Ann: hello".
                nameTextSpan.append(nameSpanableStr);
                if (TextUtils.isEmpty(imgUrl)) {
                    viewHolder.forwardImg.setVisibility(View.GONE);
                } else {
                    viewHolder.forwardImg.setVisibility(View.VISIBLE);
                    FrescoUtil.adjustDrawee(viewHolder.forwardImg, Uri.parse(imgUrl), imageMaxWidth);
                    viewHolder.forwardImg.setTag(forwardInfo);
                }
                if (text != null) {
                    nameTextSpan.append(text);
                }
                
                //判断type
            	Gift gift = findGift(msg.getForWardBean().getMsgBean());
                viewHolder.forwardNameAndText.setVisibility(View.VISIBLE);
                viewHolder.forwardNameAndText.setMovementMethod(LinkMovementMethod.getInstance());
                // Unlike the main text, no type check applies here. The last "[gift]" in the
                // combined name and text is covered; for example, in "Ann: [gift]" the index is 5,
                // so the span covers 5 to 11.
                if(gift != null ){
            		int lastIndexof = nameTextSpan.toString().lastIndexOf("[gift]");
            		if(lastIndexof >=0){
            			SpannableStringBuilder builder  = new SpannableStringBuilder(nameTextSpan);
            			builder.setSpan(new DraweeSpan.Builder(gift.getSpic().getImg()).setLayout(DensityUtil.dip2px(23), DensityUtil.dip2px(23)).build(), lastIndexof, lastIndexof+"[gift]".length(),  
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            			viewHolder.forwardNameAndText.setText(builder);
            		} else {
            			viewHolder.forwardNameAndText.setText(nameTextSpan);
            		}
            	} else {
            		viewHolder.forwardNameAndText.setText(nameTextSpan);
            	}
                // Set on every non-deleted bind, so the tag always matches the text now shown.
                viewHolder.forwardNameAndText.setTag(forwardInfo);

                // Same audio/video rules as bindAttachment, but with the forward_ controls.
                WeiboMusicBean musicBean = forwardInfo.getMusicBean();
                WeiboVideoBean videoBean = forwardInfo.getVideoBean();

                if (musicBean != null) {
                	viewHolder.forward_video_wrapper.setVisibility(View.GONE);
                	
                    String aid = musicBean.getAid();
                    String url = musicBean.getUalias();
                    String name = musicBean.getAudname();

                    viewHolder.forward_audio_tx_music_name.setText(name);
                    viewHolder.forward_audio_tx_music_from.setText(url);
                  //如果在播放音频需要暂停
                    if(msg.isPlayingAudio()){
                        viewHolder.forward_audio_stop.setVisibility(View.VISIBLE);
                        viewHolder.forward_audio_start.setVisibility(View.INVISIBLE);
                    }else{
                        viewHolder.forward_audio_start.setVisibility(View.VISIBLE);
                        viewHolder.forward_audio_stop.setVisibility(View.INVISIBLE);
                    }
                    
                  //正在缓冲
                    if(msg.isPlayerLoding()){
                        // Spins the forwarded start icon; this ends any spinner running on another
                        // row.
                        startLoadingAnimation(viewHolder.forward_audio_start);
                    }else{//停止播放或者缓冲完毕
                        stopLoadingAnimation(viewHolder.forward_audio_start);
                    }
                    viewHolder.forward_audio_wrapper.setVisibility(View.VISIBLE);
                    
                    // Keyed with the forward_audio_start id so it does not clash with the main
                    // player's keyed tag.
                    viewHolder.forward_audio_start.setTag(aid);
                    viewHolder.forward_audio_start.setTag(R.id.forward_audio_start, msg);
                } else if (videoBean != null) {
                	viewHolder.forward_audio_wrapper.setVisibility(View.GONE);
                	
                	if(videoBean.isSmallVideo()){
                		viewHolder.forward_weibo_video_start.setImageResource(R.drawable.selector_small_video_cover_play);
                	} else {
                		viewHolder.forward_weibo_video_start.setImageResource(R.drawable.weibo_video_start_selector);
                	}
                    Uri videoUri = Uri.parse(videoBean.getUrl());
                    viewHolder.forward_video.setImageURI(videoUri);
                    viewHolder.forward_video.setVisibility(View.VISIBLE);
                    viewHolder.forward_video_wrapper.setVisibility(View.VISIBLE);
                    viewHolder.forward_video.setTag(videoBean);
                    viewHolder.forward_weibo_video_start.setTag(videoBean);
                } else {
                	viewHolder.forward_audio_wrapper.setVisibility(View.GONE);
                    viewHolder.forward_video_wrapper.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a forwarded post the whole block is hidden, along with its image and
            // players.
            viewHolder.forwardWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * 行分割线是否隐藏
     *
     * @param position 行位置
     */
    private void updateDividerVisibility(int position) {
        // 行分割线是否隐藏
        if (position == items.size() - 1) {
            // The last row hides its divider; INVISIBLE keeps the row height the same as the
            // others.
            viewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 绑定各种控件
     *
     * @param view 行视图
     */
    private void bindViews(View view) {
        // Each lookup runs once per inflated row; after that, rebinding reads the cached views
        // from the holder.
        viewHolder.name = (TextView) view.findViewById(R.id.msg_name);
        viewHolder.avatar = (SimpleDraweeView) view.findViewById(R.id.msg_avatar);
        viewHolder.date = (TextView) view.findViewById(R.id.msg_date);
        viewHolder.contentV6 = (DraweeTextView) view.findViewById(R.id.msg_text_v6);
        viewHolder.msgImg = (SimpleDraweeView) view.findViewById(R.id.msg_img);
        viewHolder.comment = (TextView) view.findViewById(R.id.msg_comment);
        viewHolder.commentFrame = (FrameLayout) view.findViewById(R.id.msg_comment_frame);
        viewHolder.commentImage = (ImageView) view.findViewById(R.id.iv_comment);
        viewHolder.retransmit = (TextView) view.findViewById(R.id.msg_retransmit);
        viewHolder.retransmitFrame = (FrameLayout) view.findViewById(R.id.msg_retransmit_frame);
        viewHolder.msgDel = (FrameLayout) view.findViewById(R.id.msg_operation);
        viewHolder.line = view.findViewById(R.id.line);
        viewHolder.forwardWrapper = (RelativeLayout) view.findViewById(R.id.forward_wrapper);
        viewHolder.forwardNameAndText = (DraweeTextView) view.findViewById(R.id.forward_name_text);
        viewHolder.forwardImg = (SimpleDraweeView) view.findViewById(R.id.forward_img);
        
        viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
        viewHolder.msg_video = (SimpleDraweeView) view.findViewById(R.id.msg_video);
        viewHolder.msg_video_wrapper = (FrameLayout) view.findViewById(R.id.msg_video_wrapper);
        viewHolder.weibo_video_start = (ImageView) view.findViewById(R.id.weibo_video_start);

        viewHolder.msg_audio_wrapper = (RelativeLayout) view.findViewById(R.id.msg_audio_wrapper);
        viewHolder.msg_audio_start = (ImageView) view.findViewById(R.id.msg_audio_start);
        viewHolder.msg_audio_stop = (ImageView) view.findViewById(R.id.msg_audio_stop);
        viewHolder.msg_audio_tx_music_name = (TextView) view.findViewById(R.id.msg_audio_tx_music_name);
        viewHolder.msg_audio_tx_music_from = (TextView) view.findViewById(R.id.msg_audio_tx_music_from);

        viewHolder.forward_video = (SimpleDraweeView) view.findViewById(R.id.forward_video);
        viewHolder.forward_video_wrapper = (FrameLayout) view.findViewById(R.id.forward_video_wrapper);
        viewHolder.forward_weibo_video_start = (ImageView) view.findViewById(R.id.forward_weibo_video_start);
        
        viewHolder.forward_audio_wrapper = (RelativeLayout) view.findViewById(R.id.forward_audio_wrapper);
        viewHolder.forward_audio_start = (ImageView) view.findViewById(R.id.forward_audio_start);
        viewHolder.forward_audio_stop = (ImageView) view.findViewById(R.id.forward_audio_stop);
        viewHolder.forward_audio_tx_music_name = (TextView) view.findViewById(R.id.forward_audio_tx_music_name);
        viewHolder.forward_audio_tx_music_from = (TextView) view.findViewById(R.id.forward_audio_tx_music_from);
    }
    @SuppressLint("NewApi")
    private void startLoadingAnimation(ImageView startView) {
        // The icon swap happens on both platform branches, before any rotation starts.
        startView.setImageResource(R.drawable.audio_loading);
        // On API 14 and above the shared ObjectAnimator is used, and the previous one is ended
        // first.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (animator != null) {
                animator.end();
            }
            // One full turn takes 1000 ms at constant speed; with 100 repeats it runs 101 times,
            // about 101 seconds, unless it is stopped first.
            animator = ObjectAnimator.ofFloat(startView, "rotation", 0, 359);
            animator.setDuration(1000);
            LinearInterpolator lin = new LinearInterpolator();
            animator.setInterpolator(lin);
            animator.setRepeatCount(100);
            animator.start();
        }else{
            // Older platforms fall back to a view animation loaded from resources and attached
            // directly to the icon.
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.progress_rotation_animation);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            startView.setAnimation(anim);
            anim.startNow();
        }
    }
    @SuppressLint("NewApi")
    private void stopLoadingAnimation(ImageView startView) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The animator is ended only when it targets this view, so rebinding an idle row does
            // not stop a spinner running on another row.
            if(animator != null && animator.getTarget() == startView) {
                animator.end();
                animator = null;
            }
        }else{
            Animation anim = startView.getAnimation();
            if(anim != null){
                anim.cancel();
                startView.clearAnimation();
            }
        }
        // The start icon is restored whether or not an animation was running.
        startView.setImageResource(R.drawable.audio_start);
    }
    
    /**
     * A new engine is made on every call and the gift is looked up by the details bean's gift id;
     * callers treat a null result as no gift.
     */
    private Gift findGift(WeiBoDetailsBean msgBean){
    	ReadGiftEngine readGiftEngine = new ReadGiftEngine();
        return readGiftEngine.getGiftBeanById(msgBean.getGift());
    }

    /**
     * ArrayList.remove(Object) matches by equals; if the item is absent nothing is removed, but
     * the list still refreshes.
     */
    public void deleteMsgItem(WeiBoListMsgBean item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * oldItem must be in the list; otherwise indexOf returns -1 and set throws
     * IndexOutOfBoundsException.
     */
    public void updateSingleItem(WeiBoListMsgBean oldItem, WeiBoListMsgBean newItem) {
        int pos = items.indexOf(oldItem);
        items.set(pos, newItem);
        notifyDataSetChanged();

    }
    
    /**
     * position must be between 0 and the current size; ArrayList.add throws otherwise.
     */
    public void addSingleItem(WeiBoListMsgBean newItem , int position) {
        items.add(position , newItem);
        notifyDataSetChanged();

    }

    /**
     * 单行刷新 每次定位到可视位置
     *
     * @param listView    列表
     * @param playingItem 当前播放的条目
     * @param type        播放状态
     */
    public void updateSingleRow(ListView listView, WeiBoListMsgBean playingItem, int type) {
        // Updates the play flags, then rebinds only the visible row that holds the same object,
        // instead of refreshing the whole list.
        if (listView != null && playingItem != null) {
            WeiBoListMsgBean obj = updatePlayState(type, playingItem);
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();

            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                Object playingInfo = listView.getItemAtPosition(i);
                // Compared by reference, so playingItem must be the same instance that is stored
                // in the list.
                if (obj == playingInfo) {
                    // Child indexes count from the first visible row; for example, first visible
                    // 10 and a match at 12 gives child 2.
                    View view = listView.getChildAt(i - firstVisiblePosition);
                    // Rebinding reuses the child view and its holder, and changes the viewHolder
                    // field to point at this row.
                    getView(i, view, listView);
                    break;
                }
            }
        }
    }
    /**
     * 刷新当前播放信息
     * @param type 播放状态：5 播放中，8 停止，102 缓冲中
     * @param playingItem 当前播放的条目
     * @return 更新后的条目
     */
    private WeiBoListMsgBean updatePlayState(int type, WeiBoListMsgBean playingItem) {
        WeiBoListMsgBean obj = playingItem;
        // The codes are 5 for playing, 8 for stopped and 102 for buffering. Buffering leaves the
        // playing flag as it is, and any other code changes nothing, though the row is still
        // rebound.
        if (type == 5) {
            obj.setPlayerLoding(false);
            obj.setPlayingAudio(true);
        } else if (type == 8) {
            obj.setPlayerLoding(false);
            obj.setPlayingAudio(false);
        } else if (type == 102) {
            obj.setPlayerLoding(true);
        }
        return obj;
    }

    /**
     * Filled once per inflated row by bindViews and stored as that row's tag.
     */
    public static class ViewHolder {
        // 头像、用户名、日期
        public SimpleDraweeView avatar;
        public TextView name;
        public TextView date;
        // 微博内容
        public DraweeTextView contentV6;
        public SimpleDraweeView msgImg;
        // 评论转发
        public TextView retransmit;
        public TextView comment;
        public FrameLayout retransmitFrame;
        public FrameLayout commentFrame;
        public ImageView commentImage;
        public FrameLayout msgDel;
        // 分割线
        public View line;
        /*以下为转发信息的控件
         * */
        public RelativeLayout forwardWrapper;
        public DraweeTextView forwardNameAndText;
        public SimpleDraweeView forwardImg;

        /*以下为附件信息的控件,包括视频和音频。
         *音频和视频不会同时存在，但是可以同时为空。*/

        public TextView tv_type;// 视频和音频共用的类型标识
        public SimpleDraweeView msg_video;//微博的直接转发小显示视频的窗口
        public FrameLayout msg_video_wrapper;
        public ImageView weibo_video_start;//小显示窗口的开始窗口
        public RelativeLayout msg_audio_wrapper;
        public ImageView msg_audio_start;//微博的直接转发音频的窗口
        public ImageView msg_audio_stop;
        public TextView msg_audio_tx_music_name;//音乐名字
        public TextView msg_audio_tx_music_from;//音乐来源


        public SimpleDraweeView forward_video;
        public FrameLayout forward_video_wrapper;//微博的转发小显示视频的窗口
        public ImageView forward_weibo_video_start;//小显示窗口的开始窗口
        public RelativeLayout forward_audio_wrapper;
        public ImageView forward_audio_start;//微博的转发音频的窗口
        public ImageView forward_audio_stop;
        public TextView forward_audio_tx_music_name;//音乐名字
        public TextView forward_audio_tx_music_from;//音乐来源
        public View reply_header_line;
    }
}
