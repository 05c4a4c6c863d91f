/*
 * Extension properties and functions that give the dialog's state, choices, options, constraint
 * changes and name fields the member-style names the dialog code calls. Each one hands its
 * receiver and arguments on to an existing property or function and computes nothing itself.
 */
package passenger.dialog

import app.constraints.BookingConstraints
import app.display.Passenger
import app.passenger2.ConstraintChange
import app.passenger2.PassengerOption
import booking.PassengerChoice

/** The state the dialog content draws. */
typealias PassengerSelectionDialogState = PassengerSelectionState

/** Confirm is allowed once the name, where asked, is filled in. */
fun PassengerSelectionState.isAddButtonEnabled(): Boolean = hasNameInput

/** The name fields are asked for when the product fills in the passenger's name. */
val BookingConstraints.requiresName: Boolean
    get() = prefillName

/**
 * Exposes the choice's optionId as its id.
 */
val PassengerChoice.id: String
    get() = optionId

/**
 * The getter calls the isFullyVerified() function. A Boolean property can't be invoked, so the
 * call doesn't resolve to this property.
 */
val PassengerChoice.isFullyVerified: Boolean
    get() = isFullyVerified()

fun PassengerOption.allowsNameInput(): Boolean = isValidPassengerItem(this)

fun List<PassengerOption>.filterPassengerItems(): List<PassengerOption.Passenger> = filterOptionItems(this)

fun List<PassengerOption>.filterOptionItems(): List<PassengerOption.Option> = sortedPassengers(this)

fun ConstraintChange.titleFor() = selectionTitle(this)

/**
 * Passes the change as the first argument, followed by the items and the name fields.
 */
fun ConstraintChange.buildSelection(
    items: List<PassengerOption>,
    nameInputFields: NameInputFields
): Passenger = buildSelectionForOption(this, items, nameInputFields)

fun List<PassengerOption.Option>.buildSelectionFromOptions(
    currentPassenger: Passenger,
    nameInputFields: NameInputFields
): Passenger = buildSelection(this, currentPassenger, nameInputFields)

/**
 * An extension can't be called with its receiver as the first argument, so this three-argument
 * call resolves to a separate function and doesn't recurse.
 */
fun List<PassengerOption.Passenger>.buildSelectionFromPassengers(
    sylaVo: List<PassengerOption.Option>,
    nameInputFields: NameInputFields
): Passenger = buildSelectionFromPassengers(this, sylaVo, nameInputFields)

/**
 * The one-argument call can't match this zero-parameter extension, so it goes to a separate
 * function. A null result means there is no name.
 */
fun NameInputFields.toPassengerName(): Passenger.Name? = toPassengerName(this)
