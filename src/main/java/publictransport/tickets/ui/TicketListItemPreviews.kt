/*
 * Defines the composable content for a ticket list item: a title and subtitle column next to an
 * icon. That content is wrapped in a translucent accent Surface. visibilityLambda is the public
 * entry point, and it is meant as AnimatedVisibility content because of its receiver. It renders
 * the Surface, which in turn draws the row through contentLambda.
 */
package publictransport.tickets.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import resources.Drawables
import resources.Strings

object TicketListItemPreviews {
    /**
     * Keeping the content in a field lets the same lambda instance be passed as the Surface
     * content on every recomposition.
     */
    private val contentLambda: @Composable () -> Unit = {
        ticketListItemContent()
    }

    val visibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        animatedVisibilityContent()
    }

    @Composable
    private fun ticketListItemContent() {
        // The row fills the width inside 20dp padding. SpaceBetween pushes the icon box to the far
        // end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the column only the width left after the spacer and icon, so long
            // text wraps instead of squeezing the icon.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Both texts use primaryText, and only their typography differs: h3 for the title
                // and body2 for the subtitle.
                Text(
                    text = stringResource(Strings.title),
                    color = getThemeColors().primaryText,
                    style = MaterialTheme.typography.h3
                )
                Text(
                    text = stringResource(Strings.subtitle),
                    color = getThemeColors().primaryText,
                    style = MaterialTheme.typography.body2
                )
            }
            Spacer(modifier = Modifier.Companion.width(18.dp))
            Box(
                modifier = Modifier.padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(Drawables.icon),
                    contentDescription = null
                )
            }
        }
    }


    @Composable
    private fun AnimatedVisibilityScope.animatedVisibilityContent() {
        // alpha(0.8f) fades the whole Surface, both its accent background and the row drawn inside
        // it.
        Surface(
            modifier = Modifier.fillMaxWidth().alpha(0.8f),
            shape = TicketItemShape(false),
            color = getThemeColors().accent,
            content = contentLambda
        )
    }
}
