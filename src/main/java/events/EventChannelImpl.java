package events;

import channels.OverflowPolicy;

import core.VoidResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import streams.EventStreams;
import streams.MutableEventStream;

final class EventChannelImpl implements EventChannel {
    /**
     * The buffer holds 16 events with the DROP_OLDEST overflow policy.
     */
    private final MutableEventStream channel = EventStreams.create(0, 16, OverflowPolicy.DROP_OLDEST, 1, null);

    public EventChannelImpl() {
    }

    public boolean offer(RideMode rideMode) {
        return getEvents().tryPublish(rideMode);
    }

    public Object send(RideMode rideMode, Continuation continuation) {
        Object result = getEvents().publish(rideMode, continuation);
        // The suspension marker must be passed back so the caller suspends. Any other result means
        // publishing finished, and it maps to VoidResult.VALUE.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return VoidResult.VALUE;
    }

    public MutableEventStream getEvents() {
        return this.channel;
    }
}
