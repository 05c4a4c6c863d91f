/*
 * Supplies OfferSelectionFeature instances for dependency injection. create stores four providers.
 * Each get() pulls one value from every provider, in the order knot, address formatter, money
 * action and time formatter, and passes them to newInstance. newInstance calls the constructor
 * with that same order, and callers that already hold all four values can call it directly.
 */
package prebooking;

import app.factory.AddressFormatter2;
import app.format.DisplayFormatter;
import app.payment6.FormatMoneyAction;
import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new OfferSelectionFeature, the offers step, per get() from the booking knot and its three formatters.
 */
public final class LocationSourceFactory
implements Factory<OfferSelectionFeature> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<AddressFormatter2> addressFormatterProvider;
    private final Provider<FormatMoneyAction> formatMoneyActionProvider;
    private final Provider<DisplayFormatter> timeFormatterProvider;

    /**
     * Private, so instances are made only through create.
     */
    private LocationSourceFactory(Provider<CompositeKnot> knotProvider, Provider<AddressFormatter2> addressFormatterProvider, Provider<FormatMoneyAction> formatMoneyActionProvider, Provider<DisplayFormatter> timeFormatterProvider) {
        this.knotProvider = knotProvider;
        this.addressFormatterProvider = addressFormatterProvider;
        this.formatMoneyActionProvider = formatMoneyActionProvider;
        this.timeFormatterProvider = timeFormatterProvider;
    }

    public static LocationSourceFactory create(Provider<CompositeKnot> knotProvider, Provider<AddressFormatter2> addressFormatterProvider, Provider<FormatMoneyAction> formatMoneyActionProvider, Provider<DisplayFormatter> timeFormatterProvider) {
        return new LocationSourceFactory(knotProvider, addressFormatterProvider, formatMoneyActionProvider, timeFormatterProvider);
    }

    /**
     * Argument order here must match OfferSelectionFeature's constructor, because the values are
     * passed through unchanged.
     */
    public static OfferSelectionFeature newInstance(CompositeKnot knot, AddressFormatter2 addressFormatter, FormatMoneyAction formatMoneyAction, DisplayFormatter timeFormatter) {
        return new OfferSelectionFeature(knot, addressFormatter, formatMoneyAction, timeFormatter);
    }

    @Override
    public OfferSelectionFeature get() {
        // Builds a new feature on every call, and nothing is cached here. Whether the four
        // arguments are fresh or shared is left to the providers.
        return LocationSourceFactory.newInstance(this.knotProvider.get(), this.addressFormatterProvider.get(), this.formatMoneyActionProvider.get(), this.timeFormatterProvider.get());
    }
}
