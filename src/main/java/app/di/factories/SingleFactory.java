/*
 * Builds a BottomSheetViewModel from one LoadingFlowSource provider. create wraps the provider,
 * and each get call asks it for a value and passes it through newInstance to the constructor,
 * giving a new view model every time.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import prebooking.LoadingFlowSource;

public final class SingleFactory implements Factory {
    private final Provider provider1;

    private SingleFactory(Provider provider1) {
        this.provider1 = provider1;
    }

    public static SingleFactory create(Provider provider1) {
        return new SingleFactory(provider1);
    }

    public static BottomSheetViewModel newInstance(LoadingFlowSource loadingFlowSource) {
        return new BottomSheetViewModel(loadingFlowSource);
    }

    @Override
    public BottomSheetViewModel get() {
        return newInstance((LoadingFlowSource) this.provider1.get());
    }
}
