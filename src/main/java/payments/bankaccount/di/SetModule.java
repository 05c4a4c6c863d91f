package payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;

import app.marketing.settings.Checks;
import app.marketing.settings.ValueFactory;

import java.util.Set;

public abstract class SetModule implements ValueFactory {

    /**
     * This module holds no state, so each call asks CollectBankAccountModule again.
     */
    public static Set provideSet() {
        return (Set) Checks.requireProvided(CollectBankAccountModule.INSTANCE.providesProductUsage());
    }
}
