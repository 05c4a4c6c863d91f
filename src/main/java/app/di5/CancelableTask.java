package app.di5;

import u50.g_2;

/**
 * Pairs a cancel action with an observable state.
 */
public interface CancelableTask {
    void cancel();

    g_2 getState();
}
