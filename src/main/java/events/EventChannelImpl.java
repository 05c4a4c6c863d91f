package events;

import app.model.RideMode;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

final class EventChannelImpl implements EventChannel {
    /**
     * The buffer holds 16 events with the DROP_OLDEST overflow policy.
     */
    private final MutableSharedFlow channel = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public EventChannelImpl() {
    }

    public boolean offer(RideMode rideMode) {
        return getEvents().tryEmit(rideMode);
    }

    public Object send(RideMode rideMode, Continuation continuation) {
        Object result = getEvents().emit(rideMode, continuation);
        // The suspension marker must be passed back so the caller suspends. Any other result means
        // publishing finished, and it maps to Unit.INSTANCE.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public MutableSharedFlow getEvents() {
        return this.channel;
    }
}
