package app.booking;

import app.selectedproduct.GetSelectedProductAction;
import app.stations.StationsService;

import dagger.internal.Provider;

/**
 * Each get() resolves the selected-product action and the stations service again and builds a new
 * StationsLoader.
 */
public final class PickupFactory implements dagger.internal.Factory {
    private final Provider getSelectedProductActionProvider;
    private final Provider stationsServiceProvider;

    private PickupFactory(Provider getSelectedProductActionProvider, Provider stationsServiceProvider) {
        this.getSelectedProductActionProvider = getSelectedProductActionProvider;
        this.stationsServiceProvider = stationsServiceProvider;
    }

    public static PickupFactory create(Provider getSelectedProductActionProvider, Provider stationsServiceProvider) {
        return new PickupFactory(getSelectedProductActionProvider, stationsServiceProvider);
    }

    /**
     * The argument order must match StationsLoader: the selected-product action first, then the
     * stations service.
     */
    public static StationsLoader newInstance(GetSelectedProductAction getSelectedProductAction,
            StationsService stationsService) {
        return new StationsLoader(getSelectedProductAction, stationsService);
    }

    @Override
    public StationsLoader get() {
        return newInstance((GetSelectedProductAction) getSelectedProductActionProvider.get(),
                (StationsService) stationsServiceProvider.get());
    }
}
