/*
 * Models the registration setup screen as a sealed state: either a ready state or a single empty
 * state. The ready state holds the current step, one content object for each step and the list of
 * numbered step indicators. Each content subtype fixes its own step and title, and carries only
 * the data its screen shows. Every class writes its own equals, hashCode and toString so that
 * states compare by value, like data classes. In that comparison all constructor values are
 * checked, including callback functions.
 */
package registration

import app.onboarding2.StepType
import app.payment.selector.PermissionItem
import app.payment.selector.SelectableItem
import app.ui.composables.StepState
import app.text.TextRef

sealed interface SetupState {
    /**
     * The ready state hides navigation only on the DETAILS step. The empty state always hides it.
     */
    val isNavigationVisible: Boolean

    /** Back steps through the registration once it is ready (or closes it from the first step). */
    val canGoBack: Boolean get() = this is ReadyState

    /**
     * The constructor takes the step, content and indicator lists as given, with no check that
     * currentStep has a matching entry in steps.
     */
    class ReadyState(
        val currentStep: StepType,
        val steps: List<ReadyContent>,
        val numberedStepsList: List<StepState>,
    ) : SetupState {
        /**
         * This is an alias that returns the same list. Equality and toString read
         * numberedStepsList directly.
         */
        val numberedSteps: List<StepState> get() = numberedStepsList

        /**
         * This is computed once at construction because currentStep is a val. For example,
         * PERMISSIONS gives true and DETAILS gives false.
         */
        override val isNavigationVisible: Boolean = currentStep != StepType.DETAILS

        /**
         * The lists compare element by element, so equality of a whole state depends on the equals
         * of each ReadyContent and StepState inside them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadyState) return false

            if (currentStep != other.currentStep) return false
            if (steps != other.steps) return false
            if (numberedStepsList != other.numberedStepsList) return false

            return true
        }

        /**
         * The result is 31*(31*hash(currentStep)+hash(steps))+hash(numberedStepsList). It uses the
         * same three values as equals, so equal states always hash alike.
         */
        override fun hashCode(): Int {
            var result = currentStep.hashCode()
            result = 31 * result + steps.hashCode()
            result = 31 * result + numberedStepsList.hashCode()
            return result
        }

        override fun toString(): String {
            // The printed name is "Ready", not the class name.
            return "Ready(currentStep=$currentStep, steps=$steps, numberedStepsList=$numberedStepsList)"
        }

        /**
         * Neither title nor step is passed in or compared in equals. Both follow from the subtype,
         * so two contents of the same subtype with equal fields are equal.
         */
        sealed interface ReadyContent {
            val title: TextRef
            val step: StepType

            class PermissionsContent(
                val items: List<PermissionItem>,
                val isUpdating: Boolean,
            ) : ReadyContent {
                /**
                 * The getter builds a new TextRef from a string resource on every read rather than
                 * storing one.
                 */
                override val title: TextRef
                    get() = TextRef.ofResource(RegistrationStrings.phoneHint)

                /**
                 * This value is stored once per instance and is the same for every
                 * PermissionsContent.
                 */
                override val step: StepType = StepType.PERMISSIONS

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is PermissionsContent) return false

                    // Only items and isUpdating decide equality, so a change to the updating flag
                    // alone yields an unequal content.
                    if (items != other.items) return false
                    if (isUpdating != other.isUpdating) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = items.hashCode()
                    result = 31 * result + isUpdating.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Permissions(items=$items, isUpdating=$isUpdating)"
                }
            }

            /**
             * The title and step are fixed here, while the visible selection and button text come
             * from the constructor.
             */
            class PaymentsContent(
                val addItems: List<Any?>,
                val selectableItems: List<SelectableItem>,
                val selectedItem: SelectableItem?,
                val isClearSelectionButtonVisible: Boolean,
                val buttonTitle: TextRef,
            ) : ReadyContent {
                override val title: TextRef
                    get() = TextRef.ofResource(RegistrationStrings.helpLabel)

                override val step: StepType = StepType.PAYMENTS

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is PaymentsContent) return false

                    if (addItems != other.addItems) return false
                    if (selectableItems != other.selectableItems) return false
                    // selectedItem may be null. Two nulls are equal, and null never equals a
                    // chosen item.
                    if (selectedItem != other.selectedItem) return false
                    if (isClearSelectionButtonVisible != other.isClearSelectionButtonVisible) return false
                    if (buttonTitle != other.buttonTitle) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = addItems.hashCode()
                    result = 31 * result + selectableItems.hashCode()
                    // Kotlin's hashCode on a nullable value returns 0 for null, so a missing
                    // selection adds 0 at this step.
                    result = 31 * result + selectedItem.hashCode()
                    result = 31 * result + isClearSelectionButtonVisible.hashCode()
                    result = 31 * result + buttonTitle.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Payments(addItems=$addItems, selectableItems=$selectableItems, selectedItem=$selectedItem, isClearSelectionButtonVisible=$isClearSelectionButtonVisible, buttonTitle=$buttonTitle)"
                }
            }

            /**
             * When this step is current, ReadyState.isNavigationVisible is false.
             */
            class DetailsContent(
                val isProgressVisible: Boolean,
                val isContinueEnabled: Boolean,
                val texts: List<TextField>,
                val toggles: List<ToggleItem>,
                val links: List<LinkItem>,
            ) : ReadyContent {
                override val title: TextRef
                    get() = TextRef.ofResource(RegistrationStrings.doneLabel)

                override val step: StepType = StepType.DETAILS

                /**
                 * Cheap boolean checks run before the list comparisons, so most mismatches return
                 * early.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is DetailsContent) return false

                    if (isProgressVisible != other.isProgressVisible) return false
                    if (isContinueEnabled != other.isContinueEnabled) return false
                    if (texts != other.texts) return false
                    if (toggles != other.toggles) return false
                    if (links != other.links) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = isProgressVisible.hashCode()
                    result = 31 * result + isContinueEnabled.hashCode()
                    result = 31 * result + texts.hashCode()
                    result = 31 * result + toggles.hashCode()
                    result = 31 * result + links.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Details(isProgressVisible=$isProgressVisible, isContinueEnabled=$isContinueEnabled, texts=$texts, toggles=$toggles, links=$links)"
                }

                /**
                 * A link pairs its display text with a change event value. Both take part in
                 * equality.
                 */
                class LinkItem(
                    val text: TextRef,
                    val changeEvent: PaymentMethods.FieldPresentation.Link
                ) {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is LinkItem) return false

                        // Each comparison uses the equals of that value's own type.
                        if (text != other.text) return false
                        if (changeEvent != other.changeEvent) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = text.hashCode()
                        result = 31 * result + changeEvent.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "Link(text=$text, changeEvent=$changeEvent)"
                    }
                }

                /**
                 * onToggle takes the new checked value and returns a PaymentMethods value.
                 */
                class ToggleItem(
                    val title: TextRef,
                    val isChecked: Boolean,
                    val onToggle: (Boolean) -> PaymentMethods
                ) {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is ToggleItem) return false

                        if (title != other.title) return false
                        if (isChecked != other.isChecked) return false
                        // Function objects compare with their own equals. A plain lambda compares
                        // by identity, so two toggles built with separate lambda instances are
                        // unequal even when title and isChecked match.
                        if (onToggle != other.onToggle) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = title.hashCode()
                        result = 31 * result + isChecked.hashCode()
                        result = 31 * result + onToggle.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "Toggle(title=$title, isChecked=$isChecked, onToggle=$onToggle)"
                    }
                }

                /**
                 * A null error, the default, means the field has no error to show.
                 */
                class TextField(
                    val label: TextRef,
                    val value: String,
                    val onValueChange: (String) -> PaymentMethods,
                    val error: TextRef? = null
                ) {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is TextField) return false

                        if (label != other.label) return false
                        if (value != other.value) return false
                        // As with toggles, a newly created onValueChange lambda makes the field
                        // unequal to an older one with the same label and value.
                        if (onValueChange != other.onValueChange) return false
                        if (error != other.error) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = label.hashCode()
                        result = 31 * result + value.hashCode()
                        result = 31 * result + onValueChange.hashCode()
                        // A null error contributes 0, which keeps the hash consistent with equals,
                        // where two null errors are equal.
                        result = 31 * result + (error?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        return "Text(label=$label, value=$value, onValueChange=$onValueChange, error=$error)"
                    }
                }
            }
        }
    }

    /**
     * This singleton has no steps or content.
     */
    object EmptyState : SetupState {
        override val isNavigationVisible: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // There is only one instance, so the type check stands in for comparing fields.
            return other is EmptyState
        }

        /**
         * The fixed constant keeps the hash the same across runs. Since only one instance exists,
         * it agrees with equals.
         */
        override fun hashCode(): Int = -2059051964

        /**
         * The printed name is "Empty", matching the short names used by the other toString
         * methods.
         */
        override fun toString(): String = "Empty"
    }
}
