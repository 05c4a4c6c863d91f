/*
 * Maps Flexible to 0 and every other fetch mode to 1.
 */
package app.outdated

val FetchMode.code: Int
    get() = when (this) {
        is FetchMode.Flexible -> 0
        else -> 1
    }
