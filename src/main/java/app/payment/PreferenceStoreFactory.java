/*
 * Builds a PreferenceStore from SharedPreferences through PaymentMethodStoreFactory.createStore.
 * checkNotNullFromProvides throws a NullPointerException if createStore returns null.
 */
package app.payment;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferenceStoreFactory implements Factory<PreferenceStore> {
    public static PreferenceStore create(PaymentMethodStoreFactory storeFactory,
        SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(storeFactory.createStore(sharedPreferences));
    }
}
