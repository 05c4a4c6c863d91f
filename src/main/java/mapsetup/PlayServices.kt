package mapsetup

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/** Asks Google Play services whether they can be used on this device. */
object PlayServices {
    /** A ConnectionResult code; ConnectionResult.SUCCESS when Play services are usable. */
    fun isAvailable(context: Context): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
}
