/*
 * Builds a component that creates a new LanroDexViewModel on each request. Callers get a Builder
 * from createBuilder, supply an AppComponent, a NetworkComponent and a TimeComponent through
 * either name of each setter pair, and then call build. The resulting ComponentImpl keeps the
 * network and time components and pulls five dependencies from them every time a view model is
 * requested.
 */
package app.tracking2;

import dagger.internal.Preconditions;

import app.payment6.FailureFetcher;
import app.payment6.FormatMoneyAction;
import app.payment6.NetworkComponent;
import app.payment6.TimedQuoteSource;

public abstract class ComponentFactory {

    public static Builder createBuilder() {
        return new Builder();
    }

    private static final class ComponentImpl implements ComponentProvider {
        private final ComponentImpl componentImpl;
        private final NetworkComponent networkComponent;
        private final app.format.TimeComponent timeComponent;

        ComponentImpl(app.net.AppComponent appComponent, NetworkComponent networkComponent2, app.format.TimeComponent timeComponent2) {
            this.componentImpl = this;
            this.networkComponent = networkComponent2;
            this.timeComponent = timeComponent2;
        }

        @Override // app.tracking2.ComponentProvider
        public StateViewModel get() {
            return createViewModel();
        }

        /**
         * Arguments come in order from networkComponent's getSettings, getNetworkClient and
         * getSecurityState, then from timeComponent's getTimeFormatter and getTimeProvider; a null
         * from any of them throws a NullPointerException through checkNotNullFromComponent.
         */
        LanroDexViewModel createViewModel() {
            return new LanroDexViewModel((FailureFetcher) Preconditions.checkNotNullFromComponent(this.networkComponent.getSettings()), (FormatMoneyAction) Preconditions.checkNotNullFromComponent(this.networkComponent.getNetworkClient()), (TimedQuoteSource) Preconditions.checkNotNullFromComponent(this.networkComponent.getSecurityState()), (app.format.DateFormatter) Preconditions.checkNotNullFromComponent(this.timeComponent.getTimeFormatter()), (app.format.DateTimeSnapshot) Preconditions.checkNotNullFromComponent(this.timeComponent.getTimeProvider()));
        }
    }

    public static final class Builder {
        private app.format.TimeComponent timeComponent;
        private app.net.AppComponent appComponent;
        private NetworkComponent networkComponent;

        private Builder() {
        }

        /**
         * Despite its name, this setter stores the TimeComponent; a null argument throws a
         * NullPointerException at once, and a later call replaces the earlier value.
         */
        public Builder appModule(app.format.TimeComponent timeComponent2) {
            this.timeComponent = Preconditions.checkNotNull(timeComponent2);
            return this;
        }

        public Builder networkModule(app.net.AppComponent appComponent2) {
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        public Builder storageModule(NetworkComponent networkComponent2) {
            this.networkComponent = Preconditions.checkNotNull(networkComponent2);
            return this;
        }

        /**
         * appComponent, paymentComponent and timeComponent only forward to networkModule,
         * storageModule and appModule, so either name of a pair sets the same field.
         */
        public Builder appComponent(app.net.AppComponent appComponent2) {
            return networkModule(appComponent2);
        }

        public Builder paymentComponent(NetworkComponent networkComponent2) {
            return storageModule(networkComponent2);
        }

        public Builder timeComponent(app.format.TimeComponent timeComponent2) {
            return appModule(timeComponent2);
        }

        /**
         * checkBuilderRequirement throws an IllegalStateException naming the missing class when
         * any of the three fields was never set, so a partly configured component cannot be
         * created.
         */
        public ComponentProvider build() {
            Preconditions.checkBuilderRequirement(this.appComponent, app.net.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.networkComponent, NetworkComponent.class);
            Preconditions.checkBuilderRequirement(this.timeComponent, app.format.TimeComponent.class);
            return new ComponentImpl(this.appComponent, this.networkComponent, this.timeComponent);
        }
    }
}
