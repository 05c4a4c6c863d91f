package app.di.factories2;

import android.content.Context;

import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import s10.i_2;

public final class ContextBooleanFactory implements s10.e_2 {
    private final i_2 context;
    private final PaymentLauncherModule module;

    public ContextBooleanFactory(PaymentLauncherModule result, i_2 provider) {
        this.module = result;
        this.context = provider;
    }

    public static ContextBooleanFactory create(PaymentLauncherModule result, i_2 provider) {
        return new ContextBooleanFactory(result, provider);
    }

    public static boolean provideBoolean(PaymentLauncherModule result, Context context) {
        // Unlike the other factories here, this result does not pass through h_2.e; the primitive
        // boolean is returned as is.
        return result.provideIsInstantApp(context);
    }

    @Override
    public Boolean get() {
        // The value is boxed because get() returns an object type.
        return Boolean.valueOf(provideBoolean(this.module, (Context) this.context.get()));
    }
}
