/*
 * Node behind the autofill modifier. Each global positioning pass stores the element's window
 * bounds on the AutofillNode. Focus changes then request autofill when focus is gained and cancel
 * it when focus is lost. Focus events are ignored while the bounding box is null, so nothing is
 * requested before the bounds are known.
 */
package com.dormeria.lib.compose.modifiers

import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode

internal class AutofillModifierNode(
    var autofill: Autofill?,
    var autofillNode: AutofillNode
) : Modifier.Node(), GlobalPositionAwareModifierNode, CompositionLocalConsumerModifierNode, FocusEventModifierNode {

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Window coordinates are stored so that the autofill service can place its suggestions
        // next to the field.
        autofillNode.boundingBox = coordinates.boundsInWindow()
    }

    override fun onFocusEvent(focusState: FocusState) {
        // Requesting autofill needs the field's bounds, so while onGloballyPositioned has not yet
        // supplied a box the event is dropped.
        if (autofillNode.boundingBox == null) return
        autofill?.let { autofill ->
            if (focusState.isFocused) {
                autofill.requestAutofillForNode(autofillNode)
            } else {
                autofill.cancelAutofillForNode(autofillNode)
            }
        }
    }
}
