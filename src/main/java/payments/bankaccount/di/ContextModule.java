package payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextModule implements Factory {

    /**
     * The Context comes from DriverData and is checked by Preconditions.checkNotNullFromProvides before the cast.
     */
    public static Context provideContext(final Application application) {
        return (Context) Preconditions.checkNotNullFromProvides(DriverData.INSTANCE.provideContext(application));
    }
}
