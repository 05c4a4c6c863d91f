/*
 * Holds preset composable lambdas for the passenger selection dialog. The two public getters hand
 * out lambdas that draw a brand icon with no content description. Header gets the header icon
 * resource, and footer gets the footer icon resource. The private lambdas render the full dialog
 * content and the selection list from preview state, with a click handler that does nothing.
 */
package passenger.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.brand.GoogleBrand
import kotlinx.collections.immutable.toImmutableList

object PassengerSelectionComposables {

    /**
     * This is a getter, not a stored value, so each read calls getPreviewState() again.
     */
    private val previewState get() = getPreviewState()

    fun getHeaderComposable(): @Composable () -> Unit = iconComposable

    fun getFooterComposable(): @Composable () -> Unit = footerComposable

    private val footerComposable: @Composable () -> Unit = {
        drawHeaderIcon()
    }

    private val iconComposable: @Composable () -> Unit = {
        drawLoadingIcon()
    }

    private val listComposable: @Composable () -> Unit = {
        drawSelectionContent()
    }

    private val headerComposable: @Composable () -> Unit = {
        PassengerSelectionDialogContent(
            state = previewState,
            onClick = {}
        )
    }

    @Composable
    private fun drawLoadingIcon() = Icon(
        painterResource(GoogleBrand.headerIcon),
        contentDescription = null
    )

    @Composable
    private fun drawSelectionContent() {
        // The count lambda and the item list both come from passengerItems, so the count always
        // equals the list size.
        SelectionList(
            previewState.selectedPassengerIndex,
            { getSelectionCount() },
            previewState.passengerItems.toImmutableList(),
            previewState.showArrows,
            {}
        )
    }

    private fun getSelectionCount() =
        previewState.passengerItems.size

    @Composable
    private fun drawHeaderIcon() = Icon(
        painterResource(GoogleBrand.footerIcon),
        contentDescription = null
    )

}
