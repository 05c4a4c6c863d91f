package app.marketing

/**
 * Single boolean check with no arguments.
 */
interface Condition {
    operator fun invoke(): Boolean
}
