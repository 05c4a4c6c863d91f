/*
 * Assembles a RouteViewModel. The Builder collects four dependencies, and build() checks that each
 * was set before creating RouteComponentImpl, which constructs a ContactSelvaTecViewModel from
 * three of them on each request. All four setters must be called before build(), in any order, and
 * each rejects null at once.
 */
package app.selvatec.support;

import app.user.PrivacyScreenViewModel;

import app.component.ComponentProvider;

import dagger.internal.Preconditions;

import app.network3.ServiceRegistry;

public abstract class RouteComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields stay null until their setter runs. Calling a setter twice keeps the last value, and
   * build() may be called more than once to get separate components sharing the same objects.
   */
  public static final class Builder {
    private SupportSelvaTecContract selvaTecModule;

    private PrivacyScreenViewModel privacyScreenModule;

    private ServiceRegistry serviceRegistryModule;

    private ComponentProvider componentProviderModule;

    private Builder() {
    }

    public Builder selvaTecModule(SupportSelvaTecContract selvaTecModule) {
      // checkNotNull throws a NullPointerException on a null argument here, so a null never
      // reaches build().
      this.selvaTecModule = Preconditions.checkNotNull(selvaTecModule);
      return this;
    }

    public Builder privacyScreenModule(PrivacyScreenViewModel privacyScreenModule) {
      this.privacyScreenModule = Preconditions.checkNotNull(privacyScreenModule);
      return this;
    }

    public Builder serviceRegistryModule(ServiceRegistry serviceRegistryModule) {
      this.serviceRegistryModule = Preconditions.checkNotNull(serviceRegistryModule);
      return this;
    }

    public Builder componentProviderModule(ComponentProvider componentProviderModule) {
      this.componentProviderModule = Preconditions.checkNotNull(componentProviderModule);
      return this;
    }

    /** The setters under the names ContactSelvaTecSupportViewModelFactory calls them by. */
    public Builder supportSelvaTecContract(SupportSelvaTecContract contract) {
      return selvaTecModule(contract);
    }

    public Builder userComponent(PrivacyScreenViewModel userComponent) {
      return privacyScreenModule(userComponent);
    }

    public Builder serviceComponent(ServiceRegistry serviceComponent) {
      return serviceRegistryModule(serviceComponent);
    }

    public Builder serviceClient(ComponentProvider serviceClient) {
      return componentProviderModule(serviceClient);
    }

    public RouteViewModelProvider build() {
      // Each check throws an IllegalStateException naming the class whose setter was never called.
      // For example, omitting serviceRegistryModule fails at this step, even though
      // RouteComponentImpl keeps no field for it.
      Preconditions.checkBuilderRequirement(selvaTecModule, SupportSelvaTecContract.class);
      Preconditions.checkBuilderRequirement(privacyScreenModule, PrivacyScreenViewModel.class);
      Preconditions.checkBuilderRequirement(serviceRegistryModule, ServiceRegistry.class);
      Preconditions.checkBuilderRequirement(componentProviderModule, ComponentProvider.class);
      return new RouteComponentImpl(selvaTecModule, privacyScreenModule, serviceRegistryModule, componentProviderModule);
    }
  }

  private static final class RouteComponentImpl implements RouteViewModelProvider {
    private final RouteComponentImpl routeComponentImpl = this;

    private final ComponentProvider componentProviderModule;

    private final PrivacyScreenViewModel privacyScreenModule;

    private final SupportSelvaTecContract selvaTecModule;

    // The service registry is required by the builder but not used here.
    RouteComponentImpl(SupportSelvaTecContract selvaTecModule,
        PrivacyScreenViewModel privacyScreenModule,
        ServiceRegistry serviceRegistryModule, ComponentProvider componentProviderModule) {
      this.selvaTecModule = selvaTecModule;
      this.privacyScreenModule = privacyScreenModule;
      this.componentProviderModule = componentProviderModule;
    }

    @Override
    public RouteViewModel getViewModel() {
      // There is no caching; every call builds a new ContactSelvaTecViewModel.
      return createViewModel();
    }

    ContactSelvaTecViewModel createViewModel() {
      // Arguments are read in order: the log sink from the SupportSelvaTecContract, the user
      // profile action from the PrivacyScreenViewModel, and the component from the
      // ComponentProvider. Each is fetched on every call, and checkNotNullFromComponent throws if
      // any comes back null.
      return new ContactSelvaTecViewModel(Preconditions.checkNotNullFromComponent(selvaTecModule.getLogSink()), Preconditions.checkNotNullFromComponent(privacyScreenModule.getUserProfileAction()), Preconditions.checkNotNullFromComponent(componentProviderModule.getComponent()));
    }
  }
}
