/*
 * Draws an error bubble: a rounded pill holding a coloured title label beside a message, over a
 * small downward triangle. The pill and the triangle share the theme's info-window background, so
 * they read as one shape, and both texts come from string resources.
 */
package ride.creation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import app.theme.getThemeColors

/**
 * Shared by every call; GenericShape rebuilds the path from the size of what it backs, here the 16
 * by 8 dp spacer.
 */
private val shape = GenericShape { size, _ -> buildTriangleShape(size) }

// Triangle pointing down from the bubble, tip at the bottom centre.
private fun Path.buildTriangleShape(size: Size) {
    // Starting at the tip, then going to the top-left and top-right corners, makes the flat edge
    // meet the pill above.
    moveTo(size.width / 2F, size.height)
    lineTo(0F, 0F)
    lineTo(size.width, 0F)
    close()
}

@Composable
fun InfoWindowError(modifier: Modifier = Modifier) {
    // No bottom padding, so the triangle's tip is the bubble's lowest edge.
    Column(
        modifier = modifier.padding(8.dp, 8.dp, 8.dp, 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping before the background lets the 32 dp corners also cut the title label's own
        // background at the left end.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(getThemeColors().infoWindowBackground),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.info_window_error_title),
                modifier = Modifier
                    .background(getThemeColors().errorLabelBackground)
                    .padding(start = 20.dp, end = 12.dp),
                style =
                MaterialTheme.typography.subtitle1.copy(color = getThemeColors().onErrorLabel),
            )
            Text(
                text = stringResource(R.string.info_window_error_message),
                modifier = Modifier.padding(8.dp, 8.dp, 16.dp, 8.dp),
                style = MaterialTheme.typography.caption.copy(letterSpacing = 0.0.sp),
            )
        }
        // The spacer has no content; its background, drawn with the triangle shape, is the
        // pointer, and the column centres it.
        Spacer(
            modifier = Modifier
                .background(getThemeColors().infoWindowBackground, shape)
                .size(width = 16.dp, height = 8.dp),
        )
    }
}
