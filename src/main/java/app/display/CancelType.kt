/*
 * Lets callers name CancelArgs.CancelType without its enclosing class.
 */
package app.display

typealias CancelType = CancelArgs.CancelType
