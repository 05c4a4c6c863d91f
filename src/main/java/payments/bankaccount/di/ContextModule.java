package payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextModule implements Factory {

    /**
     * The Context comes from CollectBankAccountModule and is checked by Preconditions.checkNotNullFromProvides before the cast.
     */
    public static Context provideContext(final Application application) {
        return (Context) Preconditions.checkNotNullFromProvides(CollectBankAccountModule.INSTANCE.providesAppContext(application));
    }
}
