/*
 * Supplies the Map from PaymentLauncherModule.provideThreeDs1IntentReturnUrlMap, null-checked,
 * through a factory holding one module.
 */
package app.di.factories2;

import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import java.util.Map;

import dagger.internal.Preconditions;

public final class ProvidesMapFactory implements dagger.internal.Factory {
    private final PaymentLauncherModule module;

    public ProvidesMapFactory(PaymentLauncherModule result) {
        this.module = result;
    }

    public static ProvidesMapFactory create(PaymentLauncherModule result) {
        return new ProvidesMapFactory(result);
    }

    public static Map provideMap(PaymentLauncherModule result) {
        // The Map is raw-typed, so its key and value types are not checked here. A null map throws
        // NullPointerException in checkNotNullFromProvides before the cast.
        return (Map) Preconditions.checkNotNullFromProvides(result.provideThreeDs1IntentReturnUrlMap());
    }

    @Override
    public Map get() {
        return provideMap(this.module);
    }
}
