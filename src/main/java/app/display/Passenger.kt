/*
 * Describes one passenger by an optional name, a type and a list of options. BookingRequest writes
 * it into its parcels by Java serialization.
 */
package app.display

import booking.PassengerOption
import booking.PassengerType
import java.io.Serializable

data class Passenger(
  val name: Name?,
  val type: PassengerType,
  val options: List<PassengerOption>,
) : Serializable {
  data class Name(val firstName: String, val lastName: String) : Serializable

  companion object {
    /** A passenger's [Name], as the passenger store builds it. */
    fun PassengerName(firstName: String, lastName: String): Name = Name(firstName, lastName)
  }
}
