/*
 * Builds a CancelRideViewModel from four caller-supplied modules. Builder stores each module
 * through a setter that its short alias forwards to, and build checks all four before wrapping
 * them in ScreenViewModelProviderImpl. getViewModel then constructs a new view model and its whole
 * collaborator graph on every call, reading the modules' getters again each time, so only the
 * module references are shared between view models.
 */
package app.ui.state;

import app.bootstrap.SessionProvider;
import app.bootstrap.SessionRepository;

import app.bootstrap3.BootstrapFetcher;

import app.net.AppComponent;

import app.payment6.FormatMoneyAction;

import ride.cancellation.CancelRideInitialDataAction;
import ride.cancellation.CancelRideInitialDataRepository;
import ride.cancellation.CancelEldeZoAction;
import ride.cancellation.CancellableRidesRepository;
import ride.cancellation.CancellationVoucherRepository;
import ride.cancellation.RideCancelAction;

import network.EldeZoService;
import network.RideService;

import dagger.internal.Preconditions;

public abstract class ScreenComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CancelArgsHolder cancelArgsHolder;
        private SessionProvider sessionProvider;
        private app.payment6.AppComponent paymentComponent;
        private AppComponent appComponent;

        public Builder setAppModule(app.payment6.AppComponent appModule) {
            // A null module is rejected here at set time; build catches modules that were never
            // set.
            paymentComponent = (app.payment6.AppComponent) Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setUiModule(AppComponent uiModule) {
            appComponent = (AppComponent) Preconditions.checkNotNull(uiModule);
            return this;
        }

        public Builder setNetworkModule(SessionProvider networkModule) {
            sessionProvider = (SessionProvider) Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder setScreenModule(CancelArgsHolder screenModule) {
            cancelArgsHolder = (CancelArgsHolder) Preconditions.checkNotNull(screenModule);
            return this;
        }

        public Builder sessionProvider(SessionProvider sessionProvider) {
            return setNetworkModule(sessionProvider);
        }

        public Builder paymentComponent(app.payment6.AppComponent paymentComponent) {
            return setAppModule(paymentComponent);
        }

        public Builder appComponent(AppComponent appComponent) {
            return setUiModule(appComponent);
        }

        public Builder cancelArgsHolder(CancelArgsHolder cancelArgsHolder) {
            return setScreenModule(cancelArgsHolder);
        }

        /**
         * Each field is passed to Preconditions.checkBuilderRequirement before the provider is created; none has a
         * default.
         */
        public ScreenViewModelProvider build() {
            // Checked in field order, so the cancel args holder is reported first when several are
            // missing.
            Preconditions.checkBuilderRequirement(cancelArgsHolder, CancelArgsHolder.class);
            Preconditions.checkBuilderRequirement(sessionProvider, SessionProvider.class);
            Preconditions.checkBuilderRequirement(paymentComponent, app.payment6.AppComponent.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ScreenViewModelProviderImpl(cancelArgsHolder, sessionProvider, paymentComponent, appComponent);
        }

        private Builder() {}
    }

    /**
     * Method names below do not match the types they return, for example rideCancelAction returns
     * CancelRideInitialDataRepository; go by the return types when rewiring.
     */
    private static final class ScreenViewModelProviderImpl implements ScreenViewModelProvider {
        private final ScreenViewModelProviderImpl screenViewModelProviderImpl = this;
        private final CancelArgsHolder cancelArgsHolder;
        private final AppComponent appComponent;
        private final SessionProvider sessionProvider;
        private final app.payment6.AppComponent paymentComponent;

        ScreenViewModelProviderImpl(CancelArgsHolder cancelArgsHolder, SessionProvider sessionProvider,
                app.payment6.AppComponent paymentComponent, AppComponent appComponent) {
            this.cancelArgsHolder = cancelArgsHolder;
            this.appComponent = appComponent;
            this.sessionProvider = sessionProvider;
            this.paymentComponent = paymentComponent;
        }

        @Override
        public BaseViewModel getViewModel() {
            return screenViewModel();
        }

        RideCancelAction cancelRideInitialDataRepository() {
            return new RideCancelAction((RideService) Preconditions.checkNotNullFromComponent(appComponent.getPassApi()));
        }

        CancelEldeZoAction cancelRideInitialDataAction() {
            // Builds its own RideCancelAction, separate from the one the view model receives
            // directly.
            return new CancelEldeZoAction(cancelRideInitialDataRepository());
        }

        CancelRideViewModel screenViewModel() {
            // One call here reaches appComponent.getPassApi five times: twice through
            // cancellableRidesRepository's rideCancelAction and its voucher repository, once
            // through the voucher repository in cancelEldeZoAction, once in
            // cancelRideInitialDataRepository and once more inside cancelRideInitialDataAction. It
            // also builds two BootstrapFetcher and two CancellationVoucherRepository objects.
            return new CancelRideViewModel(ScreenStateProvider.provideScreenState(cancelArgsHolder),
                    cancellableRidesRepository(), cancelRideInitialDataRepository(), cancelRideInitialDataAction(),
                    (FormatMoneyAction) Preconditions.checkNotNullFromComponent(paymentComponent.formatMoneyAction()));
        }

        BootstrapFetcher bootstrapFetcher() {
            // The session repository is fetched and null-checked on each call, and both
            // repositories that need a fetcher call this separately.
            return new BootstrapFetcher((SessionRepository) Preconditions.checkNotNullFromComponent(sessionProvider.getSessionRepository()));
        }

        CancelRideInitialDataAction cancellableRidesRepository() {
            // Takes the CancelRideInitialDataRepository first and the CancellableRidesRepository
            // second, each built fresh.
            return new CancelRideInitialDataAction(rideCancelAction(), cancelEldeZoAction());
        }

        CancellableRidesRepository cancelEldeZoAction() {
            // Holds the only getProfileApi call in this component, alongside its own fetcher and
            // voucher repository.
            return new CancellableRidesRepository((EldeZoService) Preconditions.checkNotNullFromComponent(appComponent.getProfileApi()),
                    bootstrapFetcher(), cancellationVoucherRepository());
        }

        CancelRideInitialDataRepository rideCancelAction() {
            return new CancelRideInitialDataRepository((RideService) Preconditions.checkNotNullFromComponent(appComponent.getPassApi()),
                    bootstrapFetcher(), cancellationVoucherRepository());
        }

        CancellationVoucherRepository cancellationVoucherRepository() {
            return new CancellationVoucherRepository((RideService) Preconditions.checkNotNullFromComponent(appComponent.getPassApi()));
        }
    }
}
