/*
 * Holds three listeners and one global lateinit instance, which must be set before it is read.
 */
package app.di6

import listeners.EventListener
import listeners.LogoutNotifier
import listeners.SessionListener

interface AppComponent {
    val updateChecker: EventListener
    val updateNotifier: SessionListener
    val updateInstaller: LogoutNotifier

    companion object {
        lateinit var instance: AppComponent
    }
}
