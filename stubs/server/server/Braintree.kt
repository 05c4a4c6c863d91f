// Stand-in for Braintree's servers and PayPal's page (PayPal through Braintree, for SelvaTec customers), which can't
// be reached here: the client tokens that the backend gets for its users (POST selvatec/paypal_client_token), the
// PayPal page that the Braintree SDK opens with one (launcher/BraintreeSdk.kt plays the SDK), which doesn't authorise
// the account (the user comes back cancelled) unless a test has set [authorising], the nonce of an authorised account,
// and the backend's vaulting of that nonce (POST payment_methods, type "braintree", with the device data).
package server

import java.net.URI

class Braintree {
    private val clientTokens = HashMap<String, User>()
    private val pages = ArrayList<User>()
    private val nonces = HashMap<String, User>()

    /** Whether PayPal authorises the accounts approved from now on; set only by a test. */
    @Volatile var authorising = false

    /** POST selvatec/paypal_client_token: a client token for [user], a SelvaTec customer. */
    @Synchronized
    fun clientToken(user: User): Map<String, Any?> {
        if (!user.selvaTecCustomer) throw ApiException(422, "selvatec_customer_missing", "The user has no SelvaTec account.")
        val token = "client_token_${clientTokens.size + 1}".also { clientTokens[it] = user }
        return mapOf("client_token" to token)
    }

    /** The PayPal page on which the holder of [clientToken] approves a billing agreement; null for an unknown token. */
    @Synchronized
    fun open(base: URI, clientToken: String): String? {
        pages += clientTokens[clientToken] ?: return null
        return base.resolve("paypal/agreements/${pages.size}").toString()
    }

    /** The user leaves the PayPal page at [url]: the nonce of the account when PayPal authorised it, else null. */
    @Synchronized
    fun leave(url: String): String? {
        val user = pages[url.substringAfterLast('/').toInt() - 1]
        return if (authorising) "nonce_${nonces.size + 1}".also { nonces[it] = user } else null
    }

    /** POST payment_methods of type "braintree": [user]'s PayPal account of the nonce, to be saved; null for another nonce. */
    @Synchronized
    fun vault(user: User, details: Fields): Map<String, Any?>? {
        val nonce = details.optString("braintree_nonce")
        if (nonces[nonce] != user || details.optString("paypal_secure_element").isNullOrBlank()) return null
        nonces.remove(nonce)
        return mapOf("id" to "paypal-$nonce", "payment_method_type" to "selvatec",
            "summary" to mapOf("title" to (user.email?.address ?: user.phoneNumber), "kind" to "paypal", "expiration" to null))
    }
}
