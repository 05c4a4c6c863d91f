/*
 * Draws a full-width header row with a title and a close icon. The title has weight 1f, so it
 * takes all the width the icon leaves free and pushes the icon to the right end. The icon is
 * tinted with the theme's onSurface color and calls onCloseButton when clicked.
 */
package vehicle.details.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.text.compose.resolve
import app.theme.appColors
import common.StringRes
import app.feed.IconRes

/**
 * @param title Text shown as the title of the bar
 * @param onCloseButton Callback invoked when close button is clicked
 */
@Composable
fun vehicleDetailsTopBar(
    title: TextRef,
    onCloseButton: () -> Unit,
) {
  Row(
      modifier = Modifier.fillMaxWidth(),
  ) {
    Text(
        text = title.resolve(),
        modifier = Modifier.padding(top = 4.dp).weight(1f),
        style = MaterialTheme.typography.titleLarge,
    )

    // Padding is applied before clickable, so the 8 dp margin sits outside the touch area and only
    // the icon itself responds.
    Image(
        painter = painterResource(IconRes.close),
        contentDescription = stringResource(StringRes.close),
        modifier = Modifier.padding(8.dp).clickable { onCloseButton() },
        colorFilter = ColorFilter.tint(appColors.onSurface),
    )
  }
}
