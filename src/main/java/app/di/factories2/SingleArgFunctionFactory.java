package app.di.factories2;

import com.stripe.android.payments.core.injection.AuthenticationModule;

import kotlin.jvm.functions.Function1;

import s10.h_2;
import s10.i_2;

public final class SingleArgFunctionFactory implements s10.e_2 {
    private final i_2 source;

    public SingleArgFunctionFactory(i_2 provider) {
        this.source = provider;
    }

    public static SingleArgFunctionFactory create(i_2 provider) {
        return new SingleArgFunctionFactory(provider);
    }

    /**
     * This follows the path of ProvidesFunctionFactory without a context source, so it calls
     * createSimpleFunction instead.
     */
    public static Function1 provideFunction(r10.a_2 paymentFunctionSource) {
        return (Function1) h_2.e(AuthenticationModule.Companion.providePaymentRelayStarterFactory(paymentFunctionSource));
    }

    @Override
    public Function1 get() {
        // Source goes through s10.d_2.b rather than get().
        return provideFunction(s10.d_2.b(this.source));
    }
}
