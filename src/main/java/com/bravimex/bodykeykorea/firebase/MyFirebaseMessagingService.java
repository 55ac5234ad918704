/*
 * Handles Firebase Cloud Messaging callbacks. The data of a data message is copied into Intent
 * extras, and its Title and Message values become a local push notification when the stored token
 * is non-empty. A local broadcast then asks listeners to refresh the notification count.
 */
package com.bravimex.bodykeykorea.firebase;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.PreferenceStore;
import app.util.Logger;
import app.notification.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public PreferenceStore preferences;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Preferences load lazily on the first message, since the field starts null.
        if(preferences == null) {
            preferences = PreferenceStore.getInstance(this);
        }
        //data 페이로드가 있을 때만 알림 처리
        if (remoteMessage.getData().size() > 0) {
            Logger.d("MyFirebaseMsgService", "remoteMessage: " + remoteMessage.getData());
            try {
                Intent jsonIntent = new Intent();
                for (String key : remoteMessage.getData().keySet()) {
                    String value = remoteMessage.getData().get(key);
                    jsonIntent.putExtra(key, value);
                }
                String title = jsonIntent.getStringExtra("Title");
                String body = jsonIntent.getStringExtra("Message");
                // An empty stored Token suppresses the notification, but the count request below
                // still goes out. Any exception in this block is printed and the message is
                // dropped.
                if(!preferences.Token.isEmpty()) {
                    NotificationHelper.showPushNotification(this, title, body);
                }
                requestNotificationCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            remoteMessage.getNotification();
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.d("MyFirebaseMsgService", "Refreshed token");

        sendRegistrationToServer(token);
    }

    public final void requestNotificationCount() {
        // Delivered only in-process through LocalBroadcastManager, so only receivers registered
        // within the app for this action string see it.
        Intent intent = new Intent("BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void sendRegistrationToServer(String token) {
        Logger.d("Test", "sendRegistrationToServer");
    }
}
