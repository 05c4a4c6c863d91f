/*
 * Gives callbacks.MessageBlock a name in this package's namespace.
 */
package app.coroutine

typealias MessageBlock = callbacks.MessageBlock
