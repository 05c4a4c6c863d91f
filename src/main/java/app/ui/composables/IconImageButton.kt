package app.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors

/**
 * A button showing an image with a small icon badge at its bottom end, e.g. a card with a plus.
 * While disabled the button takes no clicks and the badge is greyed out.
 */
@Composable
fun IconImageButton(
    image: Painter,
    icon: Painter,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier.size(56.dp), enabled = enabled) {
        Box(modifier = Modifier.size(48.dp)) {
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(40.dp)
            )
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(20.dp)
                    .background(
                        if (enabled) getThemeColors().accent else getThemeColors().disabled,
                        CircleShape
                    )
                    .padding(2.dp),
                tint = getThemeColors().onAccent
            )
        }
    }
}
