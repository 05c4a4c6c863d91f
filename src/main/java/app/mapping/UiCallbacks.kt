/*
 * Lets code name app.ui.DrawerBehaviorOverride as UiCallbacks.
 */
package app.mapping

typealias UiCallbacks = app.ui.DrawerBehaviorOverride
