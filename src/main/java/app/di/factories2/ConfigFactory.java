package app.di.factories2;

import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.payments.core.injection.Stripe3DSAuthenticatorModule;

import s10.h_2;

public final class ConfigFactory implements s10.e_2 {

    /**
     * The holder delays creating the single instance until create() first runs, and the JVM runs
     * that initialization once.
     */
    private abstract static class InstanceHolder {
        static final ConfigFactory INSTANCE = new ConfigFactory();
    }

    public static ConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PaymentAuthConfig provideConfig() {
        return (PaymentAuthConfig) h_2.e(Stripe3DSAuthenticatorModule.Companion.providePaymentAuthConfig());
    }

    @Override
    public PaymentAuthConfig get() {
        return provideConfig();
    }
}
