package app.net

import listeners.LogoutNotifier
import network.SignUpApi

/**
 * The sign-up API and the logout broadcast, for the components that log the user out.
 */
interface NetworkComponent {
    val signUpApi: SignUpApi

    val logoutNotifier: LogoutNotifier

    companion object {
        /**
         * Must be assigned before first read, otherwise access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: NetworkComponent

        fun get(): NetworkComponent = instance

        fun instance(): NetworkComponent = instance
    }
}
