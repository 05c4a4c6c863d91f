package payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import messaging.MessageBlock;

public abstract class ContractArgsModule implements Factory {

    /**
     * The result passes through Preconditions.checkNotNullFromProvides before the cast to MessageBlock.
     */
    public static MessageBlock provideArgs(final CollectBankAccountContract.a_2 args) {
        return (MessageBlock) Preconditions.checkNotNullFromProvides(DriverData.INSTANCE.provideArgs(args));
    }
}
