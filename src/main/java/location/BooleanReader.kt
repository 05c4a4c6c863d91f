package location

/**
 * Reads one stored yes-or-no flag.
 */
interface BooleanReader {
    suspend operator fun invoke(): Boolean
}
