// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect

/**
 * Keeps the window bounds of every element registered with [rebound] and the key that is revealed.
 */
class RevealState {
    internal val bounds = mutableStateMapOf<Any, Rect>()

    var revealedKey: Any? by mutableStateOf(null)
        private set

    suspend fun show(key: Any) {
        revealedKey = key
    }

    suspend fun hide() {
        revealedKey = null
    }

    /** Whether an element with [key] is on screen, registered with [rebound]: only those can be revealed. */
    fun isRevealed(key: Any): Boolean = key in bounds

    companion object {
        // Only the revealed key is saved; element bounds are measured again after restore.
        fun createSaver(keySaver: Saver<Any?, Any>): Saver<RevealState, Any> = Saver(
            save = { state -> state.revealedKey?.let { with(keySaver) { save(it) } } },
            restore = { saved -> RevealState().apply { revealedKey = keySaver.restore(saved) } },
        )
    }
}
