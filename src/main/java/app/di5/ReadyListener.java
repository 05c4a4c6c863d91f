/*
 * Contract that exposes readiness as an RxJava Observable; what it emits is left to implementers.
 */
package app.di5;

import io.reactivex.rxjava3.core.Observable;

public interface ReadyListener {
    Observable observeReady();
}
