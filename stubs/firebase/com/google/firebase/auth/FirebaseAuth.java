// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served): signInWithCustomToken keeps
// the custom token, which the Realtime Database stand-in (com.google.firebase.database) then sends as the
// `auth` query parameter of its REST requests. No token exchange with an identity service takes place.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile String customToken;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the token for the database's requests; the task is already complete.
     */
    public Task<Void> signInWithCustomToken(String token) {
        customToken = token;
        return Tasks.forResult(null);
    }

    /**
     * Stand-in only: the token of the last sign-in, or null before the first one.
     */
    public String getCustomToken() {
        return customToken;
    }
}
