/*
 * Contract for a component that exposes one untyped Rx observable as its flow.
 */
package prebooking;

import io.reactivex.rxjava3.core.Observable;

public interface LoadingFlowSource {
    public Observable getFlow();
}
