// Stand-in for the app's backend ("Stellwerk" passenger API), the users' saved payment methods, in memory; an entry's
// JSON form is the one ApiPaymentMethodResponseJsonAdapter reads (id, payment_method_type, summary {kind, title}).
package server

class PaymentMethods {
    private val byUser = HashMap<String, MutableList<Map<String, Any?>>>()

    /** The payment methods [user] has saved; a new user has none. */
    @Synchronized
    fun of(user: User): List<Map<String, Any?>> = byUser[user.id].orEmpty().toList()

    /**
     * Saves a payment method for [user], as the payment jobs' routes would: [type] is the API's payment method type
     * (ApiPaymentMethodType: "stripe" or "selvatec" for cards, SEPA and PayPal, "cash", ...), [summary] the text shown,
     * [kind] the summary's kind (credit_card, sepa_debit, paypal, cash...) and [expiration] a card's ISO expiry date.
     */
    @Synchronized
    fun add(user: User, id: String, type: String, summary: String, kind: String = "credit_card", expiration: String? = "2030-12-31"): Map<String, Any?> =
        mapOf("id" to id, "payment_method_type" to type, "summary" to mapOf("kind" to kind, "title" to summary, "expiration" to expiration))
            .also { byUser.getOrPut(user.id) { mutableListOf() }.add(it) }

    /** The id of the method a request's payment_method [ref] names: its payment_method_id, or, for the credit (no id, type service_credits), the user's credit. */
    @Synchronized
    fun idOf(user: User, ref: Fields): String? = ref.optString("payment_method_id")
        ?: of(user).firstOrNull { ref.optString("type") == "service_credits" && it["payment_method_type"] == "service_credits" }?.get("id") as String?

    /** Deletes [user]'s payment method [id]; 404 when the user has none by that id. */
    @Synchronized
    fun remove(user: User, id: String) {
        if (byUser[user.id]?.removeIf { it["id"] == id } != true) throw ApiException(404, "not_found", "No payment method $id")
    }
}
