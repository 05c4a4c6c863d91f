/*
 * create stores ten typed providers, the knot first and then the nine sheet contents. Each get()
 * call reads every provider once, left to right in that order, and passes the results to the
 * static newInstance. newInstance forwards them unchanged to the BottomSheetContentSelector
 * constructor, so the fields, create and newInstance must all keep the same order. No provider is
 * read while the factory is built. Only one pair of the ten parameters shares a type, so the
 * compiler checks the order of every argument except that pair.
 */
package prebooking;

import de.halfbit.knot3.CompositeKnot;
import ride.creation.bottomsheet.BookingBottomSheetContent;
import ride.creation.bottomsheet.FixedStationBottomSheetContent;
import ride.creation.bottomsheet.LocationSelectionBottomSheet;
import ride.creation.bottomsheet.OffersBottomSheetContent;
import ride.creation.bottomsheet.OptionsBottomSheetContent;
import ride.creation.bottomsheet.PrebookingTimeSelectionBottomSheetContent;
import ride.creation.bottomsheet.ProductSelectionBottomSheet;
import ride.creation.bottomsheet.TimeSelectionBottomSheet;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new BottomSheetContentSelector, the loading flow of the bottom sheet, per get() from the booking knot and
 * the nine sheet contents, in constructor order.
 */
public final class SolroLioSheetFactory
implements Factory<BottomSheetContentSelector> {
    /**
     * Every get() reads the knot again from its provider, so whether all selectors share one knot
     * depends on that provider's binding.
     */
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<ProductSelectionBottomSheet> productSelectionContentProvider;
    /**
     * Time selection and prebooking time selection are separate contents of different types, so
     * each needs its own provider and binding.
     */
    private final Provider<TimeSelectionBottomSheet> timeSelectionContentProvider;
    private final Provider<PrebookingTimeSelectionBottomSheetContent> prebookingTimeContentProvider;
    /**
     * Origin and destination have the same type, LocationSelectionBottomSheet, and only their
     * position tells them apart. Swapping these two fields, or the matching arguments in create,
     * newInstance or get(), compiles and silently exchanges the origin and destination sheets.
     */
    private final Provider<LocationSelectionBottomSheet> originSelectionBottomSheetContentProvider;
    /**
     * The two location providers can be bound separately, so get() calls each one and never reuses
     * the origin result for the destination.
     */
    private final Provider<LocationSelectionBottomSheet> destinationSelectionBottomSheetContentProvider;
    private final Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider;
    private final Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider;
    private final Provider<OffersBottomSheetContent> offersBottomSheetContentProvider;
    /**
     * The booking content is the last argument in every list here. Adding a new content to the
     * selector's constructor needs a field, a create parameter and a newInstance parameter, each
     * in the matching position.
     */
    private final Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider;

    private SolroLioSheetFactory(Provider<CompositeKnot> knotProvider, Provider<ProductSelectionBottomSheet> productSelectionContentProvider, Provider<TimeSelectionBottomSheet> timeSelectionContentProvider, Provider<PrebookingTimeSelectionBottomSheetContent> prebookingTimeContentProvider, Provider<LocationSelectionBottomSheet> originSelectionBottomSheetContentProvider, Provider<LocationSelectionBottomSheet> destinationSelectionBottomSheetContentProvider, Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider, Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider, Provider<OffersBottomSheetContent> offersBottomSheetContentProvider, Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider) {
        this.knotProvider = knotProvider;
        this.productSelectionContentProvider = productSelectionContentProvider;
        this.timeSelectionContentProvider = timeSelectionContentProvider;
        this.prebookingTimeContentProvider = prebookingTimeContentProvider;
        this.originSelectionBottomSheetContentProvider = originSelectionBottomSheetContentProvider;
        this.destinationSelectionBottomSheetContentProvider = destinationSelectionBottomSheetContentProvider;
        this.fixedStationBottomSheetContentProvider = fixedStationBottomSheetContentProvider;
        this.optionsBottomSheetContentProvider = optionsBottomSheetContentProvider;
        this.offersBottomSheetContentProvider = offersBottomSheetContentProvider;
        this.bookingBottomSheetContentProvider = bookingBottomSheetContentProvider;
    }

    public static SolroLioSheetFactory create(Provider<CompositeKnot> knotProvider, Provider<ProductSelectionBottomSheet> productSelectionContentProvider, Provider<TimeSelectionBottomSheet> timeSelectionContentProvider, Provider<PrebookingTimeSelectionBottomSheetContent> prebookingTimeContentProvider, Provider<LocationSelectionBottomSheet> originSelectionBottomSheetContentProvider, Provider<LocationSelectionBottomSheet> destinationSelectionBottomSheetContentProvider, Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider, Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider, Provider<OffersBottomSheetContent> offersBottomSheetContentProvider, Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider) {
        return new SolroLioSheetFactory(knotProvider, productSelectionContentProvider, timeSelectionContentProvider, prebookingTimeContentProvider, originSelectionBottomSheetContentProvider, destinationSelectionBottomSheetContentProvider, fixedStationBottomSheetContentProvider, optionsBottomSheetContentProvider, offersBottomSheetContentProvider, bookingBottomSheetContentProvider);
    }

    /**
     * Calling newInstance directly skips every provider, so the caller picks all ten instances.
     * The origin and destination arguments are positional here too.
     */
    public static BottomSheetContentSelector newInstance(CompositeKnot knot, ProductSelectionBottomSheet productSelectionContent, TimeSelectionBottomSheet timeSelectionContent, PrebookingTimeSelectionBottomSheetContent prebookingTimeContent, LocationSelectionBottomSheet originSelectionBottomSheetContent, LocationSelectionBottomSheet destinationSelectionBottomSheetContent, FixedStationBottomSheetContent fixedStationBottomSheetContent, OptionsBottomSheetContent optionsBottomSheetContent, OffersBottomSheetContent offersBottomSheetContent, BookingBottomSheetContent bookingBottomSheetContent) {
        return new BottomSheetContentSelector(knot, productSelectionContent, timeSelectionContent, prebookingTimeContent, originSelectionBottomSheetContent, destinationSelectionBottomSheetContent, fixedStationBottomSheetContent, optionsBottomSheetContent, offersBottomSheetContent, bookingBottomSheetContent);
    }

    @Override
    public BottomSheetContentSelector get() {
        // Each of the ten providers is asked exactly once per get(), in the order the fields are
        // declared, and the selector receives the values in that same order.
        return SolroLioSheetFactory.newInstance(this.knotProvider.get(), this.productSelectionContentProvider.get(), this.timeSelectionContentProvider.get(), this.prebookingTimeContentProvider.get(), this.originSelectionBottomSheetContentProvider.get(), this.destinationSelectionBottomSheetContentProvider.get(), this.fixedStationBottomSheetContentProvider.get(), this.optionsBottomSheetContentProvider.get(), this.offersBottomSheetContentProvider.get(), this.bookingBottomSheetContentProvider.get());
    }
}
