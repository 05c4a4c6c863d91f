package ride.display

/** The support phone number to call about a ride; null when there is none. */
interface PhoneNumberSource {
    suspend fun getPhoneNumber(): String?
}
