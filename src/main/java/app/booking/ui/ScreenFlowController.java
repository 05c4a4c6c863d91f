/*
 * Read-only contract of four untyped RxJava Observable getters, with no methods that change state.
 */
package app.booking.ui;

import io.reactivex.rxjava3.core.Observable;

public interface ScreenFlowController {
    Observable getErrorFlow();
    Observable getLoadingFlow();
    Observable getResultFlow();
    Observable getTitleFlow();
}
