/*
 * Builds a ButtonsViewModel from six providers: a menu icon source, a Feature, a header flow
 * source, a Refreshable, ride state tracking and a TextInputView. create stores the providers in
 * that order. get reads each one once per call, casts it and hands the values to newInstance,
 * which calls the ButtonsViewModel constructor.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import prebooking.Feature;
import prebooking.HeaderFlowSource;
import prebooking.MenuIconSource;
import prebooking.Refreshable;
import prebooking.RideStateTracking;
import prebooking.TextInputView;

public final class SextupleFactory implements Factory {
    private final Provider provider1;
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;
    private final Provider provider5;
    private final Provider provider6;

    private SextupleFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    public static SextupleFactory create(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SextupleFactory(provider1, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Lets a caller that already holds the six dependencies build the view model directly, without
     * providers.
     */
    public static ButtonsViewModel newInstance(MenuIconSource menuIconSource, Feature feature, HeaderFlowSource headerFlowSource, Refreshable refreshable, RideStateTracking rideStateTracker, TextInputView textInputView) {
        return new ButtonsViewModel(menuIconSource, feature, headerFlowSource, refreshable, rideStateTracker, textInputView);
    }

    @Override
    public ButtonsViewModel get() {
        // Nothing is cached, so each call returns a new ButtonsViewModel. Its Refreshable and
        // TextInputView are shared with other view models only if their providers return the same
        // objects.
        return newInstance((MenuIconSource) this.provider1.get(), (Feature) this.provider2.get(), (HeaderFlowSource) this.provider3.get(), (Refreshable) this.provider4.get(), (RideStateTracking) this.provider5.get(), (TextInputView) this.provider6.get());
    }
}
