/*
 * Turns one feed message bean into a WeiboBean for display. analysis copies the header fields (id,
 * alias, avatar, time, counts, type, uid) and picks the content bean, plus the forwarded message
 * for type "18". fillWeiboContent then branches on the type string to fill Spannable text, image
 * URL and link, music data or video data. For forwards it calls itself on the forwarded message,
 * so nested forwards resolve depth-first. applyLinkSpans makes the anchor texts pulled from
 * message HTML clickable. A null result means a gift or level image lookup failed, at this level
 * or in any nested forward.
 */
package cn.v6.garnetro.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.v6.garnetro.bean.WeiBoDetailsBean;
import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.bean.WeiBoPicBean;
import cn.v6.garnetro.bean.WeiboBean;
import cn.v6.garnetro.bean.WeiboMusicBean;
import cn.v6.garnetro.bean.WeiboVideoBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 微播转换
 */
public class WeiboAnalysisUtils {

    /**
     * The type string must be non-null, since equals is called on it directly. The method may
     * return null, passed on from fillWeiboContent.
     */
    public static WeiboBean analysis(Context context, WeiBoListMsgBean listMsgBean) {
        WeiboBean weiboBean = new WeiboBean();
        WeiBoListMsgBean forwardBean;

        String aliasUser = listMsgBean.getAlias();
        String headImageUrl = listMsgBean.getUserpic();
        String commentNum = listMsgBean.getCommnum();
        String forwardNum = listMsgBean.getForwardnum();
        String userId = listMsgBean.getUid();
        String time = listMsgBean.getTm();
        String msgType = listMsgBean.getType();
        WeiBoDetailsBean msgBean = new WeiBoDetailsBean();

        weiboBean.setId(listMsgBean.getId());
        weiboBean.setAlias(aliasUser);
        weiboBean.setUserpic(headImageUrl);
        weiboBean.setTm(time);
        weiboBean.setCommnum(commentNum);
        weiboBean.setForwardnum(forwardNum);
        weiboBean.setType(msgType);
        weiboBean.setUid(userId);
        // Only type "18" reads the forwarded message; every other type passes null, so no nested
        // bean is built.
        if (msgType.equals("18")) {// 转发
            forwardBean=listMsgBean.getForWardBean();
            msgBean=listMsgBean.getMsgBean();
        }else {

            msgBean = listMsgBean.getMsgBean();;
            forwardBean=null;
        }


        // The result replaces weiboBean, so callers get null when fillWeiboContent gives up on a
        // missing gift or level image.
        weiboBean= fillWeiboContent(context, weiboBean, msgType, msgBean, forwardBean);
        return weiboBean;
    }

    /**
     * Only content fields are filled here; the caller must set the header fields first. Types with
     * no matching branch, and type "5", return the bean with only its header fields.
     */
    private static WeiboBean fillWeiboContent(Context context, WeiboBean weiboBean, String msgType, WeiBoDetailsBean msgBean, WeiBoListMsgBean forwardBean){
        if (msgType.equals("1")) {// 图文
            WeiBoPicBean picBean = msgBean.getPic();
            Spannable spannable;
            String contentUrl = picBean.getUrl();
            String contentLink = picBean.getLink();
            String message = msgBean.getMsg();
            Pattern regex = Pattern.compile("<a\\s.*?href='(.*?)'.*?>(.*?)</a>");
            Matcher m = regex.matcher(message);
            ArrayList<String> urlStrings = new ArrayList<String>();
            ArrayList<String> linkStrings = new ArrayList<String>();
            try {
                // The matcher still scans the original message, so rewriting message in the loop
                // does not shift matches. replace swaps every identical anchor at once, and index
                // i of both lists always describes the same anchor.
                while (m.find()) {
                    String url = m.group(1);
                    String link = m.group(2);
                    String regexUrl = m.group(0);
                    message = message.replace(regexUrl, link);
                    urlStrings.add(url);
                    linkStrings.add(link);
                }
            } catch (Exception e) {
            }
            // Anchors are already reduced to their text here, so the link words survive into the
            // string that applyLinkSpans later searches.
            message = Html2Text.Html2Text(message);
            spannable = PhoneSmileyParser.getInstance(ContextHolder.getContext())
                    .addSmileySpans(message);
            // The spans go onto the final text after smiley parsing, and are placed by searching
            // that text, not by match offsets.
            applyLinkSpans(context, linkStrings, urlStrings, spannable);
            linkStrings.clear();
            urlStrings.clear();
            weiboBean.setText(spannable);
            weiboBean.setImgUrl(contentUrl);
            weiboBean.setLink(contentLink);
        } else if (msgType.equals("2")) {// 图片
            String contentUrl = msgBean.getUrl();
            String contentLink = msgBean.getLink();
            weiboBean.setImgUrl(contentUrl);
            weiboBean.setLink(contentLink);
        } else if (msgType.equals("3")) {// 音乐
            WeiboMusicBean musicBean = new WeiboMusicBean();
            String aid = msgBean.getAid();
            String audname = msgBean.getAudname();
            String link = msgBean.getLink();
            String ualias = msgBean.getUalias();
            String uid = msgBean.getUid();
            musicBean.setAid(aid);
            musicBean.setAudname(audname);
            musicBean.setLink(link);
            musicBean.setUalias(ualias);
            musicBean.setUid(uid);
            weiboBean.setMusicBean(musicBean);
        } else if ("4".equals(msgType) || "20".equals(msgType)) {// 视频
            WeiboVideoBean videoBean = new WeiboVideoBean();
            String link = msgBean.getLink();
            String ualias = msgBean.getUalias();
            String uid = msgBean.getUid();
            String videoUrl = msgBean.getUrl();
            String vid = msgBean.getVid();
            videoBean.setLink(link);
            videoBean.setUalias(ualias);
            videoBean.setUid(uid);
            videoBean.setUrl(videoUrl);

            // The title becomes the text only when a vid is present; otherwise no text is set for
            // videos.
            if(!TextUtils.isEmpty(vid)){
                videoBean.setVid(vid);
                String title = msgBean.getTitle();
                if(!TextUtils.isEmpty(title)) {
                    Spannable spannable = new SpannableString(title);
                    weiboBean.setText(spannable);
                }
            }
            // Both "4" and "20" share this branch; only "20" is flagged as small video.
            videoBean.setSmallVideo("20".equals(msgType));
            weiboBean.setVideoBean(videoBean);
        } else if (msgType.equals("5")) {

        } else if (msgType.equals("6")) {// 送礼
            try {
                String aliasOne = msgBean.getUalias();
                String aliasTwo = msgBean.getTalias();
                String giftId = msgBean.getGift();
                String giftNum = msgBean.getNum();
                // For example, aliases "A" and "B" with num "3" give "A送给B3个[gift]". The "[gift]"
                // token stays plain text, with no span attached.
                String message = aliasOne + "送给" + aliasTwo + giftNum + "个" + "[gift]";
                Spannable spannable = new SpannableString(message);
                weiboBean.setText(spannable);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msgType.equals("7")) {// 收礼
            String giftId = msgBean.getGift();
            String giftNum = msgBean.getNum();
            // A gift id not found by the lookup aborts the whole conversion with null, not just
            // this text.
            Gift gift = new ReadGiftEngine().getGiftBeanById(giftId);
            if(gift == null){
                return null;
            }
            String giftName = gift.getTitle();

            // The gift title is placed before the literal "[gift]" token, for example "收到2个"
            // followed by the title.
            String message = "收到" + giftNum + "个" + giftName + "[gift]";
            Spannable spannable = new SpannableString(message);
            weiboBean.setText(spannable);

        } else if (msgType.equals("8")) {// 删除
            String aliasOne = msgBean.getUalias();
            String aliasTwo = msgBean.getFalias();
            String message = aliasOne + "删除" + aliasTwo;
            Spannable spannable = new SpannableString(message);
            weiboBean.setText(spannable);

        } else if (msgType.equals("9")) {// 财富等级升到

            // A non-numeric num makes parseInt throw NumberFormatException, which is not caught
            // here. A resource id of 0 means no image, and the method returns null.
            int id = WealthRankImageUtils.getLocationWealthRankImg(Integer.parseInt(msgBean
                                                                                            .getNum()));
            if(id == 0){
                return null;
            }
            Drawable d = context.getResources().getDrawable(id);
            // The image span uses the drawable's bounds, so they are set to its intrinsic size
            // before it is attached.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            SpannableString span = new SpannableString("财富等级升到" + "[smile]");
            ImageSpanCenter imageSpan = new ImageSpanCenter(d);
            // The image span covers only the placeholder: the prefix has 6 chars and "[smile]" has
            // 7, so the range is 6 to 13.
            span.setSpan(imageSpan, "财富等级升到".length(), "财富等级升到".length()
                    + "[smile]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            weiboBean.setText(span);

        } else if (msgType.equals("10")) {// 明星等级
            int rid = DrawableResourceUtils.getStarLevelImageResource(Integer.parseInt(msgBean
                                                                                               .getNum()));
            if(rid == 0){
                return null;
            }
            Drawable d = context.getResources().getDrawable(rid);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            SpannableString span = new SpannableString("明星等级升级到" + "[img]");
            ImageSpanCenter imageSpan = new ImageSpanCenter(d);
            // The prefix has 7 chars and "[img]" has 5, so the image covers 7 to 12. Unlike type
            // 9, the start is inclusive, so text inserted at the start would join the span.
            span.setSpan(imageSpan, "明星等级升级到".length(),
                         "明星等级升级到".length() + "[img]".length(),
                         Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            weiboBean.setText(span);
        } else if (msgType.equals("11")) {// 本周明星排行
            // Type 11 puts a space after "第" and type 12 does not, so num "1" gives "获得了本周明星排行 第
            // 1名".
            String message = "获得了本周明星排行 " + "第 " + msgBean.getNum() + "名";
            Spannable spannable = new SpannableString(message);
            weiboBean.setText(spannable);
        } else if (msgType.equals("12")) {// 本月明星排行
            String message = "获得了本月明星排行  " + "第" + msgBean.getNum() + "名";
            Spannable spannable = new SpannableString(message);
            weiboBean.setText(spannable);
        } else if (msgType.equals("13")) {
            // Types 13 and 14 both show only the fname value; a null fname would fail in the
            // SpannableString constructor.
            String message = msgBean.getFname();
            Spannable spannable = new SpannableString(message);
            weiboBean.setText(spannable);
        } else if (msgType.equals("14")) {
            String message = msgBean.getFname();
            Spannable spannable = new SpannableString(message);
            weiboBean.setText(spannable);
        } else if (msgType.equals("15")) {// 关注
            String aliasTwo = msgBean.getTalias();
            // The target uid and context are copied into finals so the anonymous span below can
            // capture them.
            final String id = msgBean.getTuid();
            final Context weiboContext = context;
            String message = "关注了  " + aliasTwo;
            Spannable spannable = new SpannableString(message);
            // The prefix "关注了  " is 5 chars (three letters, two spaces), so only the followed
            // user's alias, from 5 to the end, is clickable. Clicking opens PersonalActivity with
            // that uid and tag -1.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(weiboContext, PersonalActivity.class);
                    intent.putExtra("tag", -1);
                    intent.putExtra("uid", id);
                    weiboContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The text is drawn opaque #FF6666 with no underline.
                    ds.setARGB(255, 0xFF, 0x66, 0x66);
                    ds.setUnderlineText(false);
                }
            }, "关注了  ".length(), spannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            weiboBean.setText(spannable);
        } else if (msgType.equals("16")) {
            // Type 16 shows the talias value alone as its text.
            String message = msgBean.getTalias();
            weiboBean.setText(new SpannableString(message));
        } else if (msgType.equals("17")) {// 游戏赢得礼物
            String aliasOne = msgBean.getGame();
            // For example, game "X", num "2" and gift title T give "X,赢得2个T[gift]".
            String giftNum = msgBean.getNum() + "个";
            String giftId = msgBean.getGift();
            Gift gift = new ReadGiftEngine().getGiftBeanById(giftId);
            if(gift == null){
                return null;
            }
            String giftName = gift.getTitle();
            String message = aliasOne + "," + "赢得" + giftNum + giftName + "[gift]";
            Spannable spannable = new SpannableString(message);
            weiboBean.setText(spannable);
        } else if (msgType.equals("18")) {// 转发
            // Unlike type 1, the picture is optional for a forward; without it no image URL or
            // link is set.
            WeiBoPicBean picBean = msgBean.getPic();
            Spannable spannable;
            if (picBean != null) {
                String contentUrl = picBean.getUrl();
                String contentLink = picBean.getLink();
                weiboBean.setImgUrl(contentUrl);
                weiboBean.setLink(contentLink);
            }

            String message = msgBean.getMsg();
            Pattern regex = Pattern.compile("<a\\s.*?href='(.*?)'.*?>(.*?)</a>");
            Matcher m = regex.matcher(message);
            // The same anchor parsing as type 1 runs on the forwarder's own comment text.
            ArrayList<String> urlStrings = new ArrayList<String>();// 存放url
            ArrayList<String> linkStrings = new ArrayList<String>();// 存放link
            try {
                while (m.find()) {
                    String url = m.group(1);
                    String link = m.group(2);
                    String regexUrl = m.group(0);
                    message = message.replace(regexUrl, link);
                    urlStrings.add(url);
                    linkStrings.add(link);
                }
            } catch (Exception e) {
            }
            message = Html2Text.Html2Text(message);
            spannable = PhoneSmileyParser.getInstance(ContextHolder.getContext())
                    .addSmileySpans(message);
            applyLinkSpans(context, linkStrings, urlStrings, spannable);
            linkStrings.clear();
            urlStrings.clear();
            weiboBean.setText(spannable);

            // A nested bean is always attached. A null forwarded message yields an empty bean
            // flagged deleted, not a missing one.
            WeiboBean forwarbBeanFinal = new WeiboBean();
            if (forwardBean != null) {
                String commentNum = forwardBean.getCommnum();
                String aliasUser = forwardBean.getAlias();
                String userId = forwardBean.getUid();
                String time = forwardBean.getTm();
                String forwardNum = forwardBean.getForwardnum();
                String id = forwardBean.getId();
                String type = forwardBean.getType();
                forwarbBeanFinal.setType(type);
                forwarbBeanFinal.setId(id);
                forwarbBeanFinal.setUid(userId);
                forwarbBeanFinal.setAlias(aliasUser);
                forwarbBeanFinal.setTm(time);
                forwarbBeanFinal.setCommnum(commentNum);
                forwarbBeanFinal.setForwardnum(forwardNum);
                // The header fields are copied first because the recursive call fills only
                // content. A forward of a forward recurses again with its own forwarded bean,
                // until a non-"18" type or a null forward ends the chain.
                forwarbBeanFinal = fillWeiboContent(context, forwarbBeanFinal, type, forwardBean.getMsgBean(), forwardBean.getForWardBean());
                // A failed lookup anywhere in the forward chain makes the outer message return
                // null as well.
                if(forwarbBeanFinal == null){
                    return null;
                }
            }else{
                forwarbBeanFinal.setDeleted(true);
            }
            weiboBean.setForWardBean(forwarbBeanFinal);

        }
        return weiboBean;
    }
    /**
     * Pairs linkStrings[i] with urlStrings[i] and adds a ClickableSpan over every occurrence of
     * that text, opening the URL with ACTION_VIEW. For example, in "go here and here" the link
     * "here" gets spans 3 to 7 and 12 to 16. Repeated anchor texts get overlapping spans from each
     * pair.
     */
    private static void applyLinkSpans(final Context context, ArrayList<String> linkStrings,

                                       final ArrayList<String> urlStrings, Spannable spannable) {
        try {
            // The text is read once; setting spans does not change it, so the indexes found here
            // stay valid.
            String subString = spannable.toString();
            // Empty lists, meaning the message had no anchors, leave the spannable unchanged.
            if (linkStrings.size() > 0 && urlStrings.size() > 0) {
                for (int i = 0; i < linkStrings.size(); i++) {
                    String wantLinkString = linkStrings.get(i);
                    String wantUrlString = urlStrings.get(i);
                    int linkIndex = 0;
                    // Each search resumes after the previous occurrence, so every occurrence is
                    // covered and a match is never spanned twice by the same pair.
                    while ((linkIndex = subString.indexOf(wantLinkString, linkIndex)) != -1) {

                        // Each span gets its own final copy of the URL for its click handler.
                        final String href = wantUrlString;
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(href);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            }

                        }, linkIndex, linkIndex + wantLinkString.length(),
                                          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Advancing by the link length moves the search past the occurrence just
                        // spanned.
                        linkIndex += wantLinkString.length();
                    }
                }
            }
        } catch (Exception e) {
        }
    }


}
