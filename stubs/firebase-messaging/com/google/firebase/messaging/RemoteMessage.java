// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): an incoming push message, which the
// app only passes on to its listeners.
package com.google.firebase.messaging;

public final class RemoteMessage {
}
