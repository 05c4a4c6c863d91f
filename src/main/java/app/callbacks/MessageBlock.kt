/*
 * Lets app.callbacks code name callbacks.MessageBlock without importing that package.
 */
package app.callbacks

typealias MessageBlock = callbacks.MessageBlock
