/*
 * Lets code name the Overview destination as Payment.
 */
package app.destination

typealias Payment = Overview
