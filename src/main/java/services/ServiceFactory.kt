package services

/**
 * Plug-in factory looked up through java.util.ServiceLoader (a META-INF/services entry names the
 * implementation).
 */
interface ServiceFactory {
    fun create(): Service
}
