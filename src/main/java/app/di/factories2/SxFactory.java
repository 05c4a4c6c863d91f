package app.di.factories2;

import android.content.Context;

import com.stripe.android.payments.core.injection.Stripe3ds2TransactionModule;
import com.stripe.android.stripe3ds2.service.StripeThreeDs2Service;

import s10.h_2;
import s10.i_2;

public final class SxFactory implements s10.e_2 {
    private final i_2 callback;
    private final i_2 context;
    private final i_2 enabled;

    /**
     * Providers are taken in the order context, enabled, callback.
     */
    public SxFactory(i_2 provider, i_2 provider2, i_2 provider3) {
        this.context = provider;
        this.enabled = provider2;
        this.callback = provider3;
    }

    public static SxFactory create(i_2 provider, i_2 provider2, i_2 provider3) {
        return new SxFactory(provider, provider2, provider3);
    }

    public static StripeThreeDs2Service provideSx(Context context, boolean enabled, n40.i_2 callback) {
        return (StripeThreeDs2Service) h_2.e(Stripe3ds2TransactionModule.Companion.provideStripeThreeDs2Service(context, enabled, callback));
    }

    @Override
    public StripeThreeDs2Service get() {
        // All three providers are read on every call, and a null from enabled throws
        // NullPointerException during unboxing.
        return provideSx((Context) this.context.get(), ((Boolean) this.enabled.get()).booleanValue(), (n40.i_2) this.callback.get());
    }
}
