package app.navigation

import app.backstack.NavEntry
import app.destination.Destination
import app.destination.Modal
import app.destination.NavigationTarget
import app.destination.Onboarding
import app.destination.Root
import app.state.NavState
import de.halfbit.knot3.Effect
import navigationmodel.NavigationEffect
import navigationmodel.NavigationState

// Replaces the top entry with a new entry holding only the given destination.
private fun replaceTop(backStack: List<NavEntry>, destination: Destination): List<NavEntry> {
    // last() throws on an empty list, so every helper here needs at least one entry in the back
    // stack.
    val popped = backStack.dropLast(1)
    val top = backStack.last()
    return popped + NavEntry(destination)
}

// Adds the destination and its class name to the top entry.
private fun pushWithKey(backStack: List<NavEntry>, destination: Destination): List<NavEntry> {
    val popped = backStack.dropLast(1)
    val top = backStack.last()
    // destinations and classNames grow together, so equal indices keep describing the same
    // destination.
    return popped + top.copy(
        destinations = top.destinations + destination,
        classNames = top.classNames + destination.javaClass.name,
    )
}

// Replaces the last destination of the top entry (and its class name) with the given destination.
private fun replaceTopDestination(backStack: List<NavEntry>, destination: Destination): List<NavEntry> {
    val popped = backStack.dropLast(1)
    val top = backStack.last()
    // If the top entry holds no destinations, dropLast(1) leaves it empty and only the new
    // destination remains.
    return popped + top.copy(
        destinations = top.destinations.dropLast(1) + destination,
        classNames = top.classNames.dropLast(1) + destination.javaClass.name,
    )
}

// Removes the last destination and its class name from the top entry.
private fun popTopEntry(backStack: List<NavEntry>): List<NavEntry> {
    val popped = backStack.dropLast(1)
    val top = backStack.last()
    // The top entry stays on the stack even when its last destination is removed.
    return popped + top.copy(
        destinations = top.destinations.dropLast(1),
        classNames = top.classNames.dropLast(1),
    )
}

/**
 * Blocking and top-level destinations outrank modals, and modals outrank everything else.
 */
private fun priorityOf(destination: Destination): DestinationPriority =
    when {
        destination == Onboarding ||
            destination is Destination.Blocking ||
            destination == Root ||
            destination == NavigationTarget -> DestinationPriority.High
        destination is Modal -> DestinationPriority.Medium
        else -> DestinationPriority.Low
    }

private fun currentEntry(backStack: List<NavEntry>): NavEntry = backStack.last()

// Starts a new stack with the destination of higher or equal priority; the other one is kept as redirect.
private fun replaceWithPriority(
    current: Destination,
    desired: Destination?,
): Effect<NavState, Any> {
    // Ties go to desired. Current Modal with desired Modal gives the desired one as root and no
    // redirect. Current Root with desired Modal keeps Root and redirects to the Modal. A null
    // desired keeps current with a null redirect.
    val (root, redirectDestination) = if (desired != null && priorityOf(desired) >= priorityOf(current)) {
        desired to null
    } else {
        current to desired
    }
    return Effect.WithAction(NavState.Stack(listOf(NavEntry(root)), redirectDestination))
}

// Removes the top entry.
private fun dropLastEntry(currentState: NavState.Stack): Effect<NavState, Any> {
    // On a single-entry stack this leaves no entries.
    return Effect.WithAction(
        currentState.copy(entries = currentState.entries.dropLast(1)),
    )
}

// Resets the back stack to a single entry for the destination.
private fun resetBackstack(currentState: NavState.Stack, destination: Destination): Effect<NavState, Any> {
    return Effect.WithAction(
        currentState.copy(entries = listOf(NavEntry(destination))),
    )
}

// Appends a new entry for the destination.
private fun pushInternal(backStack: List<NavEntry>, destination: Destination): List<NavEntry> {
    // Unlike pushWithKey, this opens a separate entry instead of extending the top one.
    return backStack + NavEntry(destination)
}

internal val Destination.priority: DestinationPriority
    get() = priorityOf(this)

internal fun List<NavEntry>.getTopLayer(): NavEntry = currentEntry(this)

internal fun List<NavEntry>.navigateForwardAndMerge(destination: Destination): List<NavEntry> =
    replaceTop(this, destination)

internal fun List<NavEntry>.addDestination(destination: Destination): List<NavEntry> =
    pushWithKey(this, destination)

internal fun List<NavEntry>.navigateForward(destination: Destination): List<NavEntry> =
    replaceTopDestination(this, destination)

internal fun List<NavEntry>.removeTopDestination(): List<NavEntry> = popTopEntry(this)

internal fun List<NavEntry>.addDestinationOnNewPage(destination: Destination): List<NavEntry> =
    pushInternal(this, destination)

// The first workflow: the destination or the target, whichever ranks higher (ties go to the
// target), with the other one kept as the replacement, as replaceWithPriority does.
internal fun NavigationState.Single.startWorkflow(
    destination: Destination,
    target: Destination?,
): Effect<NavigationState, NavigationEffect> {
    val (root, replacement) = if (target != null && priorityOf(target) >= priorityOf(destination)) {
        target to null
    } else {
        destination to target
    }
    return Effect.WithAction(NavigationState.Stack(listOf(NavEntry(root)), replacement))
}

// Goes back by one layer, as dropLastEntry does.
internal fun startBack(state: NavigationState.Stack): Effect<NavigationState, NavigationEffect> =
    Effect.WithAction(state.copy(backStack = state.backStack.dropLast(1)))

// Starts the back stack again from the destination alone, as resetBackstack does.
internal fun NavigationState.Stack.addAsTopDestination(
    destination: Destination,
): Effect<NavigationState, NavigationEffect> =
    Effect.WithAction(copy(backStack = listOf(NavEntry(destination))))
