package location

/**
 * Stores one yes-or-no flag as set.
 */
interface BooleanWriter {
    suspend operator fun invoke()
}
