/*
 * Assembles AddCardViewModel and SepaPresenter object graphs from six caller-supplied modules and
 * two Stripe factories. Builder stores the modules through paired methods, where each short-named
 * method such as contextProvider just forwards to a setXModule method; build then checks them and
 * returns AppComponent2Impl. That implementation caches nothing: getCoreModule and
 * getFeatureModule each call constructors down the whole graph on every call, reading the modules'
 * getters again each time. Only the module references and the two factory instances fixed at build
 * time are shared across calls.
 */
package app.di;

import android.content.Context;

import app.addcard.AddCardViewModel;
import app.addcard.BaseScreenViewModel;
import app.addcard.CardSetupRepository;
import app.addcard.PaymentMethodAdder;

import app.bootstrap.SessionProvider;
import app.bootstrap.SessionRepository;

import app.bootstrap2.PaymentViewModel;
import app.bootstrap2.ProfileBootstrapLoader;
import app.bootstrap2.SepaPresenter;
import app.bootstrap2.SepaSetupIntentRepository;
import app.bootstrap2.StripePaymentMethodResultHandler;
import app.bootstrap2.StripeSepaSaver;

import app.core2.ContextProvider;

import app.di3.AppGraph;

import app.network2.PassengerService;

import app.network3.ServiceRegistry;

import app.payment6.AddStripePaymentMethodAction;

import app.stripe.setup.StripeAction;
import app.stripe.setup.StripeActionFactory;
import app.stripe.setup.StripeActionHandlerFactory;
import app.stripe.setup.StripeAdapter;
import app.stripe.setup.StripeConfig;
import app.stripe.setup.StripeConfigurator;

import app.userprofile.UserProfileRepository2;

import dagger.internal.Preconditions;

public abstract class AppComponent {

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each setter returns this for chaining; setting the same module twice keeps the later value.
     */
    public static final class Builder {
        private StripeActionFactory stripeActionFactory;
        private StripeActionHandlerFactory stripeConfigurator;
        private ContextProvider contextProvider;
        private StripeConfig stripeConfig;
        private SessionProvider sessionProvider;
        private ServiceRegistry serviceRegistry;
        private app.payment6.AppComponent paymentComponent;
        private AppGraph appGraph;

        public Builder setCoreModule(ContextProvider coreModule) {
            // checkNotNull rejects a null module when it is set, so a null never reaches build;
            // build separately catches modules that were never set.
            contextProvider = (ContextProvider) Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder setAppModule(app.payment6.AppComponent appModule) {
            paymentComponent = (app.payment6.AppComponent) Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setNetworkModule(SessionProvider networkModule) {
            sessionProvider = (SessionProvider) Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder setDataModule(StripeConfig dataModule) {
            stripeConfig = (StripeConfig) Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder setStorageModule(ServiceRegistry storageModule) {
            serviceRegistry = (ServiceRegistry) Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder setRemoteModule(AppGraph remoteModule) {
            appGraph = (AppGraph) Preconditions.checkNotNull(remoteModule);
            return this;
        }

        /**
         * stripeActionFactory and stripeConfigurator have no setters, so build always creates new
         * ones. The six other fields have no default and each is passed to Preconditions.checkBuilderRequirement first.
         * The result is an AppComponent2, not an AppComponent.
         */
        public Builder contextProvider(ContextProvider contextProvider) {
            // Alias for setCoreModule; both names write the same field, so mixing them on one
            // builder is harmless.
            return setCoreModule(contextProvider);
        }

        public Builder stripeConfig(StripeConfig stripeConfig) {
            return setDataModule(stripeConfig);
        }

        public Builder sessionProvider(SessionProvider sessionProvider) {
            return setNetworkModule(sessionProvider);
        }

        public Builder serviceRegistry(ServiceRegistry serviceRegistry) {
            return setStorageModule(serviceRegistry);
        }

        public Builder paymentComponent(app.payment6.AppComponent paymentComponent) {
            return setAppModule(paymentComponent);
        }

        public Builder appGraph(AppGraph appGraph) {
            return setRemoteModule(appGraph);
        }

        public AppComponent2 build() {
            // The factory defaults are filled in before the requirement checks, so a build that
            // fails a check has still created them on this builder, and a retry after setting the
            // missing module reuses them.
            if (stripeActionFactory == null) {
                stripeActionFactory = new StripeActionFactory();
            }
            if (stripeConfigurator == null) {
                stripeConfigurator = new StripeActionHandlerFactory();
            }
            // Checked in this order, so when several modules are missing the context provider is
            // the first one reported.
            Preconditions.checkBuilderRequirement(contextProvider, ContextProvider.class);
            Preconditions.checkBuilderRequirement(stripeConfig, StripeConfig.class);
            Preconditions.checkBuilderRequirement(sessionProvider, SessionProvider.class);
            Preconditions.checkBuilderRequirement(serviceRegistry, ServiceRegistry.class);
            Preconditions.checkBuilderRequirement(paymentComponent, app.payment6.AppComponent.class);
            Preconditions.checkBuilderRequirement(appGraph, AppGraph.class);
            // Argument order must match the AppComponent2Impl constructor parameters.
            return new AppComponent2Impl(stripeActionFactory, stripeConfigurator, contextProvider, stripeConfig,
                    sessionProvider, serviceRegistry, paymentComponent, appGraph);
        }

        private Builder() {}
    }

    /**
     * Holds the module references for the life of the component; every accessor below builds new
     * objects from them rather than storing results.
     */
    private static final class AppComponent2Impl implements AppComponent2 {
        private final AppComponent2Impl appComponent2Impl = this;
        private final ServiceRegistry serviceRegistry;
        private final StripeActionFactory stripeActionFactory;
        private final StripeActionHandlerFactory stripeConfigurator;
        private final ContextProvider contextProvider;
        private final SessionProvider sessionProvider;
        private final StripeConfig stripeConfig;
        private final app.payment6.AppComponent paymentComponent;
        private final AppGraph appGraph;

        AppComponent2Impl(StripeActionFactory stripeActionFactory, StripeActionHandlerFactory stripeConfigurator,
                ContextProvider contextProvider, StripeConfig stripeConfig, SessionProvider sessionProvider,
                ServiceRegistry serviceRegistry, app.payment6.AppComponent paymentComponent, AppGraph appGraph) {
            this.serviceRegistry = serviceRegistry;
            this.stripeActionFactory = stripeActionFactory;
            this.stripeConfigurator = stripeConfigurator;
            this.contextProvider = contextProvider;
            this.sessionProvider = sessionProvider;
            this.stripeConfig = stripeConfig;
            this.paymentComponent = paymentComponent;
            this.appGraph = appGraph;
        }

        @Override
        public BaseScreenViewModel getCoreModule() {
            // Returns a new AddCardViewModel on each call, typed as its BaseScreenViewModel
            // supertype.
            return addCardViewModel();
        }

        @Override
        public PaymentViewModel getFeatureModule() {
            // Likewise returns a new SepaPresenter on each call, typed as PaymentViewModel.
            return sepaPresenter();
        }

        AddCardViewModel addCardViewModel() {
            // One call here reaches stripeAdapter twice, once through cardSetupRepository and once
            // through paymentMethodAdder, so each gets its own adapter request and its own
            // createStripeAction call; stripeActionHandlerFactory adds a separate
            // StripeConfigurator.
            return new AddCardViewModel(cardSetupRepository(), paymentMethodAdder(), stripeActionHandlerFactory());
        }

        SepaPresenter sepaPresenter() {
            // Of the four collaborators, only the result handler and the saver call stripeAdapter,
            // giving two adapter requests per presenter; the loader and the setup-intent
            // repository read the modules directly.
            return new SepaPresenter(profileBootstrapLoader(), sepaSetupIntentRepository(), stripePaymentMethodResultHandler(),
                    stripeSepaSaver());
        }

        StripePaymentMethodResultHandler stripePaymentMethodResultHandler() {
            // The action is fetched from paymentComponent on each call and null-checked then, so a
            // null surfaces when this handler is built, not when the component is built.
            return new StripePaymentMethodResultHandler((AddStripePaymentMethodAction) Preconditions.checkNotNullFromComponent(paymentComponent.addStripePaymentMethodAction()), stripeAdapter());
        }

        CardSetupRepository cardSetupRepository() {
            // serviceRegistry.getService is called here and again in sepaSetupIntentRepository;
            // whether both calls return one shared service depends on the registry.
            return new CardSetupRepository((PassengerService) Preconditions.checkNotNullFromComponent(serviceRegistry.getService()),
                    stripeAdapter());
        }

        ProfileBootstrapLoader profileBootstrapLoader() {
            return new ProfileBootstrapLoader((UserProfileRepository2) Preconditions.checkNotNullFromComponent(appGraph.getNotifications()),
                    (SessionRepository) Preconditions.checkNotNullFromComponent(sessionProvider.getSessionRepository()));
        }

        SepaSetupIntentRepository sepaSetupIntentRepository() {
            return new SepaSetupIntentRepository((PassengerService) Preconditions.checkNotNullFromComponent(serviceRegistry.getService()));
        }

        PaymentMethodAdder paymentMethodAdder() {
            return new PaymentMethodAdder(stripeAdapter(),
                    (AddStripePaymentMethodAction) Preconditions.checkNotNullFromComponent(paymentComponent.addStripePaymentMethodAction()));
        }

        StripeSepaSaver stripeSepaSaver() {
            return new StripeSepaSaver(
                    stripeAdapter());
        }

        StripeConfigurator stripeActionHandlerFactory() {
            // Context, publishable key and the session repository are read from the modules on each
            // call, not captured when build runs.
            return new StripeConfigurator((Context) Preconditions.checkNotNullFromComponent(contextProvider.getContext()),
                    (String) Preconditions.checkNotNullFromComponent(stripeConfig.getPublishableKey()),
                    (SessionRepository) Preconditions.checkNotNullFromComponent(sessionProvider.getSessionRepository()));
        }

        /**
         * Every settings provider shares the one stripeActionFactory made in build, while the
         * context and session values are fetched anew.
         */
        StripeAction settingsProvider() {
            // The argument order here is context, session repository, then key, unlike
            // StripeConfigurator, which takes the key before the session repository.
            return stripeActionFactory.createStripeAction(
                    (Context) Preconditions.checkNotNullFromComponent(contextProvider.getContext()),
                    (SessionRepository) Preconditions.checkNotNullFromComponent(sessionProvider.getSessionRepository()),
                    (String) Preconditions.checkNotNullFromComponent(stripeConfig.getPublishableKey()));
        }

        StripeAdapter stripeAdapter() {
            // Each call runs settingsProvider again, so every adapter request goes through a fresh
            // createStripeAction call on the shared factory before createActionHandler.
            return stripeConfigurator.createActionHandler(settingsProvider());
        }
    }
}
