/*
 * Contract for a location-input view: state and errors as Kotlin flows, search arguments as an Rx
 * observable, and filter, reset and clear calls.
 */
package prebooking;

import app.poi.PoiLocation;

import io.reactivex.rxjava3.core.Observable;

import kotlinx.coroutines.flow.Flow;

public interface ControllerView {
    public Flow<LocationState> getState();

    public Observable<SearchArgs> getLoadingFlow();

    public Flow getErrorFlow();

    public void setFilter(PoiLocation.AddressLocation location);

    public void reset();

    public void clear();
}
