package app.api

import api.models.TransitEvent

/**
 * One station departure as the PT schedule API returns it.
 */
typealias Schedule = TransitEvent
