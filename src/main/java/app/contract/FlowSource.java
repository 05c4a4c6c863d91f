/*
 * Defines one source that opens and returns an RxJava Observable.
 */
package app.contract;

import io.reactivex.rxjava3.core.Observable;

public interface FlowSource {
    Observable openFlow();
}
