// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the service that is told
// about new tokens and incoming messages. Nothing delivers either here; a subclass overrides the two callbacks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
