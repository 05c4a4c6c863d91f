// Stand-in for Google Play services' Instant Apps API (com.google.android.instantapps:instantapps, a runtime
// dependency of the Stripe SDK), which the registry doesn't serve: the Stripe SDK asks it whether the app runs as an
// instant app, and the package manager answers.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {}

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
