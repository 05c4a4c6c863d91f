/*
 * Builds a ProductViewModel from a single TextInputView provider. get asks that provider for a
 * value on each call and passes it through newInstance to the constructor, so every get returns a
 * new ProductViewModel.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import prebooking.TextInputView;

public final class ProductViewModelFactory implements Factory {
    private final Provider provider1;

    private ProductViewModelFactory(Provider provider1) {
        this.provider1 = provider1;
    }

    public static ProductViewModelFactory create(Provider provider1) {
        return new ProductViewModelFactory(provider1);
    }

    public static ProductViewModel newInstance(TextInputView textInputView) {
        return new ProductViewModel(textInputView);
    }

    @Override
    public ProductViewModel get() {
        return newInstance((TextInputView) this.provider1.get());
    }
}
