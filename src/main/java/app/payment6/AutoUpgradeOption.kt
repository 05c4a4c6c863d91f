package app.payment6

import api.models.RideSummary

/**
 * A passenger selection sent with a ride purchase: the passengers as the ride request lists them
 * (the additional passengers' summaries).
 */
typealias AutoUpgradeOption = RideSummary
