/*
 * Builds a ProductFeature through Dagger's Factory contract. create stores eleven raw providers.
 * Each get() asks every provider for a value, casts it to the type newInstance expects and passes
 * the values on in a fixed order. Nothing is resolved when the factory is made; all lookups happen
 * in get(). The providers are raw, so the compiler cannot check that each one supplies the type
 * its position needs.
 */
package prebooking;

import app.booking.AreaFetcher;
import app.booking.ProductOptionsBuilder;
import app.booking.ProductSelector;
import app.booking.ProductsSource;
import app.bootstrap.SessionRepository;
import app.contract.ScopedFactoryHolder;
import app.preferences.SelectedProductIdListener;
import app.selectedproduct.GetSelectedProductAction;
import app.selectedproduct.ProductSelectionInteractor;
import dagger.internal.Factory;
import dagger.internal.Provider;
import de.halfbit.knot3.CompositeKnot;

/**
 * Builds the home screen's product feature for the feature set, the product sheet and the map,
 * a new one per get(), from the start product id, the booking knot, the product actions and
 * sources, the area fetcher, the snackbar queue and the bootstrap repository.
 */
public final class BookingFactory implements Factory {
    /**
     * Raw providers, one per ProductFeature constructor argument. Their order mirrors the argument
     * order, and get() relies on that pairing when it casts each value.
     */
    private final Provider productIdProvider;
    private final Provider knotProvider;
    private final Provider getSelectedProductActionProvider;
    private final Provider productsSourceProvider;
    private final Provider productSelectorProvider;
    private final Provider productSelectionInteractorProvider;
    private final Provider selectedProductIdListenerProvider;
    private final Provider productOptionsBuilderProvider;
    private final Provider areaFetcherProvider;
    private final Provider snackbarEventQueueProvider;
    private final Provider sessionRepositoryProvider;

    /**
     * Private, so create is the only way in. The eleven arguments are stored as given, with no
     * null checks.
     */
    private BookingFactory(Provider productIdProvider, Provider knotProvider, Provider getSelectedProductActionProvider, Provider productsSourceProvider, Provider productSelectorProvider, Provider productSelectionInteractorProvider, Provider selectedProductIdListenerProvider, Provider productOptionsBuilderProvider, Provider areaFetcherProvider, Provider snackbarEventQueueProvider, Provider sessionRepositoryProvider) {
        this.productIdProvider = productIdProvider;
        this.knotProvider = knotProvider;
        this.getSelectedProductActionProvider = getSelectedProductActionProvider;
        this.productsSourceProvider = productsSourceProvider;
        this.productSelectorProvider = productSelectorProvider;
        this.productSelectionInteractorProvider = productSelectionInteractorProvider;
        this.selectedProductIdListenerProvider = selectedProductIdListenerProvider;
        this.productOptionsBuilderProvider = productOptionsBuilderProvider;
        this.areaFetcherProvider = areaFetcherProvider;
        this.snackbarEventQueueProvider = snackbarEventQueueProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    /**
     * Arguments must come in the same order as newInstance's parameters. Swapping two providers
     * still compiles and only fails later, when get() casts the swapped values.
     */
    public static BookingFactory create(Provider productIdProvider, Provider knotProvider, Provider getSelectedProductActionProvider, Provider productsSourceProvider, Provider productSelectorProvider, Provider productSelectionInteractorProvider, Provider selectedProductIdListenerProvider, Provider productOptionsBuilderProvider, Provider areaFetcherProvider, Provider snackbarEventQueueProvider, Provider sessionRepositoryProvider) {
        return new BookingFactory(productIdProvider, knotProvider, getSelectedProductActionProvider, productsSourceProvider, productSelectorProvider, productSelectionInteractorProvider, selectedProductIdListenerProvider, productOptionsBuilderProvider, areaFetcherProvider, snackbarEventQueueProvider, sessionRepositoryProvider);
    }

    /**
     * Builds the feature from values already in hand, without providers. get() goes through here,
     * so a change to ProductFeature's constructor needs matching changes only in this call and in
     * get()'s casts.
     */
    public static ProductFeature newInstance(String productId, CompositeKnot knot, GetSelectedProductAction getSelectedProductAction, ProductsSource productsSource, ProductSelector productSelector, ProductSelectionInteractor productSelectionInteractor, SelectedProductIdListener selectedProductIdListener, ProductOptionsBuilder productOptionsBuilder, AreaFetcher areaFetcher, ScopedFactoryHolder snackbarEventQueue, SessionRepository sessionRepository) {
        return new ProductFeature(productId, knot, getSelectedProductAction, productsSource, productSelector, productSelectionInteractor, selectedProductIdListener, productOptionsBuilder, areaFetcher, snackbarEventQueue, sessionRepository);
    }

    @Override
    public ProductFeature get() {
        // Each call resolves all eleven providers again, in field order, and yields a new
        // ProductFeature. A provider that returns null passes the cast and hands null to the
        // constructor.
        return newInstance((String) productIdProvider.get(), (CompositeKnot) knotProvider.get(), (GetSelectedProductAction) getSelectedProductActionProvider.get(), (ProductsSource) productsSourceProvider.get(), (ProductSelector) productSelectorProvider.get(), (ProductSelectionInteractor) productSelectionInteractorProvider.get(), (SelectedProductIdListener) selectedProductIdListenerProvider.get(), (ProductOptionsBuilder) productOptionsBuilderProvider.get(), (AreaFetcher) areaFetcherProvider.get(), (ScopedFactoryHolder) snackbarEventQueueProvider.get(), (SessionRepository) sessionRepositoryProvider.get());
    }
}
