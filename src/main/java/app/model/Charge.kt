package app.model

/** A ride's price as the ride data carries it. */
typealias Charge = ChargeInfo.Charge
