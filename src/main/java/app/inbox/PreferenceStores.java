/*
 * Dagger-style provides helper that creates a preference store from shared preferences through the
 * factory. It throws a NullPointerException if the factory returns null.
 */
package app.inbox;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferenceStores implements Factory {
    public static PreferenceStore create(DemonstratedSlideStoreFactory demonstratedSlideStoreFactory, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(demonstratedSlideStoreFactory.create(sharedPreferences));
    }
}
