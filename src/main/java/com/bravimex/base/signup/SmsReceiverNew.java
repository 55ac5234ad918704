/*
 * Waits for a verification SMS through the Play services SMS Retriever. init registers a receiver
 * for the retrieved-message broadcast and starts the retriever, onReceive forwards the message
 * text or a timeout to the static listener, and deInit unregisters the receiver and clears both
 * statics. Because receiver and listener are static, one listener is served at a time. parseAuthNo
 * then pulls the six-digit code out of the message text.
 */
package com.bravimex.base.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.annimon.stream.Optional;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import kotlin.text.Regex;

/**
 * Receives verification SMS messages through the SMS Retriever API.
 */

public class SmsReceiverNew extends BroadcastReceiver {

    public interface MessageListener {
        void messageReceived(String message);
        void onTimeOut();
    }

    public static SmsReceiverNew receiver = null;
    public static MessageListener listener = null;

    public static void setListener(final MessageListener ml) {
        SmsReceiverNew.listener = ml;
    }

    public static void bindListener(final Context context, final MessageListener messageListener) {
        SmsReceiverNew.init(context, messageListener);
    }

    public static void deInit(final Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
            listener = null;
        }
    }

    /**
     * Passing a null listener acts as deInit. The receiver is registered before startSmsRetriever
     * so the broadcast has a target when the retriever delivers, and the task's success and
     * failure callbacks do nothing.
     */
    public static void init(final Context context, final MessageListener messageListener) {
        if (messageListener == null) {
            SmsReceiverNew.deInit(context);
            return;
        }

        receiver = new SmsReceiverNew();
        SmsReceiverNew.setListener(messageListener);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        context.registerReceiver(receiver, intentFilter);

        final SmsRetrieverClient client = SmsRetriever.getClient(context);

        final Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(aVoid -> {
        });

        task.addOnFailureListener(e -> {
        });
    }

    @Override
    public void onReceive(final Context context, final Intent receivedIntent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(receivedIntent.getAction())) {
            final Bundle bundle = receivedIntent.getExtras();
            // EXTRA_STATUS carries the retriever's outcome. Statuses other than success and
            // timeout are ignored, and a result that arrives after deInit has cleared the listener
            // is dropped.
            final Status status = (Status)bundle.get(SmsRetriever.EXTRA_STATUS);

            final int statusCode = status.getStatusCode();
            switch (statusCode) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    final String message = (String)bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    if (listener != null) {
                        listener.messageReceived(message);
                    }
                    break;

                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    if (listener != null) {
                        listener.onTimeOut();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns the digits of the first run of exactly six digits inside square brackets, or "" when
     * there is none: "Your code [482913]" gives "482913", while "[48291]" or an unbracketed
     * "482913" gives "".
     */
    public static String parseAuthNo(final String inputText) {
        final String ret = "";

        return Optional.ofNullable(new Regex("\\[(\\d{6})\\]").find(inputText, 0))
                .map(r -> r.getGroupValues().get(1))
                .orElseGet(() -> ret);
    }
}
