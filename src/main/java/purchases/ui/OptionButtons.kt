/*
 * Renders a past purchase's action buttons in a wrapping row: an optional details button, an
 * always-present invoice button, and one button per receipt URL. OptionButtons lays out the
 * FlowRow, and optionButtonsContent decides which buttons appear. Every button is drawn by
 * OptionButton, with its content in optionButtonContent. Tapping a receipt button passes its URL
 * to openUrl, along with a callback that shows a short Toast.
 */
package purchases.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.AppResourceIds
import app.theme.getThemeColors
import app.ui.composables.pluralResource
import extensions.openUrl
import kotlinx.collections.immutable.ImmutableList
import purchases.PurchasePlurals
import purchases.PurchaseStrings

/**
 * This is the single outlined-button style used for every option; enabled defaults to true, and in
 * this file only the invoice button passes it.
 */
@Composable
private fun OptionButton(
    text: String,
    icon: ImageVector,
    textColor: Color,
    iconTint: Color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    OutlinedButton(
        shape = shape,
        onClick = onClick,
        enabled = enabled,
        contentPadding = PaddingValues(horizontal = 8.dp)
    ) {
        optionButtonContent(
            icon = icon,
            iconTint = iconTint,
            text = text,
            textColor = textColor
        )
    }
}

/**
 * This is declared on RowScope because OutlinedButton's content lambda runs in a RowScope, which
 * lays out the icon, the 8dp gap and the label side by side; the icon has no content description
 * because the label beside it names the action.
 */
@Composable
private fun RowScope.optionButtonContent(
    icon: ImageVector,
    iconTint: Color,
    text: String,
    textColor: Color
) {
    Icon(
        modifier = Modifier.size(18.dp),
        imageVector = icon,
        contentDescription = null,
        tint = iconTint
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = text,
        style = MaterialTheme.typography.button.copy(
            fontWeight = FontWeight.Medium
        ),
        color = textColor
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionButtons(
    hasInvoice: Boolean,
    onInvoiceClicked: () -> Unit,
    receiptUrls: ImmutableList<String>,
    onDetailsClicked: (() -> Unit)?
) {
    FlowRow(
        modifier = Modifier.padding(start = 24.dp, end = 16.dp)
    ) {
        optionButtonsContent(onDetailsClicked, hasInvoice, onInvoiceClicked, receiptUrls)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.optionButtonsContent(
    onDetailsClicked: (() -> Unit)?,
    hasInvoice: Boolean,
    onInvoiceClicked: () -> Unit,
    receiptUrls: ImmutableList<String>
) {
    // The details button and its trailing 8dp gap appear only when a callback is given; with a
    // null callback both are left out, and the invoice button starts at the row's edge.
    if (onDetailsClicked != null) {
        OptionButton(
            text = stringResource(PurchaseStrings.details),
            icon = Icons.Default.Info,
            textColor = getThemeColors().getAccentColor(),
            iconTint = getThemeColors().getAccentColor(),
            onClick = onDetailsClicked
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
    // The invoice button is always drawn; when hasInvoice is false it is disabled, and its text
    // and icon take the muted color from resolveOptionColor.
    OptionButton(
        text = stringResource(PurchaseStrings.invoice),
        icon = Icons.AutoMirrored.Filled.ReceiptLong,
        textColor = resolveOptionColor(hasInvoice),
        iconTint = resolveOptionColor(hasInvoice),
        enabled = hasInvoice,
        onClick = onInvoiceClicked
    )
    // The 8dp gap before the receipts is added only when there is at least one URL, so no stray
    // space follows the invoice button.
    if (receiptUrls.isNotEmpty()) {
        Spacer(modifier = Modifier.width(8.dp))
        Receipts(receiptUrls)
    }
}

@Composable
private fun resolveOptionColor(enabled: Boolean): Color =
    if (enabled) getThemeColors().getAccentColor() else getThemeColors().getMutedColor()

@Composable
private fun Receipts(receiptUrls: ImmutableList<String>) {
    val context = LocalContext.current
    val toast: (String) -> Unit = { showToast(context, it) }
    // Each label uses the plural form for the total receipt count and a 1-based number: with three
    // URLs, the second button gets quantity 3 and argument 2.
    receiptUrls.forEachIndexed { index, receiptUrl ->
        OptionButton(
            text = pluralResource(
                resId = PurchasePlurals.receipt,
                quantity = receiptUrls.size,
                formatArgs = arrayOf(index.inc())
            ),
            icon = Icons.AutoMirrored.Filled.ReceiptLong,
            textColor = getThemeColors().getAccentColor(),
            iconTint = getThemeColors().getAccentColor(),
            onClick = { copyToClipboard(context, receiptUrl, toast) }
        )
        // Gaps go only between receipt buttons, never after the last one.
        if (index != receiptUrls.lastIndex) {
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

private fun showToast(
    context: Context,
    text: String
) {
    // This formats urlMessage with the given text and shows it as a short Toast; it is the
    // callback handed to openUrl.
    val s = context.getString(AppResourceIds.urlMessage, text)
    Toast.makeText(context, s, Toast.LENGTH_SHORT)
        .show()
}

private fun copyToClipboard(
    context: Context,
    message: String,
    showToast: (String) -> Unit
) {
    context.openUrl(message, showToast)
}
