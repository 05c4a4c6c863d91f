/*
 * Calls initialize on the injected ConsentManager when the app starts.
 */
package app.core.di

import lifecycle.AppStartHandler

class MarketingAppStartListener(private val marketingManager: ConsentManager):  AppStartHandler {
    override fun onAppStart() {
        marketingManager.initialize()
    }
}
