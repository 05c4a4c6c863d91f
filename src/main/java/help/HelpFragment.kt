package help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import app.brand.GoogleBrand
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.sendEmail
import commonres.CommonIcons
import designres.DesignIcons
import extensions.openUrl

/** The drawer's Support destination: the help rows in the drawer's support variant. */
@Composable
fun HelpScreen() = AndroidFragment<HelpFragment>()

/**
 * Support: the support phone (where the product shows it) dials, the support e-mail writes a mail, the region's
 * support page and the provider's links open in the browser.
 */
internal class HelpFragment : BaseHelpFragment() {

    override fun createToolbar(): Toolbar = binding.toolbar.toolbarLayout.toolbar.apply { setTitle(AppResourceIds.support) }

    override fun buildMenuItems(data: BaseHelpData): List<BaseHelpItem> = listOfNotNull(
        data.supportPhone?.takeIf { data.showSupportNumber }?.let { phone ->
            BaseHelpItem(DesignIcons.phoneIcon, TextRef.ofString(phone)) {
                // Without an app that dials, the tap does nothing.
                try { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) } catch (e: ActivityNotFoundException) {}
            }
        },
        data.supportEmail?.let { email ->
            BaseHelpItem(DesignIcons.emailIcon, TextRef.ofString(email)) {
                sendEmail(TextRef.ofString(email), TextRef.EMPTY, TextRef.EMPTY, TextRef.ofResource(AppResourceIds.sendEmailLabel)) {
                    showMessage(TextRef.ofResource(AppResourceIds.noEmailAppTitle), TextRef.ofResource(AppResourceIds.noEmailAppMessage))
                }
            }
        },
        data.regionName?.let { url -> BaseHelpItem(CommonIcons.support, TextRef.ofString(url)) { requireContext().openUrl(url) } },
    ) + data.links.map { link -> BaseHelpItem(GoogleBrand.ic_info, TextRef.ofString(link.name)) { requireContext().openUrl(link.url) } }
}
