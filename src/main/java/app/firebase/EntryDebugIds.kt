package app.firebase

import com.dormeria.lib.firebase.change.detector.DefaultEntry
import com.dormeria.lib.firebase.change.detector.VehiclePositionEntry

/**
 * There is no else branch, so a new ChangeEntry subtype must be added here.
 */
val ChangeEntry.debugId: String
    get() = when (this) {
        is DefaultEntry -> debugId
        is VehiclePositionEntry -> debugId
    }
