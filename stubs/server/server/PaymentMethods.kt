// Stand-in for the app's backend ("Stellwerk" passenger API), the users' saved payment methods, in memory; an entry's
// JSON form is the one ApiPaymentMethodResponseJsonAdapter reads (id, payment_method_type, summary).
package server

class PaymentMethods {
    private val byUser = HashMap<String, MutableList<Map<String, Any?>>>()

    /** The payment methods [user] has saved; a new user has none. */
    @Synchronized
    fun of(user: User): List<Map<String, Any?>> = byUser[user.id].orEmpty().toList()

    /** Saves a payment method of [type] (e.g. "credit_card") for [user], as the payment jobs' routes would. */
    @Synchronized
    fun add(user: User, id: String, type: String, summary: String): Map<String, Any?> =
        mapOf("id" to id, "payment_method_type" to type, "summary" to summary)
            .also { byUser.getOrPut(user.id) { mutableListOf() }.add(it) }
}
