/*
 * Dagger component that builds an EditEmailViewModel. Its Builder collects a SessionProvider and a
 * PrivacyScreenViewModel and rejects each if it is null when set. build confirms both were set and
 * returns an implementation whose getPresenter makes a new view model on every call. That view
 * model gets the data module's user-profile action, its pin-code view model and a fresh
 * EmailStore.
 */
package app.profile.email;

import app.bootstrap.SessionProvider;
import app.user.PrivacyScreenViewModel;

import dagger.internal.Preconditions;

public abstract class PresenterComponent {
  public static PresenterComponent.Builder builder() {
    return new PresenterComponent.Builder();
  }

  public static final class Builder {
    private SessionProvider appComponent;

    private PrivacyScreenViewModel dataModule;

    private Builder() {}

    /**
     * Alias for appComponent(SessionProvider); both setter names write the same field.
     */
    public PresenterComponent.Builder sessionProvider(SessionProvider appComponent) {
      return appComponent(appComponent);
    }

    /**
     * This appComponent overload takes a PrivacyScreenViewModel and forwards to dataModule, so the
     * argument's static type decides which field is set.
     */
    public PresenterComponent.Builder appComponent(PrivacyScreenViewModel dataModule) {
      return dataModule(dataModule);
    }

    public PresenterComponent.Builder appComponent(SessionProvider appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PresenterComponent.Builder dataModule(PrivacyScreenViewModel dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Both setters must run first; each field goes to Preconditions.checkBuilderRequirement with its type.
     */
    public PresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, SessionProvider.class);
      Preconditions.checkBuilderRequirement(dataModule, PrivacyScreenViewModel.class);
      return new PresenterComponentImpl(appComponent, dataModule);
    }
  }

  private static final class PresenterComponentImpl implements PresenterProvider {
    private final PresenterComponentImpl presenterComponentImpl = this;

    private final PrivacyScreenViewModel dataModule;

    PresenterComponentImpl(
        SessionProvider appComponentParam, PrivacyScreenViewModel dataModuleParam) {
      this.dataModule = dataModuleParam;
    }

    @Override
    public PresenterBase getPresenter() {
      return presenter();
    }

    /**
     * Neither getter result is cached: both are read again from dataModule and must be non-null,
     * or checkNotNullFromComponent throws.
     */
    EditEmailViewModel presenter() {
      return new EditEmailViewModel(
          Preconditions.checkNotNullFromComponent(dataModule.getUserProfileAction()), Preconditions.checkNotNullFromComponent(dataModule.getPinCodeViewModel()), new EmailStore());
    }
  }
}
