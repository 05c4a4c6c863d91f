/*
 * Supplies the Function0 that CollectBankAccountModule.providePublishableKey builds from the
 * contract args. The StripeApiRepository and the analytics request factory built by the component
 * receive it. The module keeps no state, so each call asks the module again.
 */
package payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import kotlin.jvm.functions.Function0;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContractArgsModule implements Factory {

    /**
     * The result passes through Preconditions.checkNotNullFromProvides before the cast to Function0.
     */
    public static Function0 provideArgs(final CollectBankAccountContract.Args args) {
        return (Function0) Preconditions.checkNotNullFromProvides(CollectBankAccountModule.INSTANCE.providePublishableKey(args));
    }
}
