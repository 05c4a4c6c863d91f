// Stand-in for the app's backend ("Stellwerk" passenger API), public-transport ticketing: the shop's options
// (GET ticketing/shop_config: ApiTicketingShopConfig), its products (GET ticketing/products: ApiProduct in
// TicketingProductPage), buying one (POST ticketing/purchase_interactions/{product id}/purchase: PurchaseRequest),
// the users' vouchers (GET ticketing/vouchers?filter=active|inactive, ApiTicket; no filter: all), their
// cancellation (POST ticketing/vouchers/{id}/cancellation) and renewal (POST ticketing/vouchers/{id}/renewal:
// ApiRenewTicketingVoucherRequest, the Moshi ApiTicketingVoucherResponse). Money is in cents of EUR.
package server

import java.net.URI
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** A product of the ticket shop: valid [days] days from its "valid_from" option (or the purchase). */
data class TicketProduct(
    val id: String, val name: String, val description: String, val price: Int, val days: Long = 1,
    val renewable: Boolean = false, val options: List<TicketOption> = emptyList(),
)

/** An option of the shop or of a product (ApiAttribute): [type] "string", "integer" ..., [format] "date" or null. */
data class TicketOption(val slug: String, val name: String, val type: String = "string", val format: String? = null,
    val choices: List<String> = emptyList(), val required: Boolean = true) {
    fun json() = mapOf("slug" to slug, "name" to name, "description" to "", "data_type" to type, "data_format" to (format ?: "none"),
        "data_enum" to choices.isNotEmpty(), "enum_items" to choices.map { mapOf("slug" to it, "name" to it, "description" to "", "value" to it) },
        "required" to required)
}

class Ticketing(private val methods: PaymentMethods, private val credits: Credits) {
    private class Voucher(val id: String, val userId: String, val product: TicketProduct, val from: Instant,
        var until: Instant, var state: String = "issued")

    private val vouchers = mutableListOf<Voucher>()
    private var next = 1

    @Synchronized
    fun products(catalogue: Catalogue) = mapOf("products" to catalogue.ticketProducts.map { it.json() })

    /** A product as both the shop's list and a voucher (the Moshi ApiTicketingProductResponse, all its required keys) give it. */
    private fun TicketProduct.json() = mapOf("id" to id, "type" to "ticketing_product", "updated_at" to STARTED.toString(),
        "provider_id" to "provider", "ticketing_vendor_id" to "vendor", "slug" to id, "name" to name, "description" to description,
        "purchasable" to true, "price_type" to "exact", "price" to money(price), "purchase_options" to options.map(TicketOption::json),
        "redemption_options" to emptyList<Any>())

    /** Buys product [id] with the request's options (each required one given) and payment method (of [allowed], saved). */
    @Synchronized
    fun buy(user: User, catalogue: Catalogue, id: String, base: URI, fields: Fields): Map<String, Any?> {
        val product = catalogue.ticketProducts.firstOrNull { it.id == id } ?: throw ApiException(404, "not_found", "No ticket product $id")
        val given = (fields.list("purchase_options") + fields.list("redemption_options")).associate { (it as Map<*, *>)["slug"] to it["value"] }
        (catalogue.ticketShopOptions + product.options).firstOrNull { it.required && given[it.slug] == null }
            ?.let { throw ApiException(422, "option_missing", "Please choose ${it.name}") }
        charge(user, fields.fields("payment_method").let { it.string("type") to it.optString("payment_method_id") }, catalogue.provider, product.price)
        val from = (given["valid_from"] as? String)?.let { Instant.parse(it) } ?: Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val voucher = Voucher("voucher-${next++}", user.id, product, from, from.plus(product.days, ChronoUnit.DAYS))
        vouchers += voucher
        return voucher.json(base)
    }

    /** Seeds a voucher of [user] for tests: valid from [from]. */
    @Synchronized
    fun add(user: User, product: TicketProduct, from: Instant): String =
        Voucher("voucher-${next++}", user.id, product, from, from.plus(product.days, ChronoUnit.DAYS)).also { vouchers += it }.id

    /** The state of voucher [id] (issued, cancelled ...) and the end of its validity. */
    @Synchronized
    fun state(id: String) = vouchers.first { it.id == id }.state

    @Synchronized
    fun until(id: String) = vouchers.first { it.id == id }.until

    /** GET vouchers: active ones are issued and not yet over, the others inactive; one page. */
    @Synchronized
    fun list(user: User, filter: String?, base: URI) = mapOf(
        "data" to vouchers.filter { it.userId == user.id && (filter == null || filter == "active" == it.active()) }.map { it.json(base) },
        "meta" to mapOf("page" to 1, "last_page" to true),
    )

    /** Cancels a voucher that is issued and not yet valid. */
    @Synchronized
    fun cancel(user: User, id: String, base: URI): Map<String, Any?> {
        val voucher = voucher(user, id)
        if (voucher.state != "issued" || !voucher.from.isAfter(Instant.now())) {
            throw ApiException(422, "voucher_not_cancellable", "This ticket is already valid and can't be cancelled")
        }
        voucher.state = "cancelled"
        return voucher.json(base)
    }

    /** Renews a renewable voucher for another term, paid with the request's payment method (Moshi form). */
    @Synchronized
    fun renew(user: User, id: String, catalogue: Catalogue, base: URI, fields: Fields): Map<String, Any?> {
        val voucher = voucher(user, id)
        if (!voucher.product.renewable || voucher.state != "issued") throw ApiException(422, "voucher_not_renewable", "This ticket can't be renewed")
        charge(user, fields.fields("payment_method").let { it.string("payment_method_type") to it.optString("id") }, catalogue.provider, voucher.product.price)
        voucher.until = voucher.until.plus(voucher.product.days, ChronoUnit.DAYS)
        return voucher.json(base)
    }

    /** The change entry of [user]'s voucher [id] (DefaultEntry), which changes with its state and validity. */
    @Synchronized
    fun change(user: User, id: String): Map<String, Any?>? = vouchers.firstOrNull { it.id == id && it.userId == user.id }?.let {
        mapOf("debug_id" to it.id, "randomized_value" to "${it.state}-${it.until}", "updated_at" to "${it.until}")
    }

    private fun voucher(user: User, id: String) =
        vouchers.firstOrNull { it.id == id && it.userId == user.id } ?: throw ApiException(404, "not_found", "No voucher $id")

    /** Charges [cents] to a saved method of the provider's ticketing types; the credit balance must cover them. */
    private fun charge(user: User, method: Pair<String, String?>, provider: Provider, cents: Int) {
        if (method.first !in provider.ticketingPaymentMethodTypes) throw ApiException(422, "payment_method_invalid", "This payment method can't pay for tickets")
        if (method.first != "service_credits" && methods.of(user).none { it["id"] == method.second && it["payment_method_type"] == method.first }) {
            throw ApiException(422, "payment_method_invalid", "Unknown payment method")
        }
        if (method.first == "service_credits") {
            if (credits.balance(user) < cents) throw ApiException(422, "insufficient_balance", "Your credit balance is too low")
            credits.credit(user, -cents)
        }
    }

    private fun Voucher.active() = state == "issued" && until.isAfter(Instant.now())

    private fun Voucher.json(base: URI) = mapOf(
        "id" to id, "state" to state, "price" to money(product.price),
        "product" to product.json(),
        "ticket" to mapOf("id" to "$id-ticket", "webview_url" to base.resolve("tickets/$id").toString(),
            "validity_information" to validity(), "valid_from" to from.toString(), "valid_until" to until.toString()),
        "renewal_information" to mapOf("renewable" to product.renewable, "valid_from" to until.toString(),
            "valid_until" to until.plus(product.days, ChronoUnit.DAYS).toString()),
    )

    /** The ticket's validity as the ticket's vendor words it (tests read it). */
    private fun Voucher.validity() = "Valid from ${from.atZone(BERLIN).toLocalDate()} until ${until.atZone(BERLIN).toLocalDate()}"

    private fun money(cents: Int) = mapOf("amount" to cents, "currency" to "EUR")

    private companion object {
        val BERLIN: ZoneId = ZoneId.of("Europe/Berlin")
        val STARTED: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    }
}
