/*
 * Dagger factory for ProductsSource. Each get() fetches a GetAllProductsAction from the wrapped
 * provider and wraps it in a new source. newInstance allows direct construction.
 */
package app.booking;

import app.bootstrap3.GetAllProductsAction;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenProvider implements Factory<ProductsSource> {
    private final Provider provider;

    private ScreenProvider(Provider provider) {
        this.provider = provider;
    }

    public static ScreenProvider create(Provider provider) {
        return new ScreenProvider(provider);
    }

    public static ProductsSource newInstance(GetAllProductsAction getAllProductsAction) {
        return new ProductsSource(getAllProductsAction);
    }

    @Override
    public ProductsSource get() {
        return newInstance((GetAllProductsAction) this.provider.get());
    }
}
