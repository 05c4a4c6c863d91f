/*
 * Dagger factory that wires a ProductSelector from a GetAllProductsAction and a
 * SaveSelectedProductAction. create stores both providers, and get() resolves them in declaration
 * order before calling newInstance.
 */
package app.booking;

import app.bootstrap3.GetAllProductsAction;
import app.selectedproduct.SaveSelectedProductAction;

import dagger.internal.Provider;

/**
 * Each get() resolves both providers again and builds a new ProductSelector. Nothing is cached
 * here.
 */
public final class OfferDetailsFactory implements dagger.internal.Factory {
    /**
     * Raw Providers: get() casts each result, so a provider of the wrong type fails with
     * ClassCastException only when get() runs.
     */
    private final Provider getAllProductsActionProvider;
    private final Provider saveSelectedProductActionProvider;

    private OfferDetailsFactory(Provider getAllProductsActionProvider, Provider saveSelectedProductActionProvider) {
        this.getAllProductsActionProvider = getAllProductsActionProvider;
        this.saveSelectedProductActionProvider = saveSelectedProductActionProvider;
    }

    public static OfferDetailsFactory create(Provider getAllProductsActionProvider, Provider saveSelectedProductActionProvider) {
        return new OfferDetailsFactory(getAllProductsActionProvider, saveSelectedProductActionProvider);
    }

    /**
     * Static entry for callers that already hold both actions; the argument order matches the
     * ProductSelector constructor call.
     */
    public static ProductSelector newInstance(GetAllProductsAction getAllProductsAction,
            SaveSelectedProductAction saveSelectedProductAction) {
        return new ProductSelector(getAllProductsAction, saveSelectedProductAction);
    }

    @Override
    public ProductSelector get() {
        return newInstance((GetAllProductsAction) getAllProductsActionProvider.get(),
                (SaveSelectedProductAction) saveSelectedProductActionProvider.get());
    }
}
