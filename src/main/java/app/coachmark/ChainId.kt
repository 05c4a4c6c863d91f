/*
 * Gives a chain's joined key string its own inline type.
 */
package app.coachmark

@JvmInline
value class ChainId(val title: String)
