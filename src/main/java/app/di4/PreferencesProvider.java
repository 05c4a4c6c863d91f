/*
 * Dagger factory for SharedPreferences: each get takes the Application from its provider and
 * passes it to the module's provideSharedPreferences.
 */
package app.di4;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesProvider implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;
    private final Provider<Application> applicationProvider;

    private PreferencesProvider(SharedPreferencesModule module2, Provider<Application> applicationProvider2) {
        this.module = module2;
        this.applicationProvider = applicationProvider2;
    }

    public static PreferencesProvider create(SharedPreferencesModule module2, Provider<Application> applicationProvider2) {
        return new PreferencesProvider(module2, applicationProvider2);
    }

    public static SharedPreferences provideSharedPreferences(SharedPreferencesModule module2, Application application) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException here,
        // so consumers always get a non-null SharedPreferences.
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(module2.provideSharedPreferences(application));
    }

    @Override
    public SharedPreferences get() {
        // Nothing is cached, so both the Application lookup and the module call repeat on every
        // request.
        return provideSharedPreferences(this.module, this.applicationProvider.get());
    }
}
