/*
 * Supplies a Function1 relay starter factory from AuthenticationModule.Companion. The source
 * provider is handed over wrapped in a dagger.Lazy rather than resolved up front.
 */
package app.di.factories2;

import com.stripe.android.payments.core.injection.AuthenticationModule;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleArgFunctionFactory implements dagger.internal.Factory {
    private final Provider source;

    public SingleArgFunctionFactory(Provider provider) {
        this.source = provider;
    }

    public static SingleArgFunctionFactory create(Provider provider) {
        return new SingleArgFunctionFactory(provider);
    }

    public static Function1 provideFunction(dagger.Lazy paymentFunctionSource) {
        // A null return from providePaymentRelayStarterFactory throws NullPointerException in
        // checkNotNullFromProvides.
        return (Function1) Preconditions.checkNotNullFromProvides(AuthenticationModule.Companion.providePaymentRelayStarterFactory(paymentFunctionSource));
    }

    /**
     * Each call wraps source in a new DoubleCheck Lazy. Caching of the source therefore holds only
     * within one returned Function1, not across get() calls.
     */
    @Override
    public Function1 get() {
        // Source goes through DoubleCheck.lazy rather than get().
        return provideFunction(dagger.internal.DoubleCheck.lazy(this.source));
    }
}
