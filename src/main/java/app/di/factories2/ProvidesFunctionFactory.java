package app.di.factories2;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidesFunctionFactory implements dagger.internal.Factory {
    private final Provider context;
    private final Provider source;

    /**
     * The first provider feeds source and the second feeds context, which is the reverse of the
     * field order.
     */
    public ProvidesFunctionFactory(Provider provider, Provider provider2) {
        this.source = provider;
        this.context = provider2;
    }

    public static ProvidesFunctionFactory create(Provider provider, Provider provider2) {
        return new ProvidesFunctionFactory(provider, provider2);
    }

    public static Function1 provideFunction(dagger.Lazy paymentFunctionSource, yw.a_2 paymentContextSource) {
        return (Function1) Preconditions.checkNotNullFromProvides(PaymentConfigKt.functionFactory.createFunction(paymentFunctionSource, paymentContextSource));
    }

    @Override
    public Function1 get() {
        // Source is passed through DoubleCheck.lazy, not read with get(); context is read from its
        // provider on every call.
        return provideFunction(dagger.internal.DoubleCheck.lazy(this.source), (yw.a_2) this.context.get());
    }
}
