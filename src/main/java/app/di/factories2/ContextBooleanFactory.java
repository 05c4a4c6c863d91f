/*
 * Answers whether the app runs as an instant app. It passes the Context from its provider to
 * PaymentLauncherModule.provideIsInstantApp and boxes the answer for get().
 */
package app.di.factories2;

import android.content.Context;

import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import dagger.internal.Provider;

public final class ContextBooleanFactory implements dagger.internal.Factory {
    private final Provider context;
    private final PaymentLauncherModule module;

    public ContextBooleanFactory(PaymentLauncherModule result, Provider provider) {
        this.module = result;
        this.context = provider;
    }

    public static ContextBooleanFactory create(PaymentLauncherModule result, Provider provider) {
        return new ContextBooleanFactory(result, provider);
    }

    public static boolean provideBoolean(PaymentLauncherModule result, Context context) {
        // Unlike the other factories here, this result does not pass through Preconditions.checkNotNullFromProvides; the primitive
        // boolean is returned as is.
        return result.provideIsInstantApp(context);
    }

    @Override
    public Boolean get() {
        // The Context provider is asked again on every get(), so nothing is cached here.
        // Boolean.valueOf returns one of the two shared Boolean constants rather than a new
        // object.
        return Boolean.valueOf(provideBoolean(this.module, (Context) this.context.get()));
    }
}
