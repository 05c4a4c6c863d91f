package analytics.events

/**
 * An analytics event: either prefixed (reported as "A_" + name) or raw (reported as named).
 */
sealed interface Trackable : java.io.Serializable
