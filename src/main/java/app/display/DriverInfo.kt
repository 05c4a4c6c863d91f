package app.display

import api.models.RideDriver
import app.text.TextRef

/**
 * The driver's name as text for the vehicle details screen; null when no name is known.
 */
internal fun RideDriver.toPaymentInfo(): TextRef? = name?.let { TextRef.ofString(it) }
