package app.booking;

import app.selectedproduct.GetSelectedProductAction;
import services.VenuesService;

import dagger.internal.Provider;

/**
 * Each get() resolves both providers again and builds a new VenuesReader, so nothing is cached.
 */
public final class QuoteFactory implements dagger.internal.Factory {
    private final Provider venuesServiceProvider;
    private final Provider getSelectedProductActionProvider;

    private QuoteFactory(Provider venuesServiceProvider, Provider getSelectedProductActionProvider) {
        this.venuesServiceProvider = venuesServiceProvider;
        this.getSelectedProductActionProvider = getSelectedProductActionProvider;
    }

    public static QuoteFactory create(Provider venuesServiceProvider, Provider getSelectedProductActionProvider) {
        return new QuoteFactory(venuesServiceProvider, getSelectedProductActionProvider);
    }

    /**
     * The argument order must match VenuesReader: the venues service first, then the
     * selected-product action.
     */
    public static VenuesReader newInstance(VenuesService venuesService, GetSelectedProductAction getSelectedProductAction) {
        return new VenuesReader(venuesService, getSelectedProductAction);
    }

    @Override
    public VenuesReader get() {
        return newInstance((VenuesService) venuesServiceProvider.get(),
                (GetSelectedProductAction) getSelectedProductActionProvider.get());
    }
}
