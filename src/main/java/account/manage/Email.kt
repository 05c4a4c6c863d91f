/*
 * Pairs an address with its confirmation flag, read when building view state.
 */
package account.manage

internal data class Email(val address: String, val confirmed: Boolean)
