/*
 * Shows a bottom-anchored dialog with a room owner's avatar and name and a follow button whose
 * taps go to the supplied OnClickFollowListener. The constructor sets the content view, then sizes
 * the window, then looks up the views, and only then binds the WrapRoomInfo, because binding
 * writes into views that initViews finds.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;

import com.facebook.drawee.view.SimpleDraweeView;

public class FollowDialog extends AutoDismissDialog {
    OnClickFollowListener listener;

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private View contentView;

    /**
     * The listener may be null; taps on the follow button are then ignored.
     */
    public FollowDialog(@NonNull Context context, WrapRoomInfo roomInfo,OnClickFollowListener listener) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        contentView = View.inflate(context, R.layout.dialog_follow, null);
        setContentView(contentView);
        this.listener = listener;

        applyWindowParams();

        initViews();
        bindRoomInfo(roomInfo);
    }

    /**
     * Sizing depends on orientation. In landscape the dialog is fullscreen, 420dp wide, wraps its
     * content and sits 5dp above the bottom. In portrait it fills the width and is 190dp tall plus
     * rect.top, the top of the visible display frame. With no window, the style's defaults are
     * kept.
     */
    private void applyWindowParams() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.gravity = Gravity.BOTTOM;
        if (DisPlayUtil.isLandscape()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attributes.width = DensityUtil.dip2px(420); //420dp
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            attributes.y = DensityUtil.dip2px(5);
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            Rect rect = new Rect();
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.getWindowVisibleDisplayFrame(rect);
                // For example, 190dp converting to 570 px and a rect.top of 72 px give a height of
                // 642 px.
                attributes.height = DensityUtil.dip2px(190) + rect.top;
            } else {
                attributes.height = DensityUtil.dip2px(190);
            }
        }

        window.setAttributes(attributes);
    }

    private void initViews() {
        avatarView = contentView.findViewById(R.id.iv_head_photo);
        nameView = contentView.findViewById(R.id.tv_userName);
        Button btnFollow = contentView.findViewById(R.id.btn_follow);
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onClickFollow(v);
                }
            }
        });
    }

    /**
     * A null roomInfo, or a missing or empty avatar or alias, leaves that view as the layout
     * defines it; each field is bound on its own.
     */
    private void bindRoomInfo(WrapRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.getRoominfoBean() != null &&
                roomInfo.getRoominfoBean().getUoption() != null &&
                !TextUtils.isEmpty(roomInfo.getRoominfoBean().getUoption().getPicuser())){
            avatarView.setImageURI(Uri.parse(roomInfo.getRoominfoBean().getUoption().getPicuser()));
        }
        if (roomInfo.getRoominfoBean() != null &&
                !TextUtils.isEmpty(roomInfo.getRoominfoBean().getAlias())){
            nameView.setText(roomInfo.getRoominfoBean().getAlias());
        }
    }

    public interface OnClickFollowListener {
        void onClickFollow(View v);
    }
}
