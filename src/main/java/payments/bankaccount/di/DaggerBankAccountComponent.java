package payments.bankaccount.di;

import accounts.AccountInteractor;
import accounts.AccountRepository;
import accounts.AccountViewModelFactory;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.ui.b_2;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import logging.Logger;

import messaging.MessageBlock;

import modules.LoggerModule;
import modules.LoggerModuleFactory;
import modules.WorkContextModule;
import modules.WorkContextModuleFactory;

import params.ParamsModule;
import params.ParamsModuleFactory;

import state.RideState;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Only builder() is exposed. Components are made solely through the nested Builder.
 */
public abstract class DaggerBankAccountComponent {
    public static BankAccountComponent.BankAccountComponentBuilder builder() {
        return new Builder();
    }

    private static final class Builder implements BankAccountComponent.BankAccountComponentBuilder {
        private Application application;
        private CollectBankAccountContract.a_2 args;
        private LifecycleOwner lifecycleOwner;
        private MutableSharedFlow publishableKeyProvider;

        @Override
        public BankAccountComponent build() {
            // Setters may be called in any order, and a later call overwrites an earlier one.
            // Build fails if any of the four inputs was never set.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.publishableKeyProvider, MutableSharedFlow.class);
            Preconditions.checkBuilderRequirement(this.lifecycleOwner, LifecycleOwner.class);
            Preconditions.checkBuilderRequirement(this.args, CollectBankAccountContract.a_2.class);
            // Each component gets its own new module instances. Nothing from these modules is
            // shared between components.
            return new BankAccountComponentImpl(new WorkContextModule(), new ParamsModule(), new LoggerModule(), this.application, this.publishableKeyProvider, this.lifecycleOwner, this.args);
        }

        @Override
        public Builder setApplication(Application application2) {
            // A null argument is rejected here, at the setter. An input that was never set is
            // caught later, in build().
            this.application = (Application) Preconditions.checkNotNull(application2);
            return this;
        }


        @Override
        public Builder setArgs(CollectBankAccountContract.a_2 args2) {
            this.args = (CollectBankAccountContract.a_2) Preconditions.checkNotNull(args2);
            return this;
        }

        @Override
        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner2) {
            this.lifecycleOwner = (LifecycleOwner) Preconditions.checkNotNull(lifecycleOwner2);
            return this;
        }

        @Override
        public Builder setPublishableKeyProvider(MutableSharedFlow observer) {
            this.publishableKeyProvider = (MutableSharedFlow) Preconditions.checkNotNull(observer);
            return this;
        }
    }

    private static final class BankAccountComponentImpl implements BankAccountComponent {
        private final Application application;
        private final ParamsModule analyticsParams;
        private final CollectBankAccountContract.a_2 args;
        private final LifecycleOwner lifecycleOwner;
        private Provider repository;
        private final BankAccountComponentImpl self;
        private final MutableSharedFlow publishableKeyProvider;
        private Provider workContext;

        private BankAccountComponentImpl(WorkContextModule workContextModule, ParamsModule paramsModule, LoggerModule loggerModule, Application application2, MutableSharedFlow observer, LifecycleOwner lifecycleOwner2, CollectBankAccountContract.a_2 args2) {
            this.self = this;
            this.args = args2;
            this.publishableKeyProvider = observer;
            this.application = application2;
            this.analyticsParams = paramsModule;
            this.lifecycleOwner = lifecycleOwner2;
            initialize(workContextModule, paramsModule, loggerModule, application2, observer, lifecycleOwner2, args2);
        }

        private void initialize(WorkContextModule workContextModule, ParamsModule paramsModule, LoggerModule loggerModule, Application application2, MutableSharedFlow observer, LifecycleOwner lifecycleOwner2, CollectBankAccountContract.a_2 args2) {
            // Only the work context and the logger are kept in fields. Every other dependency is
            // rebuilt on each request.
            this.workContext = DoubleCheck.provider(WorkContextModuleFactory.create(workContextModule));
            // The logger is built from the LoggerModule together with the FeatureFlagProvider
            // singleton. That singleton reads live mode through DriverData.
            this.repository = DoubleCheck.provider(LoggerModuleFactory.create(loggerModule, FeatureFlagProvider.getInstance()));
        }

        private MessageBlock provideOptions() {
            return ContractArgsModule.provideArgs(this.args);
        }

        private Context provideContext() {
            return ContextModule.provideContext(this.application);
        }

        private com.stripe.android.networking.a_2 createApiRequestExecutor() {
            // Each call builds a new executor, with a new analytics request factory and
            // controller. The task context and logger come from the providers held in fields.
            return new com.stripe.android.networking.a_2(provideContext(), provideOptions(), ParamsModuleFactory.provide(this.analyticsParams), (CoroutineContext) this.workContext.get(), SetModule.provideSet(), createAnalyticsRequestFactory(), createAnalyticsController(), (Logger) this.repository.get());
        }

        private PaymentAnalyticsRequestFactory createAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(provideContext(), provideOptions(), SetModule.provideSet());
        }

        /**
         * The controller uses the same Logger and CoroutineContext providers as the executor.
         */
        private RideState createAnalyticsController() {
            return new RideState((Logger) this.repository.get(), (CoroutineContext) this.workContext.get());
        }

        @Override
        public b_2 getViewModel() {
            // This builds three separate API executors: one for the repository, one for the
            // interactor and one for the view model factory. All three share the component's
            // providers.
            return new b_2(this.args, this.publishableKeyProvider, createRepository(), createInteractor(), createViewModelFactory(), this.lifecycleOwner, (Logger) this.repository.get());
        }

        private AccountViewModelFactory createViewModelFactory() {
            return new AccountViewModelFactory(createApiRequestExecutor());
        }

        private AccountRepository createRepository() {
            return new AccountRepository(createApiRequestExecutor());
        }

        private AccountInteractor createInteractor() {
            return new AccountInteractor(createApiRequestExecutor());
        }
    }
}
