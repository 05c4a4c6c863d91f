/*
 * NotAvailable is a second name for the no-connection terms result.
 */
package verification

typealias NotAvailable = TermsUnavailable
