/*
 * Models the unlock control's states, each giving an enabled flag and an optional string resource
 * for its label.
 */
package app.di5

import androidx.annotation.StringRes
import app.ride.view.StringIds

sealed interface RideUnlockState {
    val isEnabled: Boolean

    @get:StringRes
    val description: Int?

    data object NotArrived : RideUnlockState {
        override val isEnabled = false

        override val description: Int = StringIds.closeLabel
    }

    data object SlideToUnlock : RideUnlockState {
        override val isEnabled = false

        override val description: Int = StringIds.deleteLabel
    }

    data object UnlockInProgress : RideUnlockState {
        override val isEnabled = false

        override val description: Int? = null
    }

    data class Unlocked(val phoneNumber: String?) : RideUnlockState {
        /**
         * Only Unlocked with a non-empty phone number is enabled and gets a description. The three
         * object states are always disabled.
         */
        override val isEnabled = !phoneNumber.isNullOrEmpty()

        override val description: Int? = if (!phoneNumber.isNullOrEmpty()) {
            StringIds.loadingText
        } else {
            null
        }
    }
}
