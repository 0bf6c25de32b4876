// Stand-in for FirebaseMessagingService of Firebase Cloud Messaging (com.google.firebase:firebase-messaging).
// The served AAR needs google-services values and a Firebase Installations round trip over the network
// before any message or token arrives. Here it is a plain Service whose callbacks subclasses override;
// tests (or CommonFirebaseMessagingService) call onNewToken / onMessageReceived directly, or start the
// service with the intents FCM delivers: action com.google.firebase.MESSAGING_EVENT (the message as extras)
// or com.google.firebase.messaging.NEW_TOKEN (extra "token").
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
