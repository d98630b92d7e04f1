/*
 * Loads master-apprentice match cards for a view and plays preview audio through a MediaPlayUtil.
 * loadCardList posts a request carrying the stored encpass. On the main thread it sends the parsed
 * bean, a server error, or code 1007 to the view. The isPlaying flag is shared by the player
 * listener, startPlayAudio, stopPlay and releaseMediaPlayer, and startPlayAudio stops any current
 * clip before starting the next.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.MasterApprenticePairBean;
import cn.v6.garnetro.ui.phone.MasterApprenticePairActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.MasterApprenticePairInterface;
import cn.v6.voicechat.audio.MediaPlayUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MasterApprenticePairPresenter implements MasterApprenticePairInterface.IMasterApprenticePairPresenter{

	MasterApprenticePairInterface.IMasterApprenticePairView view;

	// 音频播放
	private MediaPlayUtil mediaPlayer;
	/**
	 * Read through getIsPlay; stopPlay does nothing while it is false.
	 */
	boolean isPlaying = false;

	/**
	 * Last duration from onPrepared, cast to int; onPlayerStart marks playback only when it is
	 * positive.
	 */
	int playDuration;


	public MasterApprenticePairPresenter(MasterApprenticePairInterface.IMasterApprenticePairView view) {
		this.view = view;
		mediaPlayer = new MediaPlayUtil();
		// The listener is attached right after the player is created, before any clip can start.
		setupPlayerListener();
	}

	private void setupPlayerListener(){
		mediaPlayer.setListener(new MediaPlayUtil.PlayerListener() {
			@Override
			public void onPlayerStart(long duration) {
				if (playDuration > 0){
					isPlaying = true;
				}
			}

			@Override
			public void onPlaying(long position, long duration) {
				if (view != null){
					view.onPlaying(position, duration);
				}
			}

			@Override
			public void onPlayCompletion() {
				setPlayState(false);
				if (view != null){
					view.onPlayCompletion();
				}
			}

			@Override
			public void onPrepared(long duration) {
				playDuration = (int) duration;
				if (view != null){
					view.onPrepared();
				}
			}
		});
	}


	/**
	 * 加载卡片信息
	 */
	@Override
	public void loadCardList() {
		List paramList = HttpParamUtils.getBaseParamList();
		// The stored encpass is added on top of the base parameters for this endpoint.
		paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));

		String url =  UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=teacher-match-cardList.php";
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String mResult = msg.getData().getString("result");
						if (!"fail".equals(mResult)) {
							try {
								JSONObject mRootJson = new JSONObject(mResult);
								String flag = mRootJson.optString("flag");
								// Only flag "001" counts as success, and the bean also needs
								// non-null content; otherwise the view gets error 1007.
								if ("001".equals(flag)) {
									MasterApprenticePairBean temp = JsonParseUtils.json2Obj(
											mResult, MasterApprenticePairBean.class);
									if (temp != null && temp.getContent() != null) {
										if(view != null){
											view.loadCardListSucess(temp);
										}
									} else {
										view.error(1007);
									}
								} else {
									if(view != null){
										// optString yields an empty message if "content" is
										// missing, so the view still gets the error callback.
										view.handleErrorInfo(flag,mRootJson.optString("content"));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								if(view != null){
									view.error(1007);
								}
							}
						} else {
							if(view != null){
								view.error(1007);
							}
						}
					}
				}, url, paramList);
	}

	@Override
	public boolean getIsPlay() {
		return isPlaying;
	}

	@Override
	public void startPlayAudio(String audioUrl, MasterApprenticePairActivity context) {
		// Stopping first keeps one clip at a time. setPlayState(true) comes before setAudioUrl, so
		// isPlaying is already true while the new clip loads.
		stopPlay();
		if (!TextUtils.isEmpty(audioUrl)) {
			setPlayState(true);
			mediaPlayer.setAudioUrl(audioUrl, true);
		} else {
			// An empty URL shows a toast and leaves isPlaying false.
			ToastUtils.showToast("播放失败");
		}
	}

	@Override
	public void stopPlay() {
		if (isPlaying) {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
			setPlayState(false);
		}
	}

	@Override
	public void releaseMediaPlayer(){
		// The flag is cleared whether or not anything was playing.
		setPlayState(false);
		// 音频播放释放
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public Gift getGift() {
		// A new Gift is built on every call with fixed id, type, count and animation paths, so a
		// caller can change it without affecting later calls.
		Gift mGift = new Gift();
		mGift.setId("599");
		mGift.setNum(Integer.MAX_VALUE);
		mGift.setGtype("7");
		mGift.setLottieJsonPath("lottie/master/master_search.json");
		mGift.setLottieImagesPath("lottie/master/images");
		return mGift;
	}

	public void setPlayState(boolean isPlaying){
		this.isPlaying = isPlaying;
	}

}
