/*
 * Interpolates between two opaque RGB colors. The constructor and setters cache each color's red,
 * green and blue channels, and getColor blends those cached channels by a fraction and drops
 * alpha.
 */
package cn.v6.garnetro.ui.phone.skill.widget;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public class LinearGradient {
    private int startColor;
    private int endColor;
    private int startRed;
    private int startBlue;
    private int startGreen;
    private int endRed;
    private int endBlue;
    private int endGreen;

    public LinearGradient(@ColorInt int startColor, @ColorInt int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateChannels();
    }

    public void setStartColor(@ColorInt int startColor) {
        this.startColor = startColor;
        updateChannels();
    }

    public void setEndColor(@ColorInt int endColor) {
        this.endColor = endColor;
        updateChannels();
    }

    /**
     * Must run after any change to either color, because getColor reads only these cached channels
     * and never the raw colors.
     */
    private void updateChannels(){
        startRed = Color.red(startColor);
        startBlue = Color.blue(startColor);
        startGreen = Color.green(startColor);
        endRed = Color.red(endColor);
        endBlue = Color.blue(endColor);
        endGreen = Color.green(endColor);
    }

    /**
     * 获取一定范围的渐变颜色
     *
     * @param fraction 0-1之间的百分比设置一定渐变范围的颜色
     * @return 返回从渐变起始颜色到范围颜色的一个int型颜色值
     */
    public int getColor(float fraction) {
        // Each channel is start + (end - start) * fraction, plus 0.5 so the int cast rounds; e.g.
        // red 0 to 255 at 0.5 gives 127.5 + 0.5 = 128.
        return Color.rgb((int) (startRed + ((endRed - startRed) * fraction + 0.5)),
                (int) (startGreen + ((endGreen - startGreen) * fraction + 0.5)),
                (int) (startBlue + ((endBlue - startBlue) * fraction + 0.5)));
    }

}
