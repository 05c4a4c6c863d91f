package com.dormeria.lib.compose.modifiers

import v1.Modifier
import w1.Autofill
import w1.AutofillNode

/**
 * The node persists across recompositions, and changed arguments reach it through update.
 */
fun Modifier.autofill(
    autofill: Autofill?,
    autofillNode: AutofillNode
): Modifier = this then AutofillModifierElement(
    autofill = autofill,
    autofillNode = autofillNode,
)
