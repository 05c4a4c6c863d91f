package config

import app.root.RootStatusSource

/**
 * The device checks the main screen reports on.
 */
interface ConfigModule {
    val rootStatusSource: RootStatusSource
}
