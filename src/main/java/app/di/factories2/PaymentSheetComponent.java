/*
 * Declares a component whose builder collects a Context, two Function0 callbacks, debug and
 * test-mode flags and a Set before build(). The built component hands out the
 * LauncherComponent.Builder declared in this package.
 */
package app.di.factories2;

import android.content.Context;

import java.util.Set;

public interface PaymentSheetComponent {

    public interface Builder {
        PaymentSheetComponent build();

        Builder context(Context context);

        Builder onSuccess(kotlin.jvm.functions.Function0 messageBlock);

        Builder onFailure(kotlin.jvm.functions.Function0 messageBlock);

        Builder debug(boolean enabled);

        Builder testMode(boolean enabled);

        Builder allowedTypes(Set set);
    }

    LauncherComponent.Builder getBuilder();
}
