/*
 * Builds edit-email view models from two outside sources. The builder needs a session provider and
 * a dependencies object, and each setter rejects null. Build fails if either is unset. The
 * resulting factory makes a new EditEmailViewModel on every create call. It pairs a fresh
 * EditEmailDataLoader, built from the profile action and the session repository, with the pin-code
 * model.
 */
package editemail;

import app.bootstrap.SessionProvider;
import app.user.PrivacyScreenViewModel;
import dagger.internal.Preconditions;

public abstract class ViewModelComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SessionProvider appComponent;

    private PrivacyScreenViewModel dependencies;

    private Builder() {
    }

    /**
     * Despite its name, this sets the dependencies object; the session provider is set through
     * sessionProvider or setAppComponent.
     */
    public Builder appComponent(PrivacyScreenViewModel dependencies) {
      return setDependencies(dependencies);
    }

    public Builder sessionProvider(SessionProvider appComponent) {
      return setAppComponent(appComponent);
    }

    public Builder setAppComponent(SessionProvider appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setDependencies(PrivacyScreenViewModel dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type; both setters have already rejected
     * null.
     */
    public ViewModelFactory build() {
      Preconditions.checkBuilderRequirement(appComponent, SessionProvider.class);
      Preconditions.checkBuilderRequirement(dependencies, PrivacyScreenViewModel.class);
      return new Impl(appComponent, dependencies);
    }
  }

  private static final class Impl implements ViewModelFactory {
    private final Impl self;

    private final SessionProvider appComponent;

    private final PrivacyScreenViewModel dependencies;

    Impl(SessionProvider appComponent, PrivacyScreenViewModel dependencies) {
      this.self = this;
      this.dependencies = dependencies;

      this.appComponent = appComponent;
    }

    @Override
    public BaseViewModel create() {
      return buildViewModel();
    }

    /**
     * Nothing is cached here, and checkNotNullFromComponent throws if a getter returns null.
     */
    EditEmailViewModel buildViewModel() {
      return new EditEmailViewModel(createDependencies(), Preconditions.checkNotNullFromComponent(dependencies.getPinCodeViewModel()));
    }

    EditEmailDataLoader createDependencies() {
      return new EditEmailDataLoader(Preconditions.checkNotNullFromComponent(dependencies.getUserProfileAction()), Preconditions.checkNotNullFromComponent(appComponent.getSessionRepository()));
    }
  }
}
