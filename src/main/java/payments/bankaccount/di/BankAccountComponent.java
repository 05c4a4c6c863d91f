/*
 * Contract for the component that produces a CollectBankAccountViewModel, along with its builder.
 * The builder takes the application, the contract args, a SavedStateHandle and a
 * MutableSharedFlow, and build() returns the component. The implementation below requires all four
 * inputs.
 */
package payments.bankaccount.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface BankAccountComponent {

    public interface BankAccountComponentBuilder {
        BankAccountComponent build();

        BankAccountComponentBuilder setApplication(Application application);

        BankAccountComponentBuilder setArgs(CollectBankAccountContract.Args args);

        BankAccountComponentBuilder setLifecycleOwner(SavedStateHandle lifecycleOwner);

        BankAccountComponentBuilder setPublishableKeyProvider(MutableSharedFlow observer);

    }

    /**
     * In the implementation below, each call builds a new view model with fresh use cases.
     */
    CollectBankAccountViewModel getViewModel();
}
