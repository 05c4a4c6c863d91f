// Stand-in for Stripe's servers, which can't be reached here: the setup intents that the backend opens for its users
// (POST payment_methods/setup_intent) and the cards and SEPA debits that the Stripe SDK's confirmation
// (launcher/StripeSdk.kt) attaches to them, checked as Stripe checks them (card number, IBAN, holder). A confirmed
// intent is not authorised (requires_action) unless a test has set [authorising]; only then may the backend save its
// payment method (POST payment_methods with its stripe_payment_method_id).
package server

import java.math.BigInteger

class StripeApi {
    class SetupIntent(val id: String, val clientSecret: String, val userId: String) {
        var status = "requires_payment_method"
        /** The payment method that the confirmation attached, in the backend's JSON form. */
        var paymentMethod: Map<String, Any?>? = null
    }

    private val intents = LinkedHashMap<String, SetupIntent>()

    /** Whether the card holder's bank authorises the setups confirmed from now on; set only by a test. */
    @Volatile var authorising = false

    /** Opens a setup intent for [user]; its client secret goes to the app. */
    @Synchronized
    fun open(user: User): Map<String, Any?> {
        val id = "seti_${intents.size + 1}"
        val intent = SetupIntent(id, "${id}_secret_${user.id}", user.id).also { intents[it.clientSecret] = it }
        return mapOf("client_secret" to intent.clientSecret)
    }

    @Synchronized
    fun intent(clientSecret: String?): SetupIntent? = intents[clientSecret]

    /**
     * Confirms a setup intent with the SDK's parameters (ConfirmSetupIntentParams.toParamMap()): the Stripe error code
     * when Stripe refuses them, else null.
     */
    @Synchronized
    fun confirm(params: Map<String, Any?>): String? {
        val intent = intents[params["client_secret"]] ?: return "resource_missing"
        val data = params["payment_method_data"] as Map<*, *>
        val billing = data["billing_details"] as? Map<*, *>
        val summary = when (data["type"]) {
            "card" -> {
                val card = data["card"] as Map<*, *>
                val number = card["number"].toString()
                if (!luhn(number)) return "incorrect_number"
                val brand = mapOf('4' to "Visa", '5' to "Mastercard", '3' to "American Express")[number[0]] ?: "Card"
                val expiry = java.time.YearMonth.of(card["exp_year"].toString().toInt(), card["exp_month"].toString().toInt())
                mapOf("kind" to "credit_card", "title" to "$brand ${number.takeLast(4)}", "expiration" to expiry.atEndOfMonth().toString())
            }
            else -> {
                val iban = ((data["sepa_debit"] as Map<*, *>)["iban"] as String).uppercase()
                val digits = (iban.drop(4) + iban.take(4)).map { Character.getNumericValue(it) }.joinToString("")
                if (!Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}").matches(iban) || BigInteger(digits).mod(BigInteger.valueOf(97)).toInt() != 1) {
                    return "invalid_bank_account_iban"
                }
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(billing?.get("email")?.toString().orEmpty())) return "email_invalid"
                if (billing?.get("name")?.toString().isNullOrBlank()) return "invalid_owner_name"
                mapOf("kind" to "sepa_debit", "title" to "${iban.take(4)} •••• ${iban.takeLast(4)}", "expiration" to null)
            }
        }
        intent.paymentMethod = mapOf("id" to "pm_${intent.id}", "payment_method_type" to "stripe", "summary" to summary)
        intent.status = if (authorising) "succeeded" else "requires_action"
        return null
    }

    /** The payment method [id] that a succeeded setup intent of [user] attached, or null. */
    @Synchronized
    fun setUp(user: User, id: String?): Map<String, Any?>? =
        intents.values.firstOrNull { it.userId == user.id && it.status == "succeeded" && it.paymentMethod?.get("id") == id }?.paymentMethod

    private fun luhn(number: String) = number.length in 12..19 && number.all(Char::isDigit) &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> d / 10 + d % 10 } else it } }.sum() % 10 == 0
}

/** POST payment_methods: saves for [user] the payment method that Stripe set up (or Braintree vaulted); 422 for one it didn't. */
fun PaymentMethods.create(user: User, stripe: StripeApi, braintree: Braintree, fields: Fields): Map<String, Any?> {
    val details = fields.fields("details")
    val method = when (fields.string("payment_method_type")) {
        "stripe" -> stripe.setUp(user, details.optString("stripe_payment_method_id"))
        "braintree" -> braintree.vault(user, details)
        else -> null
    } ?: throw ApiException(422, "payment_method_invalid", "The payment method was not authorised.")
    val summary = method["summary"] as Map<*, *>
    return add(user, method["id"] as String, method["payment_method_type"] as String, summary["title"] as String,
        summary["kind"] as String, summary["expiration"] as String?)
}
