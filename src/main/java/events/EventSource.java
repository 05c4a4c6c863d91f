/*
 * Exposes the shared flow of events that listeners collect from.
 */
package events;

import kotlinx.coroutines.flow.SharedFlow;

public interface EventSource {
    SharedFlow getEvents();
}
