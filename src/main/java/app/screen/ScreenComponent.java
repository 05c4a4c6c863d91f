/*
 * Assembles an outstanding-money source for a screen from an AppComponent. builder() returns a
 * ScreenComponentBuilder that requires setDependencies() before build(). On each getPresenter()
 * call, the built PresenterProvider constructs a RidesWithFailedPaymentsSource over the
 * AppComponent's pass API and wraps it in an OutstandingMoneyFetcher.
 */
package app.screen;

import app.net.AppComponent;
import dagger.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenComponent {

    private static final class ScreenComponentImpl implements PresenterProvider {

        @NotNull
        private final AppComponent dependencies;

        @NotNull
        private final ScreenComponentImpl self = this;

        ScreenComponentImpl(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        @NotNull
        public OutstandingMoneySource getPresenter() {
            // Returns a fresh fetcher and repository every time, so nothing is shared between
            // calls.
            return createPresenter();
        }

        @NotNull
        OutstandingMoneyFetcher createPresenter() {
            return new OutstandingMoneyFetcher(createRepository());
        }

        @NotNull
        RidesWithFailedPaymentsSource createRepository() {
            // A null pass API from the AppComponent throws NullPointerException here.
            return new RidesWithFailedPaymentsSource(
                    Preconditions.checkNotNullFromComponent(dependencies.getPassApi())
            );
        }
    }

    @NotNull
    public static final ScreenComponentBuilder builder() {
        return new ScreenComponentBuilder();
    }

    public static final class ScreenComponentBuilder {

        private AppComponent dependencies;

        @NotNull
        public PresenterProvider build() {
            // Throws IllegalStateException if setDependencies() was not called. The setter itself
            // rejects null, so the stored value is non-null whenever this check passes.
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);

            return new ScreenComponentImpl(dependencies);
        }

        @NotNull
        public ScreenComponentBuilder setDependencies(
                @NotNull AppComponent dependencies
        ) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        private ScreenComponentBuilder() {
        }
    }
}
