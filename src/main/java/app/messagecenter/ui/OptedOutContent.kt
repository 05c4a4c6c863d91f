/*
 * Renders the opted-out screen: a decorative icon and centred text near the top, with the enable
 * button pushed to the bottom. The caller owns the enabled flag and click handler, so nothing here
 * holds state.
 */
package app.messagecenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.inbox.InboxResourceIds
import app.theme.themeColors
import app.ui.composables.TextButton

/**
 * enabled only gates the button; the icon and text render either way.
 */
@Composable
internal fun OptedOutContent(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClickEnableMarketingFeatures: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Takes a fifth of the column's available height, so a 1000dp column starts the icon 200dp
        // down.
        Spacer(Modifier.fillMaxHeight(0.2f))
        // A null content description marks the icon decorative, leaving the text to carry the
        // meaning for accessibility.
        Icon(
            imageVector = Icons.Default.NotificationsOff,
            contentDescription = null,
            modifier = Modifier.size(90.dp),
            tint = themeColors.iconColor,
        )
        Spacer(Modifier.height(48.dp))
        Text(
            text = stringResource(InboxResourceIds.optedOutDescription),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // Absorbs whatever height remains after the other children, pinning the button to the
        // column's bottom.
        Spacer(Modifier.weight(1f))
        TextButton(
            text = stringResource(InboxResourceIds.enableMarketingFeaturesCta),
            enabled = enabled,
            onClick = onClickEnableMarketingFeatures,
        )
    }
}
