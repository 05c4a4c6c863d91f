/*
 * Lets code name the EditName destination as Logout.
 */
package app.destination

typealias Logout = EditName
