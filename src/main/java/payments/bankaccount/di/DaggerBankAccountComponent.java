/*
 * Implements the bank account component. The Builder gathers four required inputs, and build()
 * creates BankAccountComponentImpl with fresh CoroutineContextModule, ParamsModule and
 * CoreCommonModule instances. Inside the component, DoubleCheck providers create the work context
 * and the Logger once and reuse them. Every other object, from API repositories and analytics
 * helpers to the domain use cases, is built anew on each request. getViewModel is the entry point:
 * it creates three use cases, each with its own StripeApiRepository, and passes them to the view
 * model together with the args, the shared flow, the SavedStateHandle and the Logger.
 */
package payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.core.Logger;
import com.stripe.android.core.injection.CoreCommonModule;
import com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory;
import com.stripe.android.core.injection.CoroutineContextModule;
import com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.payments.bankaccount.domain.AttachFinancialConnectionsSession;
import com.stripe.android.payments.bankaccount.domain.CreateFinancialConnectionsSession;
import com.stripe.android.payments.bankaccount.domain.RetrieveStripeIntent;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

import params.ParamsModule;
import params.ParamsModuleFactory;

import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class DaggerBankAccountComponent {
    /**
     * Each call returns a fresh, empty builder.
     */
    public static BankAccountComponent.BankAccountComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Mutable builder. Each setter returns this for chaining, and calling the same setter again
     * replaces the earlier value.
     */
    private static final class Builder implements BankAccountComponent.BankAccountComponentBuilder {
        private Application application;
        private CollectBankAccountContract.Args args;
        private SavedStateHandle lifecycleOwner;
        private MutableSharedFlow publishableKeyProvider;

        @Override
        public BankAccountComponent build() {
            // build() throws if any setter was skipped; a builder missing only setArgs, for
            // example, fails on the last check naming CollectBankAccountContract.Args.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.publishableKeyProvider, MutableSharedFlow.class);
            Preconditions.checkBuilderRequirement(this.lifecycleOwner, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.args, CollectBankAccountContract.Args.class);
            // The three modules are created here, so each built component gets its own instances
            // and cached providers.
            return new BankAccountComponentImpl(new CoroutineContextModule(), new ParamsModule(), new CoreCommonModule(), this.application, this.publishableKeyProvider, this.lifecycleOwner, this.args);
        }

        @Override
        public Builder setApplication(Application application2) {
            // checkNotNull rejects null when the setter is called, so a null input fails here
            // rather than at build().
            this.application = (Application) Preconditions.checkNotNull(application2);
            return this;
        }


        @Override
        public Builder setArgs(CollectBankAccountContract.Args args2) {
            this.args = (CollectBankAccountContract.Args) Preconditions.checkNotNull(args2);
            return this;
        }

        @Override
        public Builder setLifecycleOwner(SavedStateHandle lifecycleOwner2) {
            this.lifecycleOwner = (SavedStateHandle) Preconditions.checkNotNull(lifecycleOwner2);
            return this;
        }

        @Override
        public Builder setPublishableKeyProvider(MutableSharedFlow observer) {
            this.publishableKeyProvider = (MutableSharedFlow) Preconditions.checkNotNull(observer);
            return this;
        }
    }

    /**
     * Holds the builder's inputs and the two cached providers that every object it creates shares.
     */
    private static final class BankAccountComponentImpl implements BankAccountComponent {
        private final Application application;
        private final ParamsModule analyticsParams;
        private final CollectBankAccountContract.Args args;
        private final SavedStateHandle lifecycleOwner;
        /**
         * Yields the Logger. Through the DoubleCheck wrapper set in initialize, it creates that
         * Logger on first use and reuses it afterwards.
         */
        private Provider repository;
        private final BankAccountComponentImpl self;
        private final MutableSharedFlow publishableKeyProvider;
        /**
         * Yields the CoroutineContext for background work, cached in the same once-per-component
         * way.
         */
        private Provider workContext;

        private BankAccountComponentImpl(CoroutineContextModule workContextModule, ParamsModule paramsModule, CoreCommonModule loggerModule, Application application2, MutableSharedFlow observer, SavedStateHandle lifecycleOwner2, CollectBankAccountContract.Args args2) {
            this.self = this;
            this.args = args2;
            this.publishableKeyProvider = observer;
            this.application = application2;
            this.analyticsParams = paramsModule;
            this.lifecycleOwner = lifecycleOwner2;
            // initialize runs after the final fields are set. Until it runs, repository and
            // workContext are null, so no factory method may be called earlier.
            initialize(workContextModule, paramsModule, loggerModule, application2, observer, lifecycleOwner2, args2);
        }

        private void initialize(CoroutineContextModule workContextModule, ParamsModule paramsModule, CoreCommonModule loggerModule, Application application2, MutableSharedFlow observer, SavedStateHandle lifecycleOwner2, CollectBankAccountContract.Args args2) {
            // DoubleCheck.provider wraps the factory so that the first get() creates the value and
            // later calls return the same instance.
            this.workContext = DoubleCheck.provider(CoroutineContextModule_ProvideWorkContextFactory.create(workContextModule));
            // The logger is built from the CoreCommonModule together with the FeatureFlagProvider
            // singleton. That singleton reads the logging flag through CollectBankAccountModule.
            this.repository = DoubleCheck.provider(CoreCommonModule_ProvideLoggerFactory.create(loggerModule, FeatureFlagProvider.getInstance()));
        }

        /**
         * Both helpers delegate to stateless modules, so each call recomputes its value.
         */
        private Function0 provideOptions() {
            return ContractArgsModule.provideArgs(this.args);
        }

        private Context provideContext() {
            return ContextModule.provideContext(this.application);
        }

        /**
         * Each call creates a new StripeApiRepository together with its own analytics request
         * factory and executor. Only the Logger and the CoroutineContext are shared across calls.
         */
        private StripeApiRepository createApiRequestExecutor() {
            return new StripeApiRepository(provideContext(), provideOptions(), ParamsModuleFactory.provide(this.analyticsParams), (CoroutineContext) this.workContext.get(), SetModule.provideSet(), createAnalyticsRequestFactory(), createAnalyticsController(), (Logger) this.repository.get());
        }

        private PaymentAnalyticsRequestFactory createAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(provideContext(), provideOptions(), SetModule.provideSet());
        }

        /**
         * The controller uses the same Logger and CoroutineContext providers as the executor.
         */
        private DefaultAnalyticsRequestExecutor createAnalyticsController() {
            // Reuses the cached Logger and CoroutineContext, so every executor built here shares
            // them with the repositories.
            return new DefaultAnalyticsRequestExecutor((Logger) this.repository.get(), (CoroutineContext) this.workContext.get());
        }

        @Override
        public CollectBankAccountViewModel getViewModel() {
            // Builds three use cases, so one view model causes three StripeApiRepository
            // instances. The Logger passed last is the same instance the repositories got.
            return new CollectBankAccountViewModel(this.args, this.publishableKeyProvider, createRepository(), createInteractor(), createViewModelFactory(), this.lifecycleOwner, (Logger) this.repository.get());
        }

        /**
         * Returns the RetrieveStripeIntent use case, backed by its own new repository.
         */
        private RetrieveStripeIntent createViewModelFactory() {
            return new RetrieveStripeIntent(createApiRequestExecutor());
        }

        /**
         * Returns the CreateFinancialConnectionsSession use case with its own repository.
         */
        private CreateFinancialConnectionsSession createRepository() {
            return new CreateFinancialConnectionsSession(createApiRequestExecutor());
        }

        /**
         * Returns the AttachFinancialConnectionsSession use case with its own repository.
         */
        private AttachFinancialConnectionsSession createInteractor() {
            return new AttachFinancialConnectionsSession(createApiRequestExecutor());
        }
    }
}
