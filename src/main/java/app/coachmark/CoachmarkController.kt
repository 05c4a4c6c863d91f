package app.coachmark

import kotlinx.coroutines.flow.Flow

/**
 * Steps through the pending coachmark keys of a screen.
 */
interface CoachmarkController {

    val state: Flow<Any?>

    fun advance()

    fun reload(ignoredKeys: List<Any>)

    fun dismissKey(key: Any)
}
