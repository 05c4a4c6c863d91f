/*
 * Derives the passenger-selection dialog's title, list contents and resulting Passenger from a
 * ConstraintChange, option items and name input. Most public functions are thin entry points that
 * each delegate to one private helper. The three builders share one pipeline: keep the contact
 * options that are not complete, check whether any of those is verified, pass that flag to
 * toValidName, and take the passenger type from the selected Passenger item or the current
 * passenger. An Add change builds a new passenger, while an Edit change returns the passenger it
 * carries unchanged.
 */
package passenger.dialog

import booking.PassengerOption as ContactOption
import app.contact.isComplete
import app.contact.isVerified
import app.display.Passenger
import app.passenger2.ConstraintChange
import app.passenger2.PassengerOption
import app.text.TextRef
import passenger.options.ColorIds

fun selectionTitle(change: ConstraintChange): TextRef = titleFor(change)

fun isValidPassengerItem(option: PassengerOption): Boolean = hasCompleteContact(option)

fun buildSelection(
    items: List<PassengerOption.Option>,
    currentPassenger: Passenger,
    nameInputFields: NameInputFields
): Passenger = buildSelectionFromCurrent(items, currentPassenger, nameInputFields)

fun buildSelectionFromPassengers(
    items: List<PassengerOption.Passenger>,
    sylaVo: List<PassengerOption.Option>,
    nameInputFields: NameInputFields
): Passenger = buildSelectionFromOptions(items, sylaVo, nameInputFields)

fun buildSelectionForOption(
    change: ConstraintChange,
    items: List<PassengerOption>,
    nameInputFields: NameInputFields
): Passenger = selectForOption(change, items, nameInputFields)

fun indexOfSelection(change: ConstraintChange, items: List<PassengerOption.Passenger>): Int = indexOfOption(change, items)

fun filterOptionItems(items: List<PassengerOption>): List<PassengerOption.Passenger> = filterUnavailable(items)

fun toPassengerName(nameInputFields: NameInputFields): Passenger.Name? = toPassengerNameOrNull(nameInputFields)

fun sortedPassengers(items: List<PassengerOption>): List<PassengerOption.Option> = filterAndSortPassengers(items)

/**
 * True only when the contact option is both verified and complete; hasCompleteContact relies on
 * it.
 */
fun ContactOption.isFullyVerified() = isVerified(this) && isComplete(this)

/**
 * True for Unavailable, since there is nothing to fill in; for Available, only when both names are
 * non-blank, e.g. "Ann" with " " gives false.
 */
val PassengerSelectionState.hasNameInput get() = nameInputFields is NameInputFields.Unavailable
    || ((nameInputFields as? NameInputFields.Available)?.let {
    !it.firstName.isBlank() && !it.lastName.isBlank()
} ?: false)

/**
 * Add and Edit each map to their own text resource; the when is exhaustive over both cases.
 */
private fun titleFor(change: ConstraintChange) = when (change) {
    is ConstraintChange.Add -> TextRef.ofResource(ColorIds.colorPrimary)
    is ConstraintChange.Edit -> TextRef.ofResource(ColorIds.colorSurface)
}

/**
 * Passenger items yield false; only an Option whose contact option is fully verified passes.
 */
private fun hasCompleteContact(option: PassengerOption) = (option as? PassengerOption.Option)?.let {
    it.option.isFullyVerified()
} ?: false

private fun buildSelectionFromCurrent(
    items: List<PassengerOption.Option>,
    currentPassenger: Passenger,
    nameInputFields: NameInputFields
): Passenger {
    // Keeps only contact options that are not complete, so both the returned options list and the
    // verified check below see this reduced set.
    val options = items
        .map { it.option }
        .filter { !isComplete(it) }
    val verifiedOption = options.firstOrNull { isVerified(it) }
    // A verified option among them makes toValidName drop the typed name.
    val validName = toValidName(nameInputFields = nameInputFields, hasVerifiedOption = verifiedOption != null)
    // The type is copied from currentPassenger rather than looked up among any Passenger items.
    return Passenger(
        name = validName,
        type = currentPassenger.type,
        options = options
    )
}

private fun buildSelectionFromOptions(
    items: List<PassengerOption.Passenger>,
    sylaVo: List<PassengerOption.Option>,
    nameInputFields: NameInputFields
): Passenger {
    val options = sylaVo.map { it.option }
        .filter { !isComplete(it) }
    val verifiedOption = options.firstOrNull { isVerified(it) }
    val validName = toValidName(nameInputFields, hasVerifiedOption = verifiedOption != null)
    // The type comes from the selected Passenger item; findSelectedOption calls first(), so an
    // empty items list throws NoSuchElementException.
    return Passenger(
        name = validName,
        type = findSelectedOption(items).type,
        options = options
    )
}

/**
 * Add builds from the given items with an equal copy of Available name fields, or passes
 * Unavailable through; Edit ignores items and name input and returns the passenger held by the
 * change.
 */
private fun selectForOption(
    change: ConstraintChange,
    items: List<PassengerOption>,
    nameInputFields: NameInputFields
): Passenger = when (change) {
    is ConstraintChange.Add -> buildWithNewPassenger(
        items,
        when (nameInputFields) {
            is NameInputFields.Available -> NameInputFields.Available(
                nameInputFields.firstName,
                nameInputFields.lastName
            )
            NameInputFields.Unavailable -> nameInputFields
        }
    )
    is ConstraintChange.Edit -> change.passenger
}

private fun buildWithNewPassenger(
    items: List<PassengerOption>,
    nameInputFields: NameInputFields
): Passenger {
    // Splits the mixed list: Option entries feed the options and name check, Passenger entries
    // feed the type lookup.
    val options = items.filterIsInstance<PassengerOption.Option>()
        .map { it.option }
        .filter { !isComplete(it) }
    val verifiedOption = options.firstOrNull { isVerified(it) }
    val validName = toValidName(nameInputFields = nameInputFields, hasVerifiedOption = verifiedOption != null)
    return Passenger(
        name = validName,
        type = findSelectedOption(items.filterIsInstance<PassengerOption.Passenger>()).type,
        options = options
    )
}

/**
 * Add always selects index 0; Edit returns the first item whose type matches the edited passenger,
 * or -1 if none does.
 */
private fun indexOfOption(
    change: ConstraintChange,
    items: List<PassengerOption.Passenger>
) = when (change) {
    is ConstraintChange.Add -> 0
    is ConstraintChange.Edit -> items.indexOfFirst { it.type == change.passenger.type }
}

private fun filterUnavailable(items: List<PassengerOption>) = items.filterIsInstance<PassengerOption.Passenger>()

/**
 * Unlike toValidName, this keeps blank names and ignores verification; only Unavailable yields
 * null.
 */
private fun toPassengerNameOrNull(nameInputFields: NameInputFields) = when (nameInputFields) {
    is NameInputFields.Available -> Passenger.PassengerName(
        firstName = nameInputFields.firstName,
        lastName = nameInputFields.lastName
    )
    NameInputFields.Unavailable -> null
}

// A name is only kept when both parts are filled in and no verified option is present.
private fun toValidName(nameInputFields: NameInputFields, hasVerifiedOption: Boolean): Passenger.Name? {
    // Unavailable input never produces a name.
    val nameFields = nameInputFields as? NameInputFields.Available
        ?: return null
    // Example: "Ann"/"Lee" with no verified option gives a name; the same names with a verified
    // option give null.
    return if (nameFields.firstName.isBlank() || nameFields.lastName.isBlank() || hasVerifiedOption) null
    else Passenger.PassengerName(
        firstName = nameFields.firstName,
        lastName = nameFields.lastName
    )
}

// Falls back to the first item, marked as selected, when none is selected.
private fun findSelectedOption(items: List<PassengerOption.Passenger>) = items.find { it.selected }
    ?: items.first().copy(selected = true)

/**
 * Ranks contact option kinds for sorting: Boolean first, then Number, then String.
 */
private fun contactTypeRank(option: ContactOption) = when (option) {
    is ContactOption.BooleanOption -> 0
    is ContactOption.NumberOption -> 1
    is ContactOption.StringOption -> 2
}

/**
 * sortedWith is stable, so options of the same kind keep their input order; unaryPlus leaves the
 * rank unchanged.
 */
private fun sortByContactType(items: List<PassengerOption.Option>) = items.sortedWith { a, b ->
    compareValues(contactTypeRank(a.option), contactTypeRank(b.option).unaryPlus())
}

/**
 * Drops Passenger entries before sorting, so the result holds only Option items.
 */
private fun filterAndSortPassengers(items: List<PassengerOption>) = sortByContactType(items.filterIsInstance<PassengerOption.Option>())
