package app.di.factories2;

import androidx.lifecycle.LifecycleOwner;

public interface LauncherComponent {

    /**
     * The builder takes the enabled flag and a lifecycle owner before build().
     */
    public interface Builder {
        LauncherComponent build();

        Builder enabled(boolean enabled);

        Builder lifecycleOwner(LifecycleOwner owner);
    }

    com.stripe.android.payments.paymentlauncher.b_2 getLauncher();
}
