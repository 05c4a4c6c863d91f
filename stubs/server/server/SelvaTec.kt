// Stand-in for the payment provider SelvaTec's servers, which can't be reached here: the hosted pages on which its
// customers (users with selvaTecCustomer) enter a card or a SEPA debit. POST selvatec/payment_method opens one; what is
// entered there (launcher/HostedPage.kt plays the page) is not confirmed unless a test has set [confirming]; only a
// confirmed entry is saved among the user's payment methods (type "selvatec").
package server

import java.net.URI

class SelvaTec(private val paymentMethods: PaymentMethods) {
    private val pages = LinkedHashMap<String, Pair<User, String>>()

    /** Whether SelvaTec confirms the methods entered from now on; set only by a test. */
    @Volatile var confirming = false

    /** POST selvatec/payment_method: the hosted page on which [user] enters a method of the requested type. */
    @Synchronized
    fun open(user: User, base: URI, fields: Fields): Map<String, Any?> {
        val type = fields.string("payment_method_type")
        if (!user.selvaTecCustomer) throw ApiException(422, "selvatec_customer_missing", "The user has no SelvaTec account.")
        if (type !in listOf("card", "sepa_debit")) throw ApiException(422, "parameter_invalid", "payment_method_type $type")
        val id = "page-${pages.size + 1}"
        pages[id] = user to type
        return mapOf("url" to base.resolve("selvatec/pages/$id").toString())
    }

    /** The hosted page at [url] submitted with [title] (e.g. "Visa 4242"); whether SelvaTec confirmed and saved it. */
    @Synchronized
    fun submit(url: String, title: String): Boolean {
        val id = url.substringAfterLast('/')
        val (user, type) = pages[id] ?: throw ApiException(404, "not_found", "No page $id")
        if (!confirming) return false
        pages.remove(id)
        paymentMethods.add(user, "selvatec-$id", "selvatec", title, if (type == "card") "credit_card" else "sepa_debit")
        return true
    }
}
