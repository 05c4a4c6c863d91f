package app.contact

import booking.PassengerOption
import booking.isSelected

/** A booking option as the passenger dialog sorts and checks it. */
typealias ContactOption = PassengerOption

/** Nothing is picked for the option, so it is left out of the passenger's options. */
fun isComplete(option: ContactOption): Boolean = !option.isSelected()

/** The option vouches for the passenger (an ID card), so a typed name is not kept with it. */
fun isVerified(option: ContactOption): Boolean = option.key == PassengerOption.Key.ID_CARD
