package app.di.factories2;

import com.stripe.android.payments.DefaultReturnUrl;
import com.stripe.android.payments.core.injection.AuthenticationModule;

import kotlin.jvm.functions.Function1;

import s10.h_2;
import s10.i_2;

public final class ProvidesFunctionFactory implements s10.e_2 {
    private final i_2 context;
    private final i_2 source;

    /**
     * The first provider feeds source and the second feeds context, which is the reverse of the
     * field order.
     */
    public ProvidesFunctionFactory(i_2 provider, i_2 provider2) {
        this.source = provider;
        this.context = provider2;
    }

    public static ProvidesFunctionFactory create(i_2 provider, i_2 provider2) {
        return new ProvidesFunctionFactory(provider, provider2);
    }

    public static Function1 provideFunction(r10.a_2 paymentFunctionSource, DefaultReturnUrl paymentContextSource) {
        return (Function1) h_2.e(AuthenticationModule.Companion.providePaymentBrowserAuthStarterFactory(paymentFunctionSource, paymentContextSource));
    }

    @Override
    public Function1 get() {
        // Source is passed through s10.d_2.b, not read with get(); context is read from its
        // provider on every call.
        return provideFunction(s10.d_2.b(this.source), (DefaultReturnUrl) this.context.get());
    }
}
