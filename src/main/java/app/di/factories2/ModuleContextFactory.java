/*
 * Provides the DefaultReturnUrl that PaymentLauncherModule derives from a Context. get() reads
 * that Context from the injected provider each time it runs. The static provideContextSource does
 * the same work for callers that already hold a module and a Context.
 */
package app.di.factories2;

import android.content.Context;

import com.stripe.android.payments.DefaultReturnUrl;
import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleContextFactory implements dagger.internal.Factory {
    private final Provider context;
    private final PaymentLauncherModule module;

    /**
     * The constructor only stores its two arguments. A null module is not caught here; it surfaces
     * as a NullPointerException when get() calls provideDefaultReturnUrl on it.
     */
    public ModuleContextFactory(PaymentLauncherModule result, Provider provider) {
        this.module = result;
        this.context = provider;
    }

    public static ModuleContextFactory create(PaymentLauncherModule result, Provider provider) {
        return new ModuleContextFactory(result, provider);
    }

    /**
     * The result passes through Preconditions.checkNotNullFromProvides before the cast, as in the other factories here.
     */
    public static DefaultReturnUrl provideContextSource(PaymentLauncherModule result, Context context) {
        return (DefaultReturnUrl) Preconditions.checkNotNullFromProvides(result.provideDefaultReturnUrl(context));
    }

    @Override
    public DefaultReturnUrl get() {
        return provideContextSource(this.module, (Context) this.context.get());
    }
}
