/*
 * Extension helpers that send log calls to Logger with the receiver as the tag, plus tagOf, which
 * turns any receiver into a tag string. The lambda variants check the level first, so building the
 * message is skipped when that level is off.
 */
package logging

fun tagOf(source: Any): String = resolveTag(source)

private fun resolveTag(source: Any): String {
    if (source is String) return source
    val className = source::class.java.name
    // The Kt$ check comes first, so "a.FooKt$bar" gives the tag "a.Foo", while "a.Outer$Inner"
    // gives "a.Outer". A String receiver is used as the tag unchanged.
    return when {
        className.contains("Kt\$") -> className.substringBefore("Kt\$")
        className.contains("\$") -> className.substringBefore("\$")
        else -> className
    }
}

fun Any.logError(throwable: Throwable) {
    if (!Logger.isEnabled(LogLevel.ERROR)) return
    Logger.error(this, null, throwable)
}

fun Any.logWarning(throwable: Throwable) {
    if (!Logger.isEnabled(LogLevel.WARN)) return
    Logger.warn(this, null, throwable)
}

/**
 * messageBlock runs only when the level is loggable.
 */
inline fun Any.logError(throwable: Throwable? = null, messageBlock: () -> Any?) {
    if (Logger.isLoggable(LogLevel.ERROR)) Logger.error(this, messageBlock()?.toString(), throwable)
}

inline fun Any.logWarning(throwable: Throwable? = null, messageBlock: () -> Any?) {
    if (Logger.isLoggable(LogLevel.WARN)) Logger.warn(this, messageBlock()?.toString(), throwable)
}

inline fun Any.logInfo(messageBlock: () -> Any?) {
    // If messageBlock returns null it becomes the text "null" here, whereas the logError and
    // logWarning variants pass the null message through.
    if (Logger.isLoggable(LogLevel.INFO)) Logger.info(this, messageBlock().toString())
}

inline fun Any.logDebug(messageBlock: () -> Any?) {
    if (Logger.isLoggable(LogLevel.DEBUG)) Logger.debug(this, messageBlock().toString())
}
