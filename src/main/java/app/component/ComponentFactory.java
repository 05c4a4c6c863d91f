/*
 * Wires a SupportEmailProvider from a ServiceRegistry. builder() returns a
 * SupportEmailComponentBuilder, and setDependencies() must be called before build(). When no
 * SupportEmailProviderFactory module is stored, build() creates one itself. The resulting
 * ComponentProvider hands each getComponent() call to SupportEmailModule, passing along the
 * registry's service.
 */
package app.component;

import app.network3.ServiceRegistry;
import app.support.SupportEmailModule;
import app.support.SupportEmailProvider;
import app.support.SupportEmailProviderFactory;
import dagger.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

public abstract class ComponentFactory {

    private static final class ComponentImpl implements ComponentProvider {

        @NotNull
        private final ServiceRegistry dependencies;

        @NotNull
        private final SupportEmailProviderFactory module;
        @NotNull
        private final ComponentImpl self = this;

        ComponentImpl(SupportEmailProviderFactory module, ServiceRegistry dependencies) {
            this.module = module;
            this.dependencies = dependencies;
        }

        @Override
        @NotNull
        public SupportEmailProvider getComponent() {
            // A new provider is requested from SupportEmailModule on every call. A null service
            // from the registry throws NullPointerException before that request is made.
            return SupportEmailModule.provideSupportEmailProvider(module,
                    Preconditions.checkNotNullFromComponent(dependencies.getService())
            );
        }
    }

    @NotNull
    public static final SupportEmailComponentBuilder builder() {
        return new SupportEmailComponentBuilder();
    }

    public static final class SupportEmailComponentBuilder {

        private SupportEmailProviderFactory module;
        private ServiceRegistry dependencies;

        @NotNull
        public ComponentProvider build() {
            // Default module: when no factory is stored, a fresh SupportEmailProviderFactory is
            // made here and kept in the builder, so a second build() reuses it.
            if (module == null) {
                module = new SupportEmailProviderFactory();
            }
            // Unlike the module, the registry has no default, so build() throws
            // IllegalStateException if setDependencies() was never called.
            Preconditions.checkBuilderRequirement(dependencies, ServiceRegistry.class);

            return new ComponentImpl(module, dependencies);
        }

        @NotNull
        public SupportEmailComponentBuilder setDependencies(
                @NotNull ServiceRegistry dependencies
        ) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        private SupportEmailComponentBuilder() {
        }
    }
}
