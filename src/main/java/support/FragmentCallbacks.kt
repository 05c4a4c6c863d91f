/*
 * Shared onUpdate callback for the hosted fragment. invoke forwards to onFragmentReady, which does
 * nothing.
 */
package support

import androidx.fragment.app.Fragment

internal class FragmentCallbacks : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        onFragmentReady(fragment)
    }

    private fun onFragmentReady(fragment: Fragment) {
        // Nothing to update
    }

    companion object {
        val instance: FragmentCallbacks = FragmentCallbacks()
    }
}
