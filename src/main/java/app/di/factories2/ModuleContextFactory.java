package app.di.factories2;

import android.content.Context;

import com.stripe.android.payments.DefaultReturnUrl;
import com.stripe.android.payments.core.injection.PaymentLauncherModule;

import s10.h_2;
import s10.i_2;

public final class ModuleContextFactory implements s10.e_2 {
    private final i_2 context;
    private final PaymentLauncherModule module;

    public ModuleContextFactory(PaymentLauncherModule result, i_2 provider) {
        this.module = result;
        this.context = provider;
    }

    public static ModuleContextFactory create(PaymentLauncherModule result, i_2 provider) {
        return new ModuleContextFactory(result, provider);
    }

    /**
     * The result passes through h_2.e before the cast, as in the other factories here.
     */
    public static DefaultReturnUrl provideContextSource(PaymentLauncherModule result, Context context) {
        return (DefaultReturnUrl) h_2.e(result.provideDefaultReturnUrl(context));
    }

    @Override
    public DefaultReturnUrl get() {
        // The Context is read from its provider each time get() runs, and the module is asked
        // again on every call.
        return provideContextSource(this.module, (Context) this.context.get());
    }
}
