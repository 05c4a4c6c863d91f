package payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import kotlin.jvm.functions.Function0;

import app.marketing.settings.Checks;
import app.marketing.settings.ValueFactory;

public abstract class ContractArgsModule implements ValueFactory {

    /**
     * The result passes through Checks.requireProvided before the cast to Function0.
     */
    public static Function0 provideArgs(final CollectBankAccountContract.Args args) {
        return (Function0) Checks.requireProvided(CollectBankAccountModule.INSTANCE.providePublishableKey(args));
    }
}
