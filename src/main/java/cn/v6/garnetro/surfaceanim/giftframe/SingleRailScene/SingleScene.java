/*
 * Base for the single-rail gift scenes. It reports a scene type built from the subclass's
 * SceneType, registers bitmaps under that type and carries the gift details in GiftSceneParameter.
 * Its render shifts the scene's point by the inherited offsets only while the parent render runs.
 */
package cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.AnimSceneType;
import cn.v6.garnetro.surfaceanim.util.FrameType;
import cn.v6.garnetro.surfaceanim.util.SceneType;

public abstract class SingleScene extends AnimScene {


	/**
	 * The subclass constructor must set this; getSceneType and therefore addBitmap dereference it.
	 */
	protected SceneType mSceneType;



	public SingleScene(GiftSceneParameter sceneParameter) {
		super(sceneParameter);
	}

	@Override
	public IAnimSceneType getSceneType() {
		// Builds a new AnimSceneType on each call from the enum's ordinal, so the position of the
		// constant in SceneType identifies the type.
		return new AnimSceneType(mSceneType.ordinal());
	}

	@Override
	public FrameType getFrameType(){
		return FrameType.GIFT_FRAME_SINGLE;
	}

	/**
	 * 添加bitmap,默认缓存
	 * @param res
	 */
	protected  void addBitmap(int res){
		AnimSceneResManager.getInstance().addBitmap(getSceneType(),res,true);
	}

	/**
	 * Gift details plus the data for the number animation; each level scene's initResources writes
	 * step, numStartFrame and numEndFrame.
	 */
	public static class GiftSceneParameter extends AnimScene.SceneParameter{
		private String iconUrl; //礼物的icon
		private String fromUserName; //送礼用户名
		private String toUserName; //接礼用户名
		private int giftNum;
		private long price;
		private int step;
		private int numStartFrame;
		private int numEndFrame;

		public void setNumEndFrame(int numEndFrame) {
			this.numEndFrame = numEndFrame;
		}

		public void setNumStartFrame(int numStartFrame) {
			this.numStartFrame = numStartFrame;
		}

		public int getNumStartFrame() {
			return numStartFrame;
		}

		public int getNumEndFrame() {
			return numEndFrame;
		}

		public void setStep(int step) {
			this.step = step;
		}

		public int getStep() {
			return step;
		}

		public void setPrice(long price) {
			this.price = price;
		}

		public long getPrice() {
			return price;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public void setFromUserName(String fromUserName) {
			this.fromUserName = fromUserName;
		}

		public void setToUserName(String toUserName) {
			this.toUserName = toUserName;
		}

		public void setGiftNum(int giftNum) {
			this.giftNum = giftNum;
		}

		public String getIconUrl(){
			return iconUrl;
		}
		/**
		 * getText1 and getText2 return the sender's and the receiver's names.
		 */
		public String getText1(){
			return fromUserName;
		}
		public String getText2(){
			return toUserName;
		}
		public int getGiftNum(){
			return giftNum;
		}
	}

	/**
	 * 这里重写render,渲染时临时加上x,y偏移,渲染后还原
	 * @param canvas
	 * @return
	 */
	@Override
	public boolean render(Canvas canvas) {
		// The point is changed in place and undone after super.render. Without the subtraction
		// each frame would add the offset again, so an offset of 5 would drift 5, 10, 15. With
		// offset (-20, 5), the point (1080, 700) draws at (1060, 705) and returns to (1080, 700).
		if ( mSceneParameter.getPoint() != null){
			mSceneParameter.getPoint().y += mOffsetY;
			mSceneParameter.getPoint().x += mOffsetX;

		}
		boolean isShowFinish = super.render(canvas);
		if ( mSceneParameter.getPoint() != null){
			mSceneParameter.getPoint().y -= mOffsetY;
			mSceneParameter.getPoint().x -= mOffsetX;
		}
		return isShowFinish;
	}



}
