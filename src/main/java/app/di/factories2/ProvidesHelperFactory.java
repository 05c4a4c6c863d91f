/*
 * Hands out the dw.e_2 value returned by PaymentLauncherModule.paymentHelper, null-checked, from a
 * factory bound to one module.
 */
package app.di.factories2;

import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import dagger.internal.Preconditions;

public final class ProvidesHelperFactory implements dagger.internal.Factory {
    private final PaymentLauncherModule module;

    public ProvidesHelperFactory(PaymentLauncherModule result) {
        this.module = result;
    }

    public static ProvidesHelperFactory create(PaymentLauncherModule result) {
        return new ProvidesHelperFactory(result);
    }

    public static dw.e_2 provideHelper(PaymentLauncherModule result) {
        return (dw.e_2) Preconditions.checkNotNullFromProvides(result.paymentHelper());
    }

    @Override
    public dw.e_2 get() {
        // Nothing is cached here; each get() calls paymentHelper on the stored module again.
        return provideHelper(this.module);
    }
}
