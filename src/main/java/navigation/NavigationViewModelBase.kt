/*
 * Names NavigationActions NavigationViewModelBase within this module only.
 */
package navigation

internal typealias NavigationViewModelBase = app.navigation.NavigationActions
