/*
 * Inside this module, PhoneNumberViewModel names the same type as NavigationActions.
 */
package app.navigation

internal typealias PhoneNumberViewModel = NavigationActions
