package navigation

import androidx.fragment.app.Fragment
import app.destination.Destination

/**
 * Moves between the app's destinations. The activity's navigation view model implements it; screens
 * reach it through the activity, which is a [NavigatorProvider].
 */
interface Navigator {

    /** Adds the destination to the current workflow. */
    fun navigate(destination: Destination)

    /** Puts the destination in place of the current one. */
    fun replace(destination: Destination)

    /** Opens the destination as a new page above the current workflow. */
    fun navigateInto(destination: Destination)

    /** Makes the destination the top of the navigation. */
    fun navigateToPage(destination: Destination)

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

    fun close() = navigateBack()

    /** Leaves a finished workflow (registration done) for the screen after it. */
    fun openNextScreen() = finishWorkflow()

    companion object {

        /** The navigator of the activity the fragment is in. */
        fun get(fragment: Fragment): Navigator = fragment.navigator()

        fun of(fragment: Fragment): Navigator = fragment.navigator()
    }
}
