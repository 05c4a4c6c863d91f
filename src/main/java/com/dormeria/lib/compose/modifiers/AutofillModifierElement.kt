/*
 * Describes the autofill modifier to Compose. Compose uses equals to compare a new element with
 * the previous one. When they differ, it calls update to push the new autofill and node into the
 * existing AutofillModifierNode instead of building a fresh node. create runs only when a node is
 * first needed.
 */
package com.dormeria.lib.compose.modifiers

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode

internal class AutofillModifierElement(
    private val autofill: Autofill?,
    private val autofillNode: AutofillNode
) : ModifierNodeElement<AutofillModifierNode>() {
    override fun create(): AutofillModifierNode = AutofillModifierNode(autofill, autofillNode)

    override fun update(node: AutofillModifierNode) {
        node.autofill = autofill
        node.autofillNode = autofillNode
    }

    override fun equals(other: Any?): Boolean {
        // Both fields take part, so a change to either one makes Compose call update.
        if (this === other) return true
        if (other !is AutofillModifierElement) return false

        if (autofill != other.autofill) return false
        if (autofillNode != other.autofillNode) return false

        return true
    }

    override fun hashCode(): Int {
        // Must agree with equals; a null autofill contributes 0 before the 31 multiplier combines
        // it with the node's hash.
        var result = autofill?.hashCode() ?: 0
        result = 31 * result + autofillNode.hashCode()
        return result
    }

    override fun toString(): String =
        "AutofillModifierElement(autofill=$autofill, autofillNode=$autofillNode)"
}
