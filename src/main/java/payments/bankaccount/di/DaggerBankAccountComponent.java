package payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.x0_2;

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

import coroutines.TaskContext;

import app.marketing.settings.CachingProvider;
import app.marketing.settings.Checks;
import app.marketing.settings.ValueProvider;

import kotlin.jvm.functions.Function0;

import params.ParamsModule;
import params.ParamsModuleFactory;

import streams.MutableEventStream;

/**
 * Only builder() is exposed. Components are made solely through the nested Builder.
 */
public abstract class DaggerBankAccountComponent {
    public static BankAccountComponent.BankAccountComponentBuilder builder() {
        return new Builder();
    }

    private static final class Builder implements BankAccountComponent.BankAccountComponentBuilder {
        private Application application;
        private CollectBankAccountContract.Args args;
        private x0_2 lifecycleOwner;
        private MutableEventStream publishableKeyProvider;

        @Override
        public BankAccountComponent build() {
            // Setters may be called in any order, and a later call overwrites an earlier one.
            // Build fails if any of the four inputs was never set.
            Checks.requireSet(this.application, Application.class);
            Checks.requireSet(this.publishableKeyProvider, MutableEventStream.class);
            Checks.requireSet(this.lifecycleOwner, x0_2.class);
            Checks.requireSet(this.args, CollectBankAccountContract.Args.class);
            // Each component gets its own new module instances. Nothing from these modules is
            // shared between components.
            return new BankAccountComponentImpl(new CoroutineContextModule(), new ParamsModule(), new CoreCommonModule(), this.application, this.publishableKeyProvider, this.lifecycleOwner, this.args);
        }

        @Override
        public Builder setApplication(Application application2) {
            // A null argument is rejected here, at the setter. An input that was never set is
            // caught later, in build().
            this.application = (Application) Checks.requireNonNull(application2);
            return this;
        }


        @Override
        public Builder setArgs(CollectBankAccountContract.Args args2) {
            this.args = (CollectBankAccountContract.Args) Checks.requireNonNull(args2);
            return this;
        }

        @Override
        public Builder setLifecycleOwner(x0_2 lifecycleOwner2) {
            this.lifecycleOwner = (x0_2) Checks.requireNonNull(lifecycleOwner2);
            return this;
        }

        @Override
        public Builder setPublishableKeyProvider(MutableEventStream observer) {
            this.publishableKeyProvider = (MutableEventStream) Checks.requireNonNull(observer);
            return this;
        }
    }

    private static final class BankAccountComponentImpl implements BankAccountComponent {
        private final Application application;
        private final ParamsModule analyticsParams;
        private final CollectBankAccountContract.Args args;
        private final x0_2 lifecycleOwner;
        private ValueProvider repository;
        private final BankAccountComponentImpl self;
        private final MutableEventStream publishableKeyProvider;
        private ValueProvider workContext;

        private BankAccountComponentImpl(CoroutineContextModule workContextModule, ParamsModule paramsModule, CoreCommonModule loggerModule, Application application2, MutableEventStream observer, x0_2 lifecycleOwner2, CollectBankAccountContract.Args args2) {
            this.self = this;
            this.args = args2;
            this.publishableKeyProvider = observer;
            this.application = application2;
            this.analyticsParams = paramsModule;
            this.lifecycleOwner = lifecycleOwner2;
            initialize(workContextModule, paramsModule, loggerModule, application2, observer, lifecycleOwner2, args2);
        }

        private void initialize(CoroutineContextModule workContextModule, ParamsModule paramsModule, CoreCommonModule loggerModule, Application application2, MutableEventStream observer, x0_2 lifecycleOwner2, CollectBankAccountContract.Args args2) {
            // Only the work context and the logger are kept in fields. Every other dependency is
            // rebuilt on each request.
            this.workContext = CachingProvider.wrap(CoroutineContextModule_ProvideWorkContextFactory.create(workContextModule));
            // The logger is built from the CoreCommonModule together with the FeatureFlagProvider
            // singleton. That singleton reads the logging flag through CollectBankAccountModule.
            this.repository = CachingProvider.wrap(CoreCommonModule_ProvideLoggerFactory.create(loggerModule, FeatureFlagProvider.getInstance()));
        }

        private Function0 provideOptions() {
            return ContractArgsModule.provideArgs(this.args);
        }

        private Context provideContext() {
            return ContextModule.provideContext(this.application);
        }

        private StripeApiRepository createApiRequestExecutor() {
            // Each call builds a new executor, with a new analytics request factory and
            // controller. The task context and logger come from the providers held in fields.
            return new StripeApiRepository(provideContext(), provideOptions(), ParamsModuleFactory.provide(this.analyticsParams), (TaskContext) this.workContext.get(), SetModule.provideSet(), createAnalyticsRequestFactory(), createAnalyticsController(), (Logger) this.repository.get());
        }

        private PaymentAnalyticsRequestFactory createAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(provideContext(), provideOptions(), SetModule.provideSet());
        }

        /**
         * The controller uses the same Logger and TaskContext providers as the executor.
         */
        private DefaultAnalyticsRequestExecutor createAnalyticsController() {
            return new DefaultAnalyticsRequestExecutor((Logger) this.repository.get(), (TaskContext) this.workContext.get());
        }

        @Override
        public CollectBankAccountViewModel getViewModel() {
            // This builds three separate API executors: one for the repository, one for the
            // interactor and one for the view model factory. All three share the component's
            // providers.
            return new CollectBankAccountViewModel(this.args, this.publishableKeyProvider, createRepository(), createInteractor(), createViewModelFactory(), this.lifecycleOwner, (Logger) this.repository.get());
        }

        private RetrieveStripeIntent createViewModelFactory() {
            return new RetrieveStripeIntent(createApiRequestExecutor());
        }

        private CreateFinancialConnectionsSession createRepository() {
            return new CreateFinancialConnectionsSession(createApiRequestExecutor());
        }

        private AttachFinancialConnectionsSession createInteractor() {
            return new AttachFinancialConnectionsSession(createApiRequestExecutor());
        }
    }
}
