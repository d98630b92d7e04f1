/*
 * Shows a screen for forwarding a post, with a preview of the original post above an input box.
 * The preview and prefilled text come from the launching Intent: "alias", "mid", "text" and a
 * serialized WeiBoListMsgBean. The title bar's send action calls RetransmitEngine with the text,
 * the comment checkbox flag and the user's id and encpass. The engine's callbacks close the
 * progress dialog and either return the new message to the caller or report the error. A smiley
 * panel and the soft input take turns at the bottom: bottomLayoutParams, handler messages and a
 * global layout listener keep the panel, button icon and bottom alignment in step.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WeiBoDetailsBean;
import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.bean.WeiBoPicBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.engine.RetransmitEngine;
import cn.v6.garnetro.engine.RetransmitEngine.CallBack;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.SmileyVo;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.ImageLoaderUtil;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;
import cn.v6.garnetro.widgets.phone.ExpressionKeyboard;
import cn.v6.garnetro.widgets.phone.ExpressionKeyboard.OnFinishButtonClickListener;
import cn.v6.garnetro.widgets.phone.ExpressionKeyboard.OnOperateListener;
import cn.v6.garnetro.widgets.phone.V6TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 转发
 *
 */
public class RetransmitActivitiy extends BaseFragmentActivity implements
		OnClickListener {
	InputMethodManager inputMethodManager;
	EditText editText;
	ImageView expressionButton;
	ExpressionKeyboard expressionKeyboard;
	/**
	 * Built in onCreate from the "text" extra before any view exists, then placed into editText by
	 * findViews.
	 */
	private  SpannableString forwardText;
	RetransmitEngine engine;
	ImprovedProgressDialog progressDialog;
	CheckBox commentCheckBox;
	/**是否同时评论*/
	private RelativeLayout commentWrapper;
	private TextView commentText;
	/**
	 * Read from the Intent before buildForwardText runs, because the prefix built there includes
	 * it.
	 */
	private String alias;
	/**
	 * Id of the post being forwarded; sent with the request and echoed back in the result Intent.
	 */
	String mid;
	public static final String FLAG_WEIBOLISTMSGBEAN="WeiBoListMsgBean";
	/**
	 * May be null when the extra is absent; showForwardContent then leaves the preview as laid
	 * out.
	 */
	private WeiBoListMsgBean weiBoBean;
	private SimpleDraweeView userImage;
	private TextView nameText;
	private V6TextView contentText;
	private LinearLayout itemLayout;
	/**
	 * Passes every message to the activity's handleMessage, so the switch there holds all message
	 * handling.
	 */
	private static class InsideHandler extends WeakHandler {

		public InsideHandler(RetransmitActivitiy activitiy) {
			super(activitiy);
		}

		@Override
		public void onHandleMessage(Object activitiy, Message msg) {
			dispatch((RetransmitActivitiy) activitiy, msg);
		}

		public void dispatch(RetransmitActivitiy activitiy, Message msg) {
			activitiy.handleMessage(msg);
		}

	}

	private InsideHandler handler = new InsideHandler(RetransmitActivitiy.this);
	
	/**
	 * Message 1 is posted 300 ms after toggleKeyboard hides the soft input; it drops the bottom
	 * alignment and shows the smiley panel. Message 7 is posted by showExpressionKeyboard and
	 * re-attaches the button listener that onClick removed.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A value of 0 clears the rule, so the bottom wrapper no longer sits on the parent's
			// bottom edge and makes room for the panel.
			bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			expressionKeyboard.setVisibility(View.VISIBLE);
			expressionButton
			.setImageResource(R.drawable.rooms_third_room_keyboard);
			break;
		case 7:
			expressionButton.setOnClickListener(this);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_retransmit);
		this.getWindow().setBackgroundDrawableResource(R.color.white);
		Intent intent = this.getIntent();
		alias = intent.getStringExtra("alias");
		mid=intent.getStringExtra("mid");
		forwardText =buildForwardText(intent.getStringExtra("text"));
		weiBoBean=(WeiBoListMsgBean) intent.getSerializableExtra(FLAG_WEIBOLISTMSGBEAN);
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), getResources().getString(R.string.reply_send_text_v4), null, getResources().getString(R.string.retransmit_title_name),
				new OnClickListener() {
					public void onClick(View view) {
						finish();
					}
				}, new OnClickListener() {
					public void onClick(View view) {
						// Nothing is sent until a user is logged in; only the login dialog is
						// shown.
						if (UserInfoUtils.getUserBean() == null) {
							showLoginDialog();
						} else {
							if (!progressDialog.isShowing()
									&& progressDialog != null) {
								progressDialog.show();
							}
							// The checkbox state maps to "1" when checked and "0" otherwise.
							String is_comment = "0";
							if (commentCheckBox.isChecked()) {
								is_comment = "1";
							} else {
								is_comment = "0";
							}
							String content = editText.getText().toString();
							// Empty input is replaced by a fixed default text, so the request
							// never carries empty content.
							if(TextUtils.isEmpty(content)){
								content="转发动态";
							}
							String encpass=Provider.readEncpass();
							// The reply arrives through the CallBack created in initData, which
							// also closes the progress dialog.
							engine.retransmitBlog(mid, content,
									is_comment, "0",
									UserInfoUtils.getUserBean().getId(),encpass);
						}
					}
				});
		// Order matters: findViews needs forwardText, bindListeners needs the views, initData
		// creates the engine used by the send action, and showForwardContent fills views found
		// here.
		findViews();
		bindListeners();
		initData();
		showForwardContent();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// This call replaces the one above it; it keeps the soft input visible and also resizes
		// the window, which the layout listener in bindListeners relies on.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	/**
	 * Fills the preview with avatar, name and content. For type "18" these come from the inner
	 * forwarded bean. A missing inner bean or message, or null content without a gift, hides the
	 * preview and shows a toast.
	 */
	private void showForwardContent() {
	    if(weiBoBean!=null){
	    	String alias =weiBoBean.getAlias();
	    	String userpic =weiBoBean.getUserpic();
	    	String url="";
	    	Gift gift=null;
	    	Spannable spannableString=null;
	    	String type=weiBoBean.getType();
	    	if(type.equals("18")){//18为转发动态消息
	    		WeiBoListMsgBean forwardBean=weiBoBean.getForWardBean();
	    		if(forwardBean==null){
	    			showDeletedTip();
	    			return;
	    		}
	    		WeiBoDetailsBean msgBean=forwardBean.getMsgBean();
	    		if(msgBean==null){
	    			showDeletedTip();
	    			return;
	    		}
	    		alias=forwardBean.getAlias();
	    		userpic=forwardBean.getUserpic();
	    		WeiBoPicBean pic=msgBean.getPic();
	    		url=msgBean.getUrl();
	    		url=getImageUrl(userpic, pic, url);
	    		spannableString=buildContentSpannable(forwardBean.getType(), msgBean);
	    		gift=getGiftByBean(msgBean);
	    	}else{
	    		// For other types the outer bean's own message is shown and its userpic is the
	    		// avatar fallback.
	    		WeiBoDetailsBean msgBean=weiBoBean.getMsgBean();
	    		WeiBoPicBean pic=msgBean.getPic();
	    		url=msgBean.getUrl();
		    	url=getImageUrl(userpic, pic, url);
		    	spannableString=buildContentSpannable(type, msgBean);
	    		gift=getGiftByBean(msgBean);
	    	}
	    	userImage.setImageURI(Uri.parse(url));
	    	nameText.setText(alias);
	    	contentText.setText("");
	    	// With a gift, V6TextView is given the gift's small image URL and the "[gift]" tag
	    	// that gift texts end with. If the text is null here, the content stays empty and no
	    	// toast is shown.
	    	if(gift!=null){
	    		if(spannableString!=null){
	    			contentText.setText(spannableString);
					contentText.setUrl(gift.getSpic().getImg());
					contentText.setInsertTag("[gift]");
					ImageLoaderUtil.showGiftImageAware(contentText, gift.getSpic().getImg());
	    		}	
	    	}else{
	    		if(spannableString!=null){
	    			contentText.setText(spannableString);
	    		}else{
	    			showDeletedTip();
	    		}
	    	}
	    }
	}
	/**
	 * INVISIBLE keeps the preview's space in the layout while hiding it.
	 */
	private void showDeletedTip() {
		itemLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(this, "原帖已经删除!", Toast.LENGTH_LONG).show();
	}
	/**
	 * Priority is url, then the picture URL, then userpic. Example: userpic "a", picture "b", url
	 * "" gives "b"; url "c" gives "c".
	 */
	private String getImageUrl(String userpic, WeiBoPicBean pic, String url) {
		if(pic!=null&&!TextUtils.isEmpty(pic.getUrl())){
			userpic=pic.getUrl();
		}
		if(!TextUtils.isEmpty(url)){
			userpic=url;
		}
		return userpic;
	}
	/**
	 * 根据微博主消息、类型，构建并返回相应的文字内容描述
	 */
	private Spannable buildContentSpannable(String type,WeiBoDetailsBean weiBoDetailsBean){
    	// Stays null for type "5" and for unknown types; the caller treats null without a gift as
    	// a deleted post. Type "2" gives an empty but non-null text.
    	Spannable spannableString=null;
    	if (type.equals("1")) {
			String content = Html2Text
					.Html2Text(weiBoDetailsBean.getMsg());
			PhoneSmileyParser smileyParser = PhoneSmileyParser
					.getInstance(ContextHolder.getContext());
			spannableString = smileyParser.addSmileySpansByRetransmit(content,0.8f);

		} else if (type.equals("2")) {
			String string = "";
			spannableString = new SpannableString(string);
		} else if (type.equals("3")) {
			String name = weiBoDetailsBean.getAudname();
			spannableString = new SpannableString(name);

		} else if (type.equals("4")) {
			String name = weiBoDetailsBean.getAudname();
			spannableString = new SpannableString(name);

		} else if (type.equals("20")) {
			String name = weiBoDetailsBean.getAudname();
			spannableString = new SpannableString(name);

		} else if (type.equals("5")) {
		} else if (type.equals("6")) {
			//送礼物
			try {
				String ualias=weiBoDetailsBean.getUalias();
				String talias=weiBoDetailsBean.getTalias();
				weiBoDetailsBean.getGift();
				String num=weiBoDetailsBean.getNum();
				// Any exception here is printed and the result stays null. The text ends with the
				// "[gift]" tag that the gift image is tied to in showForwardContent.
				spannableString=new SpannableString(ualias+"送给"+talias+num+"个[gift]");
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (type.equals("7")) {
			//收到礼物
			String gift=weiBoDetailsBean.getGift();
			String count=weiBoDetailsBean.getNum();
			// The gift id is looked up through ReadGiftEngine; an unknown id makes the whole
			// method return null.
			Gift giftBean=new ReadGiftEngine().getGiftBeanById(gift);
			if(giftBean==null){
				return null;
			}
			String giftName=giftBean.getTitle();
			spannableString=new SpannableString("收到"+count+"个"+giftName+"[gift]");
		} else if (type.equals("8")) {
			String ualias=weiBoDetailsBean.getUalias();
			String alias=weiBoDetailsBean.getFalias();
			spannableString=new SpannableString(ualias+"删除"+alias);
		}else  if(type.equals("9")){
			//我的财富等级升级了
			int num=Integer.parseInt(weiBoDetailsBean.getNum());
			int  imgresID= WealthRankImageUtils.getLocationWealthRankImg(num);
			if(imgresID==0){
				return null;
			}else{
				Drawable drawable=this.getApplicationContext().getResources().getDrawable(imgresID);
				// An ImageSpan drawable needs bounds to be drawn; intrinsic size is used.
				drawable.setBounds(0,0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				String temp="财富等级升到[smile]";
				spannableString=new SpannableString("财富等级升到"+"[smile]");
				// The image replaces the "[smile]" placeholder: the prefix has 6 chars and the
				// placeholder 7, so the span covers 6 to 13.
				spannableString.setSpan(new ImageSpanCenter(drawable), "财富等级升到".length(), temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}else if(type.equals("10")){
		//我的明星等级升级了			
			int num=Integer.parseInt(weiBoDetailsBean.getNum());
			int imgresID= DrawableResourceUtils.getStarLevelImageResource(num);
			if(imgresID==0){
				return null;
			}else{
				String temp="明星等级升级到"+"[img]";
				Drawable drawable=this.getApplicationContext().getResources().getDrawable(imgresID);
				drawable.setBounds(0,0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				spannableString=new SpannableString("明星等级升级到"+"[img]");	
				// Same pattern with a 7-char prefix and the 5-char "[img]", so the span covers 7
				// to 12.
				spannableString.setSpan(new ImageSpanCenter(drawable), "明星等级升级到".length(), temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}else if(type.equals("11")){
			//我的周排名
			String rank=weiBoDetailsBean.getNum();
			String content="获得了本周明星排行 第"+rank+"名";
			spannableString=new SpannableString(content);
		}else if(type.equals("12")){
			//我的月排名
			String midRank=weiBoDetailsBean.getNum();
			String content="获得了本月明星排行  第"+midRank+"名";
			spannableString=new SpannableString(content);
		}else if(type.equals("13")){
			String falias=weiBoDetailsBean.getFname();
			spannableString=new SpannableString(falias);
		}else if(type.equals("14")){
			String falais=weiBoDetailsBean.getFname();
			spannableString=new SpannableString(falais);
		}else if(type.equals("15")){
			//关注了某人
			String talias=weiBoDetailsBean.getTalias();
			weiBoDetailsBean.getTuid();
			String temp="关注了  "+talias;
			spannableString=new SpannableString(temp);
			// Draws the name grey with no underline; clicking does nothing.
			ClickableSpan clickableSpan=new ClickableSpan() {
				
				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setARGB(0xFF,0x99,0x99,0x99);
					ds.setUnderlineText(false);
				}
				
				@Override
				public void onClick(View v) {
				}
			};
			// Starts after the 5-char prefix (3 chars plus two spaces) and runs to the end,
			// covering only the name.
			spannableString.setSpan(clickableSpan, "关注了  ".length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}else if(type.equals("16")){
			String alias=weiBoDetailsBean.getTalias();
			spannableString=new SpannableString(alias);
		}else if(type.equals("17")){
			String  game=weiBoDetailsBean.getGame();
			String  num=weiBoDetailsBean.getNum()+"个";
			String  giftStr=weiBoDetailsBean.getGift();
			Gift  giftBean=new ReadGiftEngine().getGiftBeanById(giftStr);
		    if(giftBean==null)
		    {
		    	return null;
		    }
			String  giftName=giftBean.getTitle();
			String  temp=game+",赢得"+num+giftName;
			
			spannableString=new SpannableString(temp+"[gift]");
		}
		return spannableString;
	}
	/**
	 * 根据微博消息，返回对应的礼物对象
	 */
	private Gift getGiftByBean(WeiBoDetailsBean weiBoDetailsBean){
		String gift=weiBoDetailsBean.getGift();
		return new ReadGiftEngine().getGiftBeanById(gift);
	}
	/** 聊天布局 */
	RelativeLayout.LayoutParams bottomLayoutParams;
	/**
	 * Read on every global layout to compare its height with the root view's height.
	 */
	RelativeLayout blogLayout;
	private void findViews() {
		blogLayout = (RelativeLayout) findViewById(R.id.rl_retransmit_blog);
		editText = (EditText) findViewById(R.id.et_retransmit);
		expressionButton = (ImageView) findViewById(R.id.iv_expression);
		commentWrapper= (RelativeLayout) findViewById(R.id.rl_withcomment);
		commentText= (TextView) findViewById(R.id.tv_comment);
		commentCheckBox=(CheckBox) findViewById(R.id.cb_comment);
		userImage=(SimpleDraweeView) findViewById(R.id.id_iv_image_retransmit);
		nameText=(TextView) findViewById(R.id.id_tx_name_retransmit);
		contentText=(V6TextView) findViewById(R.id.id_tx_content_retransmit);
		itemLayout=(LinearLayout) findViewById(R.id.id_ll_item_retransmit);
		commentText.setText("同时评论");
		// forwardText is null when the "text" extra is empty; the cursor goes to the start so
		// typed text comes before the quoted original.
		editText.setText(forwardText);
		editText.setSelection(0);
		/** 表情布局 */
		bottomLayoutParams = (LayoutParams) ((RelativeLayout) findViewById(R.id.retransmit_bottom_wrapper))
				.getLayoutParams();
		expressionKeyboard = (ExpressionKeyboard) findViewById(R.id.rl_expression_page);
		progressDialog = new ImprovedProgressDialog(this, "发送中...");
		// Not cancelable, so only dismissProgress closes it once a callback or back press arrives.
		progressDialog.setCancelable(false);

	}
	
	private void bindListeners() {
		expressionButton.setOnClickListener(this);
		commentWrapper.setOnClickListener(this);
		blogLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// With adjustResize, the layout shrinks when the soft input opens, so a
						// gap over 100 px means it is shown; an open smiley panel is then closed
						// so both do not stack.
						if (blogLayout.getRootView().getHeight()
								- blogLayout.getHeight() > 100) {
							if (expressionKeyboard.getVisibility() == View.VISIBLE) {
								bottomLayoutParams.addRule(
										RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
								expressionKeyboard.setVisibility(View.GONE);
								expressionButton
										.setImageResource(R.drawable.rooms_third_expression_white);
							}
						}
					}
				});
	}
/**
 * 构建转发框的初始文本
 * 原文以财富等级升级或关注开头时为空，否则格式为 //别名 :原文内容
 * @param orgContent 原文内容
 */
private SpannableString buildForwardText(String orgContent){
	// Example: alias "Ann" and text "hi" give "//Ann :hi", with the colour span from 2 to 7
	// covering "Ann :". Text starting with either listed prefix gives an empty string; empty input
	// gives null.
	SpannableString string=null;
			if(TextUtils.isEmpty(orgContent)){
				return null;
			}else{
				
				if(orgContent.startsWith("财富等级升到")||orgContent.startsWith("关注了")){
					string=new SpannableString("");
				}else{
					String temp="//"+alias+" :"+orgContent;
					string=new SpannableString(temp);
					string.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0xFF, 0x66, 0x66)), "//".length(), "//".length()+alias.length()+" :".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		return string;
	}
	public void initData() {
		// Every callback dismisses the progress dialog first, so the dialog started by the send
		// action always closes.
		engine = new RetransmitEngine(new CallBack() {

			@Override
			public void result(WeiBoListMsgBean msgBean) {
				// Returns the new message and the forwarded mid to the caller with result code
				// 1011, then closes.
				Intent intent = new Intent();
				intent.putExtra("msgBean", msgBean);
				intent.putExtra("mid", mid);
				setResult(1011, intent);
				dismissProgress();
				finish();
			}

			@Override
			public void handleErrorInfo(String result, String error) {
				dismissProgress();
				showErrorInfo(result, error);
			}

			@Override
			public void error(int errCode) {
				dismissProgress();
				showToast(getString(R.string.send_fails));

			}

		});
	}

	/**
	 * The smiley button's listener is removed before the toggle and restored by message 7 after
	 * 300 ms, so taps during the switch are ignored.
	 */
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.iv_expression:
			expressionButton.setOnClickListener(null);
			/** 表情显示 */
			showExpressionKeyboard();
			break;

		case R.id.rl_withcomment:
			// Tapping the whole row flips the checkbox.
			commentCheckBox.setChecked(!commentCheckBox.isChecked());
			break;
		}

	}

	public void showLoginDialog() {
		HandleErrorUtils.showLoginDialog(this);

	}

	private void showErrorInfo(String result, String error) {
		handleErrorResult(result, error,
				RetransmitActivitiy.this);
	}

	/***
	 * 显示表情键盘
	 */
	private void showExpressionKeyboard() {
		// Listeners are set again on every open, replacing the previous ones.
		initExpressionKeyboard();
		toggleKeyboard();
		handler.sendEmptyMessageDelayed(7, 300);
	}


	/**
	 * 初始化表情键盘
	 */
	private void initExpressionKeyboard() {

		expressionKeyboard.disableExpress();
		expressionKeyboard
				.setOnFinishButtonClickLister(new OnFinishButtonClickListener() {

					// Closing the panel restores the bottom alignment, the smiley icon and the
					// button listener.
					@Override
					public void onFinishButtonClicked(View view) {
						expressionKeyboard.setVisibility(View.GONE);
						bottomLayoutParams.addRule(
								RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
						expressionButton
								.setImageResource(R.drawable.rooms_third_expression_white);
						expressionButton.setOnClickListener(RetransmitActivitiy.this);
					}
				});
		expressionKeyboard.setOnOperateListener(new OnOperateListener() {

			@Override
			public void selectedSmileyVo(SmileyVo smileyVo) {
				// Inserts the face name at the cursor, not at the end.
				editText.getText().insert(editText.getSelectionStart(),
						smileyVo.getFaceName());
			}

			@Override
			public void openKeyboard() {
				inputMethodManager.showSoftInput(editText, 0);
				expressionKeyboard.setVisibility(View.GONE);
			}

			@Override
			public void closeKeyboard() {
				expressionKeyboard.setVisibility(View.GONE);
			}

			@Override
			public void deleteSmileyVo(PhoneSmileyParser mParser) {
				Editable editable = editText.getText();
				int len = editable.length();
				if (len <= 0) {
					return;
				}
				int selStartIndex = editText.getSelectionStart();
				String str = editable.toString();
				// 截取光标前的字符串，取其中最后一个'/'之后的部分交给解析器判断
				String subText = str.substring(0, selStartIndex);
				// 如不存在'/'，则lastIndex=-1；
				int lastIndex = subText.lastIndexOf("/");
				if (lastIndex != -1) {
					boolean flag=mParser.parserText(subText.substring(lastIndex));
					if (!flag) {
						editable.delete(lastIndex, subText.length());
					} else {
						// 只删除光标前的一个字符
						int index = str.substring(0, selStartIndex).length() - 1;
						if (index < 0) {
							return;
						}
						editable.delete(index, subText.length());
					}
				}else{
					// 只删除光标前的一个字符
					int index = str.substring(0, selStartIndex).length() - 1;
					if (index < 0) {
						return;
					}
					editable.delete(index, subText.length());
				}

			}

			// Empty, so the panel's send button has no effect on this screen.
			public void sendChatInfo() {
				// 不对该按钮做反应
			}
		});
	}

	/**
	 * 切换键盘
	 */
	private void toggleKeyboard() {
		// If the panel is gone, the soft input is hidden first and message 1 shows the panel 300
		// ms later; if it is shown, the soft input comes back and the panel closes at once.
		int visible = expressionKeyboard.getVisibility();
		if (View.GONE == visible) {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			handler.sendEmptyMessageDelayed(1, 300);
		} else if (visible == View.VISIBLE) {
			inputMethodManager.showSoftInput(editText, 0);
			bottomLayoutParams
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			expressionKeyboard.setVisibility(View.GONE);
			expressionButton
					.setImageResource(R.drawable.rooms_third_expression_white);
		}
	}


	/**
	 * Safe to call when no dialog is shown.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Back always dismisses the progress dialog; an open smiley panel is closed instead of leaving
	 * the screen.
	 */
	public void onBackPressed() {
		dismissProgress();
		if (expressionKeyboard.getVisibility() == View.VISIBLE) {
			expressionKeyboard.setVisibility(View.GONE);
			bottomLayoutParams
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			expressionButton
					.setImageResource(R.drawable.rooms_third_expression_white);
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages 1 and 7 so they do not reach views after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
