/*
 * Contract with a close action and two RxJava Observables, one for details clicks and one for
 * ticket clicks.
 */
package app.di5;

import io.reactivex.rxjava3.core.Observable;

public interface ScreenActions {
    void close();

    Observable observeDetailsClicks();

    Observable observeTicketClicks();
}
