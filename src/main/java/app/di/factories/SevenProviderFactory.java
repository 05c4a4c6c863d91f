/*
 * Builds the HomeScreen, which joins a CompositeKnot, a CompositeDisposable, a set and four view
 * models. The four view models are the same types that SingleFactory, ElevenProviderFactory,
 * ExtendedSixProviderFactory and SextupleFactory construct. create fixes the provider order, and
 * each get call reads all seven providers once and passes the cast values to newInstance, which
 * calls the HomeScreen constructor.
 */
package app.di.factories;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import de.halfbit.knot3.CompositeKnot;

public final class SevenProviderFactory implements Factory {
    private final Provider provider1;
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;
    private final Provider provider5;
    private final Provider provider6;
    private final Provider provider7;

    private SevenProviderFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
    }

    public static SevenProviderFactory create(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new SevenProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The set parameter is a raw Set, so its element type is not checked here.
     */
    public static HomeScreen newInstance(CompositeKnot knot, CompositeDisposable disposables, Set set, BottomSheetViewModel bottomSheetViewModel, MainViewModel mainViewModel, MapViewModel mapViewModel, ButtonsViewModel buttonsViewModel) {
        return new HomeScreen(knot, disposables, set, bottomSheetViewModel, mainViewModel, mapViewModel, buttonsViewModel);
    }

    @Override
    public HomeScreen get() {
        // Position decides the parameter, so provider3 must yield the Set and provider5 the
        // MainViewModel. A value of another type throws a ClassCastException.
        return newInstance((CompositeKnot) this.provider1.get(), (CompositeDisposable) this.provider2.get(), (Set) this.provider3.get(), (BottomSheetViewModel) this.provider4.get(), (MainViewModel) this.provider5.get(), (MapViewModel) this.provider6.get(), (ButtonsViewModel) this.provider7.get());
    }
}
