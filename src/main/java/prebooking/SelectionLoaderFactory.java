/*
 * create stores the knot, area filter and address formatter providers, and get() reads each once,
 * in that order, before calling the static newInstance. The providers are typed, so get() needs no
 * casts, and a binding of the wrong type fails at compile time rather than at runtime. Every get()
 * call yields a separate PointPresenter. Whether the three dependencies are shared between those
 * presenters depends on how each provider is bound.
 */
package prebooking;

import app.booking.AreaFilter;
import app.factory.AddressFormatter;
import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PointPresenter, the map's marker source, per get() from the booking knot, the area filter and the address
 * formatter; it observes on the main thread, as its three-argument constructor does.
 */
public final class SelectionLoaderFactory
implements Factory<PointPresenter> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<AreaFilter> areasContainPointActionProvider;
    private final Provider<AddressFormatter> addressFormatterProvider;

    private SelectionLoaderFactory(Provider<CompositeKnot> knotProvider, Provider<AreaFilter> areasContainPointActionProvider, Provider<AddressFormatter> addressFormatterProvider) {
        this.knotProvider = knotProvider;
        this.areasContainPointActionProvider = areasContainPointActionProvider;
        this.addressFormatterProvider = addressFormatterProvider;
    }

    public static SelectionLoaderFactory create(Provider<CompositeKnot> knotProvider, Provider<AreaFilter> areasContainPointActionProvider, Provider<AddressFormatter> addressFormatterProvider) {
        return new SelectionLoaderFactory(knotProvider, areasContainPointActionProvider, addressFormatterProvider);
    }

    public static PointPresenter newInstance(CompositeKnot knot, AreaFilter areasContainPointAction, AddressFormatter addressFormatter) {
        return new PointPresenter(knot, areasContainPointAction, addressFormatter);
    }

    @Override
    public PointPresenter get() {
        // Arguments are evaluated left to right, so the knot is obtained first and the address
        // formatter last.
        return SelectionLoaderFactory.newInstance(this.knotProvider.get(), this.areasContainPointActionProvider.get(), this.addressFormatterProvider.get());
    }
}
