/*
 * Gives the legal screen's State the name LegalState.
 */
package legal

typealias LegalState = State
