/*
 * Builds a provider of session ViewModels from a FeatureFlag and AuthDependencies, and the builder
 * requires both before build. Each getViewModel call constructs a new
 * AutonomousOnboardingViewModel from a fresh preference taken from the auth dependencies and from
 * the flag's enabled value, so no instance is shared between calls. featureFlag and
 * authDependencies are aliases for setConfig and setAuthDependencies.
 */
package app.auth.di;

import dagger.internal.Preconditions;

public abstract class ViewModelComponent {

  public static ViewModelComponentBuilder builder() {
    return new ViewModelComponentBuilder();
  }

  public static final class ViewModelComponentBuilder {
    private FeatureFlag config;

    private AuthDependencies authDependencies;

    public ViewModelComponentBuilder setAuthDependencies(AuthDependencies authDependencies) {
      this.authDependencies = Preconditions.checkNotNull(authDependencies);
      return this;
    }

    public SessionViewModelProvider build() {
      // The config is checked first, so when both are missing the IllegalStateException names
      // FeatureFlag.
      Preconditions.checkBuilderRequirement(config, FeatureFlag.class);
      Preconditions.checkBuilderRequirement(authDependencies, AuthDependencies.class);
      return new ViewModelComponentImpl(config, authDependencies);
    }

    public ViewModelComponentBuilder setConfig(FeatureFlag module) {
      this.config = Preconditions.checkNotNull(module);
      return this;
    }

    public ViewModelComponentBuilder authDependencies(AuthDependencies authDependencies) {
      return setAuthDependencies(authDependencies);
    }

    public ViewModelComponentBuilder featureFlag(FeatureFlag module) {
      return setConfig(module);
    }

    private ViewModelComponentBuilder() {}
  }

  private static final class ViewModelComponentImpl implements SessionViewModelProvider {
    private final AuthDependencies authDependencies;

    private final FeatureFlag config;

    private final ViewModelComponentImpl selfRef = this;

    ViewModelComponentImpl(
        FeatureFlag configParam,
        AuthDependencies authDependenciesParam) {
      this.authDependencies = authDependenciesParam;
      this.config = configParam;
    }

    @Override
    public SessionViewModel getViewModel() {
      return createViewModel();
    }

    AutonomousOnboardingViewModel createViewModel() {
      // A null preference from the auth dependencies throws NullPointerException here instead of
      // reaching the ViewModel.
      return new AutonomousOnboardingViewModel(
        Preconditions.checkNotNullFromComponent(authDependencies.getPreference()),
        config.getEnabled()
      );
    }
  }
}
