/*
 * Exposes a demo dialog setup as three composable lambda values that callers can drop into slots:
 * an icon, a button label, and a button that opens a confirmation dialog. The private composables
 * hold the actual UI, and each public lambda only forwards to one of them. The dialog's visibility
 * lives in a remembered flag inside dialogContent. The button sets it, and either dialog action
 * clears it.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.AppResourceIds
import app.resources.GoogleBrand
import app.text.TextRef
import app.theme.getThemeColors

object AnimatedDialogComposables {

    @Composable
    private fun RowScope.showDialogButtonText() {
        Text("Show Dialog")
    }

    @Composable
    private fun dialogIconContent() {
        // The tint is read from the theme on each composition, so the icon follows theme changes.
        Icon(
            painter = painterResource(GoogleBrand.icon),
            contentDescription = stringResource(AppResourceIds.dialogIconDescription),
            tint = getThemeColors().onSurface
        )
    }

    @Composable
    private fun dialogContent() {
        // remember keeps the flag across recompositions; without it every recomposition would
        // reset it to false and the dialog could never stay open.
        var isOpen by remember { mutableStateOf(false) }
        TextButton(onClick = { isOpen = true }) {
            showDialogButtonText()
        }
        // The dialog is composed only while the flag is true, so clearing it from either action
        // removes the dialog on the next recomposition.
        if (isOpen) {
            ConfirmationDialog(
                onFirstAction = { isOpen = false },
                onSecondAction = { isOpen = false },
                firstText = TextRef.ofString("Yes, I will"),
                title = TextRef.ofString("Riding an autonomous shuttle"),
                message = TextRef.ofString("Fasten your seatbelts!"),
                content = TextRef.ofString(
                    "Dialog content dialog content content dialog content content dialog content content dialog"
                ),
                0
            )
        }
    }

    val dialogIconLambda: @Composable () -> Unit = {
        dialogIconContent()
    }

    /**
     * The RowScope receiver is needed because showDialogButtonText is a RowScope extension; this
     * matches content slots such as TextButton's.
     */
    val showDialogButtonLambda: @Composable RowScope.() -> Unit = {
        showDialogButtonText()
    }

    val dialogContentLambda: @Composable () -> Unit = {
        dialogContent()
    }
}
