/*
 * Lets code name the MissingEmail destination as Cards.
 */
package app.destination

typealias Cards = MissingEmail
