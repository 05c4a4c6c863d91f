package prebooking;

import app.poi.PoiLocation;

import f30.o_2;

import kotlinx.coroutines.flow.Flow;

public interface ControllerView {
    public Flow getState();

    public o_2 getLoadingFlow();

    public Flow getErrorFlow();

    /**
     * Accepts only an address location, not other PoiLocation kinds.
     */
    public void setFilter(PoiLocation.AddressLocation location);

    public void reset();

    public void clear();
}
