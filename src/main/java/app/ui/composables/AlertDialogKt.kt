/*
 * Builds confirm/cancel alert dialogs on top of Material's AlertDialog. TextAlertDialog turns an
 * optional string body into a composable slot and hands everything to ContentAlertDialog.
 * ContentAlertDialog wires the two button labels and callbacks into TextButtons, adds an optional
 * title, and passes shape, colors and dialog properties through unchanged.
 */
package app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties
import app.theme.getThemeColors

/**
 * Theme defaults chain: backgroundColor comes from getThemeColors(), and contentColor is derived
 * from whatever backgroundColor ends up as. Overriding only the background therefore also changes
 * the default text color.
 */
@Composable
fun TextAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    onClickConfirmButton: () -> Unit,
    dismissButtonText: String,
    onClickDismissButton: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = getThemeColors().background,
    contentColor: Color = contentColorFor(backgroundColor),
    properties: DialogProperties = DialogProperties()
) =
    ContentAlertDialog(onDismissRequest = onDismissRequest,
        confirmButtonText = confirmButtonText,
        onClickConfirmButton = onClickConfirmButton,
        dismissButtonText = dismissButtonText,
        onClickDismissButton = onClickDismissButton,
        modifier = modifier,
        title = title,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        properties = properties,
        text = text?.run {
            {
                // run returns this inner lambda, so a non-null string becomes a full-width h6 body
                // slot. A null string skips run, passes null, and the dialog shows no body.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.h6
                )
            }
        })


/**
 * The body slot has no default, so callers must pass either a composable or an explicit null.
 * Button clicks only run their own callbacks. onDismissRequest is a separate path that the dialog
 * triggers.
 */
@Composable
fun ContentAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    onClickConfirmButton: () -> Unit,
    dismissButtonText: String,
    onClickDismissButton: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = getThemeColors().background,
    contentColor: Color = contentColorFor(backgroundColor),
    properties: DialogProperties = DialogProperties(),
    text: (@Composable () -> Unit)?
) =
    AlertDialog(onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onClickConfirmButton,
                content = { Text(text = confirmButtonText) },
            )
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onClickDismissButton,
                content = { Text(text = dismissButtonText) },
            )
        },
        title = title?.run {
            {
                // Same null-to-slot conversion as the body: a null title leaves the title slot
                // empty, otherwise it is drawn full width in body1 style.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.body1
                )
            }
        },
        text = text,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        properties = properties)
