/*
 * Builds the object returned by createComponent by passing the current context provider, update
 * checker, app graph, service registry and app component singletons into a builder.
 */
package app.user

import app.core2.ContextProvider
import app.di3.AppGraph
import app.network3.ServiceRegistry
import app.net.AppComponent
import app.update.UpdateChecker

object AppComponentProvider {

    fun createComponent(): PrivacyScreenViewModel {
        return AppComponentBuilder
            .builder()
            .contextProvider(ContextProvider.get())
            .updateChecker(UpdateChecker.get())
            .appGraph(AppGraph.instance)
            .serviceRegistry(ServiceRegistry.instance)
            .appComponent(AppComponent.get())
            .build()
    }
}
