/*
 * Builds a StripeThreeDs2Service through Stripe3ds2TransactionModule.Companion from a Context, a
 * boolean and a CoroutineContext. Each of the three is read from its own provider on every get().
 * The static provideSx null-checks the service before returning it.
 */
package app.di.factories2;

import android.content.Context;

import com.stripe.android.payments.core.injection.Stripe3ds2TransactionModule;
import com.stripe.android.stripe3ds2.service.StripeThreeDs2Service;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SxFactory implements dagger.internal.Factory {
    private final Provider callback;
    private final Provider context;
    private final Provider enabled;

    /**
     * Providers are taken by position: provider becomes context, provider2 becomes enabled and
     * provider3 becomes callback.
     */
    public SxFactory(Provider provider, Provider provider2, Provider provider3) {
        this.context = provider;
        this.enabled = provider2;
        this.callback = provider3;
    }

    public static SxFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new SxFactory(provider, provider2, provider3);
    }

    public static StripeThreeDs2Service provideSx(Context context, boolean enabled, kotlin.coroutines.CoroutineContext callback) {
        return (StripeThreeDs2Service) Preconditions.checkNotNullFromProvides(Stripe3ds2TransactionModule.Companion.provideStripeThreeDs2Service(context, enabled, callback));
    }

    @Override
    public StripeThreeDs2Service get() {
        // If the enabled provider yields null, unboxing throws NullPointerException; a non-Boolean
        // value fails the cast instead.
        return provideSx((Context) this.context.get(), ((Boolean) this.enabled.get()).booleanValue(), (kotlin.coroutines.CoroutineContext) this.callback.get());
    }
}
