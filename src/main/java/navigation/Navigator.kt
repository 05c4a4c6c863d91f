package navigation

import androidx.fragment.app.Fragment
import app.destination.Destination
import app.destination.TicketItem
import app.display.TicketIdent
import app.ticket.Ticket
import destination.DefaultDestination

/**
 * Moves between the app's destinations. The activity's navigation view model implements it; screens
 * reach it through the activity, which is a [NavigatorProvider].
 */
interface Navigator {

    /** Adds the destination to the current workflow. */
    fun navigate(destination: Destination)

    /** Starts a new booking: makes [destination] the top of the navigation, like [navigateToPage]. */
    fun startBooking(destination: Destination) = navigateToPage(destination)

    /**
     * Opens a passenger's mobile ticket, issued by [issuer]; without an issuer, the ticket's web page
     * at [fallbackUrl].
     */
    fun openTicket(fallbackUrl: String, ticket: TicketIdent, issuer: String?) = navigate(
        TicketItem(
            if (issuer == null) Ticket.WebTicket(fallbackUrl)
            else Ticket.MobileTicket(fallbackUrl, ticket.host, ticket.ticketId, ticket.customerCode, issuer)
        )
    )

    fun openRoute(fallbackUrl: String, ticket: TicketIdent, issuer: String?) = openTicket(fallbackUrl, ticket, issuer)

    /** Puts the destination in place of the current one. */
    fun replace(destination: Destination)

    /** Opens the destination as a new page above the current workflow. */
    fun navigateInto(destination: Destination)

    /** Makes the destination the top of the navigation. */
    fun navigateToPage(destination: Destination)

    /** Back to the start of the navigation: the home map. */
    fun navigateToRoot() = navigateToPage(DefaultDestination())

    /** Leaves the current destination. */
    fun navigateBack()

    /** Leaves the current workflow as a whole. */
    fun finishWorkflow()

    fun navigateTo(destination: Destination) = navigate(destination)

    /** Opens a dialog destination above the current workflow. */
    fun show(destination: Destination) = navigateInto(destination)

    fun goBack() = navigateBack()

    fun pop() = navigateBack()

    fun popBackStack() = navigateBack()

    fun popBackStack(destination: Destination) = navigateToPage(destination)

    fun navigateUp() = navigateBack()

    /** Back to the ride screen the current screen was opened from. */
    fun navigateToRide() = navigateBack()

    fun close() = navigateBack()

    /** Leaves a finished workflow (registration done) for the screen after it. */
    fun openNextScreen() = finishWorkflow()

    companion object {

        /** The navigator of the activity the fragment is in. */
        fun get(fragment: Fragment): Navigator = fragment.navigator()

        fun of(fragment: Fragment): Navigator = fragment.navigator()
    }
}
