package help

/**
 * The help screen's contents: who runs the service, how to reach support and the provider's own
 * links.
 */
data class BaseHelpData(
    val clientName: String?,
    val regionName: String?,
    val supportEmail: String?,
    val supportPhone: String?,
    val locale: String?,
    val links: List<Link>,
    val showSupportNumber: Boolean
) {
    data class Link(
        val name: String,
        val url: String
    )
}
