package util

/**
 * A sealed class with a private constructor, so it cannot be instantiated directly.
 */
@Suppress("unused")
sealed class NoInstances private constructor()
