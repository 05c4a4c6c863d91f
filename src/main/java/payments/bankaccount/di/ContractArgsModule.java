package payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import app.marketing.settings.Checks;
import app.marketing.settings.ValueFactory;

import messaging.MessageBlock;

public abstract class ContractArgsModule implements ValueFactory {

    /**
     * The result passes through Checks.requireProvided before the cast to MessageBlock.
     */
    public static MessageBlock provideArgs(final CollectBankAccountContract.a_2 args) {
        return (MessageBlock) Checks.requireProvided(DriverData.INSTANCE.provideArgs(args));
    }
}
