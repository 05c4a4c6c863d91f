/*
 * Dagger component that builds the view model for the failed-payment priming screen. Its Builder
 * takes a SessionProvider, a PresenterProvider and an AppComponent, and rejects each if it is null
 * when set. build checks that all three were set and passes them to an implementation that stores
 * the presenter and data modules. Each getScreen call then creates a new
 * FailedPaymentPrimingViewModelImpl from the presenter module's presenter and the data module's
 * network client.
 */
package feature.failedpayment.primer;

import app.bootstrap.SessionProvider;
import app.payment6.AppComponent;
import app.screen.PresenterProvider;

import dagger.internal.Preconditions;

public abstract class ScreenComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SessionProvider appComponent;

    private PresenterProvider presenterModule;

    private AppComponent dataModule;

    private Builder() {}

    public ScreenComponent.Builder appComponent(SessionProvider appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ScreenComponent.Builder presenterModule(PresenterProvider presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public ScreenComponent.Builder dataModule(AppComponent dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * All three setters must run first; each field goes to Preconditions.checkBuilderRequirement with its type before
     * construction.
     */
    public ScreenComponentProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, SessionProvider.class);
      Preconditions.checkBuilderRequirement(dataModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(presenterModule, PresenterProvider.class);
      return new ScreenComponentImpl(appComponent, dataModule, presenterModule);
    }
  }

  private static final class ScreenComponentImpl implements ScreenComponentProvider {
    private final ScreenComponentImpl screenComponentImpl = this;

    private final PresenterProvider presenterModule;

    private final AppComponent dataModule;

    /**
     * The parameter order is appComponent, dataModule, presenterModule, which differs from the
     * field order; build passes its arguments in this order.
     */
    ScreenComponentImpl(
        SessionProvider appComponentParam,
        AppComponent dataModuleParam,
        PresenterProvider presenterModuleParam) {
      this.presenterModule = presenterModuleParam;
      this.dataModule = dataModuleParam;
    }

    @Override
    public FailedPaymentPrimingViewModel getScreen() {
      return screen();
    }

    /**
     * Both values are fetched from the modules on every call rather than cached, and a null from
     * either makes checkNotNullFromComponent throw.
     */
    FailedPaymentPrimingViewModelImpl screen() {
      return new FailedPaymentPrimingViewModelImpl(
          Preconditions.checkNotNullFromComponent(presenterModule.getPresenter()), Preconditions.checkNotNullFromComponent(dataModule.getNetworkClient()));
    }
  }
}
