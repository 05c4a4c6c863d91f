/*
 * Loads help screen data by combining session bootstrap values with the currently selected
 * product. A product value is used when it is present and not blank; otherwise the client value
 * from the session is used. Without a session, the client fields stay null and the link list is
 * empty.
 */
package help

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.result.getOrNull
import app.selectedproduct.GetSelectedProductAction
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import kotlinx.coroutines.flow.first
import logging.Logger

class HelpDataSource(
    private val bootstrapRepository: SessionRepository,
    private val getSelectedProductAction: GetSelectedProductAction
) : HelpDataProvider {
    override suspend fun loadHelpData(): BaseHelpData {
        val result = bootstrapRepository.fetchSessionValue()
        // Loading continues without a session, and the fields then depend only on the selected
        // product.
        if (result == null) Logger.warn(this, "Bootstrap is null! Help wont have any content!")
        val clientInfo = result?.client
        val providerInfo = result?.provider

        // Only the first emission of the selected-product flow is taken, so later selection
        // changes are not reflected.
        val selectedProduct = getSelectedProductAction().first().getOrNull()
        val city = result?.productSupportUris?.find { it.productId == selectedProduct?.id }

        val profileData = city?.supportWebsiteUri
        val name = selectedProduct?.name.nonBlankOrNull() ?: clientInfo?.name
        // The precedence is the product's matching support URI, then the product's website, then
        // the client's website; for example, if both of the first two are blank, the client URL is
        // used.
        val regionName =
            profileData.nonBlankOrNull() ?: selectedProduct?.supportWebsiteUrl.nonBlankOrNull() ?: clientInfo?.supportWebsiteUrl

        return BaseHelpData(
            clientName = name,
            regionName = regionName,
            supportEmail = selectedProduct?.supportEmail.nonBlankOrNull() ?: clientInfo?.supportEmail,
            supportPhone = selectedProduct?.supportPhoneNumber.nonBlankOrNull() ?: clientInfo?.supportPhoneNumber,
            locale = clientInfo?.locale,
            links = providerInfo?.customUrls
                ?.sortedBy { it.sortKey }
                ?.map { BaseHelpData.Link(it.name, it.url) } ?: emptyList(),
            showSupportNumber = selectedProduct?.features?.showSupportNumber ?: false
        )
    }
}

/** The text itself, or null when it is null or blank. */
private fun String?.nonBlankOrNull(): String? = this?.takeIf { it.isNotBlank() }
