/*
 * Draws a horizontal row of numbered step badges, one for each entry in the state list. Each
 * step's state picks a private helper, and that helper calls NumberedStep with its own theme
 * colors.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import kotlinx.collections.immutable.ImmutableList

@Composable
fun NumberedStepsRow(
    stateList: ImmutableList<StepState>,
    modifier: Modifier = Modifier
) {
    // An empty list still leaves a row at least 56dp tall, with nothing in it.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 56.dp)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A list of three states gives badges 1, 2 and 3, each styled by the state at its
        // position.
        repeat(stateList.size) { index ->
            // Steps are numbered starting at 1
            when (stateList[index]) {
                is StepState.DoneStep -> DoneStep(index + 1)
                is StepState.InProgressStep -> InProgressStep(index + 1)
                is StepState.UpcomingStep -> UpcomingStep(index + 1)
            }
            // Every badge is followed by a spacer, the last one too, so three steps give 72dp of
            // gaps with 24dp trailing.
            Spacer(Modifier.width(24.dp))
        }
    }
}

@Composable
private fun InProgressStep(number: Int) {
    NumberedStep(
        step = number,
        color = getThemeColors().primary,
        contentColor = getThemeColors().onPrimary,
        borderColor = getThemeColors().primary
    )
}

@Composable
private fun UpcomingStep(number: Int) {
    // The fill matches the background, so only the border and number show, which gives an outlined
    // badge.
    NumberedStep(
        step = number,
        color = getThemeColors().background,
        contentColor = getThemeColors().textSecondary,
        borderColor = getThemeColors().textSecondary
    )
}

@Composable
private fun DoneStep(number: Int) {
    NumberedStep(
        step = number,
        color = getThemeColors().success,
        contentColor = getThemeColors().onPrimary,
        borderColor = getThemeColors().success
    )
}
