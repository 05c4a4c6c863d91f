// Kotlin copy of the decompiled Condition.java beside it, with the typed and suspend members its Kotlin users need.
package app.marketing

/**
 * Single boolean check with no arguments.
 */
interface Condition {
    operator fun invoke(): Boolean
}
