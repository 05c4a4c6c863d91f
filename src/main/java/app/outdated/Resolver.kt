/*
 * Declares one suspending call, resolve, that takes nothing and returns nothing.
 */
package app.outdated

interface Resolver {

  suspend fun resolve()
}
