/*
 * Draws a rounded announcement card with a tinted icon beside a column. The column holds the
 * title, a scrollable message with a capped height, and a right-aligned row of buttons. The banner
 * keeps no visibility state of its own: pressing dismiss only calls onNotificationDismissed, so
 * the caller must remove the banner. The second button is added only when onAction is non-null.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.resources.AppResourceIds
import app.theme.getThemeColors

@Composable
fun AnnouncementBanner(
    title: String,
    message: String,
    onNotificationDismissed: () -> Unit,
    onAction: (() -> Unit)?,
    iconRes: Int,
    iconColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, and the fixed 8/8/32 dp margins are added after it.
    // Clipping comes before background, so the theme's banner color is painted inside the 10 dp
    // rounded corners and not in the margins.
    Row(
        modifier = modifier
            .padding(start = 8.dp, end = 8.dp, top = 32.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(getThemeColors().banner),
    ) {
        // The icon has a null content description, so screen readers skip it. Its 24 dp top
        // padding matches the column's top padding, which lines the icon up with the title.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = iconColor,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        ) {
            Text(
                text = title,
                color = getThemeColors().text,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The scroll state is remembered, so the message keeps its scroll offset across
            // recompositions. Because the height limit has a min of 0, short messages take only
            // the height they need and never scroll, while longer text stops growing at 248 dp.
            val scrollState = rememberScrollState()
            // Long messages scroll inside a height-limited area
            Text(
                text = message,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .heightIn(min = 0.dp, max = 248.dp)
                    .verticalScroll(scrollState),
                color = getThemeColors().secondaryText,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Aligning this row to End puts the buttons at the right edge of the full-width
            // column.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.End),
            ) {
                TextButton(
                    text = stringResource(AppResourceIds.announcement_banner_dismiss),
                    onClick = { onNotificationDismissed() },
                )
                // let binds the non-null action as it, so the 28 dp spacer and the action button
                // are added together or not at all. With a null onAction, only the dismiss button
                // shows.
                onAction?.let {
                    Spacer(modifier = Modifier.width(28.dp))
                    TextButton(
                        text = stringResource(AppResourceIds.announcement_banner_action),
                        onClick = { it() },
                    )
                }
            }
        }
    }
}
