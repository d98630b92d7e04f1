/*
 * Draws the entry-effect banner: the scene's background bitmap with the EnterParameter text on
 * top. Each draw asks frameControl to set posX from the frame number. The banner slides in from
 * the right edge over frames 0–12, holds its position, then slides left 20 px per frame after
 * frame 56. posY is read fresh on every draw from the scene's point, which the frame sets to the
 * rail manager's point.
 */
package cn.v6.garnetro.surfaceanim.voiceenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneElement;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

public class EnterBgElement extends  AnimSceneElement {

    private int posX;
    private int posY;

    private int textY;
    private EnterScene.EnterParameter enterParameter;
    private Bitmap bgBitmap;
    protected int mTextSize;
    protected Paint mPaint;
    protected Paint mTextPaint;

    public  EnterBgElement(AnimScene scene) {
        super(scene);
        // The cast requires the owning scene to be an EnterScene whose parameter is an
        // EnterParameter; any other scene throws ClassCastException here.
        enterParameter = (EnterScene.EnterParameter) ((EnterScene)mAnimScene).getSceneParameter();
        Resources res = AnimSceneResManager.getInstance ().getContext().getResources();
        // The bitmap is looked up under the same scene type and resource that
        // EnterScene.initResources registers.
        bgBitmap = AnimSceneResManager.getInstance().getBitmap(mAnimScene.getSceneType(),
                                                               R.drawable.voice_enter_bg, true);
        mPaint = new  Paint();
        mTextPaint = new  Paint();
        mTextPaint.setAntiAlias( true);
        mTextPaint.setColor(Color.WHITE);

        mTextSize = res.getDimensionPixelSize(R.dimen.special_enter_text_size);;
        mTextPaint.setTextSize(mTextSize);

    }
    @Override
    public void drawElement(Canvas c) {
        // frameControl always returns false, so drawing always goes ahead; the call matters
        // because it updates posX.
        if (frameControl(mCurFrame)) {
            return;
        }

        posY = mAnimScene.getSceneParameter().getPoint().y;

        // The text baseline sits at the bitmap's vertical middle plus half the text size, minus 5
        // px. For example, posY 500, bitmap height 80 and text size 30 give 500+40+15-5 = 550.
        textY = posY + bgBitmap.getHeight() / 2 + mTextSize /2  - 5;

        c.drawBitmap( bgBitmap,posX, posY,mPaint);
        c.drawText(enterParameter.getContent(), posX + 15, textY, mTextPaint);

    }

    @Override
    public boolean frameControl(int rafCount) {
        // For frames 0 to 12, posX = screenW - frame*step; with screenW 1080 and step 90, frame 12
        // gives 0. Frames 13 to 56 keep the last posX. Frame 60 gives -(60-56)*20 = -80.
        if (rafCount <= 12) {
            posX = AnimSceneResManager.getInstance ().getScreenW ()- rafCount * computeEnterStep();
        } else if (rafCount > 56) {
            posX = 0 - ( rafCount - 56) * getExitStep();
        }
        return  false;
    }

    private int computeEnterStep() {
        int goneDistanceX = 0;
        int enterDistance = AnimSceneResManager.getInstance ().getScreenW () - goneDistanceX;
        // Integer division can leave the banner short of 0 at frame 12: a width of 1082 gives step
        // 90 and a final posX of 2.
        return enterDistance / 12;
    }

    private int getExitStep() {
        return 20;
    }

    @Override
    public IAnimEntity[] initAnimEntities() {
        //无实体动画
        return new IAnimEntity[0];
    }
}
