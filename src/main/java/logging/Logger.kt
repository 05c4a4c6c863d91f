/*
 * A process-wide logging facade holding at most one backend. Every call does nothing until
 * setBackend installs a backend, and level checks report false while none is set.
 */
package logging

data object Logger {

    interface LogBackend {
        fun onAttach()
        fun onDetach()
        fun isLoggable(level: LogLevel): Boolean
        fun debug(tag: String, message: String)
        fun info(tag: String, message: String)
        fun warn(tag: String, message: String?, throwable: Throwable?)
        fun error(tag: String, message: String?, throwable: Throwable?)
    }

    private var backend: LogBackend? = null

    /**
     * The old backend is detached before the new one is attached, and passing null only detaches
     * the current one.
     */
    fun setBackend(newBackend: LogBackend?) {
        backend?.onDetach()
        backend = newBackend
        backend?.onAttach()
    }

    fun isEnabled(severity: LogLevel): Boolean = backend?.isLoggable(severity) ?: false

    fun isLoggable(severity: LogLevel): Boolean = isEnabled(severity)

    fun debug(tag: Any, message: String) {
        backend?.debug(tagOf(tag), message)
    }

    fun info(tag: Any, message: String) {
        backend?.info(tagOf(tag), message)
    }

    fun warn(tag: Any, message: String?, throwable: Throwable? = null) {
        // A warning with no throwable and a null or blank message is dropped before it reaches the
        // backend, and error does the same.
        if (throwable == null && message.isNullOrBlank()) return
        backend?.warn(tagOf(tag), message, throwable)
    }

    fun error(tag: Any, message: String?, throwable: Throwable? = null) {
        if (throwable == null && message.isNullOrBlank()) return
        backend?.error(tagOf(tag), message, throwable)
    }
}
