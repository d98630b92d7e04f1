package cn.v6.garnetro.widgets.phone.switchbutton;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Look of a SwitchButton: track colours for on and off, and an optional thumb drawable (a plain
 * white circle is drawn when there is none).
 */
public class Configuration {

    int onColor = Color.parseColor("#FF4C6A");
    int offColor = Color.parseColor("#E5E5E5");
    int thumbColor = Color.WHITE;
    Drawable thumbDrawable;

    static Configuration getDefault() {
        return new Configuration();
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
    }
}
