package app.booking;

import app.selectedproduct.GetSelectedProductAction;
import app.stations.StationsService;

import dagger.internal.Provider;

/**
 * Each get() resolves the selected-product action and the stations service again and builds a new
 * PickupResolver.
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
     * The argument order must match PickupResolver: the selected-product action first, then the
     * stations service.
     */
    public static PickupResolver newInstance(GetSelectedProductAction getSelectedProductAction,
            StationsService stationsService) {
        return new PickupResolver(getSelectedProductAction, stationsService);
    }

    @Override
    public PickupResolver get() {
        return newInstance((GetSelectedProductAction) getSelectedProductActionProvider.get(),
                (StationsService) stationsServiceProvider.get());
    }
}
