package mapsetup

import android.content.Context
import com.google.android.gms.maps.MapsApiSettings
import com.google.android.gms.maps.MapsInitializer

/** Starts the Maps SDK and records the given usage attribution id with it. */
object MapsBootstrap {
    fun initialize(context: Context, attributionId: String) {
        MapsInitializer.initialize(context)
        MapsApiSettings.addInternalUsageAttributionId(context, attributionId)
    }
}
