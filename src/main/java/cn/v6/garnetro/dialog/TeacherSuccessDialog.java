/*
 * Shows the result of a master and disciple pairing, with both users' avatars, names and optional
 * avatar frames taken from a TeacherSuccessAttachment. The constructor first works out who the
 * other party is relative to the logged-in user, then builds the views. The two buttons pass that
 * party, or the attachment's share link, to a ClickListener given later through setClickListener,
 * then close the dialog. The logged-in user's role also picks which chat button image is shown.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 名师收徒成功弹窗
 */

public class TeacherSuccessDialog extends Dialog {

    private SimpleDraweeView masterIcon;
    private SimpleDraweeView masterIconFrame;
    private TextView masterName;
    private SimpleDraweeView discipleIcon;
    private SimpleDraweeView discipleIconFrame;
    private TextView discipleName;
    private ImageView gotoImButton;

    /**
     * Kept after construction because the click handlers read the master UID and the share URL
     * from it when tapped.
     */
    TeacherSuccessAttachment attachment;
    String targetUid;
    String targetAlias;


    public TeacherSuccessDialog(@NonNull Context context, TeacherSuccessAttachment attachment) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_teacher_success);
        this.attachment = attachment;
        // The chat target is the other side of the pair. A logged-in master talks to the disciple,
        // and any other logged-in user, including one who is neither party, is sent to the master.
        if (UserInfoUtils.getLoginUID().equals(this.attachment.getMaster().getUid())) {
            this.targetUid = this.attachment.getDisciple().getUid();
            this.targetAlias = this.attachment.getDisciple().getAlias();
        } else {
            this.targetUid = this.attachment.getMaster().getUid();
            this.targetAlias = this.attachment.getMaster().getAlias();
        }
        initViews();
    }

    private void initViews() {
        this.masterIcon = findViewById(R.id.iv_user_icon1);
        this.masterIconFrame = findViewById(R.id.iv_icon_frame1);
        this.masterName = findViewById(R.id.tv_name1);

        this.discipleIcon = findViewById(R.id.iv_user_icon2);
        this.discipleIconFrame = findViewById(R.id.iv_icon_frame2);
        this.discipleName = findViewById(R.id.tv_name2);

        this.gotoImButton = findViewById(R.id.iv_btn_goto_im);
        this.gotoImButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The third argument repeats the constructor's role check, so it is true only
                    // when the logged-in user is the master.
                    listener.gotoIm(targetUid, targetAlias, UserInfoUtils.getLoginUID().equals(attachment.getMaster().getUid()));
                }
                dismiss();
            }
        });

        findViewById(R.id.iv_btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toShare(attachment.getShare_url());
                }
                dismiss();
            }
        });

        this.masterIcon.setImageURI(attachment.getMaster().getAvatar());
        this.masterName.setText(attachment.getMaster().getAlias());
        // Frame views are hidden when the attachment carries no border URL, so no empty frame is
        // drawn over the avatar.
        if (!TextUtils.isEmpty(attachment.getMaster().getAvatar_border())) {
            this.masterIconFrame.setImageURI(attachment.getMaster().getAvatar_border());
            this.masterIconFrame.setVisibility(View.VISIBLE);
        } else {
            this.masterIconFrame.setVisibility(View.GONE);
        }

        this.discipleIcon.setImageURI(attachment.getDisciple().getAvatar());
        this.discipleName.setText(attachment.getDisciple().getAlias());
        if (!TextUtils.isEmpty(attachment.getDisciple().getAvatar_border())) {
            this.discipleIconFrame.setImageURI(attachment.getDisciple().getAvatar_border());
            this.discipleIconFrame.setVisibility(View.VISIBLE);
        } else {
            this.discipleIconFrame.setVisibility(View.GONE);
        }

        // Masters get the teacher variant of the chat button image, and everyone else gets the
        // default one.
        if (UserInfoUtils.getLoginUID().equals(attachment.getMaster().getUid())) {
            this.gotoImButton.setImageResource(R.drawable.icon_dialog_goto_im_btn_teacher);
        } else {
            this.gotoImButton.setImageResource(R.drawable.icon_dialog_goto_im_btn);
        }
    }

    public interface ClickListener {
        void gotoIm(String targetUid, String targetAlias, boolean itIsMaster);

        void toShare(String shareUrl);
    }

    /**
     * Stays null until setClickListener is called. The click handlers check for null, so until
     * then the buttons only close the dialog.
     */
    ClickListener listener;

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

}
