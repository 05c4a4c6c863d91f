/*
 * Assembles a PaymentAuthenticatorRegistry by passing ten values to
 * PaymentLauncherModule.providePaymentAuthenticatorRegistry. Each get() reads every provider
 * afresh, unboxes the three Boolean ones and casts the rest to their expected types. It then
 * passes them in a fixed positional order. The static provideRepository does the same for callers
 * that already hold the values, and it null-checks the registry.
 */
package app.di.factories2;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.PaymentAuthenticatorRegistry;
import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import java.util.Map;
import java.util.Set;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidesStripeRepositoryFactory implements dagger.internal.Factory {
    private final Provider analyticsFactory;
    private final Provider context;
    private final Provider enabled;
    private final Provider extras;
    private final Provider keys;
    private final Provider messageBlock;
    private final PaymentLauncherModule module;
    private final Provider onFailure;
    private final Provider onSuccess;
    private final Provider testMode;
    private final Provider featureFlag;

    /**
     * Arguments are assigned by position. provider goes to context and provider2 to enabled.
     * provider3 and provider4 fill the two CoroutineContext slots, provider5 the Map, provider6
     * the analytics factory, provider7 the Function0 and provider8 the Set. provider9 and
     * provider10 feed the last two booleans. Because every argument is a raw Provider, a
     * misordered call still compiles; it shows up only at get(), as a ClassCastException or a
     * wrong value.
     */
    public ProvidesStripeRepositoryFactory(PaymentLauncherModule result, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.module = result;
        this.context = provider;
        this.enabled = provider2;
        this.onSuccess = provider3;
        this.onFailure = provider4;
        this.extras = provider5;
        this.analyticsFactory = provider6;
        this.messageBlock = provider7;
        this.keys = provider8;
        this.featureFlag = provider9;
        this.testMode = provider10;
    }

    public static ProvidesStripeRepositoryFactory create(PaymentLauncherModule result, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        return new ProvidesStripeRepositoryFactory(result, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * The arguments reach the module unchanged and in the same order. Only the returned registry
     * is checked, and a null result throws NullPointerException.
     */
    public static PaymentAuthenticatorRegistry provideRepository(PaymentLauncherModule result, Context context, boolean enabled, kotlin.coroutines.CoroutineContext callback, kotlin.coroutines.CoroutineContext callback2, Map map, PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory, kotlin.jvm.functions.Function0 messageBlock, Set set, boolean featureFlag, boolean testMode) {
        return (PaymentAuthenticatorRegistry) Preconditions.checkNotNullFromProvides(result.providePaymentAuthenticatorRegistry(context, enabled, callback, callback2, map, paymentAnalyticsRequestFactory, messageBlock, set, featureFlag, testMode));
    }

    @Override
    public PaymentAuthenticatorRegistry get() {
        // The three Boolean providers are unboxed here, so a null from any of them throws
        // NullPointerException. onSuccess and onFailure both feed kotlin.coroutines.CoroutineContext parameters, so swapping
        // them still compiles.
        return provideRepository(this.module, (Context) this.context.get(), ((Boolean) this.enabled.get()).booleanValue(), (kotlin.coroutines.CoroutineContext) this.onSuccess.get(), (kotlin.coroutines.CoroutineContext) this.onFailure.get(), (Map) this.extras.get(), (PaymentAnalyticsRequestFactory) this.analyticsFactory.get(), (kotlin.jvm.functions.Function0) this.messageBlock.get(), (Set) this.keys.get(), ((Boolean) this.featureFlag.get()).booleanValue(), ((Boolean) this.testMode.get()).booleanValue());
    }
}
