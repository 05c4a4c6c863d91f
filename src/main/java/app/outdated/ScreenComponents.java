/*
 * A ComponentBuilder collects an AppUpdateProvider and a ServiceRegistry, and build() wraps them
 * with a view-model creator in ScreenComponentImpl. Each createScreen() call reads a data source
 * and a service from those two objects and hands them to ScreenComponentFactory.resolveScreen.
 * Both setters reject null and must run before build(); appUpdateProvider and serviceRegistry just
 * forward to them.
 */
package app.outdated;

import app.network3.ServiceRegistry;

import dagger.internal.Preconditions;

 abstract class ScreenComponents {

  public static ComponentBuilder newBuilder() {
    return new ComponentBuilder();
  }


   static final class ComponentBuilder {

    private AppVersionOutdatedViewModelCreator module;

    private AppUpdateProvider dependencies;

    private ServiceRegistry parent;

    public ComponentBuilder setDependencies(AppUpdateProvider dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public ScreenComponent build() {
      // No setter assigns module, so build() creates a default creator whenever it is still null.
      if (module == null) {
        module = new AppVersionOutdatedViewModelCreator();
      }
      // If either setter was skipped, checkBuilderRequirement throws here rather than yielding a
      // component with a null field.
      Preconditions.checkBuilderRequirement(dependencies, AppUpdateProvider.class);
      Preconditions.checkBuilderRequirement(parent, ServiceRegistry.class);
      return new ScreenComponentImpl(module, dependencies, parent);
    }

    public ComponentBuilder setParent(ServiceRegistry parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    private ComponentBuilder() {
    }

    public ComponentBuilder appUpdateProvider(AppUpdateProvider appUpdateProvider) {
      return setDependencies(appUpdateProvider);
    }

    public ComponentBuilder serviceRegistry(ServiceRegistry serviceRegistry) {
      return setParent(serviceRegistry);
    }
  }


  private static final class ScreenComponentImpl implements ScreenComponent {

    private final ScreenComponentImpl self = this;

    private final AppVersionOutdatedViewModelCreator module;

    private final AppUpdateProvider dependencies;

    private final ServiceRegistry parent;

    ScreenComponentImpl(AppVersionOutdatedViewModelCreator module, AppUpdateProvider dependencies, ServiceRegistry parent) {
      this.module = module;
      this.dependencies = dependencies;
      this.parent = parent;
    }

    @Override
    public AppVersionOutdatedViewModel createScreen() {
      // Both provider results are null-checked first, so a null from getPotentialAppUpdateProvider
      // or getService fails here, not inside the creator.
      return ScreenComponentFactory.resolveScreen(module, Preconditions.checkNotNullFromComponent(dependencies.getPotentialAppUpdateProvider()), Preconditions.checkNotNullFromComponent(parent.getService()));
    }
  }
}
