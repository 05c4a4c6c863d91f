package events;

import streams.EventStream;

public interface EventSource {
    /**
     * This is the read side of the stream. EventChannel adds the publishing methods.
     */
    EventStream getEvents();
}
