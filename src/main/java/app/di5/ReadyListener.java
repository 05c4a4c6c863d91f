package app.di5;

import f30.o_2;

/**
 * Exposes readiness as an observable stream instead of a callback.
 */
public interface ReadyListener {
    o_2 observeReady();
}
