package app.booking;

import app.selectedproduct.GetSelectedProductAction;
import app.service.VenuesService;

import s10.i_2;

/**
 * Each get() resolves both providers again and builds a new QuoteLoader, so nothing is cached.
 */
public final class QuoteFactory implements s10.e_2 {
    private final i_2 venuesServiceProvider;
    private final i_2 getSelectedProductActionProvider;

    private QuoteFactory(i_2 venuesServiceProvider, i_2 getSelectedProductActionProvider) {
        this.venuesServiceProvider = venuesServiceProvider;
        this.getSelectedProductActionProvider = getSelectedProductActionProvider;
    }

    public static QuoteFactory create(i_2 venuesServiceProvider, i_2 getSelectedProductActionProvider) {
        return new QuoteFactory(venuesServiceProvider, getSelectedProductActionProvider);
    }

    /**
     * The argument order must match QuoteLoader: the venues service first, then the
     * selected-product action.
     */
    public static QuoteLoader newInstance(VenuesService venuesService, GetSelectedProductAction getSelectedProductAction) {
        return new QuoteLoader(venuesService, getSelectedProductAction);
    }

    @Override
    public QuoteLoader get() {
        return newInstance((VenuesService) venuesServiceProvider.get(),
                (GetSelectedProductAction) getSelectedProductActionProvider.get());
    }
}
