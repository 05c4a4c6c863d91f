package prebooking;

import io.reactivex.rxjava3.core.Observable;

/**
 * One-method source that exposes a single flow.
 */
public interface HeaderFlowSource {
    public Observable getFlow();

    /** The back button's visibility, which is this source's flow. */
    default Observable getVisibilityFlow() {
        return getFlow();
    }
}
