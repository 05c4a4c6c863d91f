/*
 * Dagger factory for PaymentMethodReminderUseCase. Each get() reads all four held providers once
 * and passes their values, in constructor order, to newInstance, which builds a new use case. The
 * field names do not describe what the providers supply, so the casts in get() are the reliable
 * mapping.
 */
package app.booking;

import app.payment6.FindPreferredPaymentMethodAction;
import app.payment6.ProductSource;
import app.payment6.ResultProvider;
import app.prefs.PersistedValue;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RideActionsProvider implements Factory<PaymentMethodReminderUseCase> {
    /**
     * Supplies the FindPreferredPaymentMethodAction, the third constructor argument.
     */
    private final Provider ioProvider;
    /**
     * Supplies the ResultProvider, the second constructor argument.
     */
    private final Provider dataProvider;
    /**
     * Supplies the PersistedValue, the last constructor argument.
     */
    private final Provider mapperProvider;
    private final Provider productSourceProvider;

    /**
     * The parameter order here matches create() and the argument order of newInstance. Reordering
     * it would silently swap untyped providers and fail only when get() casts their values.
     */
    private RideActionsProvider(Provider productSourceProvider, Provider dataProvider, Provider ioProvider, Provider mapperProvider) {
        this.productSourceProvider = productSourceProvider;
        this.dataProvider = dataProvider;
        this.ioProvider = ioProvider;
        this.mapperProvider = mapperProvider;
    }

    public static RideActionsProvider create(Provider productSourceProvider, Provider dataProvider, Provider ioProvider, Provider mapperProvider) {
        return new RideActionsProvider(productSourceProvider, dataProvider, ioProvider, mapperProvider);
    }

    public static PaymentMethodReminderUseCase newInstance(ProductSource productSource, ResultProvider resultProvider, FindPreferredPaymentMethodAction findPreferredPaymentMethodAction, PersistedValue persistedValue) {
        return new PaymentMethodReminderUseCase(productSource, resultProvider, findPreferredPaymentMethodAction, persistedValue);
    }

    @Override
    public PaymentMethodReminderUseCase get() {
        return newInstance((ProductSource) this.productSourceProvider.get(), (ResultProvider) this.dataProvider.get(), (FindPreferredPaymentMethodAction) this.ioProvider.get(), (PersistedValue) this.mapperProvider.get());
    }
}
