/*
 * Builds a Function1 browser-auth starter factory through AuthenticationModule.Companion from a
 * lazily resolved source and a DefaultReturnUrl. get() wraps the first provider in a dagger.Lazy
 * and reads the second one directly. The static provideFunction then null-checks the result.
 */
package app.di.factories2;

import com.stripe.android.payments.DefaultReturnUrl;
import com.stripe.android.payments.core.injection.AuthenticationModule;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidesFunctionFactory implements dagger.internal.Factory {
    private final Provider context;
    private final Provider source;

    /**
     * The first argument becomes source and the second becomes context. Callers must therefore
     * pass the lazily used provider first and the DefaultReturnUrl provider second; raw Provider
     * types let a swap compile.
     */
    public ProvidesFunctionFactory(Provider provider, Provider provider2) {
        this.source = provider;
        this.context = provider2;
    }

    public static ProvidesFunctionFactory create(Provider provider, Provider provider2) {
        return new ProvidesFunctionFactory(provider, provider2);
    }

    public static Function1 provideFunction(dagger.Lazy paymentFunctionSource, DefaultReturnUrl paymentContextSource) {
        return (Function1) Preconditions.checkNotNullFromProvides(AuthenticationModule.Companion.providePaymentBrowserAuthStarterFactory(paymentFunctionSource, paymentContextSource));
    }

    @Override
    public Function1 get() {
        // Source is passed through DoubleCheck.lazy, not read with get(); context is read from its
        // provider on every call.
        return provideFunction(dagger.internal.DoubleCheck.lazy(this.source), (DefaultReturnUrl) this.context.get());
    }
}
