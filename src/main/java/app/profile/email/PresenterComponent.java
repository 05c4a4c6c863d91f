package app.profile.email;

import app.bootstrap.SessionProvider;
import app.user.PrivacyScreenViewModel;

import s10.h_2;

/**
 * Assembles the email-edit presenter from two dependencies supplied through the builder.
 */
public abstract class PresenterComponent {
  public static PresenterComponent.Builder builder() {
    return new PresenterComponent.Builder();
  }

  public static final class Builder {
    private SessionProvider appComponent;

    private PrivacyScreenViewModel dataModule;

    private Builder() {}

    public PresenterComponent.Builder appComponent(SessionProvider appComponent) {
      this.appComponent = h_2.b(appComponent);
      return this;
    }

    public PresenterComponent.Builder dataModule(PrivacyScreenViewModel dataModule) {
      this.dataModule = h_2.b(dataModule);
      return this;
    }

    /**
     * Both setters must run first; each field goes to h_2.a with its type.
     */
    public PresenterProvider build() {
      h_2.a(appComponent, SessionProvider.class);
      h_2.a(dataModule, PrivacyScreenViewModel.class);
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
     * Every call builds a new presenter with its own fresh EmailStore.
     */
    EditEmailViewModel presenter() {
      return new EditEmailViewModel(
          h_2.d(dataModule.getUserProfileAction()), h_2.d(dataModule.getPinCodeViewModel()), new EmailStore());
    }
  }
}
