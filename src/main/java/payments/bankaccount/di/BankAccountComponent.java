package payments.bankaccount.di;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.ui.b_2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface BankAccountComponent {

    /**
     * All four setters must be called before build(). The builder rejects any input left unset.
     */
    public interface BankAccountComponentBuilder {
        BankAccountComponent build();

        BankAccountComponentBuilder setApplication(Application application);

        BankAccountComponentBuilder setArgs(CollectBankAccountContract.a_2 args);

        BankAccountComponentBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner);

        BankAccountComponentBuilder setPublishableKeyProvider(MutableSharedFlow observer);

    }

    /**
     * Each call builds a new view model with its own dependencies.
     */
    b_2 getViewModel();
}
