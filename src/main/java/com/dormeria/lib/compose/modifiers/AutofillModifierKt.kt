/*
 * Appends an autofill element after whatever is already in the chain; with a null Autofill, focus
 * changes have no effect.
 */
package com.dormeria.lib.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode

fun Modifier.autofill(
    autofill: Autofill?,
    autofillNode: AutofillNode
): Modifier = this then AutofillModifierElement(
    autofill = autofill,
    autofillNode = autofillNode,
)
