package app.ride;

import android.content.Intent;

import destination.V2Mapper;

import deeplink.RecoveryHandler;

import kotlin.coroutines.Continuation;

public final class RideIdExtractor implements RecoveryHandler {
    @Override
    public Object recover(Intent input, Continuation<? super V2Mapper> continuation) {
        String rideId = input.getStringExtra("ride_id");
        // A missing ride_id extra yields null rather than a mapper; the continuation is never
        // used.
        if (rideId == null) return null;
        return new V2Mapper(rideId, false);
    }
}
