package app.di.factories2;

import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import java.util.Map;

import s10.h_2;

public final class ProvidesMapFactory implements s10.e_2 {
    private final PaymentLauncherModule module;

    public ProvidesMapFactory(PaymentLauncherModule result) {
        this.module = result;
    }

    public static ProvidesMapFactory create(PaymentLauncherModule result) {
        return new ProvidesMapFactory(result);
    }

    public static Map provideMap(PaymentLauncherModule result) {
        // The map comes from the module on each call, and this factory caches nothing.
        return (Map) h_2.e(result.provideThreeDs1IntentReturnUrlMap());
    }

    @Override
    public Map get() {
        return provideMap(this.module);
    }
}
