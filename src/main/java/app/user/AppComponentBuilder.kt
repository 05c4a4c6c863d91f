/*
 * Builds the user component, which hands out the profile fetch action and the name editor. Setters
 * fill a builder, and build wires the component from the registry's passenger service and the app
 * graph's notifications.
 */
package app.user

import app.core2.ContextProvider
import app.di3.AppGraph
import app.net.AppComponent
import app.network2.PassengerService
import app.network3.ServiceRegistry
import app.update.UpdateChecker

/**
 * Builds the user component from the shared singletons. appGraph and serviceRegistry must be set
 * before build; build throws IllegalStateException otherwise.
 */
object AppComponentBuilder {
    fun builder(): Builder = Builder()

    /**
     * Only builder() creates one; each setter returns the same builder for chaining, and a later
     * call overwrites an earlier value.
     */
    class Builder internal constructor() {
        private var contextProvider: ContextProvider? = null
        private var updateChecker: UpdateChecker? = null
        private var appGraph: AppGraph? = null
        private var serviceRegistry: ServiceRegistry? = null
        private var appComponent: AppComponent? = null

        fun contextProvider(contextProvider: ContextProvider) = apply { this.contextProvider = contextProvider }

        fun updateChecker(updateChecker: UpdateChecker) = apply { this.updateChecker = updateChecker }

        fun appGraph(appGraph: AppGraph) = apply { this.appGraph = appGraph }

        fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        // serviceRegistry is checked first, so when both are missing the error names
        // ServiceRegistry. Each build makes a new component with its own action instances.
        fun build(): PrivacyScreenViewModel = UserComponent(
            checkNotNull(serviceRegistry) { "ServiceRegistry must be set" }.getService(),
            checkNotNull(appGraph) { "AppGraph must be set" },
        )
    }

    /**
     * One profile action pair per component; the editor reads the profile through the same
     * fetch action it hands out.
     */
    private class UserComponent(service: PassengerService, appGraph: AppGraph) : PrivacyScreenViewModel {
        /**
         * This must stay declared before the editor, because the editor's initializer reads it.
         */
        private val userProfileAction = FetchUserAction(service)
        private val editUserProfileAction = UserNameEditor(appGraph.getNotifications(), userProfileAction, service)

        override fun getUserProfileAction(): GetUserProfileAction = userProfileAction

        override fun getEditUserProfileAction(): EditUserProfileAction = editUserProfileAction

        /**
         * This returns the same editor instance as getEditUserProfileAction.
         */
        override fun getPinCodeViewModel(): EditUserProfileAction = editUserProfileAction
    }
}
