/*
 * Builds a ViewModelContract from a ServiceRegistry and a NewTermsViewModelModule, collected by a
 * Builder together with an AppGraph. The setters reject null at once, and build() requires all
 * three inputs. Each getViewModel() call creates a new NewTermsViewModel, backed by a new
 * ClientInfoFetcher that wraps the registry's service and by the module's errorItem.
 */
package clientinfo;

import dagger.internal.Preconditions;

import app.network3.ServiceRegistry;

import terms.NewTermsViewModelModule;

import app.di3.AppGraph;

public abstract class MainComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ServiceRegistry dependencies;

    private NewTermsViewModelModule parentModule;

    private AppGraph networkModule;

    private Builder() {
    }

    public Builder setDependencies(ServiceRegistry dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder setParentModule(NewTermsViewModelModule parentModule) {
      this.parentModule = Preconditions.checkNotNull(parentModule);
      return this;
    }

    public Builder setNetworkModule(AppGraph networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The required inputs are checked in the order registry, AppGraph, module, which is not the
     * setter order. When more than one is missing, the error names the first one in this order.
     */
    public Component build() {
      Preconditions.checkBuilderRequirement(dependencies,ServiceRegistry.class);
      Preconditions.checkBuilderRequirement(networkModule,AppGraph.class);
      Preconditions.checkBuilderRequirement(parentModule,NewTermsViewModelModule.class);
      return new ComponentImpl(dependencies, networkModule, parentModule);
    }
  }

  private static final class ComponentImpl implements Component {
    private final ComponentImpl self = this;

    private final ServiceRegistry serviceRegistry;

    private final NewTermsViewModelModule newTermsViewModelModule;

    ComponentImpl(ServiceRegistry serviceRegistry, AppGraph networkModule,
        NewTermsViewModelModule parentModule) {
      this.serviceRegistry = serviceRegistry;
      newTermsViewModelModule = parentModule;
    }

    @Override
    public ViewModelContract getViewModel() {
      return newTermsViewModel();
    }

    ClientInfoFetcher clientInfoFetcher() {
      return new ClientInfoFetcher(Preconditions.checkNotNullFromComponent(serviceRegistry.getService()));
    }

    NewTermsViewModel newTermsViewModel() {
      // The fetcher is built before errorItem is read. A null from either getService or errorItem
      // throws instead of reaching the view model.
      return new NewTermsViewModel(clientInfoFetcher(), Preconditions.checkNotNullFromComponent(newTermsViewModelModule.errorItem()));
    }
  }
}
