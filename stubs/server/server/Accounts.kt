// Stand-in for the app's backend ("Stellwerk" passenger API), its accounts: the PINs it "sends by SMS", the access
// tokens that POST request_tokens hands out and the users, in memory; a user's JSON form is the one
// ApiAuthenticatedUserResponseJsonAdapter reads.
package server

import java.security.SecureRandom
import java.time.Instant
import java.util.UUID

class Accounts {
    private val random = SecureRandom()
    private val lastPins = HashMap<String, String>()
    private val pendingPins = HashMap<String, String>()
    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, User>()

    @Synchronized
    fun lastPin(phoneNumber: String): String? = lastPins[phoneNumber]

    @Synchronized
    fun users(): List<User> = users.values.toList()

    @Synchronized
    fun userFor(token: String): User? = tokens[token]

    /** Ends [token] (POST user/logout): later requests with it are unauthorized. */
    @Synchronized
    fun endToken(token: String): User? = tokens.remove(token)

    @Synchronized
    fun sendPin(phoneNumber: String): String {
        val pin = "%06d".format(random.nextInt(1_000_000))
        lastPins[phoneNumber] = pin
        pendingPins[phoneNumber] = pin
        return pin
    }

    /** Uses up the PIN last sent to [phoneNumber]; a wrong one (or none sent) is refused. */
    @Synchronized
    fun usePin(phoneNumber: String, code: String) {
        if (pendingPins[phoneNumber] != code) {
            throw ApiException(422, "verification_code_invalid", "The code is not correct. Please check the SMS and try again.")
        }
        pendingPins.remove(phoneNumber)
    }

    /** A new access token for the user with [phoneNumber]; the first login creates the user. */
    @Synchronized
    fun login(phoneNumber: String): Pair<Token, User> {
        val user = users.values.firstOrNull { it.phoneNumber == phoneNumber }
            ?: User(UUID.randomUUID().toString(), phoneNumber).also { users[it.id] = it }
        val token = Token(UUID.randomUUID().toString(), ByteArray(32).also(random::nextBytes).joinToString("") { "%02x".format(it) })
        tokens[token.token] = user
        return token to user
    }

    /** Sets up a user who registered earlier (names and terms given), with the e-mail [emailAddress] or none. */
    @Synchronized
    fun addRegisteredUser(phoneNumber: String, firstName: String, lastName: String, emailAddress: String?): User =
        User(UUID.randomUUID().toString(), phoneNumber).also {
            it.registered = true
            it.firstName = firstName
            it.lastName = lastName
            it.email = emailAddress?.let { address -> Email(address, null, null, true) }
            it.termsAccepted = true
            users[it.id] = it
        }

    /** Ends every session of [user] (as an administrator would); its tokens answer 401 from then on. */
    @Synchronized
    fun revokeTokens(user: User) {
        tokens.values.removeAll { it === user }
    }

    @Synchronized
    fun changePhoneNumber(user: User, phoneNumber: String) {
        if (users.values.any { it !== user && it.phoneNumber == phoneNumber }) {
            throw ApiException(422, "phone_number_already_in_use", "$phoneNumber belongs to another account")
        }
        user.phoneNumber = phoneNumber
        user.version++
    }

    /** DELETE user: the account goes, and with it its sessions; its phone number logs in as a new user. */
    @Synchronized
    fun delete(user: User) {
        users.remove(user.id)
        revokeTokens(user)
    }
}

class Token(val id: String, val token: String)

class Email(val address: String, val newsletter: Boolean?, val receipt: Boolean?, val confirmed: Boolean)

class User(val id: String, var phoneNumber: String) {
    var version = 1
    var registered = false
    var firstName: String? = null
    var lastName: String? = null
    var email: Email? = null
    var termsAccepted = false
    var minimumAgeConfirmed = false
    var analyticsTracking: Boolean? = null
    var allowMarketing: Boolean? = null
    var pushChannelEnabled: Boolean? = null
    var messageCenterChannelEnabled: Boolean? = null
    /** The code the user invites friends with (each user has one), and how many invites are left. */
    var referralCode: String? = id.take(8).uppercase()
    var remainingReferrals: Int? = 5
    /** The user whose referral code this one redeemed (see redeemReferral). */
    var referrer: User? = null
    var language: String? = null
    /** Whether the user has a customer account with the payment provider SelvaTec. */
    var selvaTecCustomer = false

    /** PATCH user (ApiUpdateUserRequest): keys that are absent or null leave their value as it is. */
    fun update(fields: Fields): User {
        checkVersion(fields)
        val firstName = fields.optString("first_name")?.also { requireText("first_name", it) }
        val lastName = fields.optString("last_name")?.also { requireText("last_name", it) }
        val email = fields.optFields("email")?.let {
            val address = it.string("email_address")
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(address)) {
                throw ApiException(422, "parameter_invalid", "$address is not an e-mail address")
            }
            val old = email?.takeIf { e -> e.address == address }
            Email(address, it.optBoolean("newsletter") ?: old?.newsletter, it.optBoolean("receipt") ?: old?.receipt, old?.confirmed ?: false)
        }
        val termsAccepted = fields.optBoolean("terms_accepted")
        val minimumAgeConfirmed = fields.optBoolean("minimum_age_confirmed")
        val analyticsTracking = fields.optBoolean("analytics_tracking")
        val additionalData = fields.optFields("additional_data")
        val pushChannel = additionalData?.optBoolean("marketing_automation_push_channel_enabled")
        val messageCenterChannel = additionalData?.optBoolean("marketing_automation_message_center_channel_enabled")

        firstName?.let { this.firstName = it }
        lastName?.let { this.lastName = it }
        email?.let { this.email = it }
        termsAccepted?.let { this.termsAccepted = it }
        minimumAgeConfirmed?.let { this.minimumAgeConfirmed = it }
        analyticsTracking?.let { this.analyticsTracking = it }
        // The sign-up: a user with both names, an e-mail address and the terms accepted is registered.
        if (this.firstName != null && this.lastName != null && this.email != null && this.termsAccepted) registered = true
        pushChannel?.let { pushChannelEnabled = it }
        messageCenterChannel?.let { messageCenterChannelEnabled = it }
        version++
        return this
    }

    /** POST user/flags (ApiUserFlagsRequest). */
    fun updateFlags(fields: Fields): User {
        checkVersion(fields)
        val termsAccepted = fields.optBoolean("terms_accepted")
        val minimumAgeConfirmed = fields.optBoolean("minimum_age_confirmed")
        val analyticsTracking = fields.optBoolean("analytics_tracking")
        termsAccepted?.let { this.termsAccepted = it }
        minimumAgeConfirmed?.let { this.minimumAgeConfirmed = it }
        analyticsTracking?.let { this.analyticsTracking = it }
        version++
        return this
    }

    /** POST user/marketing_approval or marketing_rejection: the decision's record (ApiMarketingResponse). */
    fun decideMarketing(allow: Boolean): Map<String, Any?> {
        allowMarketing = allow
        version++
        val at = Instant.now().toString()
        val type = if (allow) "marketing_approval" else "marketing_rejection"
        return mapOf("id" to UUID.randomUUID().toString(), "created_at" to at, "updated_at" to at, "type" to type, "user" to json())
    }

    private fun checkVersion(fields: Fields) {
        if (fields.int("version") != version) {
            throw ApiException(409, "version_conflict", "The account was changed meanwhile; its version is $version")
        }
    }

    private fun requireText(key: String, value: String) {
        if (value.isBlank()) throw ApiException(422, "parameter_invalid", "$key is empty")
    }

    fun json(): Map<String, Any?> = mapOf(
        "id" to id,
        "first_name" to firstName,
        "last_name" to lastName,
        "registered" to registered,
        "version" to version,
        "phone_number" to phoneNumber,
        "analytics_tracking" to analyticsTracking,
        "email" to email?.let {
            mapOf("email_address" to it.address, "newsletter" to it.newsletter, "receipt" to it.receipt, "confirmed" to it.confirmed)
        },
        "current_terms_accepted" to termsAccepted,
        "minimum_age_confirmed" to minimumAgeConfirmed,
        "referring_user_set" to (referrer != null),
        "referral_code" to referralCode,
        "remaining_referrals" to remainingReferrals,
        "allow_marketing" to allowMarketing,
        "airship_named_user_id" to null,
        "selvatec_customer_set" to selvaTecCustomer,
        "selvatec_support_details" to null,
        "unique_customer_id" to id.take(8).uppercase(), // The customer number the account screen shows
        "additional_data" to mapOf(
            "marketing_automation_push_channel_enabled" to pushChannelEnabled,
            "marketing_automation_message_center_channel_enabled" to messageCenterChannelEnabled,
        ),
    )
}
