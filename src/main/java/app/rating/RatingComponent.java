/*
 * Hand-built Dagger-style component for the rating screen. Callers get a builder from
 * newBuilder(), call all four setters, then build(). build() returns a component whose
 * provideViewModel() assembles a fresh RatingViewModel each time. It uses two repositories that
 * each take the RideService from the AppComponent, plus navigation args taken from ReviewArgs.
 */
package app.rating;

import network.RideService;
import app.bootstrap3.BootstrapModule;
import app.net.AppComponent;
import app.ride2.RideRepositoryProvider;
import dagger.internal.Preconditions;

public abstract class RatingComponent {
    /**
     * Each call returns a new, empty builder; builders are not shared.
     */
    public static RatingComponentBuilder newBuilder() {
        return new RatingComponentBuilder();
    }

    public static final class RatingComponentBuilder {
        private AppComponent analytics;
        private BootstrapModule ratingsRepository;
        private RideRepositoryProvider settings;
        private ReviewArgs viewModel;

        private RatingComponentBuilder() {
        }

        /**
         * All four setters must be called first. checkBuilderRequirement throws
         * IllegalStateException naming the first missing type, checking ReviewArgs, AppComponent,
         * BootstrapModule and RideRepositoryProvider in that order.
         */
        public final RatingViewModelProvider build() {
            Preconditions.checkBuilderRequirement(this.viewModel, (Class<ReviewArgs>) ReviewArgs.class);
            Preconditions.checkBuilderRequirement(this.analytics, (Class<AppComponent>) AppComponent.class);
            Preconditions.checkBuilderRequirement(this.ratingsRepository, (Class<BootstrapModule>) BootstrapModule.class);
            Preconditions.checkBuilderRequirement(this.settings, (Class<RideRepositoryProvider>) RideRepositoryProvider.class);
            return new RatingComponentImpl(this.viewModel, this.analytics, this.ratingsRepository, this.settings);
        }

        public final RatingComponentBuilder setAnalytics(AppComponent appComponent) {
            // Setters reject null immediately through checkNotNull, so build() fails only when a
            // setter was never called. Calling a setter twice keeps the last value.
            this.analytics = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        public final RatingComponentBuilder setRatingsRepository(BootstrapModule bootstrapModule) {
            this.ratingsRepository = (BootstrapModule) Preconditions.checkNotNull(bootstrapModule);
            return this;
        }

        public final RatingComponentBuilder setSettings(RideRepositoryProvider rideRepositoryProvider) {
            this.settings = (RideRepositoryProvider) Preconditions.checkNotNull(rideRepositoryProvider);
            return this;
        }

        public final RatingComponentBuilder setViewModel(ReviewArgs reviewArgs) {
            this.viewModel = (ReviewArgs) Preconditions.checkNotNull(reviewArgs);
            return this;
        }
    }

    private static final class RatingComponentImpl implements RatingViewModelProvider {
        private final AppComponent analytics;
        private final RatingComponentImpl ratingComponentImpl;
        private final ReviewArgs viewModel;

        /**
         * Keeps the AppComponent and ReviewArgs, which the factory methods below read on every
         * call.
         */
        RatingComponentImpl(ReviewArgs reviewArgs, AppComponent appComponent, BootstrapModule bootstrapModule, RideRepositoryProvider rideRepositoryProvider) {
            this.ratingComponentImpl = this;
            this.analytics = appComponent;
            this.viewModel = reviewArgs;
        }

        RatingRepository2 createState() {
            // Builds a new RatingRepositoryImpl on every call. checkNotNullFromComponent throws if
            // the AppComponent returns a null RideService.
            return new RatingRepositoryImpl((RideService) Preconditions.checkNotNullFromComponent(this.analytics.getPassApi()));
        }

        RatingViewModel createScreenModel() {
            // Order of construction: the data repository, then the ride rating repository, then
            // the navigation args. Each repository looks up the RideService separately.
            return new RatingViewModel(createState(), createDialogModel(), RatingNavigation.provideNavigation(this.viewModel));
        }

        RideRatingRepository createDialogModel() {
            // Separate RideService lookup from createState(). Both repositories get whatever
            // getPassApi() returns at that moment.
            return new RideRatingRepository((RideService) Preconditions.checkNotNullFromComponent(this.analytics.getPassApi()));
        }

        @Override
        public final RatingViewModel2 provideViewModel() {
            // Not cached: each call produces a new view model with new repositories.
            return createScreenModel();
        }
    }
}
