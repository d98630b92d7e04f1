/*
 * Mirrors a room's mic queue and the signed-in user's call state, both pushed in by an
 * ICallSequence through the callback methods, and turns them into a queue dialog. The constructor
 * registers itself as the sequence's callback and starts socket listening, so socketListening
 * starts true; addSocketListener and removeSocketListener call through only when that flag
 * changes. showCallSequenceDialog lists the held queue, and each of its buttons sends an apply,
 * cancel, agree or refuse request back through the sequence. onDestroy closes the dialog, stops
 * listening and drops every reference, after which showCallSequenceDialog returns at once.
 */
package cn.v6.garnetro.ui.phone.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import cn.v6.garnetro.bean.CallInvitationBean;
import cn.v6.garnetro.bean.CallSequenceBean;
import cn.v6.garnetro.bean.CallUserInfoBean;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the room's mic queue and the signed-in user's call state as reported by the call
 * sequence, and tells the sequence whether the room is a channel.
 */
public class CallSequenceManager implements CallSequenceCallBack {

    private Activity activity;
    private ICallSequence callSequence;
    private RoomFragmentBusinessable business;
    /**
     * The queue dialog now showing, or null. Only one is kept, and each new show closes the last.
     */
    private Dialog sequenceDialog;
    private DialogInterface.OnDismissListener sequenceDismissListener;
    /**
     * Matches the listening the constructor starts, so the first removeSocketListener is not
     * skipped.
     */
    private boolean socketListening = true;
    /**
     * Latest queue held by this manager; replaced whole on each update and emptied by onDestroy.
     */
    private final List<CallSequenceBean> sequence = new ArrayList<>();
    private String userCallStatus = CALLSTATUS_NONE;

    /**
     * @param business the room screen or room fragment that shows the queue
     */
    public CallSequenceManager(Activity activity, ICallSequence callSequence, RoomFragmentBusinessable business) {
        this.activity = activity;
        this.callSequence = callSequence;
        this.business = business;
        callSequence.setCallSequenceCallBack(this);
        callSequence.addCallSocketListener();
    }

    public void setIsChannel(boolean isChannel) {
        // Only a RadioCallSequence switches to channel commands; any other sequence ignores this.
        if (callSequence instanceof RadioCallSequence) {
            ((RadioCallSequence) callSequence).setIsChannel(isChannel);
        }
    }

    public List<CallSequenceBean> getSequence() {
        return sequence;
    }

    public String getUserCallStatus() {
        return userCallStatus;
    }

    @Override
    public void updateCallSequence(List<CallSequenceBean> callSequenceBeans, int type) {
        // Cleared before copying, so a null list leaves an empty queue; the type argument is not
        // used.
        sequence.clear();
        if (callSequenceBeans != null) {
            sequence.addAll(callSequenceBeans);
        }
    }

    @Override
    public void updateUserCallStatus(String type) {
        // Stored as given, for example CALLSTATUS_APPLYING while waiting; only getUserCallStatus
        // reads it.
        userCallStatus = type;
    }

    @Override
    public void updateOnlineUser(CallSequenceBean onLineJson) {
    }

    @Override
    public void onClickSeatOfSex() {
    }

    @Override
    public void showAcceptVideoCallDialog(CallInvitationBean callInvitationBean) {
    }

    @Override
    public void dismissVideoCallOperationDialog() {
    }

    @Override
    public void showCancleVideoCallDialog(CallUserInfoBean callUserInfoBean) {
    }

    public void setCallSequenceDialogDismissListener(DialogInterface.OnDismissListener listener) {
        this.sequenceDismissListener = listener;
    }

    /** Listens to the call socket messages again (after removeSocketListener). */
    public void addSocketListener() {
        if (callSequence != null && !socketListening) {
            callSequence.addCallSocketListener();
            socketListening = true;
        }
    }

    public void removeSocketListener() {
        if (callSequence != null && socketListening) {
            callSequence.removeSocketListener();
            socketListening = false;
        }
    }

    /**
     * Shows the mic queue: the users in order, with agree and refuse on each for the room's
     * managers, cancel on the user's own entry, and apply (or cancel, when the signed-in user is
     * queued) for listeners. The queue is refreshed from the socket first.
     */
    public void showCallSequenceDialog() {
        if (activity == null || activity.isFinishing() || callSequence == null) {
            return;
        }
        // Only sends the request. The answer updates sequence later through updateCallSequence, so
        // this dialog lists the queue held now.
        callSequence.getCallSequence();
        dismissCallSequenceDialog();
        final String loginUid = UserInfoUtils.getLoginUID();
        boolean queued = false;
        // queued picks the bottom button: a signed-in user already waiting gets cancel instead of
        // apply.
        for (CallSequenceBean bean : sequence) {
            if (loginUid != null && loginUid.equals(bean.getUid())) {
                queued = true;
            }
        }
        final ICallSequence calls = callSequence;
        // The adapter gets a copy, so later queue updates don't change the rows of an open dialog.
        CallSequenceAdapter adapter = new CallSequenceAdapter(activity, new ArrayList<>(sequence), calls);
        adapter.setOnClickItemListener(new CallSequenceAdapter.OnClickItemListener() {
            @Override
            public void onClickCancleCall(int position) {
                // Cancel is always for the signed-in user, whichever row was tapped.
                calls.cancleCall(loginUid);
                dismissCallSequenceDialog();
            }

            @Override
            public void onClickAgreeCall(int position, CallSequenceBean callSequenceBean) {
                calls.agreeCall(callSequenceBean.getUid());
                dismissCallSequenceDialog();
            }

            @Override
            public void onClickRefuseCall(int position) {
                // The refused user's uid is read from the adapter row at that position.
                calls.refuseCall(((CallSequenceBean) adapter.getItem(position)).getUid());
                dismissCallSequenceDialog();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("连麦排队")
                .setAdapter(adapter, null)
                .setNegativeButton("关闭", null);
        // Identity 1 means the user runs the room and acts on the rows instead, so only other
        // signed-in users get apply or cancel.
        if (callSequence.getCallIdentity() != 1 && UserInfoUtils.isLogin()) {
            final boolean cancel = queued;
            builder.setPositiveButton(cancel ? "取消排队" : "申请连麦", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Checked again because onDestroy sets callSequence to null.
                    if (callSequence == null) {
                        return;
                    }
                    if (cancel) {
                        callSequence.cancleCall(loginUid);
                    } else {
                        callSequence.applyCall(loginUid);
                    }
                }
            });
        }
        sequenceDialog = builder.create();
        // The listener is read when the dialog is built, so setCallSequenceDialogDismissListener
        // has to be called before showing.
        sequenceDialog.setOnDismissListener(sequenceDismissListener);
        sequenceDialog.show();
    }

    public void dismissCallSequenceDialog() {
        if (sequenceDialog != null && sequenceDialog.isShowing()) {
            sequenceDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so the next call does nothing.
        sequenceDialog = null;
    }

    /** No per-user operation dialog is kept by this manager; closes the queue dialog. */
    public void dismissMessageOperationDialog() {
        dismissCallSequenceDialog();
    }

    public void onDestroy() {
        dismissCallSequenceDialog();
        removeSocketListener();
        // With these nulled, later showCallSequenceDialog, setIsChannel and socket listener calls
        // do nothing.
        callSequence = null;
        activity = null;
        business = null;
        sequence.clear();
    }
}
