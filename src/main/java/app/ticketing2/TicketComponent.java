/*
 * Dagger component that assembles the view model graph for the ticket screen. Builder collects
 * four parent dependencies: the app component, a payment component, a voucher sync provider and a
 * time component. build() checks that each was set before creating TicketComponentImpl.
 * viewModel() builds a new MyTicketsViewModel on every call from helper methods that cache
 * nothing, so a helper such as voucherValidityFormatter runs once for each consumer.
 */
package app.ticketing2;

import api.CancelVoucherHandler;
import api.TicketingVoucherListLoader;
import api.TicketingVoucherLoader;
import api.VoucherFlowProvider;
import api.VoucherValidityFormatter;

import app.format.DateFormatter;
import app.format.DateTimeSnapshot;
import app.format.TimeComponent;

import app.net.AppComponent;

import app.payment6.ContentRenderer;
import app.payment6.FindPreferredPaymentMethodAction;
import app.payment6.FormatMoneyAction;
import app.payment6.ProductSource;
import app.payment6.StreamSupplier;
import app.payment6.TicketItem2;

import app.voucher.sync.TicketingObserver;
import app.voucher.sync.VoucherSyncProvider;

import dagger.internal.Preconditions;

import paymentmethods.PaymentMethodsInteractor;

import network.TicketingService;

import ticketing.vouchers.TicketVouchersViewModel;

public abstract class TicketComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null at once through checkNotNull. A missing dependency therefore shows
     * up at the setter when null is passed, or at build() when the setter was never called.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private app.payment6.AppComponent paymentComponent;
        private VoucherSyncProvider voucherSyncProvider;
        private TimeComponent timeComponent;

        public TicketScreenComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class when its
            // setter was not called. The order of these four checks only decides which missing
            // dependency is reported first.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.paymentComponent, app.payment6.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.voucherSyncProvider, VoucherSyncProvider.class);
            Preconditions.checkBuilderRequirement(this.timeComponent, TimeComponent.class);
            return new TicketComponentImpl(this.appComponent, this.paymentComponent, this.voucherSyncProvider, this.timeComponent);
        }

        public Builder timeComponent(TimeComponent timeComponent) {
            this.timeComponent = (TimeComponent) Preconditions.checkNotNull(timeComponent);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder paymentComponent(app.payment6.AppComponent paymentComponent) {
            this.paymentComponent = (app.payment6.AppComponent) Preconditions.checkNotNull(paymentComponent);
            return this;
        }

        public Builder voucherSyncProvider(VoucherSyncProvider voucherSyncProvider) {
            this.voucherSyncProvider = (VoucherSyncProvider) Preconditions.checkNotNull(voucherSyncProvider);
            return this;
        }

        /**
         * The private constructor forces creation through builder().
         */
        private Builder() {
        }
    }

    private static final class TicketComponentImpl implements TicketScreenComponent {
        private final AppComponent appComponent;
        private final TicketComponentImpl self = this;
        private final app.payment6.AppComponent paymentComponent;
        private final TimeComponent timeComponent;
        private final VoucherSyncProvider voucherSyncProvider;

        TicketComponentImpl(AppComponent appComponent, app.payment6.AppComponent paymentComponent, VoucherSyncProvider voucherSyncProvider, TimeComponent timeComponent) {
            this.appComponent = appComponent;
            this.paymentComponent = paymentComponent;
            this.timeComponent = timeComponent;
            this.voucherSyncProvider = voucherSyncProvider;
        }

        @Override // app.ticketing2.TicketScreenComponent
        public TicketViewModel viewModel() {
            return myTicketsViewModel();
        }

        CancelVoucherHandler cancelVoucherHandler() {
            // Each call wraps the session API from the app component in a new handler.
            // checkNotNullFromComponent throws if the parent component returns null.
            return new CancelVoucherHandler((TicketingService) Preconditions.checkNotNullFromComponent(this.appComponent.getSessionApi()));
        }

        VoucherValidityFormatter voucherValidityFormatter() {
            // Combines the FormatMoneyAction the payment component returns from getNetworkClient
            // with the time component's formatter and time provider. A new formatter is built on
            // every call.
            return new VoucherValidityFormatter((FormatMoneyAction) Preconditions.checkNotNullFromComponent(this.paymentComponent.getNetworkClient()), (DateFormatter) Preconditions.checkNotNullFromComponent(this.timeComponent.getTimeFormatter()), (DateTimeSnapshot) Preconditions.checkNotNullFromComponent(this.timeComponent.getTimeProvider()));
        }

        /**
         * This loader and the list loader below share the same session API source, but each
         * receives its own new VoucherValidityFormatter.
         */
        TicketingVoucherLoader ticketingVoucherLoader() {
            return new TicketingVoucherLoader((TicketingService) Preconditions.checkNotNullFromComponent(this.appComponent.getSessionApi()), voucherValidityFormatter());
        }

        TicketingVoucherListLoader ticketingVoucherListLoader() {
            return new TicketingVoucherListLoader((TicketingService) Preconditions.checkNotNullFromComponent(this.appComponent.getSessionApi()), voucherValidityFormatter());
        }

        PaymentMethodsInteractor paymentMethodsInteractor() {
            // Takes three payment component values in constructor order: the product source, the
            // stream supplier and the preferred-method finder.
            return new PaymentMethodsInteractor((ProductSource) Preconditions.checkNotNullFromComponent(this.paymentComponent.getPaymentMethodTypesAction()), (StreamSupplier) Preconditions.checkNotNullFromComponent(this.paymentComponent.getBootstrapChecker()), (FindPreferredPaymentMethodAction) Preconditions.checkNotNullFromComponent(this.paymentComponent.getPreferredMethodFinder()));
        }

        VoucherFlowProvider voucherFlowProvider() {
            // Feeds the voucher sync provider's TicketingObserver into a flow provider that has
            // its own formatter.
            return new VoucherFlowProvider((TicketingObserver) Preconditions.checkNotNullFromComponent(this.voucherSyncProvider.getSync()), voucherValidityFormatter());
        }

        TicketVouchersViewModel ticketVouchersViewModel() {
            // Building one TicketVouchersViewModel creates three VoucherValidityFormatter
            // instances: one for each loader and one for the flow provider.
            return new TicketVouchersViewModel(ticketingVoucherLoader(), ticketingVoucherListLoader(), voucherFlowProvider());
        }

        MyTicketsViewModel myTicketsViewModel() {
            // Top of the graph. Every viewModel() call creates a new MyTicketsViewModel with its
            // own voucher view model, interactor and cancel handler, plus the payment component's
            // content renderer and card state values.
            return new MyTicketsViewModel(ticketVouchersViewModel(), paymentMethodsInteractor(), (ContentRenderer) Preconditions.checkNotNullFromComponent(this.paymentComponent.getPaymentOptions()), (TicketItem2) Preconditions.checkNotNullFromComponent(this.paymentComponent.getCardState()), cancelVoucherHandler());
        }
    }
}
