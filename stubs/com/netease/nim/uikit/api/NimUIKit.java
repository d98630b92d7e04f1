// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.superteam.SuperTeamProvider;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.support.glide.ImageLoaderKit;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new LinkedHashMap<>();
    /**
     * The tip view holder, the forward and revoke filters and the session listener are only stored
     * here, and nothing in this stub reads them. The NIM UIKit consults them in its own session
     * screens.
     */
    private static Class<? extends MsgViewHolderBase> tipViewHolder;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static SessionEventListener sessionListener;
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final SuperTeamProvider superTeamProvider = new SuperTeamProvider();
    private static final ContactProvider contactProvider = new ContactProvider();
    private static final ImageLoaderKit imageLoaderKit = new ImageLoaderKit();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();

    public static void init(Context context) {
        // Only keeps the application context. The UIKit's init also sets up its default user, team
        // and contact providers.
        NimUIKit.context = context.getApplicationContext();
    }

    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        NimCore.get().login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static void logout() {
        account = null;
        NimCore.get().logout();
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /** The UIKit's own session screens are not part of this customized kit; the app has its own. */
    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        Log.w("NimUIKit", "startChatting: no UIKit session screen in the stand-in (" + sessionType + " " + id + ")");
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipViewHolder = viewHolder;
    }

    /** The view holder registered for the attachment's class or its nearest superclass, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> vh = viewHolders.get(c);
            if (vh != null) {
                return vh;
            }
        }
        return null;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static SuperTeamProvider getSuperTeamProvider() {
        return superTeamProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return imageLoaderKit;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }
}
