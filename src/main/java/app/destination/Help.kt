/*
 * Lets code name the PermissionsPriming destination as Help.
 */
package app.destination

typealias Help = PermissionsPriming
