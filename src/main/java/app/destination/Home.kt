/*
 * Lets code name the Account destination as Home.
 */
package app.destination

typealias Home = Account
