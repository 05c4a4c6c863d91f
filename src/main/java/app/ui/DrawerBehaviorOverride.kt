package app.ui

/**
 * Implemented by the activity: lets the screen shown turn the navigation drawer on or off.
 */
interface DrawerBehaviorOverride {

    var drawerLayoutEnabled: Boolean

    fun setDrawerBehaviorEnabled(enabled: Boolean) {
        drawerLayoutEnabled = enabled
    }
}
