package client.plugins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Configuration of the HttpLoggingPlugin: where the lines go, and the scope that drains the
 * logged copy of each body. Without a logger nothing is logged.
 */
class LogoutListener {
    var logger: ((Any) -> Unit)? = null
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
