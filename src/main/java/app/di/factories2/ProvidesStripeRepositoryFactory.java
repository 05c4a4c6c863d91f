package app.di.factories2;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.PaymentAuthenticatorRegistry;
import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import java.util.Map;
import java.util.Set;

import s10.h_2;
import s10.i_2;

public final class ProvidesStripeRepositoryFactory implements s10.e_2 {
    private final i_2 analyticsFactory;
    private final i_2 context;
    private final i_2 enabled;
    private final i_2 extras;
    private final i_2 keys;
    private final i_2 messageBlock;
    private final PaymentLauncherModule module;
    private final i_2 onFailure;
    private final i_2 onSuccess;
    private final i_2 testMode;
    private final i_2 featureFlag;

    /**
     * Providers map to fields by position: 1 context, 2 enabled, 3 onSuccess, 4 onFailure, 5
     * extras, 6 analyticsFactory, 7 messageBlock, 8 keys, 9 featureFlag, 10 testMode. Reordering
     * them swaps same-typed values without a compile error.
     */
    public ProvidesStripeRepositoryFactory(PaymentLauncherModule result, i_2 provider, i_2 provider2, i_2 provider3, i_2 provider4, i_2 provider5, i_2 provider6, i_2 provider7, i_2 provider8, i_2 provider9, i_2 provider10) {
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

    public static ProvidesStripeRepositoryFactory create(PaymentLauncherModule result, i_2 provider, i_2 provider2, i_2 provider3, i_2 provider4, i_2 provider5, i_2 provider6, i_2 provider7, i_2 provider8, i_2 provider9, i_2 provider10) {
        return new ProvidesStripeRepositoryFactory(result, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    public static PaymentAuthenticatorRegistry provideRepository(PaymentLauncherModule result, Context context, boolean enabled, n40.i_2 callback, n40.i_2 callback2, Map map, PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory, x40.a_2 messageBlock, Set set, boolean featureFlag, boolean testMode) {
        return (PaymentAuthenticatorRegistry) h_2.e(result.providePaymentAuthenticatorRegistry(context, enabled, callback, callback2, map, paymentAnalyticsRequestFactory, messageBlock, set, featureFlag, testMode));
    }

    @Override
    public PaymentAuthenticatorRegistry get() {
        // The three Boolean providers are unboxed here, so a null from any of them throws
        // NullPointerException. onSuccess and onFailure both feed n40.i_2 parameters, so swapping
        // them still compiles.
        return provideRepository(this.module, (Context) this.context.get(), ((Boolean) this.enabled.get()).booleanValue(), (n40.i_2) this.onSuccess.get(), (n40.i_2) this.onFailure.get(), (Map) this.extras.get(), (PaymentAnalyticsRequestFactory) this.analyticsFactory.get(), (x40.a_2) this.messageBlock.get(), (Set) this.keys.get(), ((Boolean) this.featureFlag.get()).booleanValue(), ((Boolean) this.testMode.get()).booleanValue());
    }
}
