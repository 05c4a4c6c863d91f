/*
 * Sealed base of the load states, covariant so subtype states fit supertype flows.
 */
package app.flow

sealed class LoadState<out T>
