/*
 * Assembles referral view models from five supplied modules. A caller gets a Builder from
 * builder() and sets each module through a setter or its alias. build checks that all five are
 * present, then creates AppComponentImpl and returns it as a ScreenComponent. On every viewModel
 * or presenter call, AppComponentImpl builds a new object graph from the stored modules: use cases
 * wrapping FetchUserAction, the app name from ValueResolver, and factories read from the modules.
 * No created object is cached, so repeated calls give distinct instances.
 */
package referrals;

import app.config2.AppConfig;

import dagger.internal.Preconditions;

import network.NetworkModule;

import app.referral.ReferralBaseViewModel;
import app.referral.ReferralViewModel;

import app.network3.ServiceRegistry;

import app.bootstrap.SessionProvider;

import referral.CanRedeemReferralCodeUseCase;
import referral.GetReferralDataUseCase;
import referral.InitialReferralDataUseCase;
import referral.ReferralRedeemHandler;

import app.user.FetchUserAction;

public abstract class AppComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the modules until build. Each setter rejects null at once with a NullPointerException
     * and returns the builder for chaining, and a later call replaces the earlier value.
     */
    public static final class Builder {
        private AppInfo appModule;
        private AppConfig dataModule;
        private NetworkModule networkModule;
        private ServiceRegistry storageModule;
        private SessionProvider analyticsModule;

        public Builder setDataModule(AppConfig dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder setAppModule(AppInfo appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setAnalyticsModule(SessionProvider analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public ScreenComponent build() {
            // Each unset module fails here with an IllegalStateException naming its class, so all
            // five must be set before build, in any order.
            Preconditions.checkBuilderRequirement(this.appModule, AppInfo.class);
            Preconditions.checkBuilderRequirement(this.dataModule, AppConfig.class);
            Preconditions.checkBuilderRequirement(this.networkModule, NetworkModule.class);
            Preconditions.checkBuilderRequirement(this.storageModule, ServiceRegistry.class);
            Preconditions.checkBuilderRequirement(this.analyticsModule, SessionProvider.class);
            return new AppComponentImpl(this.appModule, this.dataModule, this.networkModule, this.storageModule, this.analyticsModule);
        }

        public Builder setStorageModule(ServiceRegistry storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Each alias forwards to one setter, so both naming styles fill the same field; for
         * example, dispatchers sets networkModule.
         */
        public Builder sessionProvider(SessionProvider sessionProvider) {
            return setAnalyticsModule(sessionProvider);
        }

        public Builder appModule(AppInfo appModule) {
            return setAppModule(appModule);
        }

        public Builder appConfig(AppConfig appConfig) {
            return setDataModule(appConfig);
        }

        public Builder dispatchers(NetworkModule networkModule) {
            return setNetworkModule(networkModule);
        }

        public Builder serviceRegistry(ServiceRegistry serviceRegistry) {
            return setStorageModule(serviceRegistry);
        }

        private Builder() {
        }

    }

    private static final class AppComponentImpl implements ScreenComponent {
        private final AppComponentImpl self = this;
        private final ServiceRegistry storageModule;
        private final NetworkModule networkModule;
        private final SessionProvider analyticsModule;
        private final AppInfo appModule;
        private final AppConfig dataModule;

        AppComponentImpl(AppInfo appModule, AppConfig dataModule, NetworkModule networkModule, ServiceRegistry storageModule, SessionProvider analyticsModule) {
            this.appModule = appModule;
            this.storageModule = storageModule;
            this.networkModule = networkModule;
            this.analyticsModule = analyticsModule;
            this.dataModule = dataModule;
        }

        @Override
        public ReferralsViewModel viewModel() {
            return this.createRideSession();
        }

        @Override
        public ReferralBaseViewModel presenter() {
            return this.createRideSource();
        }

        CanRedeemReferralCodeUseCase createCardGateway() {
            // Pairs a new FetchUserAction with the network module's suspendQuery result.
            // checkNotNullFromComponent throws a NullPointerException if the module returns null.
            return new CanRedeemReferralCodeUseCase(this.createBookingSource(), Preconditions.checkNotNullFromComponent(this.networkModule.suspendQuery()));
        }

        InitialReferralDataUseCase createCardSession() {
            // Both arguments build their own FetchUserAction, so one InitialReferralDataUseCase
            // holds two separate FetchUserAction objects, each made from
            // storageModule.getService().
            return new InitialReferralDataUseCase(this.createCardGateway(), this.createPaymentGateway());
        }

        GetReferralDataUseCase createPaymentGateway() {
            return new GetReferralDataUseCase(this.createBookingSource(), Preconditions.checkNotNullFromComponent(this.analyticsModule.getSessionRepository()));
        }

        /**
         * Used by both referral data use cases. It wraps whatever the storage module's getService
         * returns and fails with a NullPointerException on null.
         */
        FetchUserAction createBookingSource() {
            return new FetchUserAction(Preconditions.checkNotNullFromComponent(this.storageModule.getService()));
        }

        ReferralRedeemHandler createBookingSession() {
            return new ReferralRedeemHandler(Preconditions.checkNotNullFromComponent(this.storageModule.getService()));
        }

        ReferralViewModel createRideSource() {
            // The app name comes from ValueResolver.resolve, which throws if AppInfo gives no
            // name. The last two arguments come from the network and data modules.
            return new ReferralViewModel(ValueResolver.resolve(this.appModule), this.createCardSession(), Preconditions.checkNotNullFromComponent(this.networkModule.voidAction()), Preconditions.checkNotNullFromComponent(this.dataModule.getViewModelFactory()));
        }

        ReferralsViewModelImpl createRideSession() {
            // Uses the same app name and data-module factory as createRideSource, but takes a
            // ReferralRedeemHandler in place of the network module's action.
            return new ReferralsViewModelImpl(ValueResolver.resolve(this.appModule), this.createCardSession(), this.createBookingSession(), Preconditions.checkNotNullFromComponent(this.dataModule.getViewModelFactory()));
        }
    }
}
