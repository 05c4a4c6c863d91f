package app.schedule

import app.api.Sender

/**
 * The drop-off time source ScreenComponent passes (RideTimeLabels).
 */
typealias StreamDropOffTimeAction = Sender
