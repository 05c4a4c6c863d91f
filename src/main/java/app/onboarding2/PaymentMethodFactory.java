/*
 * Factory that builds a new PaymentsFlowProvider from a StreamSupplier and a
 * FindPreferredPaymentMethodAction. get() reads the first provider as the StreamSupplier and the
 * second as the action, so the order given to create() decides which is which.
 */
package app.onboarding2;

import app.payment6.FindPreferredPaymentMethodAction;
import app.payment6.StreamSupplier;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentMethodFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    private PaymentMethodFactory(Provider provider, Provider provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PaymentMethodFactory create(Provider provider, Provider provider2) {
        return new PaymentMethodFactory(provider, provider2);
    }

    public static PaymentsFlowProvider providePaymentMethod(StreamSupplier streamSupplier, FindPreferredPaymentMethodAction findPreferredPaymentMethodAction) {
        return new PaymentsFlowProvider(streamSupplier, findPreferredPaymentMethodAction);
    }

    @Override
    public PaymentsFlowProvider get() {
        // The casts accept null, so a null from either provider is handed to the
        // PaymentsFlowProvider constructor as is.
        return providePaymentMethod((StreamSupplier) this.firstProvider.get(), (FindPreferredPaymentMethodAction) this.secondProvider.get());
    }
}
