package app.booking;

import app.selectedproduct.GetSelectedProductAction;
import app.service.StationsService;

import s10.i_2;

/**
 * Each get() resolves the selected-product action and the stations service again and builds a new
 * PickupResolver.
 */
public final class PickupFactory implements s10.e_2 {
    private final i_2 getSelectedProductActionProvider;
    private final i_2 stationsServiceProvider;

    private PickupFactory(i_2 getSelectedProductActionProvider, i_2 stationsServiceProvider) {
        this.getSelectedProductActionProvider = getSelectedProductActionProvider;
        this.stationsServiceProvider = stationsServiceProvider;
    }

    public static PickupFactory create(i_2 getSelectedProductActionProvider, i_2 stationsServiceProvider) {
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
