/*
 * Lets code in this package use the navigation package's navigator and its provider by these
 * names.
 */
package navigator

typealias Navigator = navigation.Navigator

typealias NavigatorProvider = navigation.NavigatorProvider
