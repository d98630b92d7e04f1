/*
 * Turns phone call-state changes into calls on a single PhoneWorkListener. On a broadcast whose
 * action is not the outgoing-call one, it registers its PhoneStateListener with TelephonyManager
 * for call-state events. The listener then maps the idle, off-hook and ringing states to the three
 * interface methods.
 */
package cn.v6.garnetro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateReceiver extends BroadcastReceiver {

    public interface PhoneWorkListener{
        void callStateRinging();
        void callStateOffHook();
        void callStateIdle();
    }

    /**
     * May be set or replaced at any time; while it is null, state changes are dropped.
     */
    PhoneWorkListener workListener;
    public void setPhoneWorkListener(PhoneWorkListener workListener) {
        this.workListener = workListener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Outgoing-call broadcasts skip registration; every other action passes the same listener
        // object to listen again.
        if (!intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")){
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * One listener instance per receiver, so each listen call refers to the same object.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            super.onCallStateChanged(state, incomingNumber);
            // Any state value other than the three constants falls through the switch and calls
            // nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 电话闲置状态
                    if (workListener != null){
                        workListener.callStateIdle();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 通话进行状态
                    if (workListener != null) {
                        workListener.callStateOffHook();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 电话呼入状态
                    if (workListener != null) {
                        workListener.callStateRinging();
                    }
                    break;
            }
        }
    };
}
