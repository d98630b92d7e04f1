/*
 * Uploads a voice record either as a URL or as a file, each through its own engine, which is
 * created on first use and kept for later calls. Both engines report to small callbacks that pass
 * results on to the listener set with setUploadVoiceListener. The callbacks read the listener when
 * each event arrives, so it can be set or replaced after the engines exist.
 */
package cn.v6.garnetro.presenter.skill;

import cn.v6.garnetro.bean.UploadVoiceBean;
import cn.v6.garnetro.engine.skill.RUploadAudioFileEngine;
import cn.v6.garnetro.engine.skill.RUploadAudioUrlEngine;
import cn.v6.garnetro.interfaces.RUploadAudioRecordInterface;

public class RUploadAudioRecordPresenter {

	private RUploadAudioFileEngine fileEngine;
	
	private RUploadAudioUrlEngine urlEngine;

	RUploadAudioRecordInterface listener;
	
	public void setUploadVoiceListener(RUploadAudioRecordInterface listener) {
		this.listener = listener;
	}

	public void uploadAudioUrl(UploadVoiceBean uploadVoiceBean) {
		if (urlEngine == null) {
			urlEngine = new RUploadAudioUrlEngine(new UploadAudioUrlCallBack(this));
		}
		urlEngine.sendVoice(uploadVoiceBean);
	}
	
	public void uploadAudioFile(UploadVoiceBean uploadVoiceBean) {
		if (fileEngine == null) {
			fileEngine = new RUploadAudioFileEngine(new UploadAudioFileCallBack(this));
		}
		fileEngine.uploadAudioFile(uploadVoiceBean);
	}

}
