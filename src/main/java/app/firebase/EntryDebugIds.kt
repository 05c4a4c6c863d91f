package app.firebase

import com.dormeria.lib.firebase.change.detector.DefaultEntry
import com.dormeria.lib.firebase.change.detector.VehiclePositionEntry

/**
 * A ChangeEntry subtype not named here throws, so a new one must be added here.
 */
val ChangeEntry.debugId: String
    get() = when (this) {
        is DefaultEntry -> debugId.orEmpty()
        is VehiclePositionEntry -> debugId.orEmpty()
        else -> throw NoWhenBranchMatchedException()
    }
