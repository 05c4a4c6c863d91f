/*
 * Reads the ride_id extra from an Intent. If present, it returns a RideStatusDestination for that
 * id with its flag false; otherwise it returns null, without suspending on the continuation.
 */
package app.ride;

import android.content.Intent;

import app.destination.Destination;
import app.destination.RideStatusDestination;

import deeplink.RecoveryHandler;

import kotlin.coroutines.Continuation;

public final class RideIdExtractor implements RecoveryHandler {
    @Override
    public Object parse(Intent input, Continuation<? super Destination> continuation) {
        String rideId = input.getStringExtra("ride_id");
        if (rideId == null) return null;
        return new RideStatusDestination(rideId, false);
    }
}
