/*
 * Contract for a task that can be cancelled and that exposes its state as a kotlinx Flow.
 */
package app.di5;

import kotlinx.coroutines.flow.Flow;

public interface CancelableTask {
    void cancel();

    Flow getState();
}
