/*
 * Log severity levels, declared in order from DEBUG to ERROR.
 */
package logging

enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
