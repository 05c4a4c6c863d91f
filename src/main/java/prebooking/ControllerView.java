package prebooking;

import app.poi.PoiLocation;

import io.reactivex.rxjava3.core.Observable;

import u50.g_2;

public interface ControllerView {
    public g_2 getState();

    public Observable getLoadingFlow();

    public g_2 getErrorFlow();

    /**
     * Accepts only an address location, not other PoiLocation kinds.
     */
    public void setFilter(PoiLocation.AddressLocation location);

    public void reset();

    public void clear();
}
