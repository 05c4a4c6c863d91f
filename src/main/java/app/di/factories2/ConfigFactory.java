/*
 * Supplies the PaymentAuthConfig built by Stripe3DSAuthenticatorModule.Companion. create() returns
 * one shared instance, and both get() and the static provideConfig() return the same null-checked
 * value.
 */
package app.di.factories2;

import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.payments.core.injection.Stripe3DSAuthenticatorModule;

import dagger.internal.Preconditions;

public final class ConfigFactory implements dagger.internal.Factory {

    /**
     * INSTANCE is built only when InstanceHolder is first initialized, which happens on the first
     * create() call.
     */
    private abstract static class InstanceHolder {
        static final ConfigFactory INSTANCE = new ConfigFactory();
    }

    public static ConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PaymentAuthConfig provideConfig() {
        return (PaymentAuthConfig) Preconditions.checkNotNullFromProvides(Stripe3DSAuthenticatorModule.Companion.providePaymentAuthConfig());
    }

    @Override
    public PaymentAuthConfig get() {
        return provideConfig();
    }
}
