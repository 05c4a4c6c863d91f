package payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;

import app.marketing.settings.Checks;
import app.marketing.settings.ValueFactory;

public abstract class ContextModule implements ValueFactory {

    /**
     * The Context comes from CollectBankAccountModule and is checked by Checks.requireProvided before the cast.
     */
    public static Context provideContext(final Application application) {
        return (Context) Checks.requireProvided(CollectBankAccountModule.INSTANCE.providesAppContext(application));
    }
}
