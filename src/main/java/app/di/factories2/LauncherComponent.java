/*
 * Declares a component that hands out a PaymentLauncherViewModel, with a chaining builder that
 * takes an enabled flag and a SavedStateHandle.
 */
package app.di.factories2;

import androidx.lifecycle.SavedStateHandle;

public interface LauncherComponent {

    public interface Builder {
        LauncherComponent build();

        Builder enabled(boolean enabled);

        Builder lifecycleOwner(SavedStateHandle owner);
    }

    com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel getLauncher();
}
