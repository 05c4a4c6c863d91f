package com.dormeria.lib.compose.modifiers

import a2.FocusEventModifierNode
import a2.FocusState
import s2.LayoutCoordinates
import s2.boundsInWindow
import u2.GlobalPositionAwareModifierNode
import u2.h_2
import v1.Modifier
import w1.Autofill
import w1.AutofillNode

internal class AutofillModifierNode(
    var autofill: Autofill?,
    var autofillNode: AutofillNode
) : Modifier.Node(), GlobalPositionAwareModifierNode, h_2, FocusEventModifierNode {

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        autofillNode.boundingBox = coordinates.boundsInWindow()
    }

    override fun onFocusEvent(focusState: FocusState) {
        // Focus events before the first global positioning have no bounds. No autofill request or
        // cancel is sent for them.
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
