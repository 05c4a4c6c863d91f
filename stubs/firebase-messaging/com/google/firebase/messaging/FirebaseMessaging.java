// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, which can't reach its servers
// here and doesn't run under Robolectric): getToken hands out a token made once per process through an already
// complete Task. No registration with a messaging service takes place.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The process's token; the task is already complete.
     */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
