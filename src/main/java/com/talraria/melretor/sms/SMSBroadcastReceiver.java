package com.talraria.melretor.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * SMS Receiver that listens for arriving SMS Messages and checks whether
 * each message is a Melretor message containing a six digit password. Such
 * messages are passed on to the listener.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    public static String TAG = "SMSBroadcastReceiver";

    public SMSListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the "pdus" extra of the SMS received broadcast; other actions are ignored.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs;
            if (bundle != null) {
                try {

                    Object[] pdu = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdu.length];
                    // Each PDU is validated on its own, so the length rule applies to each part of
                    // a multipart message.
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdu[i]);
                        MelretorSMSMessage melretorSMSMessage = MelretorSMSMessage.createFromSmsMessage(msgs[i]);
                        // Valid messages that arrive while no listener is set are dropped.
                        if (melretorSMSMessage != null && mListener !=null) {
                            mListener.onMelretorSmsReceived(melretorSMSMessage);
                        }

                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    public interface SMSListener {
        public void onMelretorSmsReceived(MelretorSMSMessage melretorSMSMessage);
    }

    /**
     * Sets the broadcast listener
     */
    public void setListener(SMSListener mListener) {
        this.mListener = mListener;

    }
}
