/*
 * Lays out a centered payment box with no payment methods: a top row holding an icon button, an
 * optional info button and a bold price, then a sub-text line and an action button. Tapping the
 * icon walks the Context back to its Activity, uses that Activity as a NavigatorProvider and
 * navigates to Overview, except in layout previews. The caller's onClick reaches only the info
 * button in the top row.
 */
package paymentbox.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.destination.Overview
import app.navigator.NavigatorProvider
import app.ui.composables.IconImageButton
import ui.shadow.withDefaultPadding

@Composable
fun PaymentBoxWithoutPaymentMethods(
    price: String,
    subText: String,
    buttonProperties: ButtonProperties,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Read during composition because the icon callback runs outside composition, where
    // CompositionLocals cannot be read.
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopContent(
            price = price,
            onIconClick = { openNavigator(isInspectionMode, context) },
            onClick = onClick,
            modifier = Modifier.withDefaultPadding().fillMaxWidth()
        )
        SubText(text = subText, modifier = Modifier.padding(vertical = 8.dp))
        ActionButton(properties = buttonProperties, onClick = null)
    }
}

private fun openNavigator(
    isInspectionMode: Boolean,
    context: Context,
) {
    // No navigation inside layout previews
    if (!isInspectionMode) {
        // The safe calls make this do nothing when no Activity turns up in the wrapper chain.
        findNavigator(context)?.navigator?.navigate(Overview)
    }
}

private fun findNavigator(context: Context): NavigatorProvider? {
    // Activity must be checked first because an Activity is itself a ContextWrapper. Wrappers are
    // unwrapped through baseContext one level per call until an Activity is reached, or a plain
    // Context, which gives null.
    return when (context) {
        is Activity -> context as NavigatorProvider
        is ContextWrapper -> findNavigator(context = context.baseContext)
        else -> null
    }
}

@Composable
private fun TopContent(
    price: String,
    onIconClick: () -> Unit,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        IconImageButton(
            painterResource(R.drawable.top_content_icon),
            rememberVectorPainter(Icons.Default.Add),
            enabled = true,
            onClick = onIconClick
        )
        // The info button appears only when a handler was supplied, so a null onClick drops it
        // from the row.
        if (onClick != null) {
            InfoButton(onClick = onClick)
        }
        Text(
            text = price,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold)
        )
    }
}
