/*
 * Renders full-width list cards that can be tapped, in a one-line or a two-line form. The public
 * entry point takes a nullable subtitle and uses it to pick the layout. The second public overload
 * maps value, cost and selection onto that entry point, so a selected item gains a second line.
 * Both private layouts wrap their content in the same clickable card and switch to the theme's
 * disabled colors when enabled is false. The click handler stays attached in either case.
 */
package ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

// Shows a one-line card, or a two-line card when a subtitle is given.
@Composable
fun ListItemMultiLineCard(
    title: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    subtitle: String? = null,
    onClickLabel: String? = null,
    onClick: () -> Unit
) {
    // Only a null subtitle picks the one-line layout; any non-null subtitle picks the two-line
    // layout.
    if (subtitle == null) {
        ListItemOneLineCard(title, enabled, modifier, supportingText, onClickLabel, onClick)
    } else {
        ListItemTwoLineCard(title, subtitle, enabled, modifier, supportingText, onClickLabel, onClick)
    }
}

/**
 * Single row: the title takes all leftover width through weight(1f), so a long title gives way
 * while the supporting text keeps its natural width at the right end.
 */
@Composable
private fun ListItemOneLineCard(
    title: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    onClickLabel: String? = null,
    onClick: () -> Unit
) {
    // clickable is chained onto the caller's modifier before fillMaxWidth, so the click area and
    // ripple span the whole card. enabled is not passed to clickable, so a disabled card still
    // reacts to taps and only its colors change.
    Card(
        modifier = modifier
            .clickable(onClickLabel = onClickLabel, onClick = onClick)
            .fillMaxWidth(),
        backgroundColor = if (enabled) getThemeColors().cardBackground() else getThemeColors().cardBackgroundDisabled()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment =  Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = if (enabled) getThemeColors().cardContent() else getThemeColors().cardContentDisabled(),
                style = MaterialTheme.typography.h3
            )
            // Supporting text is optional. In this layout it uses body1 and the secondary disabled
            // color, while the two-line layout uses h3 and the primary disabled color.
            if(supportingText != null) {
                Text(
                    text = supportingText,
                    color = if (enabled) getThemeColors().cardContent() else getThemeColors().cardSecondaryContentDisabled(),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

/**
 * Two-line layout: a title row built like the one-line card, then an 8dp gap and the subtitle, all
 * inside a single 16dp padding instead of padding on the row.
 */
@Composable
private fun ListItemTwoLineCard(
    title: String,
    subtitle: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    onClickLabel: String? = null,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .clickable(onClickLabel = onClickLabel, onClick = onClick)
            .fillMaxWidth(),
        backgroundColor = if (enabled) getThemeColors().cardBackground() else getThemeColors().cardBackgroundDisabled()
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment =  Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = if (enabled) getThemeColors().cardContent() else getThemeColors().cardContentDisabled(),
                    style = MaterialTheme.typography.h3
                )
                // Here the supporting text uses the title's h3 style and disabled color, so both
                // ends of the top row look alike.
                if(supportingText != null) {
                    Text(
                        text = supportingText,
                        color = if (enabled) getThemeColors().cardContent() else getThemeColors().cardContentDisabled(),
                        style = MaterialTheme.typography.h3
                    )
                }
            }
            // The Spacer is 8dp in both axes, but inside a Column only its height matters: it
            // separates the title row from the subtitle.
            Spacer(modifier = Modifier.size(8.dp))
            // The subtitle spans the padded width under the row. It uses body2 and the secondary
            // disabled color, like the supporting text of the one-line card.
            Text(
                text = subtitle,
                color = if (enabled) getThemeColors().cardContent() else getThemeColors().cardSecondaryContentDisabled(),
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * The card under the credit list's argument names: [value] is the title and [cost] the supporting
 * text; a selected card shows [valueLabel] as its subtitle.
 */
@Composable
fun ListItemMultiLineCard(
    value: String,
    isSelected: Boolean,
    cost: String,
    modifier: Modifier = Modifier,
    valueLabel: String,
    onClick: () -> Unit
) = ListItemMultiLineCard(
    title = value,
    enabled = true,
    modifier = modifier,
    supportingText = cost,
    subtitle = valueLabel.takeIf { isSelected },
    onClick = onClick
)
