/*
 * Builds the room welcome line for an entering user. Without server content it shows "<name>
 * 进入房间". With content it converts that content from HTML, first swapping its opening two
 * characters for a bracketed relation title when the logged-in user is related to the entrant. In
 * radio channel rooms, lines with content also get a leading identity icon chosen by sex and user
 * identity. The text is colored with the welcome color, and the view is single-line for rolling
 * chat.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.R;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

/**
 * 欢迎类型
 */
public class WelcomeChatStyle implements IChatStyle{

    public static final String TAG = "WelcomeChatStyle";

    private final int welcomeColor ;

    public WelcomeChatStyle() {
        welcomeColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.room_chat_welcome_color);
    }

    @Override
    public void onStyle(@NonNull DraweeTextView draweeTextView, RoommsgBean bean) {
        if (draweeTextView == null) {
            return;
        }
        // The identity number is kept as a string because it is compared with "1" and "2" and
        // appended to a drawable name below.
        String postion = String.valueOf(bean.getBadgeBean().analyze().getUserIdentity());
        String sex = bean.getSex();
        String name = bean.getFrom();
        String masterId = bean.getMaster_uid();
        String relSort = bean.getRel_sort();
        boolean hasTitle = false;
        //CharacterUtils,过滤特殊字符
        name = CharacterUtils.removeSpecialCharacter(name);
        String content = bean.getContent();
        int intRelSort = SafeNumberSwitchUtils.switchIntValue(relSort);
        String fid = bean.getFid();
        String relTitle = getRelationTitle(masterId, fid, intRelSort, sex);
        String joinRoomContent;
        if (TextUtils.isEmpty(relTitle)) {
            joinRoomContent = "";
        } else {
            joinRoomContent = "(" + relTitle + ")";
        }
        // hasTitle marks that the server sent its own content; only those lines can get the
        // channel icon below.
        if (!TextUtils.isEmpty(content)) {
            hasTitle = true;
            if (!TextUtils.isEmpty(joinRoomContent)) {
                if (!TextUtils.isEmpty(content) && content.length() > 2) {
                    // Example: content "XYabc" with title "我的徒弟" becomes "(我的徒弟)abc". Content of
                    // two characters or fewer is kept as is.
                    content = joinRoomContent + content.substring(2, content.length());
                }
            }
            content = Html2Text.Html2Text(content);
        } else {
            content = name + " 进入房间";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(welcomeColor), 0, spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (hasTitle && RoomTypeUitl.isRadioChannelRoom()) {//只有电台频道房间才有
            if ("1".equals(postion) || "2".equals(postion)) {
                postion = "0";
            }

            int resource;
            if ("1".equals(sex)) {//男
                // getIdentifier returns 0 when no drawable with the built name exists. Sex "1"
                // picks the nan set, and any other value, null included, picks the nv set.
                resource = ContextHolder.getContext().getResources().getIdentifier("channel_manager_nan_" + postion, "drawable", ContextHolder.getContext().getPackageName());

            }else {
                resource = ContextHolder.getContext().getResources().getIdentifier("channel_manager_nv_" + postion, "drawable", ContextHolder.getContext().getPackageName());
            }

            if (resource != 0) {
                // The "* " prefix puts a placeholder at index 0, which the 17dp square image span
                // replaces. The URI points at the resource found above, and the same sex's
                // identity-0 icon serves as the placeholder image.
                spannableStringBuilder.insert(0, "* ");
                //拼接图标
                DraweeSpan drawableSpan = new DraweeSpan.Builder("res://" + ContextHolder.getContext().getPackageName() + "/" + resource)
                        .setLayout(DensityUtil.dip2px(17), DensityUtil.dip2px(17))
                        .setPlaceHolderImage(ContextCompat.getDrawable(ContextHolder.getContext(), "1".equals(sex) ? R.drawable.channel_manager_nan_0 : R.drawable.channel_manager_nv_0))
                        .build();
                spannableStringBuilder.setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // setSingleLine is set in both cases, so a value left on the view by an earlier call does
        // not carry over.
        if (bean.isRollChat()) {
            draweeTextView.setSingleLine(true);
        }else {
            draweeTextView.setSingleLine(false);
        }

        setTextContent(draweeTextView, spannableStringBuilder);
    }

    @Override
    public void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence text) {
        draweeTextView.setText(text);
    }

    /**
     * 拼接关系头衔，如徒弟用户进入，师徒关系的头衔为我的徒弟
     */
    private String getRelationTitle(String masterUid, String fid, int relSort, String sex) {
        // Returns "" when the entrant id is empty, when no user is logged in, or when the entrant
        // is the current user.
        if (TextUtils.isEmpty(fid) || UserInfoUtils.getUserBean() == null) {
            return "";
        }
        if (fid.equals(UserInfoUtils.getLoginUID())) {// 进入者是自己的不拼接上面的头衔
            return "";
        }
        String relationTitle = "";
        int intRelSort = 0;
        // The current user's own rank among their master's apprentices; it is 0 when they have no
        // master.
        if (UserInfoUtils.getUserBean().getMaster() != null) {
            intRelSort = SafeNumberSwitchUtils.switchIntValue(UserInfoUtils.getUserBean().getMaster().getRel_sort());
        }
        if (UserInfoUtils.getLoginUID().equals(masterUid)) {// 进入者的师父是自己，说明是自己的徒弟
            relationTitle = "我的徒弟";
        } else if (UserInfoUtils.getUserBean().getMaster() != null && fid.equals(UserInfoUtils.getUserBean().getMaster().getMaster_uid())) { // 进入者是自己的师父
            relationTitle = "我的师父";
        } else if (UserInfoUtils.getUserBean().getMaster() != null && !TextUtils.isEmpty(masterUid)
                && masterUid.equals(UserInfoUtils.getUserBean().getMaster().getMaster_uid())) {
            // Among apprentices of the same master, a lower sort value is senior. With my sort at
            // 3, an entrant at 2 is 师兄 or 师姐 and one at 4 is 师弟 or 师妹, by sex "1" or "2". Equal
            // sorts, or any other sex, leave the title empty.
            if (relSort < intRelSort) {// 排序靠前为师兄或师姐
                if ("1".equals(sex)) {
                    relationTitle = "我的师兄";
                } else if ("2".equals(sex)) {
                    relationTitle = "我的师姐";
                }
            } else if (relSort > intRelSort) {
                if ("1".equals(sex)) {
                    relationTitle = "我的师弟";
                } else if ("2".equals(sex)) {
                    relationTitle = "我的师妹";
                }
            }
        }
        return relationTitle;
    }
}
