package app.schedule

import app.factory.AddressFormatter2

/**
 * The address formatter ScreenComponent passes and ScreenMapper takes.
 */
typealias AddressFormatter = AddressFormatter2
