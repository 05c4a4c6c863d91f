package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's feature states; state is null while the operator has none set.
 */
@Serializable
data class PlayerInfo(
    val state: PlayerState? = null,
) {
    /**
     * isPlaying: concessionary fares can be applied for; isPaused: personal discounts apply;
     * isLive: the permission center is on.
     */
    @Serializable
    data class PlayerState(
        @SerialName("playing")
        val isPlaying: Boolean = false,
        @SerialName("paused")
        val isPaused: Boolean = false,
        @SerialName("live")
        val isLive: Boolean = false,
    )
}
