package util

/**
 * Where the map should look: a [SingleLocation] or a [MultiLocation].
 */
sealed class NoInstances
