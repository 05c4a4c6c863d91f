/*
 * Lets code name the Legal destination as DriverDetails.
 */
package app.destination

typealias DriverDetails = Legal
