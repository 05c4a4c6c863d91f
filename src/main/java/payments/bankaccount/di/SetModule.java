package payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.util.Set;

public abstract class SetModule implements Factory {

    /**
     * This module holds no state, so each call asks CollectBankAccountModule again.
     */
    public static Set provideSet() {
        return (Set) Preconditions.checkNotNullFromProvides(CollectBankAccountModule.INSTANCE.providesProductUsage());
    }
}
