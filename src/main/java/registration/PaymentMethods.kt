package registration

import app.payment.selector.SelectableItem

/**
 * What the registration screen reports to RegistrationFragment: details events (field edits,
 * toggles, links, continue), payments clicks and permissions actions.
 */
sealed interface PaymentMethods {

    sealed interface Details : PaymentMethods {
        object Continue : Details
    }

    /**
     * Details-step inputs: a link tap, a text field edit, a toggle change.
     */
    sealed interface FieldPresentation : Details {
        data class Link(val value: String) : FieldPresentation

        sealed interface TextTransform : FieldPresentation {
            data class Plain(val value: String) : TextTransform
            data class Masked(val value: String) : TextTransform
            data class Styled(val value: String) : TextTransform
        }

        sealed interface ToggleState : FieldPresentation {
            data class Enabled(val value: Boolean) : ToggleState
            data class Selected(val value: Boolean) : ToggleState
            data class Disabled(val value: Boolean) : ToggleState
            data class Hidden(val value: Boolean) : ToggleState
        }
    }

    sealed interface ClickEvent : PaymentMethods {
        object AddCard : ClickEvent
        object AddSepaDebit : ClickEvent
        object AddPayPal : ClickEvent
        data class SelectItem(val value: SelectableItem) : ClickEvent
        object ClearSelection : ClickEvent
        object Back : ClickEvent
        object Next : ClickEvent
    }

    sealed interface Action : PaymentMethods {
        data class PermissionToggled(val kind: PermissionType, val enabled: Boolean) : Action
        data class InfoClicked(val value: String) : Action
        object Next : Action
        object Back : Action
    }

    enum class PermissionType {
        DISCOUNTS,
        ANALYTICS,
    }
}

/**
 * The registration content's name for the events it forwards.
 */
typealias SetupEvent = PaymentMethods
