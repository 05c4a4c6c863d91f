/*
 * Builds the object graph behind an AddPaypalViewModel. A caller gets a FragmentComponentBuilder
 * from builder(), supplies a SavedStateWrapper and an AppComponent in either order, and then calls
 * build(). The FragmentProvider returned by build() assembles the view model in getFragment() from
 * four AppComponent services and the SavedStateHandle drawn from the wrapper.
 */
package app.checkout;

import app.payment6.AppComponent;
import dagger.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

public abstract class FragmentComponent {

    private static final class FragmentComponentImpl implements FragmentProvider {

        private final AppComponent dependencies;

        private final SavedStateWrapper module;

        @NotNull
        private final FragmentComponent.FragmentComponentImpl self = this;

        FragmentComponentImpl(SavedStateWrapper module, AppComponent dependencies) {
            this.dependencies = dependencies;
            this.module = module;
        }

        @Override
        @NotNull
        public BaseFragment getFragment() {
            // No instance is cached, so every call builds a fresh view model and reads each
            // dependency from AppComponent again.
            return createViewModelFactory();
        }

        @NotNull
        AddPaypalViewModel createViewModelFactory() {
            // Each AppComponent getter passes through checkNotNullFromComponent, so a null from
            // any of them throws NullPointerException here instead of reaching the view model. The
            // handle comes through ViewModelModule, which applies the same kind of check.
            return new AddPaypalViewModel(
                    Preconditions.checkNotNullFromComponent(dependencies.getTokenProvider()),
                    Preconditions.checkNotNullFromComponent(dependencies.getPaymentSheet()),
                    Preconditions.checkNotNullFromComponent(dependencies.getCheckoutConfig()),
                    Preconditions.checkNotNullFromComponent(dependencies.getErrorMapper()),
                    ViewModelModule.provideViewModel(module)
            );
        }
    }

    @NotNull
    public static final FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    public static final class FragmentComponentBuilder {

        private SavedStateWrapper module;
        private AppComponent dependencies;

        @NotNull
        public FragmentProvider build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type, so
            // build() fails unless both setters have run. Calling a setter again before build()
            // replaces the earlier value.
            Preconditions.checkBuilderRequirement(module, SavedStateWrapper.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);

            return new FragmentComponentImpl(module, dependencies);
        }

        @NotNull
        public FragmentComponentBuilder setDependencies(
                @NotNull AppComponent dependencies
        ) {
            // Null is rejected at once with NullPointerException, so a stored value is never null
            // once set.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        @NotNull
        public FragmentComponentBuilder setModule(
                @NotNull SavedStateWrapper module
        ) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        private FragmentComponentBuilder() {
        }
    }
}
