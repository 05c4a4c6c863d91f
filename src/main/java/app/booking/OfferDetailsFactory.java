package app.booking;

import app.bootstrap3.GetAllProductsAction;
import app.selectedproduct.SaveSelectedProductAction;

import s10.i_2;

/**
 * Each get() resolves both providers again and builds a new OfferDetailsLoader. Nothing is cached
 * here.
 */
public final class OfferDetailsFactory implements s10.e_2 {
    private final i_2 getAllProductsActionProvider;
    private final i_2 saveSelectedProductActionProvider;

    private OfferDetailsFactory(i_2 getAllProductsActionProvider, i_2 saveSelectedProductActionProvider) {
        this.getAllProductsActionProvider = getAllProductsActionProvider;
        this.saveSelectedProductActionProvider = saveSelectedProductActionProvider;
    }

    /**
     * Only stores the providers. Nothing is resolved until get().
     */
    public static OfferDetailsFactory create(i_2 getAllProductsActionProvider, i_2 saveSelectedProductActionProvider) {
        return new OfferDetailsFactory(getAllProductsActionProvider, saveSelectedProductActionProvider);
    }

    /**
     * For callers that already hold both actions and do not need the providers.
     */
    public static OfferDetailsLoader newInstance(GetAllProductsAction getAllProductsAction,
            SaveSelectedProductAction saveSelectedProductAction) {
        return new OfferDetailsLoader(getAllProductsAction, saveSelectedProductAction);
    }

    @Override
    public OfferDetailsLoader get() {
        return newInstance((GetAllProductsAction) getAllProductsActionProvider.get(),
                (SaveSelectedProductAction) saveSelectedProductActionProvider.get());
    }
}
