/*
 * A deprecated frame that inflates a game entry layout into itself and fills its icon and name
 * through two setters. All constructors lead to the three-argument one, so the child views are
 * looked up once, at construction. Empty input is ignored, which leaves whatever the view showed
 * before.
 */
package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 游戏item
 * 废弃
 */
@Deprecated
public class GameItemView extends FrameLayout {

    private SimpleDraweeView iconView;
    private TextView nameView;

    public GameItemView(@NonNull Context context) {
        this(context, null);
    }

    public GameItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this frame makes the layout's root a child of it, so findViewById below can
        // find the icon and name views.
        LayoutInflater.from(context).inflate(R.layout.item_more_game_zone, this, true);
        iconView = (SimpleDraweeView) findViewById(R.id.iv_game_icon);
        nameView = (TextView) findViewById(R.id.tv_game_name);
    }

    public void setGameIcon(String icon) {
        if(TextUtils.isEmpty(icon)){
            return;
        }
        // The text is parsed as a URI and handed to the drawee view, which loads the image itself.
        iconView.setImageURI(Uri.parse(icon));
    }

    public void setGameName(String name){
        if(TextUtils.isEmpty(name)){
            return;
        }
        nameView.setText(name);
    }
}
