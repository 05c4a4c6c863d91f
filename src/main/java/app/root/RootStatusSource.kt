package app.root

import io.reactivex.rxjava3.core.Single

/**
 * Emits once if the device turns out to be rooted.
 */
interface RootStatusSource {
    val rootStatus: Single<Unit>

    /** The main screen warns that the device's system can't be relied on. */
    val showOutdated: Single<Unit>
        get() = rootStatus
}
