// Stand-in for the payment provider SelvaTec's servers, which can't be reached here: its customers (POST selvatec/customer
// makes the user one: adults with a name, e-mail and address) and the hosted pages on which they (users with
// selvaTecCustomer) enter a card or a SEPA debit. POST selvatec/payment_method opens one; what is
// entered there (launcher/HostedPage.kt plays the page) is not confirmed unless a test has set [confirming]; only a
// confirmed entry is saved among the user's payment methods (type "selvatec").
package server

import java.net.URI

class SelvaTec(private val paymentMethods: PaymentMethods) {
    private val pages = LinkedHashMap<String, Pair<User, String>>()

    /** Whether SelvaTec confirms the methods entered from now on; set only by a test. */
    @Volatile var confirming = false

    /** POST selvatec/customer: makes [user] a customer (ApiSelvaTecAccountRequest); the page for the method to add, if any. */
    @Synchronized
    fun createCustomer(user: User, base: URI, fields: Fields): Map<String, Any?> {
        val person = fields.fields("person")
        val address = fields.fields("address_residence")
        listOf(person.string("forename"), person.string("surname"), fields.string("email"), address.string("street"),
            address.string("post_code"), address.string("place"), address.string("country"))
        val birth = runCatching { java.time.LocalDate.parse(person.string("birth")) }.getOrNull()
            ?: throw ApiException(422, "parameter_invalid", "birth must be a date")
        if (birth.plusYears(18).isAfter(java.time.LocalDate.now())) {
            throw ApiException(422, "customer_too_young", "SelvaTec customers must be 18 or older.")
        }
        user.selvaTecCustomer = true
        // PayPal is added through Braintree, not on a page of SelvaTec's.
        return if (fields.optString("payment_method_type") in listOf(null, "paypal")) mapOf("url" to null) else open(user, base, fields)
    }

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

    /** Where [user] of a provider with [psp] writes to SelvaTec's support (ApiAuthenticatedUserResponse.SelvaTecSupportDetails). */
    fun supportDetails(user: User, psp: String): Map<String, String>? = if (psp != "selvatec") null else
        mapOf("email" to "support@selvatec.example", "subject" to "Support request ${user.id}", "body" to "Dear SelvaTec support,")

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
