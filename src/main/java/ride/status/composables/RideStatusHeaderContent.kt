/*
 * Draws a ride status header: a themed box with a small rounded bar pinned to its top centre and,
 * centred in the same box, a row holding the header text and a fixed-width highlight panel. The
 * text takes whatever width the panel leaves. The panel shows one of three things, picked by the
 * ContentItem variant: nothing, a tinted icon, or a title over a one-line subtitle. The header
 * text and the highlight title are both marked as live regions through two private helpers, so
 * accessibility services read out changes to them.
 */
package ride.status.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.text.compose.resolve
import app.ui.composables.AutoSizeHeightText
import app.ui.composables.AutoSizeWidthText
import app.theme.getThemeColors
import app.model.ContentItem

/**
 * Colours are read from getThemeColors on each use, and text references are resolved during
 * composition, so a new theme or a new headerText shows up on the next recomposition.
 */
@Composable
fun RideStatusHeaderContent(
    headerText: TextRef,
    highlightContent: ContentItem, modifier: Modifier = Modifier
) {
    // Box stacks its children, so the bar and the row overlap. The bar takes up 8dp padding plus
    // 4dp height, which puts its bottom edge 12dp from the top. The header text's 24dp top padding
    // keeps the text clear of the bar.
    Box(
        modifier = modifier
            .background(color = getThemeColors().headerBackground)
    ) {
        // Cap handle
        Spacer(
            modifier = Modifier
                .padding(8.dp)
                .size(width = 32.dp, height = 4.dp)
                .background(color = getThemeColors().handle, shape = CircleShape)
                .align(Alignment.TopCenter)
        )

        // With weight(1f), the text gets the row width minus the 108dp panel. On a 360dp row that
        // is 252dp, and 220dp after the 16dp side paddings.
        Row(modifier = Modifier.fillMaxWidth().align(Alignment.Center)) {
            // Header text
            AutoSizeHeightText(
                text = headerText.resolve(),
                style = MaterialTheme.typography.headlineLarge,
                maxLines = 2,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)
                    .semantics(mergeDescendants = false) {
                        // mergeDescendants = false keeps this text as its own semantics node, so
                        // its live-region flag is not folded into a parent.
                        applyHeaderSemantics(this)
                    }
            )

            // The 4dp horizontal padding leaves 100dp of the 108dp width for the centred icon or
            // text.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(108.dp)
                    .background(color = getThemeColors().highlightBackground)
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // Highlighted content (image or text)
                when (highlightContent) {
                    is ContentItem.None -> Unit

                    is ContentItem.Image -> {
                        // A null contentDescription keeps the icon out of spoken output. The tint
                        // repaints it in the onHighlight colour so it reads against
                        // highlightBackground.
                        Image(
                            painter = painterResource(highlightContent.imageId),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            colorFilter = ColorFilter.tint(getThemeColors().onHighlight)
                        )
                    }

                    is ContentItem.Text -> {
                        val title = highlightContent.title
                        val subtitle = highlightContent.subtitle
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Only the title gets a live region here; the subtitle below has no
                            // semantics modifier, so updates to the subtitle alone are not
                            // announced.
                            AutoSizeWidthText(
                                text = title.resolve(),
                                style = MaterialTheme.typography.headlineLarge,
                                modifier = Modifier.semantics(mergeDescendants = false) {
                                    applyHighlightSemantics(this)
                                },
                                color = getThemeColors().onHighlight
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // maxLines = 1 keeps a long subtitle from growing the panel's height.
                            Text(
                                text = subtitle.resolve(),
                                color = getThemeColors().onHighlight,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }
        }
    }
}

// Changes to the highlight title are announced politely by accessibility services
private fun applyHighlightSemantics(scope: SemanticsPropertyReceiver) {
    // With Polite, the announcement waits until current speech ends instead of interrupting it.
    scope.liveRegion = LiveRegionMode.Polite
}

// Changes to the header text are announced politely by accessibility services
private fun applyHeaderSemantics(scope: SemanticsPropertyReceiver) {
    scope.liveRegion = LiveRegionMode.Polite
}
