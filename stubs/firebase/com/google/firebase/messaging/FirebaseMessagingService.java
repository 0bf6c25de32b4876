// Stand-in for FirebaseMessagingService of Firebase Cloud Messaging (com.google.firebase:firebase-messaging).
// The served AAR needs google-services values and a Firebase Installations round trip over the network
// before any message or token arrives. Here it is a plain Service whose callbacks subclasses override;
// tests (or CommonFirebaseMessagingService) call onNewToken / onMessageReceived directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
