/*
 * Dagger factory that hands out the Application held by an ApplicationHolder, reading it from the
 * holder again on each get.
 */
package app.di4;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory<Application> {
    private final ApplicationHolder applicationHolder;

    private ApplicationProvider(ApplicationHolder applicationHolder2) {
        this.applicationHolder = applicationHolder2;
    }

    public static ApplicationProvider create(ApplicationHolder applicationHolder2) {
        return new ApplicationProvider(applicationHolder2);
    }

    public static Application provideApplication(ApplicationHolder applicationHolder2) {
        // checkNotNullFromProvides throws a NullPointerException when getApplication returns null,
        // so callers never receive null from this factory.
        return (Application) Preconditions.checkNotNullFromProvides(applicationHolder2.getApplication());
    }

    @Override
    public Application get() {
        return provideApplication(this.applicationHolder);
    }
}
