/*
 * Hand-wired Dagger component that produces the message center view model. The Builder collects
 * three required dependencies and an optional slide store factory. build() then returns a Provider
 * whose get() assembles a new view model from the marketing facade, the time component and two
 * helpers, each built on its own preference store.
 */
package app.inbox;

import callbacks.MarketingDeleter;
import callbacks.MarketingUserSetter;

import dagger.internal.Preconditions;

import app.format.TimeComponent;

import app.core.di.MarketingFacade;

import app.prefs.PreferencesHolder;

public abstract class PreferencesComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter null-checks its argument and returns the builder for chaining. The three alias
     * setters delegate to the others, so a later call for the same dependency replaces the earlier
     * one.
     */
    public static final class Builder {
        private DemonstratedSlideStoreFactory demonstratedSlideStoreFactory;

        private PreferencesHolder preferencesHolder;

        private MarketingFacade marketingFacade;

        private TimeComponent timeComponent;

        public Provider build() {
            // The slide store factory is the only optional input; when none was supplied, a
            // default instance is created.
            if (demonstratedSlideStoreFactory == null) {
                this.demonstratedSlideStoreFactory = new DemonstratedSlideStoreFactory();
            }
            // A missing required dependency fails here with an IllegalStateException that names
            // its class, before any component exists.
            Preconditions.checkBuilderRequirement(preferencesHolder, PreferencesHolder.class);
            Preconditions.checkBuilderRequirement(marketingFacade, MarketingFacade.class);
            Preconditions.checkBuilderRequirement(timeComponent, TimeComponent.class);
            return new PreferencesComponentImpl(demonstratedSlideStoreFactory, preferencesHolder, marketingFacade, timeComponent);
        }

        /**
         * Stores the time component; timeComponent() delegates here.
         */
        public Builder appComponent(TimeComponent timeComponent) {
            this.timeComponent = Preconditions.checkNotNull(timeComponent);
            return this;
        }

        /**
         * Stores the marketing facade; marketingFacade() delegates here.
         */
        public Builder preferencesModule(MarketingFacade marketingFacade) {
            this.marketingFacade = Preconditions.checkNotNull(marketingFacade);
            return this;
        }

        /**
         * Stores the preferences holder; preferences() delegates here.
         */
        public Builder networkModule(PreferencesHolder preferencesHolder) {
            this.preferencesHolder = Preconditions.checkNotNull(preferencesHolder);
            return this;
        }

        public Builder timeComponent(TimeComponent timeComponent) {
            return appComponent(timeComponent);
        }

        public Builder marketingFacade(MarketingFacade marketingFacade) {
            return preferencesModule(marketingFacade);
        }

        public Builder preferences(PreferencesHolder preferencesHolder) {
            return networkModule(preferencesHolder);
        }

        /**
         * Private, so instances come only from builder().
         */
        private Builder() {
        }
    }

    /**
     * Holds the dependencies fixed at build time and caches nothing, so each get() call builds a
     * fresh view model and fresh helpers.
     */
    private static final class PreferencesComponentImpl implements Provider {
        private final PreferencesComponentImpl preferencesComponentImpl = this;

        private final MarketingFacade marketingFacade;

        private final DemonstratedSlideStoreFactory demonstratedSlideStoreFactory;

        private final PreferencesHolder preferencesHolder;

        private final TimeComponent timeComponent;

        PreferencesComponentImpl(DemonstratedSlideStoreFactory demonstratedSlideStoreFactory, PreferencesHolder preferencesHolder, MarketingFacade marketingFacade, TimeComponent timeComponent) {
            this.marketingFacade = marketingFacade;
            this.demonstratedSlideStoreFactory = demonstratedSlideStoreFactory;
            this.preferencesHolder = preferencesHolder;
            this.timeComponent = timeComponent;
        }

        @Override
        public MessageCenterViewModel get() {
            // Each facade and time-component getter result is null-checked, so a dependency that
            // returns null fails here with a NullPointerException rather than inside the view
            // model.
            return new MessageCenterViewModel(Preconditions.checkNotNullFromComponent(marketingFacade.getChannelStateSource()), createMarketingUserSetter(), createMarketingDeleter(), Preconditions.checkNotNullFromComponent(marketingFacade.getIterableWorker()), Preconditions.checkNotNullFromComponent(marketingFacade.getFlagTask()), Preconditions.checkNotNullFromComponent(timeComponent.getTimeProvider()), Preconditions.checkNotNullFromComponent(timeComponent.getTimeFormatter()));
        }

        /**
         * Calls providePreferenceStore again instead of reusing the store made for the user
         * setter.
         */
        MarketingDeleter createMarketingDeleter() {
            return new MarketingDeleter(providePreferenceStore());
        }

        MarketingUserSetter createMarketingUserSetter() {
            return new MarketingUserSetter(providePreferenceStore());
        }

        PreferenceStore providePreferenceStore() {
            // Reads shared preferences from the holder on every call and fails at once if they are
            // null.
            return PreferenceStores.create(demonstratedSlideStoreFactory, Preconditions.checkNotNullFromComponent(preferencesHolder.getSharedPreferences()));
        }
    }
}
