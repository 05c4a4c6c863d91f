/*
 * Wraps a Material OutlinedTextField in a Column, optionally followed by a caption-styled
 * supporting line, so a form field and its helper text lay out together. Two public functions
 * build the same layout: one edits a TextFieldValue, which carries selection and composition along
 * with the text, and the other edits a plain String. Both pass the caller's value and
 * onValueChange straight through, so the state stays with the caller and the field shows only what
 * it is handed back. Labels and placeholders arrive as TextRef and are resolved to strings by four
 * private helpers during composition.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.text.compose.resolve

/**
 * Variant for TextFieldValue state, which keeps cursor and selection under the caller's control;
 * unlike labeledTextField it accepts a leading icon but offers no capitalization option.
 */
@Composable
fun labeledValueField(
    value: TextFieldValue,
    label: TextRef,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    placeholder: TextRef? = null,
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    supportingText: SupportingText? = null,
    singleLine: Boolean = true,
    minHeight: Dp = 56.dp,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    onDone: (KeyboardActionScope.() -> Unit)? = null,
) {
    // The caller's modifier sizes and places the whole Column, while the field and the caption
    // each fill its width, so width or padding given here applies to both together.
    Column(modifier = modifier) {

        // The label slot gets bold body2 text from placeholderContentAlt and the placeholder slot
        // gets textStyle text from labelContentAlt; the placeholder lambda exists only when
        // placeholder is non-null. heightIn keeps the field at least minHeight tall (56.dp by
        // default) even when its content is shorter.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = minHeight),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = { placeholderContentAlt(label = label) },
            placeholder = placeholder?.let { { labelContentAlt(label = placeholder, textStyle) } },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            singleLine = singleLine,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(onDone = onDone),
            colors = colors,
        )
        // Drawn only when supportingText is non-null; its horizontal padding, alignment and colour
        // all come from that object, with a fixed 4.dp gap above.
        supportingText?.let { sup ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sup.horizontalPadding)
                    .padding(top = 4.dp),
                contentAlignment = sup.alignment
            ) {
                // The caption always uses the theme's caption typography; only its text and colour
                // vary with supportingText.
                Text(
                    text = sup.text.resolve(),
                    color = sup.color(),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * String variant: exposes keyboard capitalization but no leading icon, otherwise the same layout
 * as labeledValueField.
 */
@Composable
fun labeledTextField(
    value: String,
    label: TextRef,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    placeholder: TextRef? = null,
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    supportingText: SupportingText? = null,
    singleLine: Boolean = true,
    minHeight: Dp = 56.dp,
    trailingIcon: (@Composable () -> Unit)? = null,
    onDone: (KeyboardActionScope.() -> Unit)? = null,
) {
    Column(modifier = modifier) {

        // Same slot wiring as above, through placeholderContent for the label and labelContent for
        // the placeholder. onDone fires only for the Done IME action, which is the default
        // imeAction; with another imeAction it is never triggered.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = minHeight),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = { placeholderContent(label = label) },
            placeholder = placeholder?.let { { labelContent(label = placeholder, textStyle) } },
            trailingIcon = trailingIcon,
            singleLine = singleLine,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(capitalization = capitalization, keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(onDone = onDone),
            colors = colors,
        )
        // Identical to the supporting caption in labeledValueField.
        supportingText?.let { sup ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sup.horizontalPadding)
                    .padding(top = 4.dp),
                contentAlignment = sup.alignment
            ) {
                Text(
                    text = sup.text.resolve(),
                    color = sup.color(),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}


/**
 * Fills the placeholder slot: one line in the field's own textStyle, so the hint matches the typed
 * text.
 */
@Composable
private fun labelContent(
    label: TextRef,
    textStyle: TextStyle
) {
    Text(text = label.resolve(), maxLines = 1, style = textStyle)
}

/**
 * Fills the floating label slot: bold body2 clipped to one line, regardless of the caller's
 * textStyle.
 */
@Composable
private fun placeholderContent(
    label: TextRef
) {
    Text(
        text = label.resolve(),
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        style = MaterialTheme.typography.body2
    )
}

/**
 * Same output as labelContent; labeledValueField uses it for its placeholder slot.
 */
@Composable
private fun labelContentAlt(
    label: TextRef,
    textStyle: TextStyle
) {
    Text(text = label.resolve(), maxLines = 1, style = textStyle)
}

/**
 * Same output as placeholderContent; labeledValueField uses it for its label slot.
 */
@Composable
private fun placeholderContentAlt(
    label: TextRef
) {
    Text(
        text = label.resolve(),
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        style = MaterialTheme.typography.body2
    )
}
