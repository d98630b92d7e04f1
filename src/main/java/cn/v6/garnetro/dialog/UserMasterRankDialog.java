/*
 * Shows where the user's master placed on last week's famous-master ranking, with the master's
 * avatar, alias, level badge and a button that opens a one-to-one chat with them. The constructor
 * stores the rank as text along with the rank entry, sets the layout and calls init. Init binds
 * the views before filling them, so bindData can write into them. The chat button uses the UID
 * captured during binding.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.MasterApprenticeRankBean;
import cn.v6.garnetro.netease.SessionHelper;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 *
 * 师父在名师榜上的排名
 *
 */

public class UserMasterRankDialog extends Dialog {

    private TextView aliasView;
    Context context;

    private SimpleDraweeView userIcon;
    private SimpleDraweeView levelIcon;
    private ImageView famousMasterIcon;
    private TextView rankNumView;
    private TextView rankNameView;

    private MasterApprenticeRankBean.RankBean rankBean;
    private String alias;
    private String rankText;
    String uid;

    public UserMasterRankDialog(@NonNull Context context, int rank, MasterApprenticeRankBean.RankBean rankBean) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.rankText = String.valueOf(rank);
        this.rankBean = rankBean;
        setContentView(R.layout.dialog_user_master_rank);
        init();
    }

    private void init() {
        bindViews();
        setListeners();
        bindData();
    }

    private void bindData() {
        // With a null rankBean nothing is bound and uid stays null, and the chat button then
        // passes that null on as it is.
        if (rankBean != null) {
            String rankStrName = "得到了“名师”荣誉";
            String rankTextName = "你的师父在名师上周榜获得第" + rankText + "名";
            ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#ff9000"));
            SpannableString rankName = new SpannableString(rankStrName);
            // Indices 3 to 7 cover the quoted “名师” in rankStrName, quotes included. Editing the
            // text requires moving these indices.
            rankName.setSpan(what, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString rankNum = new SpannableString(rankTextName);
            // The span covers only the rank digits, which sit right before the closing 名. For rank
            // 12 the string ends in 第12名, so the start is length minus 3 and the end is length
            // minus 1, which colours exactly 12.
            rankNum.setSpan(what, rankTextName.length() - rankText.length() - 1, rankTextName.length() - 1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            uid = rankBean.getUid();
            alias = rankBean.getAlias();
            aliasView.setText(alias);
            rankNumView.setText(rankNum);
            rankNameView.setText(rankName);
            // An empty avatar URL leaves the icon as the layout defines it, while an empty level
            // icon URL hides the badge entirely.
            if (!TextUtils.isEmpty(rankBean.getAvatar())) {
                userIcon.setImageURI(Uri.parse(rankBean.getAvatar()));
            }
            if (!TextUtils.isEmpty(rankBean.getLevelIcon())) {
                levelIcon.setImageURI(Uri.parse(rankBean.getLevelIcon()));
                levelIcon.setVisibility(View.VISIBLE);
            } else {
                levelIcon.setVisibility(View.GONE);
            }
        }
    }

    private void bindViews() {
        userIcon = findViewById(R.id.iv_user_icon);
        aliasView = findViewById(R.id.tv_user_alias);
        levelIcon = findViewById(R.id.iv_master_level);
        famousMasterIcon = findViewById(R.id.iv_famous_master);
        rankNumView = findViewById(R.id.tv_master_rank_num);
        rankNameView = findViewById(R.id.tv_master_rank_name);
    }

    private void setListeners() {
        findViewById(R.id.tv_to_find_master).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-to-one chat with the UID set in bindData, using the context passed
                // to the constructor, and then closes the dialog.
                SessionHelper.startP2PSession(context, uid);
                dismiss();
            }
        });
    }
}
