/*
 * Contract exposing one untyped Rx observable as the header flow.
 */
package prebooking;

import io.reactivex.rxjava3.core.Observable;

public interface TitleFlowSource {
    public Observable getHeaderFlow();
}
