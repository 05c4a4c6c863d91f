package rideui

/** What the card at the foot of the ride status screen shows: the footer modes of the ride screen. */
typealias RideCardState = app.di5.DetailsMode
