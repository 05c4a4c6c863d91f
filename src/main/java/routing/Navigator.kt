/*
 * Lets routing code use navigation.Navigator under this package's name.
 */
package routing

typealias Navigator = navigation.Navigator
